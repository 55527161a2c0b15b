/*
 * Lists pet-store products in a two-column grid, either for a slug whose pages load as the user
 * scrolls or for a single search query. onCreateView restores the arguments, asks for a delivery
 * pin code when none is stored, and starts the first fetch or search; CheckPinCode saves a
 * verified code and then starts that same load. fetchProducts and the scroll listener share
 * nextPage, lastPage and alreadyLoading so that each page is requested once, and loaded items go
 * into productList, which the adapter shows. A 401 reply from any of the three calls deletes the
 * token and opens LoginActivity, and onDestroyView cancels pending calls.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.productsAdapter.ProductsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.productsAdapter.ProductsViewHolder;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.Datum;
import com.quasanor.quasanor.entities.Shopping.Products.ProductsNewResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.javaClasses.countDrawable;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crash.FirebaseCrash;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class ProductsFragment extends Fragment {


    @BindView(R.id.recycler_product_fragment)
    RecyclerView prdRecyclerView;
    @BindView(R.id.number_of_products_button)
    Button numberOfProducts;
    @BindView(R.id.products_search_result)
    RelativeLayout productResult;


    /**
     * productList backs the adapter. onCreateView allocates it only when it is null, so when the
     * view is recreated from the back stack the loaded items and the paging counters are kept.
     */
    private List<Datum> productList;
    private ProductsRecyclerViewAdapter prvAdapter;
    private ApiService service;
    private TokenManager tokenManager;
    /**
     * nextPage is the next page to request and lastPage is the final page the server reported.
     * Paging stops once nextPage exceeds lastPage.
     */
    private int nextPage;
    private int lastPage;
    private String slug = "potty-training-spray";
    private String name = "Potty Training Spray";
    private String query = null;
    private GridLayoutManager gridLayoutManager;
    /**
     * Starts true so the scroll listener cannot request a page before the first load finishes.
     * fetchProducts sets it and its callbacks clear it; searchProducts never clears it, so search
     * results never page on scroll.
     */
    private boolean alreadyLoading = true;

    /**
     * "brand" routes fetchProducts to the brand endpoint, and any other value uses the plain
     * product endpoint.
     */
    private String from = "";

    private Call<SimpleResponse> simpleResponseCall;
    private Call<ProductsNewResponse> fetchProducts;
    private KProgressHUD kProgressHUD;
    private StoreUserPinCode storeUserPinCode;
    private TextInputLayout pinCodeEditText;
    private Dialog dialog;
    private String pinCode = "";

    /**
     * The query is set on the field and also copied into the arguments, so onCreateView can read
     * it back after recreation. slug and name keep their defaults.
     */
    public static ProductsFragment getSearchInstance(String search) {
        ProductsFragment pf = new ProductsFragment();
        pf.query = search;
        Bundle args = new Bundle();
        args.putString("query", search);
        pf.setArguments(args);
        return pf;
    }

    /**
     * No "query" key is stored, so query stays null in onCreateView and the fragment runs in paged
     * slug mode.
     */
    public static ProductsFragment getInstance(String slug, String name, String from) {
        ProductsFragment pf = new ProductsFragment();
        pf.slug = slug;
        pf.name = name;
        pf.from = from;
        Bundle args = new Bundle();
        args.putString("slug", slug);
        args.putString("name", name);
        args.putString("from", from);
        pf.setArguments(args);
        return pf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_products, container, false);

        ButterKnife.bind(this, view);
        Bundle args = getArguments();
        // Each stored argument overrides its field, and a missing key falls back to the field's
        // current value.
        if (args != null) {
            slug = args.getString("slug", slug);
            name = args.getString("name", name);
            query = args.getString("query", query);
            from = args.getString("from", from);
        }
        // A shared static pointer to the visible fragment, cleared again in onDestroyView.
        Config.activeFragment = this;

        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Pet Store");

        // The dialog appears only when no pin code is stored. Its OK button uses kProgressHUD,
        // which is created below, before the user can click.
        openPinCodeDialog();

        if (productList == null) {
            this.productList = new ArrayList<>();
            this.nextPage = 1;
            this.lastPage = 5;
        }

        kProgressHUD = new KProgressHUD(getActivity());
        // Only configured here; fetchProducts and searchProducts show it. Unlike the invoice
        // screen, the user can cancel it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Products")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);


        prvAdapter = new ProductsRecyclerViewAdapter(productList, getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        prdRecyclerView.setLayoutManager(gridLayoutManager);
        prdRecyclerView.setAdapter(prvAdapter);

        // position indexes productList directly because the adapter shows that same list. Any
        // exception from the lookup or the transaction is reported to Firebase Crash and shown as
        // a toast.
        prvAdapter.setOnProductClickListener(new ProductsViewHolder.onProductClickListener() {
            @Override
            public void onProductItemClicked(int position) {

                try {
                    if (productList != null) {
                        ShowProductFragment show = ShowProductFragment.getInstance(productList.get(position));
                        getFragmentManager().beginTransaction().replace(R.id.main_frame, show).addToBackStack(getClass().getName()).commit();
                    }
                } catch (Exception e) {
                    FirebaseCrash.log(e.getMessage());
                    FirebaseCrash.report(e);
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }
        });

        prdRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The counter appears once the last visible position passes 8 and shows slug,
                // position and total, e.g. "potty-training-spray...12/40". It fades out when the
                // first item is fully visible again.
                if (productList == null || productList.isEmpty()) {

                } else if (gridLayoutManager.findLastVisibleItemPosition() > 8) {
                    numberOfProducts.animate().alpha(1);
                    numberOfProducts.setText(slug + "..." + gridLayoutManager.findLastVisibleItemPosition() + "/" + productList.size());
                }

                if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    numberOfProducts.animate().alpha(0);
                }

                // While a page request is in flight, no further one is made.
                if (alreadyLoading) {
                    return;
                }


                // Near-end check: with 20 items, reaching position 18 or later requests the next
                // page, provided nextPage has not passed lastPage.
                if (gridLayoutManager.findLastVisibleItemPosition() >= productList.size() - 2) {
                    if (nextPage <= lastPage) {
                        fetchProducts(slug);
                    }
                }
            }
        });

        // With a null query the fragment pages by slug. On a fresh list the first page loads here
        // only if a pin code is stored; otherwise CheckPinCode starts it after the code is
        // verified. On a recreated view with pages already loaded, it fetches more if the user is
        // near the end, and otherwise just dismisses the HUD.
        if (query == null) {
            if (nextPage == 1) {
                if (!storeUserPinCode.getPinCode().equals("")) {
                    fetchProducts(slug);
                }
            } else if (gridLayoutManager.findLastVisibleItemPosition() >= productList.size() - 2) {
                if (nextPage <= lastPage) {
                    fetchProducts(slug);
                }
            } else {
                kProgressHUD.dismiss();
            }

            ((MainActivity) getActivity()).getSupportActionBar().setTitle(name);
        } else {
            // Search runs only on an empty list, so returning to the fragment keeps the earlier
            // results. It does not wait for a stored pin code.
            if (productList.isEmpty()) searchProducts();
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(query);
        }
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Sets alreadyLoading and shows the HUD before enqueueing. Both callbacks then run on the main
     * thread.
     */
    private void fetchProducts(String brandSlug) {
        alreadyLoading = true;
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        // The from value selects the brand endpoint. Both endpoints take the slug, the saved pin
        // code and the page number.
        if (from.equals("brand")) {
            fetchProducts = service.fetchAllBrandProducts(brandSlug, storeUserPinCode.getPinCode(), nextPage);
        } else {
            fetchProducts = service.fetchProducts(brandSlug, storeUserPinCode.getPinCode(), nextPage);
        }

        fetchProducts.enqueue(new Callback<ProductsNewResponse>() {
            @Override
            public void onResponse(Call<ProductsNewResponse> call, Response<ProductsNewResponse> response) {
                Log.d(TAG, "fetchProducts()---onResponse: Success");
                kProgressHUD.dismiss();

                // Returns early when the fragment has been detached, so no views or navigation are
                // touched; alreadyLoading stays true in that case.
                if (getActivity() == null) {
                    return;
                }
                alreadyLoading = false;

                // Items are appended, not replaced, and lastPage is taken from the reply, so after
                // page 3 of 3 nextPage is 4 and scrolling stops requesting. Other codes leave
                // nextPage unchanged, so a later scroll retries the same page.
                if (response.code() == 200) {
                    nextPage++;
                    lastPage = response.body().getBillItems().getLastPage();
                    productList.addAll(response.body().getBillItems().getData());
                    prvAdapter.notifyDataSetChanged();
                    // The no-results view appears only when the combined list is still empty after
                    // this page.
                    if (productList.isEmpty()) {
                        productResult.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ProductsNewResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d(TAG, "onFailure: Something Went Wrong in fetchProducts()");
                kProgressHUD.dismiss();
                // nextPage is unchanged on failure, so the next qualifying scroll retries the same
                // page.
                alreadyLoading = false;
            }
        });
    }


    /**
     * Makes a single unpaged request with the query and the stored pin code, and replaces the list
     * contents with the reply.
     */
    public void searchProducts() {
        Log.d(TAG, "searchProducts: " + query);
        kProgressHUD.show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchProducts = service.searchProducts(query, storeUserPinCode.getPinCode());
        fetchProducts.enqueue(new Callback<ProductsNewResponse>() {
            @Override
            public void onResponse(Call<ProductsNewResponse> call, Response<ProductsNewResponse> response) {
                Log.d(TAG, " searchProducts()----onResponse: Success----> " + response.code());
                kProgressHUD.dismiss();

                if (response.isSuccessful()) {

                    ProductsNewResponse productsResponse = response.body();
                    // Clearing first means a repeated search replaces the list rather than adding
                    // to it.
                    productList.clear();
                    productList.addAll(productsResponse.getBillItems().getData());
                    prvAdapter.notifyDataSetChanged();
                    if (productList.isEmpty()) {
                        productResult.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ProductsNewResponse> call, Throwable t) {
                Log.d(TAG, "searchProducts()----onFailure: Something Went Wrong!");
                // Only the toast needs a Context, so the HUD is dismissed even when the fragment
                // is detached.
                if (getActivity() != null) {
                    Toasty.error(getActivity(), "Something Went Wrong!", Toast.LENGTH_LONG).show();
                }
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so the user must either submit a
     * code or cancel, which also leaves this screen by popping the back stack.
     */
    private void openPinCodeDialog() {
        if (storeUserPinCode.getPinCode().equals("")) {
            dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.pin_code_dialogue_box);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            pinCodeEditText = dialog.findViewById(R.id.pin_code_editText);

            Button okButton = (Button) dialog.findViewById(R.id.pin_code_ok_button);
            Button cancelButton = (Button) dialog.findViewById(R.id.pin_code_cancel_button);

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    pinCode = pinCodeEditText.getEditText().getText().toString();
                    // Only the length is checked here, so "56001" is rejected while "560001" is
                    // sent to the server for the real check.
                    if (pinCode.length() != 6) {
                        pinCodeEditText.setError("Invalid pin Code");
                    } else {
                        CheckPinCode();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    getFragmentManager().popBackStackImmediate();
                }
            });
        }
    }


    /**
     * Reuses the shared HUD with a new details label, which stays on it for the fetch or search
     * that follows a successful check.
     */
    public void CheckPinCode() {

        pinCodeEditText.setError(null);
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking Pin Code")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponseCall = service.checkPinCode(pinCode, false);
        simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {

                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // A successful HTTP reply whose message is not "Success" means the code is not
                    // served. The dialog stays open with an error so the user can try another
                    // code.
                    if (response.body().getMessage().equals("Success")) {

                        // Saved before fetchProducts or searchProducts, which read the pin code
                        // back from storeUserPinCode.
                        storeUserPinCode.savePinCode(pinCode);
                        dialog.dismiss();
                        // The query decides which load follows, the same way onCreateView chooses.
                        if (query == null) fetchProducts(slug);
                        else searchProducts();

                        Toasty.success(getActivity(), "Pincode Verified Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        pinCodeEditText.setError("Service Unavailable at this pincode");
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                // On failure only the HUD is dismissed, and the dialog stays open for another
                // attempt.
                kProgressHUD.dismiss();
            }
        });
    }


    @OnClick(R.id.number_of_products_button)
    public void moveToTop() {
        prdRecyclerView.smoothScrollToPosition(0);
        // Duration 0 hides the counter at once rather than fading it.
        numberOfProducts.animate().alpha(0).setDuration(0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,
                                    MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.setGroupVisible(R.id.home_search_grp, true);
        menu.setGroupVisible(R.id.shopping_menu_group, true);
        menu.setGroupVisible(R.id.voice_recording_grp, true);
        // The cast assumes the ic_group icon is a LayerDrawable. An existing countDrawable layer
        // is reused so repeated menu builds do not create a new badge each time.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.ic_group).getIcon();

        // Update LayerDrawable's cart count badge
        countDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_group_count);
        if (reuse != null && reuse instanceof countDrawable) {
            badge = (countDrawable) reuse;
        } else {
            badge = new countDrawable(getActivity());
        }


        // The count is read from Config.cartSize only when the menu is built, so the badge changes
        // only after the menu is recreated.
        badge.setCount(Config.cartSize);


        // mutate stops the layer change from affecting other users of the same drawable resource.
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling stops the callbacks from touching destroyed views; a cancelled Retrofit call
        // reports through onFailure, which dismisses the HUD.
        if (fetchProducts != null) {
            fetchProducts.cancel();
            fetchProducts = null;
        }

        if (simpleResponseCall != null) {
            simpleResponseCall.cancel();
            simpleResponseCall = null;
        }

        // Removing the adapter lets the old RecyclerView drop its adapter, while productList stays
        // on the fragment for a later return.
        if (prdRecyclerView != null) prdRecyclerView.setAdapter(null);

        Config.activeFragment = null;
    }
}
