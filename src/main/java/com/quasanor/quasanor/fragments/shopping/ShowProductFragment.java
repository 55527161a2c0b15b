/*
 * Shows one product in a layout with a bottom sheet where the shopper picks one term per
 * attribute, matches the picks to a stock variation and adds that variation to the cart.
 * onCreateView restores the product and either fetches the combinations and stock for the
 * product's slug and pin code or reuses what an earlier view loaded; primarySetup then builds one
 * heading and one horizontal row adapter per attribute, and setData fills in the details, summary
 * labels and pictures. Each tap in a row comes back through onItemClick, which calls
 * setupCombinations to narrow the other attribute's terms and resync the shared selection maps,
 * then searches the stock variations for one matching every pick to update ids, price, stock
 * message and picture. The maps keyed by attribute name are shared with the row adapters, so both
 * sides see the same selections. AddToCart posts the ids of the last matched in-stock variation.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.bottomVariationAdapter.BottomVariationRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.viewPagerAdapter.ProductsImagesViewPagerAdapter;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.AttributeTerm;
import com.quasanor.quasanor.entities.Shopping.Datum;
import com.quasanor.quasanor.entities.Shopping.Picture;
import com.quasanor.quasanor.entities.Shopping.Stock;
import com.quasanor.quasanor.entities.Shopping.StockVariation;
import com.quasanor.quasanor.entities.Shopping.combinations.AvailableAttribute;
import com.quasanor.quasanor.entities.Shopping.combinations.AvailableTerm;
import com.quasanor.quasanor.entities.Shopping.combinations.CombinationsResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.javaClasses.countDrawable;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedHashTreeMap;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the row adapters' item listener so term taps arrive in onItemClick, and the plain
 * click listener that each summary label in variationLayout uses to open the sheet.
 */
public class ShowProductFragment extends BottomSheetDialogFragment implements BottomVariationRecyclerViewAdapter.ItemListener, View.OnClickListener {

    View view;
    KProgressHUD kProgressHUD;
    /**
     * Attributes in the order the stock lists them; index i here is row i of the sheet and index i
     * of currentSelectedAttributes.
     */
    List<AvailableAttribute> availableAttributeList;
    /**
     * One row adapter per attribute name, filled in primarySetup and walked by setupCombinations
     * to clear and resync selections.
     */
    Map<String, BottomVariationRecyclerViewAdapter> bvrvaMap = new HashMap<>();
    /**
     * Attribute name to available attribute; a repeated name keeps only the last entry.
     */
    Map<String, AvailableAttribute> availableAttributeMap = new HashMap<>();
    /**
     * Summary labels under the product details, keyed by attribute name; they read "name: term" or
     * "Select: name" after a reset, which AddToCart checks.
     */
    Map<String, TextView> variationsTextViewMap = new HashMap<>();
    /**
     * Headings above each row in the sheet, keyed by the attribute name taken from the product's
     * variation metas.
     */
    Map<String, TextView> adapterTextViewsMap = new HashMap<>();
    /**
     * Read as attribute name, then term name, then the terms of another attribute that can go with
     * that term; replaced by the fetched combinations.
     */
    Map<String, Map<String, List<AttributeTerm>>> combination = new LinkedHashTreeMap<>();
    /**
     * Attribute name to the terms still allowed for it by the other attribute's current pick;
     * shared with every row adapter.
     */
    Map<String, List<AttributeTerm>> availableAttributeTerms = new HashMap<>();
    /**
     * Selected position per row index, read by onItemClick when there is only one attribute.
     */
    int[] currentSelectedAttributes;
    /**
     * Attribute name to the term name picked, used to match variation metas by name when there are
     * several attributes.
     */
    Map<String, String> currentSelectedAttributeValuesMap;
    /**
     * Attribute name to the selected position in its row; a value of -1 makes onItemClick skip
     * that attribute, so no variation can match.
     */
    Map<String, Integer> newCurrentSelectedAttributes;
    /**
     * Stops setData from putting the variation image in front of the pictures a second time when a
     * new view reuses the same stock.
     */
    boolean imageAdded = false;
    /**
     * Null until the combinations call succeeds; together with an empty combination map it decides
     * whether onCreateView fetches again.
     */
    Stock stock;
    /**
     * Ids sent by AddToCart; they start from the product passed in and are replaced only when a
     * tap matches a variation with a bill item of non-zero quantity.
     */
    String stockVariationId, productStockId, billItemId;
    LinearLayoutManager[] vLinearLayoutManager;
    TextView variationTextView, adapterTextView;
    /**
     * Number of available attributes; above 1, picks narrow each other through setupCombinations.
     */
    int variationMetaSize;
    BottomVariationRecyclerViewAdapter[] variationAdapter;
    LinearLayoutManager linearLayoutManager;
    BottomSheetBehavior bottomSheetBehavior;
    Datum productViaBill;
    ProductsImagesViewPagerAdapter pvAdapter;
    countDrawable badge;
    Vibrator vibe;
    TokenManager tokenManager;
    StoreUserPinCode storeUserPinCode;
    ApiService apiService;
    Call<CombinationsResponse> combinationsResponse;
    Call<SimpleResponse> addToCartRequest;

