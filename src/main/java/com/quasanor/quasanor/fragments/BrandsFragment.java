/*
 * Shows brands in a two-column grid. onCreateView binds the RecyclerView, builds the adapter,
 * progress dialog and click handler, then fetches brands only when none are held yet. A successful
 * response appends the brands and refreshes the adapter. A 401 clears the stored token and sends
 * the user to LoginActivity; other error codes show a toast. Tapping a brand opens
 * ProductsFragment for its slug, and onDestroy cancels any request still pending.
 */
package com.quasanor.quasanor.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.TopBrands.TopBrandsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.TopBrands.TopBrandsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Slider.Datum;
import com.quasanor.quasanor.entities.Slider.ProductsSliderResponse;
import com.quasanor.quasanor.fragments.shopping.ProductsFragment;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class BrandsFragment extends Fragment {

    @BindView(R.id.brands_recycler_view)
    RecyclerView bRecyclerView;
    private TopBrandsRecyclerViewAdapter tbAdapter;
    /**
     * Kept on the fragment instance, so it survives view recreation, for example when returning
     * from the back stack, and avoids a second fetch.
     */
    private List<Datum> brandsList;
    private GridLayoutManager gridLayoutManager;
    private KProgressHUD kProgressHUD;
    /**
     * Kept so onDestroy can cancel the request while it is still running.
     */
    private Call<ProductsSliderResponse> productsSliderResponse;
    private ApiService service;

    private TokenManager tokenManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands, container, false);
        ButterKnife.bind(this, view);

        // The token manager reads the "prefs_new" private preferences; the auth service below uses
        // it for the request.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", MODE_PRIVATE));

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Top Brands");

        if (brandsList == null) {
            brandsList = new ArrayList<>();
        }

        // Results arrive by adding to brandsList and notifying tbAdapter, so this same list object
        // must remain the one passed here.
        tbAdapter = new TopBrandsRecyclerViewAdapter(brandsList, getActivity(), R.layout.brands_card_item, 0);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        bRecyclerView.setLayoutManager(gridLayoutManager);
        bRecyclerView.setAdapter(tbAdapter);

        kProgressHUD = new KProgressHUD(getActivity());
        // The dialog is cancellable and dims the screen behind it by half.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait").setDetailsLabel("Loading Brands")
                .setCancellable(true).setAnimationSpeed(2)
                .setDimAmount(0.5f);

        tbAdapter.setOnBrandsClickedListener(new TopBrandsRecyclerViewHolder.OnBrandsClickedListener() {
            @Override
            public void onBrandItemClicked(int position) {
                // position indexes brandsList directly, so the list and adapter must hold the same
                // items in the same order.
                ProductsFragment productsFragment = ProductsFragment.getInstance(
                        brandsList.get(position).getSlug(),
                        brandsList.get(position).getSlug(),
                        "brand");

                // Replaces main_frame and adds the change to the back stack, so Back returns to
                // this grid.
                getFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_frame, productsFragment)
                        .addToBackStack(this.getClass().getName())
                        .commit();
            }
        });

        // An empty result, or a failed fetch, leaves the list empty, so the next view creation
        // tries again.
        if (brandsList.isEmpty()) {
            fetchBrands();
        }

        return view;
    }

    private void fetchBrands() {

        // Shown before the request; both callbacks dismiss it.
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        productsSliderResponse = service.fetchSliderPictures("");
        productsSliderResponse.enqueue(new Callback<ProductsSliderResponse>() {
            @Override
            public void onResponse(Call<ProductsSliderResponse> call, Response<ProductsSliderResponse> response) {

                kProgressHUD.dismiss();

                if(response.isSuccessful()) {
                    // Appends rather than replaces, which is correct only because the fetch runs
                    // while the list is empty.
                    brandsList.addAll(response.body().getBrands().getData());
                    tbAdapter.notifyDataSetChanged();
                }
                else {
                    // 401 means the token was rejected. The token is deleted and the activity is
                    // finished, so Back cannot return to pages that need a login.
                    if(response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    }
                    else{
                        TastyToast.makeText(getActivity(), "Something Went Wrong!", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductsSliderResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                Log.d("Fabric", "onFailure: Something went wrong in fetchBrands()");
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels a request still in flight and drops the reference.
        if (productsSliderResponse != null) {
            productsSliderResponse.cancel();
            productsSliderResponse = null;
        }

        if (bRecyclerView != null) {
            // Detaches the adapter from the list view.
            bRecyclerView.setAdapter(null);
        }
    }
}
