/*
 * Shows one pet-sale ad, with its images and owner details, and lets the user open an edit screen
 * for it or delete it through an authenticated API call. getInstance keeps the ad in a field and
 * also as JSON in the arguments, and onCreateView reads it back from there when the field is empty
 * before filling the views. The delete button opens a confirmation dialog whose Ok button runs
 * deleteUserAdd; its response pops the back stack, sends the user to login on a 401, or shows an
 * error toast. onCreateView sets Config.activeFragment, and onDestroyView clears it after
 * cancelling any pending delete call.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.dogImagesList.DogImagesRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.dogImagesList.DogImagesRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are filled, and the two click methods wired, by
 * EditOrDeletePostFragment_ViewBinding when ButterKnife.bind runs in onCreateView, so none of them
 * can be used before that call.
 */
public class EditOrDeletePostFragment extends Fragment {
    @BindView(R.id.edit_or_delete_adView)
    AdView mAdView;
    @BindView(R.id.edit_or_delete_dog_images_recycler_view)
    RecyclerView diRecyclerView;
    @BindView(R.id.edit_or_delete_dog_image)
    ImageView dogImage;
    @BindView(R.id.edit_or_delete_dog_title)
    TextView dogTitle;
    @BindView(R.id.edit_or_delete_dog_dob)
    TextView dogDob;
    @BindView(R.id.edit_or_delete_dog_breed)
    TextView dogBreed;
    @BindView(R.id.edit_or_delete_dog_description)
    TextView dogDescription;

    @BindView(R.id.edit_or_delete_owner_name)
    TextView ownerName;
    @BindView(R.id.edit_or_delete_owner_address)
    TextView ownerAddress;
    @BindView(R.id.edit_or_delete_owner_contact)
    TextView ownerContact;
    @BindView(R.id.edit_or_delete_show_image)
    CircleImageView showOwnerImage;
    @BindView(R.id.my_ads_contact_row)
    TableRow contactRow;
    @BindView(R.id.my_ads_address_row)
    TableRow addressRow;

    DogImagesRecyclerViewAdapter diAdapter;
    LinearLayoutManager linearLayoutManager;

    /**
     * The ad on screen; when it is null the edit and delete actions show the generic error toast
     * instead of acting.
     */
    BuyPet myAds;

    public static EditOrDeletePostFragment getInstance(BuyPet add) {
        EditOrDeletePostFragment fragment = new EditOrDeletePostFragment();
        // The ad is also saved in the arguments, so an instance the system recreates reads it
        // back. The null checks in onCreateView and openEditAddFragment cover the case where it
        // is absent.
        fragment.myAds = add;
        Bundle args = new Bundle();
        args.putString("myAds", new Gson().toJson(add));
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Empties the container before inflating; because inflate is called with attachToRoot
        // false, the returned view is attached to the container afterwards by the fragment
        // manager.
        if (container!=null)
            container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_edit_or_delete_post, container, false);
        ButterKnife.bind(this,view);

        Config.activeFragment = this;
        if (myAds == null && getArguments() != null)
            myAds = new Gson().fromJson(getArguments().getString("myAds"), BuyPet.class);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The progress overlay is built here and reused by deleteUserAdd; since it is cancellable,
        // the user can dismiss it while the request keeps running.
        kProgressHUD = new KProgressHUD(getActivity());

        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Edit or Delete");

        // The "prefs_new" preferences back the TokenManager that authorizes the delete request and
        // that is cleared on a 401 response.
        SharedPreferences prefs = getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(prefs);