    @BindView(R.id.bottom_variation_linear_layout) LinearLayout bottomSheetLinearLayout;
    @BindView(R.id.show_product_layout) CoordinatorLayout coordinatorLayout;
    @BindView(R.id.products_view_pager) ViewPager productsViewPager;
    @BindView(R.id.spring_dots_indicator) SpringDotsIndicator dotsIndicator;
    @BindView(R.id.brand_show_product_fragment) TextView productBrand;
    @BindView(R.id.title_show_product_fragment) TextView productName;
    @BindView(R.id.quantity_spinner) Spinner qtySpinner;
    @BindView(R.id.variation_titles_layout) LinearLayout variationLayout;
    @BindView(R.id.sales_price_show_product_fragment) TextView productSalesPrice;
    @BindView(R.id.discount_show_product_fragment) TextView productDiscount;
    @BindView(R.id.price_show_product_fragment) TextView productPrice;
    @BindView(R.id.show_product_same_day_delivery) TextView sameDayDelivery;
    @BindView(R.id.bottom_sheet_close_button) TextView bottomSheetCloseButton;
    @BindView(R.id.long_desc_show_product_fragment) TextView longDescription;
    @BindView(R.id.price_layout) RelativeLayout priceLayout;
    @BindView(R.id.out_of_stock_msg) TextView outOfStockMsg;

    /**
     * The product is kept in a field and in the arguments, from which an instance recreated by the
     * system reads it back.
     */
    public static ShowProductFragment getInstance(Datum productViaBill) {
        ShowProductFragment showProductFragment = new ShowProductFragment();
        showProductFragment.productViaBill = productViaBill;
        Bundle args = new Bundle();
        args.putString("product", new Gson().toJson(productViaBill));
        showProductFragment.setArguments(args);
        return showProductFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        view = inflater.inflate(R.layout.fragment_show_product, container, false);
        ButterKnife.bind(this, view);
        // Cleared again in onDestroyView.
        Config.activeFragment = this;
        // The field is null for an instance the system recreated, so the product is parsed back
        // from the JSON that getInstance stored.
        if (productViaBill == null && getArguments() != null)
            productViaBill = new Gson().fromJson(getArguments().getString("product"), Datum.class);
        vibe = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Bhola Shola");

        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // Shown until the fetch callbacks or setData dismiss it; it is cancellable so the shopper
        // can leave it during a slow load.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading data")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLinearLayout);
        // The close button is hidden whenever the sheet collapses, by drag or by closeBottomSheet;
        // onClick shows it again on expand.
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheetCloseButton.setVisibility(View.GONE);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Fields outlive the view, so a view built again after a successful load reuses the
        // combinations and stock and goes straight to primarySetup.
        if (combination.size() == 0 && stock == null)
            fetchCombinations();
        else
            primarySetup();

        return view;
    }

