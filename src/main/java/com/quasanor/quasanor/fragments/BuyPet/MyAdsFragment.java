/*
 * Shows the current user's own pet posts in a two-column staggered grid, loaded with an
 * authenticated Retrofit call each time the view is created. onCreateView binds views, builds the
 * adapter over myAdsList and sets up a progress HUD before calling fetchMyAds, which needs
 * tokenManager, kProgressHUD and myAdsAdapter to be set first. The async callback appends results
 * to the same list the adapter reads and shows an empty-state message when nothing came back. On
 * HTTP 401 it clears the token and sends the user to LoginActivity. onDestroyView cancels the
 * pending call and detaches the adapter, while card clicks and three action views swap other
 * fragments into main_frame.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.buyPetsList.BuyPetsListRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.buyPetsList.BuyPetsListRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.FreeDogList.FreeDogResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class MyAdsFragment extends Fragment {

    private static final String TAG = "Fabric";

    @BindView(R.id.my_ads_recycler_view)
    RecyclerView myAdsRecyclerView;

    @BindView(R.id.my_ads_msg)
    TextView myAdsMsg;

    @BindView(R.id.bottom_nav_pet_list)
    BottomNavigationView bottomNavigationView;

    /**
     * Shared by reference with myAdsAdapter and the fetch callback, so entries added here appear
     * in the grid once notifyDataSetChanged runs.
     */
    List<BuyPet> myAdsList = new ArrayList<>();
    StaggeredGridLayoutManager gridLayoutManager;
    BuyPetsListRecyclerViewAdapter myAdsAdapter;
    ApiService service;
    KProgressHUD kProgressHUD;
    TokenManager tokenManager;
    /**
     * Kept as a field so onDestroyView can cancel a request still in flight.
     */
    Call<FreeDogResponse> fetchMyAds;


    public MyAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever views the host container still holds before this layout is inflated into
        // it.
        if (container != null) {
            container.removeAllViews();
        }
        View v = inflater.inflate(R.layout.fragment_my_ads, container, false);


        // A fresh list on every view creation, made before the adapter is built, so the adapter
        // and the callback share it and a re-created view does not keep entries from an earlier
        // fetch.
        myAdsList = new ArrayList<>();

        ButterKnife.bind(this, v);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("My Post");

        // Cleared again in onDestroyView, so it points at this fragment only while its view
        // exists.
        Config.activeFragment = this;
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", MODE_PRIVATE));

        myAdsAdapter = new BuyPetsListRecyclerViewAdapter(myAdsList, getActivity());
        // Two columns stacked vertically, so items of different heights fill a staggered grid.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        myAdsRecyclerView.setLayoutManager(gridLayoutManager);
        myAdsRecyclerView.setAdapter(myAdsAdapter);

        myAdsAdapter.setOnDogCardClickListener(new BuyPetsListRecyclerViewHolder.OnDogCardClicklListener() {
            @Override
            public void onDogCardItemClick(int position) {
                try {
                    // The position indexes myAdsList directly, so it is valid only while the list
                    // and the adapter stay in step. Any failure here, such as an out-of-range
                    // index, ends in the toast below.
                    EditOrDeletePostFragment editOrDeletePostFragment = EditOrDeletePostFragment.getInstance(myAdsList.get(position));

                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame,editOrDeletePostFragment)
                            .addToBackStack(this.getClass().getName())
                            .commit();
                }catch (Exception e) {
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }
        });


        // Cancellable means the user can dismiss the spinner, but that does not cancel the network
        // call.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading your post")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        fetchMyAds();

        return v;
    }


    private void fetchMyAds() {
        kProgressHUD.show();
        // The service is built from tokenManager, so the stored token must be loaded before this
        // runs.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        fetchMyAds = service.fetchMyAds();

        fetchMyAds.enqueue(new Callback<FreeDogResponse>() {
            @Override
            public void onResponse(Call<FreeDogResponse> call, Response<FreeDogResponse> response) {

                Log.d(TAG, "fetchMyAds()----onResponse: " + response.code());

                // Dismissed before the activity check so the spinner never stays up, even when the
                // fragment has already been detached.
                kProgressHUD.dismiss();

                // The callback can arrive after the fragment has left its activity, and the UI and
                // navigation work below need one.
                if (getActivity() == null)
                    return;

                if (response.isSuccessful()) {

                    FreeDogResponse freeDogResponse = response.body();


                    for (BuyPet buyPet : freeDogResponse.getBuyPets().getData()){
                        Log.d(TAG, "fetchMyAds()----onResponse: " + buyPet.getTitle());
                    }

                    // Appends rather than replaces. This relies on the list being renewed in
                    // onCreateView so entries are not duplicated.
                    myAdsList.addAll(freeDogResponse.getBuyPets().getData());

                    myAdsAdapter.notifyDataSetChanged();

                    // Checked after the append, so the message shows only when the server returned
                    // no posts.
                    if (myAdsList.isEmpty()) {
                        myAdsMsg.setVisibility(View.VISIBLE);
                    }
                }

                else if (response.code() == 401) {
                    // Dropping the token before going to login stops the next authenticated
                    // request from reusing a rejected one.
                    tokenManager.deleteToken();

                    startActivity(new Intent(getActivity(), LoginActivity.class));

                    getActivity().finish();
                }

            }

            @Override
            public void onFailure(Call<FreeDogResponse> call, Throwable t) {

                // Retrofit also reports a cancelled call here, for example after onDestroyView
                // cancels it, so this path runs on teardown too.
                kProgressHUD.dismiss();
                Log.d(TAG, "fetchMyAds()----onResponse: "  + " Something Went Wrong");
                t.printStackTrace();

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (fetchMyAds != null) {
            fetchMyAds.cancel();
            fetchMyAds = null;
        }

        if (myAdsRecyclerView != null) {
            // Detaching the adapter lets the RecyclerView release its reference to it once the
            // view is torn down.
            myAdsRecyclerView.setAdapter(null);
        }

        Config.activeFragment = null;
    }

    @OnClick(R.id.action_post_add)
    public void openPostAddFragment() {
        PostAddFragment postAddFragment = new PostAddFragment();

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_frame, postAddFragment)
                .addToBackStack(this.getClass().getName())
                .commit();
        // Keeps the bottom navigation highlight in step with the fragment just shown.
        bottomNavigationView.setSelectedItemId(R.id.action_my_add);
    }

    @OnClick(R.id.action_chat)
    public void openBuyPetsChatHome() {
        BuyPetsChatHomeFragment buyPetsChatHomeFragment = new BuyPetsChatHomeFragment();
        // Unlike the post and edit screens, this replace is not added to the back stack, so Back
        // does not return to this list.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_frame,buyPetsChatHomeFragment)
                .commit();
        bottomNavigationView.setSelectedItemId(R.id.action_chat);
    }

    @OnClick(R.id.action_home)
    public void openBuyBuyPetList() {

        BuyPetsListFragment buyPetsListFragment = new BuyPetsListFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_frame,buyPetsListFragment)
                .commit();
        bottomNavigationView.setSelectedItemId(R.id.action_home);
    }

}