        try {
            // The large image is always the first entry of getBuyPetImages; an empty list or a
            // missing user throws, the catch below shows a toast, and the remaining fields stay
            // unfilled.
            if (myAds!=null)
            {
                Glide.with(getActivity())
                        .load("https://pet-images.example/"+myAds.getBuyPetImages().get(0).getImage())
                        .into(dogImage);

                Glide.with(getActivity())
                        .load("https://pet-images.example/"+myAds.getUser().getImage())
                        .into(showOwnerImage);

                dogTitle.setText(myAds.getTitle());
                dogDob.setText(myAds.getDob());
                dogBreed.setText(myAds.getBreed());
                dogDescription.setText(myAds.getDescription());
                ownerName.setText(myAds.getUser().getName());

                // The address and contact rows are made visible only for non-null values;
                // otherwise they keep the visibility set in the layout.
                if (myAds.getAddress()!=null)
                {
                    addressRow.setVisibility(View.VISIBLE);
                    ownerAddress.setText(myAds.getAddress());
                }
                if (myAds.getContact()!=null)
                {
                    contactRow.setVisibility(View.VISIBLE);
                    // The "%s" format turns the contact into text whatever its type, so a numeric
                    // contact is not taken for a string resource id by setText.
                    ownerContact.setText(String.format("%s", myAds.getContact()));
                }
            }

            // The adapter gets the same list the main image comes from, so the positions it
            // reports index straight into getBuyPetImages.
            diAdapter = new DogImagesRecyclerViewAdapter(myAds.getBuyPetImages(), getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
            diRecyclerView.setAdapter(diAdapter);
            diRecyclerView.setLayoutManager(linearLayoutManager);


            diAdapter.setOnDogExtraImageClickListener(new DogImagesRecyclerViewHolder.OnDogExtraImageClickListener() {
                @Override
                public void onDogExtraImageClickedItem(int itemPosition) {
                    // A click on the thumbnail at position 2 loads the third image of the ad into
                    // the large dogImage view.
                    Glide.with(getActivity())
                            .load("https://pet-images.example/"+ myAds.getBuyPetImages().get(itemPosition).getImage())
                            .into(dogImage);
                }
            });

        }catch (Exception e){
            // Any exception while filling the screen ends in this toast, and the partly filled
            // view is still returned.
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @OnClick(R.id.edit_add)
    public void openEditAddFragment(){
        if (myAds==null)
        {
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
            return;
        }
        EditPostFragment fragment = EditPostFragment.getInstance(myAds);
        // The edit screen replaces this one in main_frame, and the transaction is not added to the
        // back stack.
        getFragmentManager().beginTransaction()
                .replace(R.id.main_frame,fragment)
                .commit();
    }

    @OnClick(R.id.delete_add)
    public  void openAlertBox(){
        // The dialog cannot be dismissed by touching outside it or by pressing back, so the user
        // has to choose Ok, which deletes, or Cancel.
        AlertDialog.Builder alertd = new AlertDialog.Builder(getActivity());
        alertd.setMessage("Do you really want to delete..?");
        alertd.setCancelable(false);
        alertd.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteUserAdd();
                dialog.cancel();
            }
        });
        alertd.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertd.show();
    }

    TokenManager tokenManager;
    ApiService service;
    Call<SimpleResponse> deleteAdd;
    /**
     * Does nothing when the ad or its id is missing. The call is kept in deleteAdd so onDestroyView can
     * cancel it.
     */
    private void deleteUserAdd() {

        if (myAds==null)
        {
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
            return;
        }
        String id = myAds.getPetId();
        if (id==null)
            return;

        // The overlay is shown before the request is queued and is dismissed in both callbacks.
        kProgressHUD.setDetailsLabel("Deleting your Post").show();

        // The service is built with the token manager so that the request carries the stored login
        // token.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        deleteAdd = service.deleteUserAdd(id);     //Call to APi
        deleteAdd.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                Log.d("Fabric","deleteUserAdd()------Success: "+response.code());

                kProgressHUD.dismiss();

                // Only a successful response whose result is exactly "success" shows the toast and
                // pops back to the previous screen; any other result just dismisses the overlay.
                if(response.isSuccessful()){
                    String message = response.body().getResult();
                    if(message.equals("success")){
                        Toast.makeText(getContext(),"Post Deleted Successfully",Toast.LENGTH_SHORT).show();
                        getFragmentManager().popBackStackImmediate();
                    }
                }
                else if (response.code()==401)
                {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
                else {
                    Toast.makeText(getActivity(),"Something Went Wrong",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {

                // Network errors and calls cancelled by onDestroyView end up here, where the
                // overlay is dismissed and the error is only logged.
                kProgressHUD.dismiss();

                t.printStackTrace();
                Log.d("Fabric","deleteUserAdd()------onFailure: Something Went Wrong!");
            }
        });
    }

    KProgressHUD kProgressHUD;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling makes Retrofit report the call through onFailure rather than onResponse, so
        // the success path never runs against a destroyed view.
        if (deleteAdd!=null){
            deleteAdd.cancel();
            deleteAdd = null;
        }
        // Setting the adapter to null detaches it from the RecyclerView before the view is
        // dropped.
        if (diRecyclerView!=null)
            diRecyclerView.setAdapter(null);

        Config.activeFragment = null;
    }
}