    public void fetchCombinations() {
        // Without a product there is no slug to ask for, so only a message is shown and the
        // progress dialog closed.
        if (productViaBill != null) {
            String slug = productViaBill.getStock().getSlug();

            apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
            combinationsResponse = apiService.fetchCombinations(slug, storeUserPinCode.getPinCode());
            combinationsResponse.enqueue(new Callback<CombinationsResponse>() {
                @Override
                public void onResponse(@NonNull Call<CombinationsResponse> call, @NonNull Response<CombinationsResponse> response) {
                    Log.d("Fabric", "onResponse: reached");
                    // 200 stores the combinations and stock and builds the sheet; 401 drops the
                    // token and sends the user to the login screen, finishing this activity; any
                    // other code shows an error. The dialog is dismissed after every branch.
                    if (response.code() == 200) {
                        combination = response.body().getCombinations();
                        stock = response.body().getStock();
                        primarySetup();
                    } else if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else
                        Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();

                    kProgressHUD.dismiss();
                }

                @Override
                public void onFailure(@NonNull Call<CombinationsResponse> call, @NonNull Throwable t) {
                    Log.d("Fabric", "onFailure: Something went wrong");
                    t.printStackTrace();
                    // Dismissed before the activity check, so the dialog closes even when no
                    // message can be shown.
                    kProgressHUD.dismiss();
                    // A call cancelled with the view, or one whose fragment is already detached,
                    // shows no message.
                    if(!call.isCanceled() && getActivity() != null)
                        Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toasty.info(getContext(), "please try after sometime", Toast.LENGTH_SHORT).show();
            kProgressHUD.dismiss();
        }
    }

    public void primarySetup() {

            /*
            plan of action to fill in the old and new current selected attributes array and
            (combination and avalable variation array)
             */
        try {
            // Expects stock to be loaded; a null stock throws here and the catch at the end leaves
            // the sheet empty.
            availableAttributeList = stock.getAvailableAttributes();
            for (int n = 0; n < stock.getAvailableAttributes().size(); n++)
                availableAttributeMap.put(stock.getAvailableAttributes().get(n).getAttribute().getName(), stock.getAvailableAttributes().get(n));

            // Every array below is sized by the attribute count, so rows, adapters and selected
            // positions share the same index i.
            variationMetaSize = stock.getAvailableAttributes().size();
            vLinearLayoutManager = new LinearLayoutManager[variationMetaSize];
            variationAdapter = new BottomVariationRecyclerViewAdapter[variationMetaSize];
            currentSelectedAttributes = new int[variationMetaSize];
            newCurrentSelectedAttributes = new HashMap<>();
            currentSelectedAttributeValuesMap = new HashMap<>();  // to keep track of the user previous selected attribute values

            // For each attribute: a "Select name" heading and a horizontal row of its terms are
            // added to the sheet, and the row's starting pick is found from the product's own
            // variation.
            for (int i = 0; i < variationMetaSize; i++) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                adapterTextView = new TextView(getActivity());
                llp.setMargins(20, 10, 0, 10);
                adapterTextView.setText("Select " + availableAttributeList.get(i).getAttribute().getName());
                adapterTextView.setTextColor(Color.parseColor("#9F1F0C"));
                adapterTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ef_font_medium));
                adapterTextView.setLayoutParams(llp);
                bottomSheetLinearLayout.addView(adapterTextView);

                // to find the initial recycler view -- see which item to select
                String termName = productViaBill.getStockVariation().getStockVariationMetas().get(i).getAttributeTerm().getName();
                // The product's variation meta at index i is paired with attribute i, so the metas
                // must list at least as many entries as there are attributes; a shorter list
                // throws and stops the setup.
                String attributeName = productViaBill.getStockVariation().getStockVariationMetas().get(i).getAttribute().getName();

                // j counts the position of the product's term among the available terms; for terms
                // S, M, L and a product in M the loop stops with j = 1. When no term matches,
                // position 0 is kept and neither map gets an entry.
                int j = 0;
                for (AvailableTerm availableTerm : availableAttributeMap.get(attributeName).getAvailableTerms()) {
                    if (availableTerm.getAttributeTermC().getName().equals(termName)) {
                        currentSelectedAttributes[i] = j;
                        newCurrentSelectedAttributes.put(attributeName, j);
                        currentSelectedAttributeValuesMap.put(attributeName, termName);
                        break;
                    }
                    ++j;
                }
                // The adapter receives the shared maps and lists rather than copies made here, and
                // this fragment as its listener with row index i.
                variationAdapter[i] = new BottomVariationRecyclerViewAdapter(getActivity(), attributeName, availableAttributeList,
                        availableAttributeMap, combination, availableAttributeTerms, this, i, currentSelectedAttributes[i],
                        newCurrentSelectedAttributes, currentSelectedAttributeValuesMap);
                bvrvaMap.put(attributeName, variationAdapter[i]);
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                RecyclerView recyclerView = new RecyclerView(getActivity());
                recyclerView.setLayoutManager(linearLayoutManager);
                bottomSheetLinearLayout.addView(recyclerView);
                recyclerView.setAdapter(variationAdapter[i]);

                adapterTextViewsMap.put(attributeName, adapterTextView);

                // Passing i as initialIndex makes setupCombinations update only this attribute's
                // entries, using the adapter's last selected position.
                setupCombinations(termName, attributeName, i, i);
            }
            setData();
            setHasOptionsMenu(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData() {
        // to fill in the product details, the selected variations and the pictures
        kProgressHUD.dismiss();
        // The layout is shown before the fields are filled; a failure below hides it again.
        coordinatorLayout.setVisibility(View.VISIBLE);
        try {
            productBrand.setText(productViaBill.getStock().getBrand());
            productName.setText(productViaBill.getStock().getName());
            longDescription.setText(Html.fromHtml(productViaBill.getStock().getLongDescription()));
            // Only turns same-day delivery on; onItemClick also turns it off for a variation
            // without it.
            if (productViaBill.getWarehouse().getSameDayDelivery())
                sameDayDelivery.setVisibility(View.VISIBLE);

            // One summary label per variation meta, with a click that opens the sheet; the
            // matching heading in the sheet changes from "Select name" to "name: term". A meta
            // whose attribute has no heading throws and hides the layout.
            for (int n = 0; n < productViaBill.getStockVariation().getStockVariationMetas().size(); n++) {
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.setMargins(10, 10, 0, 0);
                String variationStringKeyName = productViaBill.getStockVariation().getStockVariationMetas().get(n).getAttribute().getName();
                String variationStringValueName = productViaBill.getStockVariation().getStockVariationMetas().get(n).getAttributeTerm().getName();

                variationTextView = new TextView(getActivity());
                variationTextView.setText(variationStringKeyName + ": " + variationStringValueName);
                adapterTextView = adapterTextViewsMap.get(variationStringKeyName);
                adapterTextView.setText(variationStringKeyName + ": " + variationStringValueName);

                variationTextView.setBackground(getResources().getDrawable(R.drawable.shopping_variation_drawable));
                variationTextView.setPadding(10, 10, 10, 10);
                variationTextView.setLayoutParams(llp);
                variationTextView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                variationTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ef_font_medium));
                variationTextView.setOnClickListener(this);
                variationLayout.addView(variationTextView);
                variationsTextViewMap.put(variationStringKeyName, variationTextView);
            }

            /*
             adding the picture of the current selected variation at the start
             of the pictures, only once
            */
            if (!imageAdded) {
                // The list is the stock's own, so the image added in front stays there while stock
                // is kept; the flag prevents a duplicate.
                stock.getPictures().add(0, new Picture("", productViaBill.getStockVariation().getImage(), "", ""));
                imageAdded = true;
            }
            pvAdapter = new ProductsImagesViewPagerAdapter(stock.getPictures(), getActivity(), bottomSheetBehavior);
            productsViewPager.setAdapter(pvAdapter);
            dotsIndicator.setViewPager(productsViewPager);
            productStockId = productViaBill.getStock().getStockId();
            stockVariationId = productViaBill.getStockVariation().getStockVariationId();
            billItemId = productViaBill.getBillItemId();
            // Shown price is sale price minus discount, e.g. 500 and 100 give "Rs." followed by
            // the formatted 400, with the full 500 struck through beside it.
            productPrice.setText("Rs." + Utils.format(productViaBill.getSalePrice().floatValue() - productViaBill.getDiscount().floatValue()));
            productSalesPrice.setPaintFlags(productSalesPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            productSalesPrice.setText("Rs." + Utils.format(productViaBill.getSalePrice().floatValue()));
            double discountPercent = Utils.discountPercentage(productViaBill.getSalePrice().floatValue(), productViaBill.getDiscount().floatValue());
            // A zero percentage hides the label; otherwise "%.0f" rounds it to a whole number,
            // e.g. 19.6 shows as "20%OFF".
            if (discountPercent == 0)
                productDiscount.setVisibility(View.INVISIBLE);
            else
                productDiscount.setText(String.format("%.0f", discountPercent) + "%OFF");
        } catch (Exception e) {
            e.printStackTrace();
            coordinatorLayout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.add_to_cart_show_product_fragment)
    public void AddToCart() {
        // Not cancellable, so the dialog stays until a callback or an early return below dismisses
        // it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("item adding to cart")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        String quantity = qtySpinner.getSelectedItem().toString();

        // The out-of-stock message is set by onItemClick for the current pick, so no request is
        // made for it.
        if (outOfStockMsg.getVisibility() == View.VISIBLE) {
            kProgressHUD.dismiss();
            vibe.vibrate(100);
            Toasty.info(getActivity(), "Product Out Of Stock", Toast.LENGTH_SHORT).show();
            return;
        }

        // A summary label reading "Select: name" means setupCombinations reset that pick; the
        // toast then reads, e.g. "Select Size first". The name compared comes from the first stock
        // variation's meta x, so its metas must follow the order of the available attributes.
        for (int x = 0; x < stock.getAvailableAttributes().size(); x++) {
            TextView selectedVariationTextView = variationsTextViewMap.get(availableAttributeList.get(x).getAttribute().getName());
            if (selectedVariationTextView.getText().equals("Select: " + stock.getStockVariations().get(0).getStockVariationMetas().get(x).getAttribute().getName())) {
                kProgressHUD.dismiss();
                vibe.vibrate(100);
                Toasty.info(getActivity(), selectedVariationTextView.getText().toString().replace(":", "") + " first", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Sends the ids of the last in-stock match, or of the product passed in when nothing has
        // been matched.
        addToCartRequest = apiService.AddToCart(productStockId, stockVariationId, billItemId, quantity);
        addToCartRequest.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(@NonNull Call<SimpleResponse> call, @NonNull Response<SimpleResponse> response) {
                Log.d("Fabric", "AddToCart()----onResponse: " + response.code());
                kProgressHUD.dismiss();
                // A body with error code "1" means out of stock, and other error codes show
                // nothing; no error code means success, and the response code is taken as the new
                // cart size.
                if (response.isSuccessful()) {
                    if (response.body().getErrorCode() != null) {
                        if (response.body().getErrorCode().equals("1"))
                            Toasty.error(getActivity(), "Item out of stock", Toast.LENGTH_LONG).show();
                    } else {
                        Toasty.success(getActivity(), "item added to cart successfully", Toast.LENGTH_SHORT).show();
                        Config.cartSize = response.body().getResponseCode();
                        // badge is set in onCreateOptionsMenu, so the menu must have been created
                        // before a success arrives.
                        badge.setCount(Config.cartSize);
                    }
                } else {
                    if (response.code() == 422)
                        Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                    else
                        Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SimpleResponse> call, @NonNull Throwable t) {
                Log.d("Fabric", "AddToCart()---onFailure: Something Went Wrong!");
                // A call cancelled in onDestroyView shows no message.
                if (!call.isCanceled())
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                t.printStackTrace();
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Called from the summary labels; expanding the sheet brings up the rows for changing a
        // pick.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLinearLayout);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetCloseButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(String attributeTerm, String attributeName, int recyclerViewCounter) {
        // Both the summary label and the sheet heading show the new pick before the selections are
        // resynced.
        variationTextView = variationsTextViewMap.get(attributeName);
        variationTextView.setText(attributeName + ": " + attributeTerm);
        adapterTextView = adapterTextViewsMap.get(attributeName);
        adapterTextView.setText(attributeName + ": " + attributeTerm);
        // -1 makes setupCombinations reread every row's selection, since narrowing may have
        // cleared picks in other rows.
        setupCombinations(attributeTerm, attributeName, recyclerViewCounter, -1);

        // Both sides are set from the attribute count in primarySetup, so the search runs whenever
        // setup has completed.
        if (currentSelectedAttributes.length == variationMetaSize) {
                            /*
                plan of action:
                first find the variation that has been selected completely based on the complete run
                    - then get its productStockId, stockVariationId, billItemId then keep track of the new picture viewpager to be loaded

                how to find out current variation selected:
                    for each available variation:
                        for each attributeMeta in that variation :
                            check if from newCurrentSelectedAttributes its value is -1 or if its value is equal to the
                                index of that meta; if for all the cases it is selected then that variation is selected
                 */
            for (StockVariation stockVariation : stock.getStockVariations()) {
                // One flag per attribute; a variation matches only when every meta's term equals
                // the current pick.
                boolean[] flags = new boolean[variationMetaSize];
                for (int m = 0; m < variationMetaSize; m++) {
                    String nn = stockVariation.getStockVariationMetas().get(m).getAttributeTerm().getName();
                    String key = stockVariation.getStockVariationMetas().get(m).getAttribute().getName();
                    String stn;
                    if (newCurrentSelectedAttributes.get(key) != null) {
                        // With several attributes the pick is compared by name from the values
                        // map; with one, the name is read from the term at the row's selected
                        // position.
                        if (variationMetaSize > 1) {
                            stn = currentSelectedAttributeValuesMap.get(key);
                            if (newCurrentSelectedAttributes.get(key) == -1)
                                continue;
                        } else {
                            int jd = currentSelectedAttributes[m];
                            stn = stock.getAvailableAttributes().get(m).getAvailableTerms().get(jd).getAttributeTermC().getName();
                        }
                    } else
                        stn = "";

                    // An attribute without a selected position compares against "", so its flag
                    // stays false.
                    if (nn.equals(stn))
                        flags[m] = true;

                    // Checked after each meta, so it passes only once the last needed flag is set;
                    // e.g. picks Size M and Color Red match metas [Size M, Color Red] at m = 1,
                    // while [Size M, Color Blue] leaves flags [true, false].
                    if (areAllTrue(flags))
                        {
                            // A variation with no bill items is shown as out of stock with its own
                            // image, and the ids stay as they were.
                            if ( stockVariation.getBillItems().size() == 0){
                                setupVariationPicture(stockVariation.getImage());
                                Log.d("Fabric", "onItemClick: out of stock --> due to no bill item");
                                priceLayout.setVisibility(View.INVISIBLE);
                                outOfStockMsg.setVisibility(View.VISIBLE);
                                return;
                            }

                            // The first bill item with a quantity other than 0 is ordered. When
                            // every bill item has 0, the variation is shown as out of stock.
                            for (Datum datum : stockVariation.getBillItems()) {
                                // The ids for the cart come from this variation and bill item;
                                // price and same-day delivery follow the bill item, while brand,
                                // name and description are rewritten from the product passed in.
                                if (datum.getQuantity().intValue() != 0) {
                                    priceLayout.setVisibility(View.VISIBLE);
                                    outOfStockMsg.setVisibility(View.GONE);
                                    if (datum.getWarehouse().getSameDayDelivery())
                                        sameDayDelivery.setVisibility(View.VISIBLE);
                                    else
                                        sameDayDelivery.setVisibility(View.GONE);
                                    productStockId = stock.getStockId();
                                    stockVariationId = stockVariation.getStockVariationId();
                                    billItemId = datum.getBillItemId();
                                    productBrand.setText(productViaBill.getStock().getBrand());
                                    productName.setText(productViaBill.getStock().getName());
                                    longDescription.setText(Html.fromHtml(productViaBill.getStock().getLongDescription()));
                                    productPrice.setText("Rs." + Utils.format(datum.getSalePrice().floatValue() - datum.getDiscount().floatValue()));
                                    productSalesPrice.setPaintFlags(productSalesPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    productSalesPrice.setText("Rs." + Utils.format(datum.getSalePrice().floatValue()));
                                    // The discount label text is rewritten here but its visibility
                                    // is not changed.
                                    productDiscount.setText(String.format("%.0f", Utils.discountPercentage(datum.getSalePrice().floatValue(), datum.getDiscount().floatValue())) + "%OFF");
                                    setupVariationPicture(stockVariation.getImage());
                                    return;
                                } else {
                                    setupVariationPicture(stockVariation.getImage());
                                    Log.d("Fabric", "onItemClick: out of stock --> reason quantity is 0");
                                    priceLayout.setVisibility(View.INVISIBLE);
                                    outOfStockMsg.setVisibility(View.VISIBLE);
                                }
                            }
                            // The first matching variation ends the search whether or not any bill
                            // item was in stock.
                            return;
                        }
                }
            }
        }

    }

    /**
     * Keeps the shared selection maps in step with the row adapters after a pick; initialIndex -1
     * means the pick came from a tap, any other value that it came from primarySetup.
     */
    void setupCombinations(String attributeTerm, String attributeName, int recyclerViewCounter, int initialIndex) {
        // Narrowing runs only when there is more than one attribute to narrow against.
        if (variationMetaSize > 1) {
            // combination must hold the attribute and the term, and the list must be non-empty,
            // since its first element is read; e.g. picking Size M with combination Size, M giving
            // Color terms Red and Blue stores those two under Color.
            String termName = combination.get(attributeName).get(attributeTerm).get(0).getAttribute().getName();
            availableAttributeTerms.put(termName, combination.get(attributeName).get(attributeTerm));
            boolean contains = false;
            // The list under this attribute was stored when the other attribute was picked, and
            // holds the terms that pick allows here.
            List<AttributeTerm> x = availableAttributeTerms.get(attributeName);
            if (x != null) {
                for (AttributeTerm attributeTerm1 : x)
                    if (attributeTerm1.getName().equals(attributeTerm)) {
                        contains = true;
                        break;
                    }
                // the selected term is not allowed by the other attribute's selection: reset the selections
                if (!contains) {
                    availableAttributeTerms.remove(attributeName);
                    int stn = bvrvaMap.get(attributeName).getLastSelectedPosition();
                    variationsTextViewMap.get(termName).setText(String.format("Select: %s", termName));
                    adapterTextViewsMap.get(termName).setText(String.format("Select: %s", termName));
                    for (Map.Entry<String, BottomVariationRecyclerViewAdapter> entry : bvrvaMap.entrySet()) {
                        entry.getValue().clearLastSelected();
                    }
                    bvrvaMap.get(attributeName).setLastSelectedPosition(stn);
                }
            }
        }

        // From primarySetup only the given row is updated, with the term name passed in.
        if (initialIndex != -1) {
            bvrvaMap.get(attributeName).notifyDataSetChanged();
            currentSelectedAttributes[recyclerViewCounter] = bvrvaMap.get(attributeName).getLastSelectedPosition();
            newCurrentSelectedAttributes.put(attributeName, bvrvaMap.get(attributeName).getLastSelectedPosition());
            currentSelectedAttributeValuesMap.put(attributeName, attributeTerm); // current selected value map and so on.. for each and every meta-attributes!
        } else {
            // i counts entries in the map's iteration order; with one attribute there is a single
            // entry, so index 0 is row 0, which onItemClick reads in that case.
            int i = 0;
            for (Map.Entry<String, BottomVariationRecyclerViewAdapter> entry : bvrvaMap.entrySet()) {
                entry.getValue().notifyDataSetChanged();
                currentSelectedAttributes[i] = entry.getValue().getLastSelectedPosition();
                //noinspection ConstantConditions
                newCurrentSelectedAttributes.put(entry.getValue().getAttributeName(), entry.getValue().getLastSelectedPosition());
                // Names come from the adapters, so picks cleared by a reset are reflected here as
                // well.
                currentSelectedAttributeValuesMap.put(entry.getValue().getAttributeName(), entry.getValue().getLastSelectedAttributeTermName());
                ++i;
            }
        }
    }

    /**
     * Replaces every picture with the matched variation's image; the list is edited in place, so
     * the flag kept by setData stays set and nothing is prepended later.
     */
    private void setupVariationPicture(String imageLink) {
        stock.getPictures().clear();  // removing all previous elements from the list
        stock.getPictures().add(0, new Picture("", imageLink, "", ""));
        // The pager is given the adapter again so its pages are rebuilt from the one-item list.
        productsViewPager.setAdapter(pvAdapter);
        pvAdapter.notifyDataSetChanged();
    }

    /**
     * An empty array gives true, but onItemClick never calls it with one because its inner loop
     * does not run.
     */
    private boolean areAllTrue(boolean[] array) {
        for (boolean b : array)
            if (!b) return false;
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.setGroupVisible(R.id.shopping_menu_group, true);
        menu.setGroupVisible(R.id.home_search_grp, true);
        // The cart icon must be a layer drawable with a count layer; the existing counter is
        // reused when it is one, otherwise a new one is made.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.ic_group).getIcon();
        Drawable drawable = icon.findDrawableByLayerId(R.id.ic_group_count);
        if (drawable != null && drawable instanceof countDrawable)
            badge = (countDrawable) drawable;
        else
            badge = new countDrawable(getActivity());

        // The count is a string from Config; mutating the icon before swapping the layer keeps the
        // change off other users of the same drawable.
        badge.setCount(Config.cartSize);
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);
    }

    @OnClick(R.id.bottom_sheet_close_button)
    public void closeBottomSheet() {
        // Collapsing triggers the sheet callback, which hides this button.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.home_cart_button)
    public void openGoToCart() {
        // Config.cartSize holds the count as a string, so "0" means an empty bag.
        if (!Config.cartSize.equals("0")) {
            AddToCartFragment addToCartFragment = new AddToCartFragment();
            // Added to the back stack so Back returns to this product.
            getFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, addToCartFragment)
                    .addToBackStack(getClass().getName())
                    .commit();
        } else {
            Toasty.info(getActivity(), "Oops! Your shopping bag is empty", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps the callbacks from touching views after they are gone. A new view
        // fetches the combinations again while none were loaded.
        if (addToCartRequest != null) {
            addToCartRequest.cancel();
            addToCartRequest = null;
        }
        if (combinationsResponse != null) {
            combinationsResponse.cancel();
            combinationsResponse = null;
        }
        // Matches the assignment made in onCreateView.
        Config.activeFragment = null;
    }

}
