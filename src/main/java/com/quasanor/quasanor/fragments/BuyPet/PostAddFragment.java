/*
 * Collects a pet listing (picked photos, a breed, a reason, a date of birth, an address and a
 * contact) and sends it to the server as one authenticated multipart request. onCreateView sets up
 * the three-column image grid, the progress HUD and both spinners. uploadImage opens the picker,
 * and onActivityResult appends the chosen files to postDogsImages, the list that both the grid
 * adapter and the upload read. postUserAdd validates the form, compresses each image, enqueues the
 * call and routes the reply by HTTP code: success resets the form in openDialog, 422 maps field
 * messages through handleErrors, and 401 clears the token and returns to login. onDestroyView
 * cancels a call still in flight.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.ImagesAdapter.ImagesRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.ImagesAdapter.ImagesRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.DogimagesModel.MyImages;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostAddFragment extends Fragment {

    @BindView(R.id.post_add_dog_images_recycler_view)
    RecyclerView piRecyclerView;
    @BindView(R.id.post_add_bottom_panel)
    LinearLayout postAddImageButton;
    @BindView(R.id.post_add_title)
    TextInputLayout postAddTitle;
    @BindView(R.id.post_add_dob_edit_text)
    TextInputLayout postAddDob;
    @BindView(R.id.post_add_address)
    TextInputLayout postAddAddress;
    @BindView(R.id.post_add_contact)
    TextInputLayout postAddContact;
    /**
     * Image list handed to irAdapter; every add, remove or clear below is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    List<MyImages> postDogsImages;
    GridLayoutManager gridLayoutManager;
    ImagesRecyclerViewAdapter irAdapter;
    @BindView(R.id.post_add_dob_button)
    Button dobButton;
    @BindView(R.id.post_add_image_button_error_message)
    TextView imageError;
    @BindView(R.id.post_add_description_spinner)
    Spinner postAddDescriptionSpinner;
    @BindView(R.id.dog_breed_spinner)
    Spinner postAddBreedSpinner;
    DatePickerDialog.OnDateSetListener onDateSetListener;
    /**
     * Set to true in onActivityResult once the picker returns data; postUserAdd builds image parts
     * only while it is true.
     */
    Boolean uploadImage = false;
    TokenManager tokenManager;
    ApiService service;
    KProgressHUD kProgressHUD;
    /**
     * Kept in a field so onDestroyView can cancel a request that is still pending.
     */
    Call<SimpleResponse> simpleResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears whatever the container already shows before this fragment's view is inflated into
        // it.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_post_add, container, false);
        ButterKnife.bind(this, view);
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Post Add");
        // Registers this fragment in the shared Config slot; onDestroyView sets it back to null.
        Config.activeFragment = this ;
        postDogsImages = new ArrayList<>();
        // ReportAddFragment reads the same preferences file, prefs_new, for its TokenManager.
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
        tokenManager= TokenManager.getInstance(prefs);
        irAdapter = new ImagesRecyclerViewAdapter(postDogsImages, getActivity());
        // Three columns, matching the three-image limit used by the picker and by postUserAdd.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        piRecyclerView.setLayoutManager(gridLayoutManager);
        piRecyclerView.setAdapter(irAdapter);

        irAdapter.setOnEditImageClickedListener(new ImagesRecyclerViewHolder.OnEditImageClickedListener() {
            @Override
            public void onEditImageClicked(int position) {
                // Removes the image at the tapped adapter position, so it is no longer uploaded.
                postDogsImages.remove(position);
                irAdapter.notifyDataSetChanged();
                // Hides the image error once the count is back within the limit; postUserAdd
                // checks the count again on the next submit.
                if(postDogsImages.size()<=3){
                    imageError.setVisibility(View.GONE);
                }
            }
        });


        kProgressHUD = new KProgressHUD(getActivity());
        // Cancellable HUD shown during the upload; both onResponse and onFailure dismiss it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Saving your Post")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // Type 1 fills the reason spinner, and that call then fills the breed spinner as type 2,
        // so this one call sets up both spinners.
        InitializeArrayAndSetHintInSpinner(getResources().getStringArray(R.array.top_reasons_to_leave_pet), 1);

        return view;
    }


    @OnClick(R.id.post_add_bottom_panel)
    public void postUserAdd(){
        // clear previous errors
        postAddDob.setError(null);
        postAddAddress.setError(null);
        postAddContact.setError(null);
        imageError.setVisibility(View.GONE);

        // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when some
        // view holds it.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Checks run in a fixed order (images present, image count, breed, reason, date of birth)
        // and each failure returns before the HUD or any network work starts.
        if(postDogsImages.isEmpty()){
            imageError.setVisibility(View.VISIBLE);
            return;
        }
        // Picks from several rounds add up, e.g. two rounds of 2 images give 4, which is rejected
        // here.
        if(postDogsImages.size()>3){
            imageError.setText("You can select only 3 Images");
            imageError.setVisibility(View.VISIBLE);
            return;
        }
        // Position 0 of each spinner is a hint entry, so matching its text means nothing was
        // chosen; the error icon is set on the TextView of the selected row.
        if (postAddBreedSpinner.getSelectedItem().toString().equals("Select Breed...")) {
            TextView errorText = (TextView) postAddBreedSpinner.getSelectedView();
            errorText.setError("Select Breed");
            return;
        }
        if (postAddDescriptionSpinner.getSelectedItem().toString().equals("Select Reason...")) {
            TextView errorText = (TextView) postAddDescriptionSpinner.getSelectedView();
            errorText.setError("Select Reason");
            return;
        }
        // Date of birth is the only text field checked here; address and contact are sent even
        // when empty, and server messages for contact come back through handleErrors.
        if(postAddDob.getEditText().getText().toString().equals("")){
            postAddDob.setError("Dob Field is required");
            return;
        }

        // The HUD is shown before the compression loop, which runs on the calling thread before
        // the request is enqueued.
        kProgressHUD.show();
        // Sized to the image count; slot i is filled in list order inside the loop.
        MultipartBody.Part uploadImage[] = new MultipartBody.Part[postDogsImages.size()];
        int i = 0;
        // Parts are filled only after the picker has returned images in this fragment's lifetime.
        if(postDogsImages.size() != 0 && this.uploadImage) {
            for (MyImages dogsImages : postDogsImages) {
                File imageFile = new File(dogsImages.getMyImages());
                try {
                    // If compression throws, the exception is printed and the original,
                    // uncompressed file is sent instead.
                    imageFile = new Compressor(getActivity()).compressToFile(imageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RequestBody propertyImage = RequestBody.create(MediaType.parse("text/plain"), imageFile);
                String imageName = imageFile.getName();
                // Every image uses the same form key images[], so the server receives them as one
                // array field.
                uploadImage[i] = MultipartBody.Part.createFormData("images[]", imageName, propertyImage);
                i++;
            }
        }
        // The title is built from the breed, e.g. a breed of Beagle gives "Beagle is available for
        // adoption".
        String title = postAddBreedSpinner.getSelectedItem().toString() + " is available for adoption";
        String description = postAddDescriptionSpinner.getSelectedItem().toString();
        String breed = postAddBreedSpinner.getSelectedItem().toString();
        String dob = postAddDob.getEditText().getText().toString();
        String address = postAddAddress.getEditText().getText().toString();
        String contact = postAddContact.getEditText().getText().toString();
        RequestBody titleRBody = Utils.createPartFromString(title);
        RequestBody descriptionRBody = Utils.createPartFromString(description);
        RequestBody breedRBody = Utils.createPartFromString(breed);
        RequestBody dobBody = Utils.createPartFromString(dob);
        RequestBody addressRBody = Utils.createPartFromString(address);
        RequestBody contactRBody = Utils.createPartFromString(contact);


        // Service built with tokenManager so the request is authenticated; the 401 branch below
        // handles a rejected token.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // Stored in the field so onDestroyView can cancel it if the view goes away first.
        simpleResponse = service.postUserAdd(titleRBody,descriptionRBody,breedRBody,dobBody,addressRBody,contactRBody, uploadImage);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric" , "postUserAdd()----onResponse: Success" + response.code());
                // Dismissed before branching, so the HUD closes on every response code.
                kProgressHUD.dismiss();
                if(response.code() == 200){
                    // A 200 whose result is not "success" leaves the form as it is, with no
                    // message.
                    if(response.body().getResult().equals("success")){
                        openDialog();
                    }
                }else if(response.code() == 422){
                    // 422 carries per-field validation messages in the error body, which
                    // handleErrors shows beside the matching inputs.
                    handleErrors(response.errorBody());
                }else if(response.code() == 413){
                    // 413 means the request body was too large, so it is shown as an image error.
                    imageError.setVisibility(View.VISIBLE);
                    imageError.setText("Image size too large");
                }else if(response.code() == 401){
                    // 401: the stored token is dropped, login is opened, and the host activity is
                    // finished so Back does not return here.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }else{
                    Toast.makeText(getActivity(),"Something Went Wrong",Toast.LENGTH_LONG).show();
                    Log.d("Fabric" , "onResponse: " + response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                Log.d("Fabric" , "postUserAdd()----onFailure: Something Went Wrong");
                // No toast for a call cancelled by onDestroyView or when the fragment has no
                // context any more.
                if (!call.isCanceled() && getContext() != null) {
                    Toast.makeText(getContext(), "Please try after sometime", Toast.LENGTH_SHORT).show();
                }
                kProgressHUD.dismiss();
            }
        });

    }

    private void openDialog()
    {
        // Resets the list, the three text fields and both spinners (back to their hint at position
        // 0) before showing the confirmation.
        postDogsImages.clear();
        postAddDob.getEditText().setText(null);
        postAddAddress.getEditText().setText(null);
        postAddContact.getEditText().setText(null);
        postAddBreedSpinner.setSelection(0);
        postAddDescriptionSpinner.setSelection(0);
        irAdapter.notifyDataSetChanged();
        //setup custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.post_add_dialog_box);
        // Not cancelable, so the OK button is the only way out, and it also leaves this screen.
        dialog.setCancelable(false);
        // A transparent window background lets the layout's own background shape the dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        Button okButton = dialog.findViewById(R.id.post_add_ok_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStackImmediate();
                dialog.dismiss();
            }
        });
    }



    private void handleErrors(ResponseBody response) {
        // Only the dob, contact and images keys are shown; other keys are skipped, and for each
        // key only its first message is used.
        SimpleResponse simpleResponse = Utils.convertErrors(response);

        for (Map.Entry<String, List<String>> error : simpleResponse.getErrors().entrySet()) {
            if (error.getKey().equals("dob")) {
                postAddDob.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("contact")) {
                postAddContact.setError(error.getValue().get(0));
            }
            if (error.getKey().equals("images")) {
                imageError.setText(error.getValue().get(0));
                imageError.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.post_add_image_button)
    public void uploadImage() {
        // limit(3) caps one picking round at three images, but rounds accumulate in
        // postDogsImages, which is why postUserAdd checks the count again.
        ImagePicker.create(getActivity())
                .folderMode(true) // folder mode
                .multi()
                .limit(3) // max images can be selected
                .toolbarImageTitle("Tap to select") // image selection title
                .start(); // start image picker activity

    }
    @OnClick(R.id.post_add_dob)
    public void openDatePicker(){
        // The dialog opens on today's date.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        onDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months are zero-based, so 1 is added; the text is day-month-year
                // without zero padding, e.g. day 7 with month index 8 gives "7-9-" followed by the
                // year.
                month = month +1;
                String date = day +"-" + month +"-" +year;
                postAddDob.getEditText().setText(date);

            }
        };
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                android.R.style.Theme_Holo_Light_Dialog_MinWidth,
                onDateSetListener,year,month,day);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The maximum is set to now, so a birth date in the future cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // shouldHandle skips results for other requests; a null Intent adds nothing.
        if (ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            // get a list of selected images from data
            if(data!=null) {
                imageError.setVisibility(View.GONE);
                List<Image> images = ImagePicker.getImages(data);
                for (Image i : images) {
                    // Each picked file is wrapped with its local path and the "Local" marker, and
                    // it is appended after any earlier picks rather than replacing them.
                    postDogsImages.add(new MyImages(i.getPath(),null,null,"Local"));
                }
                irAdapter.notifyDataSetChanged();
                uploadImage = true;
            }
        }
    }

    /**
     * Gives a spinner the entries of stringArray, with entry 0 as a disabled gray hint.
     * spinnerType 1 targets the reason spinner and then calls itself once with the breed array and
     * type 2; any other value targets the breed spinner.
     */
    public void InitializeArrayAndSetHintInSpinner(String[] stringArray, int spinnerType) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item, R.id.custom_text_view_spinner, stringArray);
        if (spinnerType == 1) {
            postAddDescriptionSpinner.setAdapter(adapter);
        } else {
            postAddBreedSpinner.setAdapter(adapter);
        }
        ArrayAdapter<String> hintAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1, stringArray) {
            @Override
            public boolean isEnabled(int position) {
                // A disabled entry cannot be picked from the list, so position 0 shows only when
                // the spinner starts there or is reset to it.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };
        if (spinnerType == 1) {
            postAddDescriptionSpinner.setAdapter(hintAdapter);
        } else {
            postAddBreedSpinner.setAdapter(hintAdapter);
        }
        // Recursion stops after one step because the nested call passes type 2.
        if (spinnerType == 1) {
            InitializeArrayAndSetHintInSpinner(getResources().getStringArray(R.array.dog_breeds), 2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled call reaches onFailure with isCanceled true, which keeps that callback from
        // showing its toast.
        if (simpleResponse!= null){
            simpleResponse.cancel();
            simpleResponse = null;
        }
        // Detaching the adapter lets the RecyclerView release its row views along with this view.
        if(piRecyclerView != null) piRecyclerView.setAdapter(null);
        Config.activeFragment = null;
    }
}
