/*
 * Collects a dog-for-sale listing (owner details, breed, age, price and up to three picked images
 * per pick) and posts it as one authenticated multipart request. Picked image paths go into
 * dogSalesList, which the grid adapter shows and saveDetails later compresses and attaches. A 200
 * reply clears the form and raises DogSalePostsFragment.isObjectAdded. A 422 reply maps server
 * validation errors onto fields. A 401 reply drops the token and opens LoginActivity. Views must
 * be bound in onCreateView before any click handler runs, since the handlers read the bound fields
 * and the progress HUD built there.
 */
package com.quasanor.quasanor.fragments.DogSale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.DogOnSale.dogSaleImagesAdapter.DogSaleImagesRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.DogOnSale.dogSaleImagesAdapter.DogSaleImagesRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DogSaleFormFragment extends Fragment {

    @BindView(R.id.dog_sale_form_AdView)
    AdView dogSaleFormAdView;
    @BindView(R.id.dog_sale_owner_name)
    TextInputLayout ownerName;
    @BindView(R.id.dog_sale_owner_contact)
    TextInputLayout ownerContact;
    @BindView(R.id.dog_sale_owner_address)
    EditText ownerAddress;
    @BindView(R.id.dog_sale_recycler_view)
    RecyclerView dsRecyclerView;
    @BindView(R.id.dog_sale_image_error_msg)
    TextView imageError;
    @BindView(R.id.dog_breeds_spinner)
    Spinner dogBreedsSpinner;
    @BindView(R.id.dog_sale_price_text_view)
    TextInputLayout dogPriceTextView;
    @BindView(R.id.dog_age)
    TextInputLayout dogAge;
    @BindView(R.id.age_spinner)
    Spinner ageSpinner;

    /**
     * Built in onCreateView from the "prefs_new" preferences; supplies the auth header for the
     * upload and is cleared on a 401 reply.
     */
    private TokenManager tokenManager;

    private ApiService service;
    /**
     * Holds the pending upload so onDestroyView can cancel it.
     */
    private Call<SimpleResponse> simpleResponse;
    private KProgressHUD kProgressHUD;

    private GridLayoutManager gridLayoutManager;
    private DogSaleImagesRecyclerViewAdapter dsiAdapter;
    /**
     * Same list object the adapter displays, so every add, remove or clear here must be followed
     * by a notify call on dsiAdapter for the grid to match.
     */
    private List<String> dogSalesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any views already in the container before this layout is inflated into it.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_dog_sale_form, container, false);
        ButterKnife.bind(this, view);
        // Publishes this instance through the shared static Config.activeFragment field.
        Config.activeFragment = this;
        AdRequest adRequest = new AdRequest.Builder().build();
        dogSaleFormAdView.loadAd(adRequest);

        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        dsiAdapter = new DogSaleImagesRecyclerViewAdapter(dogSalesList, getActivity());
        // Shows the chosen images three per row, scrolling vertically.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        dsRecyclerView.setLayoutManager(gridLayoutManager);
        dsRecyclerView.setAdapter(dsiAdapter);
        // The cross on an image removes that path by its adapter position, so it is no longer
        // uploaded.
        dsiAdapter.setOnCrossImageClickInterface(new DogSaleImagesRecyclerViewHolder.OnCrossImageClickInterface() {
            @Override
            public void OnCrossImageClicked(int position) {
                dogSalesList.remove(position);
                dsiAdapter.notifyDataSetChanged();
            }
        });

        // Built once here and only shown in saveDetails; cancellable so the user can dismiss it
        // while the request runs.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Saving your Post")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Pans the window rather than resizing it when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return view;
    }

    @OnClick(R.id.save_button)
    public void saveDetails() {
        // The HUD stays up until one of the callbacks below dismisses it.
        kProgressHUD.show();

        //clear any previous errors
        ownerName.setError(null);
        ownerContact.setError(null);
        ownerAddress.setError(null);
        imageError.setVisibility(View.GONE);
        dogAge.setError(null);
        dogPriceTextView.setError(null);

        // The spinner's placeholder entry is sent as an empty breed, leaving the server to report
        // a missing breed through the 422 path.
        String breed = (!dogBreedsSpinner.getSelectedItem().toString().equals("Select Breed...")) ?
                dogBreedsSpinner.getSelectedItem().toString() : "";

        RequestBody rOwnerName = Utils.createPartFromString(ownerName.getEditText().getText().toString());
        RequestBody rOwnerContact = Utils.createPartFromString(ownerContact.getEditText().getText().toString());
        RequestBody rOwnerAddress = Utils.createPartFromString(ownerAddress.getText().toString());
        RequestBody rBreed = Utils.createPartFromString(breed);
        // A blank age becomes a null part; otherwise the number and the spinner unit are joined,
        // so typing 2 with the spinner on "Years" sends "2 Years".
        RequestBody rAge = (!dogAge.getEditText().getText().toString().equals("")) ?
                Utils.createPartFromString(dogAge.getEditText().getText().toString() + " " + ageSpinner.getSelectedItem().toString()) : null;
        RequestBody rPrice = Utils.createPartFromString(dogPriceTextView.getEditText().getText().toString());

        // Sized to the list, so an empty selection sends an empty array, and each index below is
        // filled exactly once.
        MultipartBody.Part[] breeders_images = new MultipartBody.Part[dogSalesList.size()];
        if (!dogSalesList.isEmpty()) {
            int i = 0;
            for (String imagePath : dogSalesList) {
                File file = new File(imagePath);
                try {
                    // If compression throws, the file still points at the original, uncompressed
                    // image, which is then sent.
                    file = new Compressor(getActivity()).compressToFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RequestBody requestBody_image = RequestBody.create(MediaType.parse("text/plain"), file); //Image sent as text/plain
                // Every image goes under the same "images[]" field name, which lets the server
                // read them as one array.
                breeders_images[i] = MultipartBody.Part.createFormData("images[]", file.getName(), requestBody_image);
                i++;
            }
        }

        // A fresh authenticated service is built on each save, so it picks up whatever token
        // tokenManager holds at that moment.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponse = service.uploadDogSaleImages(rOwnerName, rOwnerContact, rOwnerAddress, rBreed, rPrice, breeders_images, rAge);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric", "onResponse: " + response.code());
                kProgressHUD.dismiss();
                // The form is reset only on exactly 200; other 2xx codes fall through to the
                // generic error toast.
                if (response.code() == 200) {
                    Toasty.success(getActivity(), "Saved Successfully", Toast.LENGTH_SHORT).show();
                    setFieldsToNull();  //setting all the EditText and recyclerview to null
                } else if (response.code() == 422) {
                    handleErrors(response.errorBody());
                } else if (response.code() == 401) {
                    // An unauthorized reply removes the stored token and replaces this activity
                    // with the login screen.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // A network failure only dismisses the HUD; the user sees no message and the form
                // keeps its values for another attempt.
                Log.w("Fabric", "onFailure: " + t.getMessage(), t);
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Resets every input after a successful save and signals the posts list to refresh. The age
     * unit spinner is left on its current selection.
     */
    private void setFieldsToNull() {
        ownerName.getEditText().setText(null);
        ownerContact.getEditText().setText(null);
        ownerAddress.setText(null);
        dogAge.getEditText().setText(null);
        dogPriceTextView.getEditText().setText(null);

        dogSalesList.clear();
        dogBreedsSpinner.setSelection(0);
        dsiAdapter.notifyDataSetChanged();
        // Static flag on DogSalePostsFragment that this fragment sets but never reads itself.
        DogSalePostsFragment.isObjectAdded = true;
    }

    /**
     * Parses the 422 body into field-keyed message lists and shows the first message for each
     * known key. Unknown keys are only logged.
     */
    private void handleErrors(ResponseBody response) {
        for (Map.Entry<String, List<String>> error : Utils.convertErrors(response).getErrors().entrySet()) {
            if (error.getKey().equals("name")) {
                ownerName.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("contact")) {
                ownerContact.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("address")) {
                ownerAddress.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("images")) {
                // The server's image message is not shown; only the fixed error view is made
                // visible.
                imageError.setVisibility(View.VISIBLE);
            }
            if (error.getKey().equals("breed")) {
                // A Spinner has no setError, so the error is set on the TextView it shows for the
                // current selection.
                TextView errorText = (TextView) dogBreedsSpinner.getSelectedView();
                errorText.setError("Select Breed");
            }
            if (error.getKey().equals("price")) {
                dogPriceTextView.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("age")) {
                dogAge.setError(error.getValue().get(0));
            }

            Log.d("Fabric", "handleErrors: " + error.toString());
        }
    }

    /**
     * Opens the folder-mode picker allowing up to three images; results arrive in
     * onActivityResult.
     */
    @OnClick(R.id.upload_dog_sale_images)
    public void uploadImage() {
        ImagePicker.create(getActivity())
                .folderMode(true)
                .multi()
                .limit(3)
                .toolbarImageTitle("Tap to select")
                .start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result carrying an Intent is read as an image pick. The new paths are appended to
        // those already chosen, so repeated picks add up.
        if (intent != null) {
            List<Image> images = ImagePicker.getImages(intent);

            for (Image image : images) {
                dogSalesList.add(image.getPath());
            }
            dsiAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        // Cancelling the in-flight upload keeps its callbacks from running against views that are
        // being destroyed.
        if (simpleResponse != null) {
            simpleResponse.cancel();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.action_home)
    public void openBuyBuyPetList() {
        getFragmentManager().popBackStack();
    }
}
