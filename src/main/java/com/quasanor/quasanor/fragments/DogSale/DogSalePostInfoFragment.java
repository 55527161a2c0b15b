/*
 * Shows one of the user's own dog-for-sale posts and lets them delete it. The post is read from
 * DogSalePostsFragment's static list at the index passed in the "position" argument. Its images
 * fill a ViewPager with a dots indicator, and its fields fill text views. Deleting asks for
 * confirmation, then calls the API with the post's id. On success it removes the same index from
 * the shared list, notifies that fragment's static adapter, and pops back.
 */
package com.quasanor.quasanor.fragments.DogSale;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.viewPagerAdapter.DogOnSaleViewPagerAdapter;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.DogOnSale.Datum;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DogSalePostInfoFragment extends Fragment {

    @BindView(R.id.dog_sale_post_info_AdView)
    AdView dogSalePostsInfoAdView;
    @BindView(R.id.dog_sale_info_dog_image_view_pager)
    ViewPager dogSaleImagesViewPager;
    @BindView(R.id.spring_dots_indicator)
    SpringDotsIndicator dotsIndicator;
    @BindView(R.id.dog_sale_info_breed_name)
    TextView breedName;
    @BindView(R.id.dog_sale_info_dog_age)
    TextView dogAge;
    @BindView(R.id.dog_sale_info_dog_price)
    TextView dogPrice;
    @BindView(R.id.dog_sale_info_owner_name)
    TextView ownerName;
    @BindView(R.id.dog_sale_info_owner_mobile)
    TextView ownerContact;
    @BindView(R.id.dog_sale_info_owner_address)
    TextView ownerAddress;

    private TokenManager tokenManager;
    private ApiService service;
    private Call<SimpleResponse> simpleResponse;
    private KProgressHUD kProgressHUD;

    /**
     * Pages through the selected post's gallery images.
     */
    private DogOnSaleViewPagerAdapter dsAdapter;
    /**
     * Replaced in onCreateView by the very list object held by DogSalePostsFragment, not a copy.
     */
    private List<Datum> myDogSalePostsList = new ArrayList<>();
    /**
     * Index into the shared list. It stays 0 if no arguments were given, and delete and removal
     * both rely on it still matching the list.
     */
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any views already in the container before this layout is inflated into it.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_dog_sale_post_info, container, false);
        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        AdRequest adRequest = new AdRequest.Builder().build();
        dogSalePostsInfoAdView.loadAd(adRequest);

        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // With an empty shared list or no arguments, the views stay unfilled and the local list
        // stays empty.
        if (!DogSalePostsFragment.myDogSalePostsList.isEmpty()) {
            myDogSalePostsList = DogSalePostsFragment.myDogSalePostsList;
            if (getArguments() != null) {
                position = getArguments().getInt("position");

                //Set the viewpager adapter here using images of myDogSalePostsList.
                dsAdapter = new DogOnSaleViewPagerAdapter((myDogSalePostsList.get(position).getBreederDogSaleGalleries()), getActivity());
                dogSaleImagesViewPager.setAdapter(dsAdapter);
                // The indicator follows the pager, giving one dot per gallery image.
                dotsIndicator.setViewPager(dogSaleImagesViewPager);

                //Setting the views according to the values
                breedName.setText(myDogSalePostsList.get(position).getBreed());
                dogAge.setText(myDogSalePostsList.get(position).getAge());
                dogPrice.setText(myDogSalePostsList.get(position).getPrice());
                ownerName.setText(myDogSalePostsList.get(position).getName());
                ownerContact.setText(myDogSalePostsList.get(position).getContact());
                ownerAddress.setText(myDogSalePostsList.get(position).getAddress());
            }
        }

        // Built here and shown only while a delete request runs.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Deleting your post")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        return view;
    }

    /**
     * Deletes the post at position on the server and, on success, keeps the list screen in step.
     * Expects onCreateView to have filled myDogSalePostsList; otherwise get(position) throws.
     */
    public void deleteMyDogSalePost() {
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // The server identifies the post by its own id, not by the list index.
        simpleResponse = service.deleteMyDogSalePosts(myDogSalePostsList.get(position).getBreederDogSaleId());
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("ContentValues", "deleteMyDogSalePost--onResponse: Success");
                // Stops early if the fragment has lost its activity, because every later step
                // needs it.
                if (getActivity() == null) {
                    return;
                }
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    Toasty.success(getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                    // Removing from the shared static list and then notifying the adapter at the
                    // same index keeps the two consistent. For example, deleting index 2 of 5
                    // shifts the old item 3 down to 2.
                    DogSalePostsFragment.myDogSalePostsList.remove(position);

                    DogSalePostsFragment.mdspRecyclerViewAdapter.notifyItemRemoved(position);

                    getFragmentManager().popBackStack();
                } else {
                    // An unauthorized reply removes the stored token and replaces this activity
                    // with the login screen.
                    if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        // Any other non-success code shows the app's generic exception message.
                        Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                Log.d("ContentValues", "onFailure: Something Went Wrong in deleteMyDogSalePost");
                // A network failure only dismisses the HUD and logs the trace; the post stays on
                // screen.
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    @OnClick(R.id.delete_dog_sale_post)
    public void openDeleteDialogBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Are you sure you want to delete?");
        builder.setCancelable(true);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteMyDogSalePost();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
