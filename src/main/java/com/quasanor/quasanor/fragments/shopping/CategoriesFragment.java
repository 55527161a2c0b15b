/*
 * Shows product categories in a two-column grid, makes sure a delivery pin code is stored, and
 * opens the products list for a tapped category. onCreateView binds the views and reads the token
 * and the stored pin from the "prefs_new" shared preferences. It requests categories only when the
 * kept list is empty. A successful reply fills the grid, opens the pin dialog when no pin is
 * saved, and writes the cart size into Config.cartSize and the toolbar badge set up in
 * onCreateOptionsMenu. The dialog's OK button sends the code through CheckPinCode, and a 401 from
 * either request deletes the token and returns the user to LoginActivity.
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.categoriesAdapter.CategoriesRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.categoriesAdapter.CategoriesViewHolder;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.cart.CartResponse;
import com.quasanor.quasanor.entities.Shopping.categories.CategoriesResponse;
import com.quasanor.quasanor.entities.Shopping.categories.Datum;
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

public class CategoriesFragment extends Fragment {
    @BindView(R.id.categories_response_recycler_view)
    RecyclerView crRecyclerView;
    private TokenManager tokenManager;
    /**
     * Set from the dialog just before CheckPinCode runs; that method sends this value and saves it
     * on success, so it must be filled first.
     */
    private String pinCode = "";
    StoreUserPinCode storeUserPinCode;
    private ApiService service;
    /**
     * Lives on the fragment instance, not the view, so when the view is rebuilt from the back
     * stack a non-empty list skips the network fetch in onCreateView.
     */
    private List<Datum> categoryList;
    private GridLayoutManager gridLayoutManager;
    private CategoriesRecyclerViewAdapter crvAdapter;
    private TextInputLayout pinCodeEditText;
    private Dialog dialog;
    private KProgressHUD kProgressHUD;
    private Call<SimpleResponse> simpleResponseCall;

    /**
     * Assigned in onCreateOptionsMenu; the category fetch writes the cart count into it when the
     * reply arrives.
     */
    countDrawable badge;      //for showing cart count  icon
    private Call<CategoriesResponse> fetchCategories;
    private Call<CartResponse> fetchCartItems;

    /**
     * Sent as the second argument of every checkPinCode request.
     */
    boolean pinCodeChanged = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_categories, container, false);
        ButterKnife.bind(this, view);

        //set active fragment
        Config.activeFragment = this;

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Categories");

        // The HUD is shown at once and dismissed either right away when cached categories make a
        // fetch unnecessary or inside the fetch callbacks.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Categories")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();


        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        if (categoryList == null) {
            categoryList = new ArrayList<>();
        }

        // The adapter wraps the same list object that fetched items are appended to, so addAll
        // followed by notifyDataSetChanged is enough to show them.
        crvAdapter = new CategoriesRecyclerViewAdapter(categoryList, getActivity(), R.layout.category_card_item);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        crRecyclerView.setLayoutManager(gridLayoutManager);
        crRecyclerView.setAdapter(crvAdapter);

        crvAdapter.setOnCardClickListener(new CategoriesViewHolder.onCardClickListener() {
            @Override
            public void onCardItemClicked(int position) {
                try {
                    if (categoryList != null) {
                        // A blank stored pin blocks navigation until the dialog check passes.
                        // Example: with a pin saved, tapping position 3 opens ProductsFragment
                        // with categoryList.get(3)'s slug and name and an empty third argument.
                        if (storeUserPinCode.getPinCode().equals("")) {
                            Toasty.info(getActivity(), "Please Enter Pin Code first", Toast.LENGTH_LONG).show();
                        } else {
                            ProductsFragment fragment = ProductsFragment.getInstance(categoryList.get(position).getSlug(), categoryList.get(position).getName(), "");
                            // Adding to the back stack lets Back return here, and the kept
                            // categoryList lets the grid reappear without a new request.
                            getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).addToBackStack(getClass().getName()).commit();

                        }
                    }
                } catch (Exception e) {
                    FirebaseCrash.log(e.getMessage());
                    FirebaseCrash.report(e);
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
                }
            }
        });

        if (categoryList.isEmpty()) {
            fetchPostByCategories();
        } else {
            kProgressHUD.dismiss();
        }

        // Without this, onCreateOptionsMenu is not called, and that is where the badge is created.
        setHasOptionsMenu(true);
        return view;
    }

    /*
         * Method for retrieving categories
         * also opens pincode dialog inside
         */
    private void fetchPostByCategories() {
        // A fresh service is built from tokenManager for each request.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchCategories = service.fetchPostByCategories();
        fetchCategories.enqueue(new Callback<CategoriesResponse>() {
            @Override
            public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
                Log.d(TAG, "fetchPostByCategories--onResponse: Success");

                // A null activity means the fragment was detached before the reply came back;
                // returning early keeps the code below from using a missing context.
                if (getActivity() == null) {
                    return;
                }
                kProgressHUD.dismiss();

                if (response.isSuccessful()) {
                    // Called after every successful fetch, but openPinCodeDialog does nothing when
                    // a pin is already stored.
                    openPinCodeDialog();

                    // Appends rather than replaces; this relies on onCreateView fetching only
                    // while the list is empty, so items are not doubled.
                    categoryList.addAll(response.body().getCategories().getData());
                    crvAdapter.notifyDataSetChanged();

                    //code for updating cart icon value
                    Config.cartSize = (response.body().getCartSize().toString());
                    badge.setCount(Config.cartSize);

                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<CategoriesResponse> call, Throwable t) {
                Log.d(TAG, "onFailure: Something Went Wrong in fetchPostByCategories()");
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });    //service Call
    }    //fetchPostByCategories

    /*
     * Method for opening PinCode Dialog
     */
    public void openPinCodeDialog() {

        // Runs only when no pin is stored; because the dialog is not cancellable, the user can
        // leave it only through its two buttons.
        if (storeUserPinCode.getPinCode().equals("")) {
            dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.pin_code_dialogue_box);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();

            pinCodeEditText = dialog.findViewById(R.id.pin_code_editText);
            Button pinCodeOkButton = dialog.findViewById(R.id.pin_code_ok_button);
            Button pinCodeCancelButton = dialog.findViewById(R.id.pin_code_cancel_button);

            pinCodeCancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Cancel also pops this fragment off the back stack, since categories cannot
                    // be browsed without a pin.
                    getFragmentManager().popBackStackImmediate();
                }
            });
            pinCodeOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //verifying pin code
                    pinCode = pinCodeEditText.getEditText().getText().toString();
                    // Only the length is checked locally: "12345" gets the inline error and sends
                    // nothing, while any six-character entry goes to the server for the real
                    // check.
                    if (pinCode.length() != 6) {
                        pinCodeEditText.setError("Invalid pin Code");
                    } else {
                        CheckPinCode();
                    }
                }
            });
        }
    }   //openPinCodeDialog


    /**
     * Sends pinCode to the server and stores it only when the reply's message equals "Success";
     * any other message in a successful reply keeps the dialog open with an error. It reuses the
     * HUD created in onCreateView, restyled with a new detail label.
     */
    public void CheckPinCode() {
        // Clears the earlier "Invalid pin Code" error so it does not stay visible while the server
        // check runs.
        pinCodeEditText.setError(null);
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Checking Pin Code")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponseCall = service.checkPinCode(pinCode, pinCodeChanged);
        simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    if (response.body().getMessage().equals("Success")) {
                        // Once the pin is saved, category taps go through and openPinCodeDialog
                        // stops showing the dialog.
                        storeUserPinCode.savePinCode(pinCode);
                        dialog.dismiss();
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
                kProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The three groups are made visible for this screen; ConfirmOrderFragment hides the search
        // group again in its own menu.
        menu.setGroupVisible(R.id.home_search_grp, true);
        menu.setGroupVisible(R.id.shopping_menu_group, true);
        menu.setGroupVisible(R.id.change_pincode_group, true);

        // The cart item's icon is a layer list whose count layer is replaced by a countDrawable,
        // reusing one already in that slot when present.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.ic_group).getIcon();
        Drawable drawable = icon.findDrawableByLayerId(R.id.ic_group_count);
        if (drawable != null && drawable instanceof countDrawable) {
            badge = (countDrawable) drawable;
        } else {
            badge = new countDrawable(getActivity());
        }
        // Reads the last count stored in Config, so the badge shows a value even before the
        // category fetch returns.
        badge.setCount(Config.cartSize);

        // Mutate so the badge change isn't shared with other uses of the icon
        icon.mutate();
        icon.setDrawableByLayerId(R.id.ic_group_count, badge);


    }

    @Override
    public void onDestroyView() {
        //cancel all the service calls
        if (fetchCategories != null) {
            // Pending requests are cancelled and their references dropped; Retrofit reports a
            // cancelled call to onFailure, and those handlers here only log and dismiss the HUD.
            fetchCategories.cancel();
            fetchCategories = null;
        }
        if (fetchCartItems != null) {
            fetchCartItems.cancel();
            fetchCartItems = null;
        }
        if (simpleResponseCall != null) {
            simpleResponseCall.cancel();
            simpleResponseCall = null;
        }

        //detach the adapter from the recycler view
        if (crRecyclerView != null) {
            // Detaching the adapter lets the RecyclerView let go of the adapter and its view
            // holders, while the fragment instance kept on the back stack still holds
            // categoryList.
            crRecyclerView.setAdapter(null);
        }
        // Clears the marker set in onCreateView so no other code treats this fragment as the
        // active one after its view is gone.
        Config.activeFragment = null;

        super.onDestroyView();
    }
} //CategoriesFragment
