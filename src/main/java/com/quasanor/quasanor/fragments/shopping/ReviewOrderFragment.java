/*
 * Shows the order-review screen: the delivery address, the cart items and a payment summary,
 * before the user goes on to payment. The address comes either from the fragment arguments or from
 * the server, where the default address wins over the first alternate address. Cart loading
 * follows the address. With arguments, onCreateView calls fetchCartItems directly; otherwise
 * fetchShoppingAddress calls it once an address is shown. The cart response fills the list, the
 * totals, the order limit, the cash-on-delivery flag and the gateway list. openPaymentFragment
 * checks the pin code and cart state, then hands all of this to PaymentFragment in a Bundle.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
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
import com.quasanor.quasanor.adapters.shoppingCart.CartRecyclerViewAdapter;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.DynamicPaymentGateway.PaymentGateway;
import com.quasanor.quasanor.entities.Shopping.Addresses;
import com.quasanor.quasanor.entities.Shopping.AltAddress;
import com.quasanor.quasanor.entities.Shopping.ShoppingAddressResponse;
import com.quasanor.quasanor.entities.Shopping.cart.Cart;
import com.quasanor.quasanor.entities.Shopping.cart.CartResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One loading dialog is shown in onCreateView and is dismissed by whichever network callback ends
 * the chain. Both pending calls are held in fields so onDestroyView can cancel them.
 */
public class ReviewOrderFragment extends Fragment {
    ///// variables of pin code
    private StoreUserPinCode storeUserPinCode;

    /**
     * Created in onCreateView and shared by reference with the adapter, so adding to it and
     * calling notifyDataSetChanged updates the list on screen.
     */
    private List<Cart> cartList;
    private TokenManager tokenManager;
    private CartRecyclerViewAdapter reviewCartAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ApiService service;
    /**
     * Kept so that onDestroyView can cancel a request still in flight.
     */
    private Call<ShoppingAddressResponse> fetchShoppingAddress;
    private Call<CartResponse> fetchCartItems;
    @BindView(R.id.review_order_cart_recycler_View)
    RecyclerView reviewCartRecyclerView;
    @BindView(R.id.payment_summary_layout)
    TableLayout paymentLayout;
    @BindView(R.id.review_total_payable)
    TextView totalPayable;
    @BindView(R.id.review_total_payable_bottom)
    TextView totalAtBottom;
    @BindView(R.id.review_bottom_panel)
    LinearLayout bottomPanel;
    @BindView(R.id.order_summary_text)
    TextView orderSummaryText;
    @BindView(R.id.address_name)
    TextView addressName;
    @BindView(R.id.default_address)
    TextView defaultAddress;
    @BindView(R.id.review_address_type)
    TextView reviewAddressType;
    @BindView(R.id.review_address)
    TextView reviewAddress;
    @BindView(R.id.review_city)
    TextView reviewCity;
    @BindView(R.id.review_pincode)
    TextView reviewPinCode;
    @BindView(R.id.review_state)
    TextView reviewState;
    @BindView(R.id.review_landmark)
    TextView reviewLandmark;
    @BindView(R.id.review_mobile_no)
    TextView reviewMobileNo;
    @BindView(R.id.review_alternate_mobile_no)
    TextView reviewAltMobileNo;
    @BindView(R.id.review_address_layout)
    RelativeLayout addressLayout;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.review_bag_total)
    TextView bagTotal;
    @BindView(R.id.review_discount)
    TextView reviewDiscount;
    @BindView(R.id.review_delivery_charges)
    TextView reviewDeliveryCharges;
    private KProgressHUD kProgressHUD;
    /**
     * Set by the cart response: sum of sale price times quantity, sum of discount times quantity,
     * and the payable amount including shipping that is passed on as "total_amount".
     */
    double totalPrice, discount, totalAmount;
    /**
     * The delivery fields below are filled by one of three paths: the fragment arguments, the
     * default address, or the first alternate address. openPaymentFragment forwards them, and
     * compares deliveryPinCode with the stored pin code.
     */
    private String deliveryName;
    private String deliveryAddress;
    private String deliveryCity;
    private String deliveryState;
    private String deliveryPinCode;
    private String deliveryMobileNumber;
    /**
     * The only value passed to the edit-address screen.
     */
    private String defaultAddressId;
    private String deliveryAddressId;
    private int phoneVerified;
    private List<PaymentGateway> paymentGatewayList;
    /**
     * Both values come from the cart response and are forwarded to the payment screen as
     * "max_amount" and "cod_eligible".
     */
    private int maxOrderAmount;
    private Boolean codEligible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views left in the host container before this layout is inflated. Inflation
        // uses attachToRoot false, so the fragment manager attaches the returned view.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_review_order, container, false);
        // Binding must come before any use of the annotated views below, including the recycler
        // view setup and the address text fields.
        ButterKnife.bind(this, view);
        // Records this fragment as the active one; onDestroyView sets it back to null.
        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Review Order");

        Log.d("Fabric", "onCreateView: isCodEligible-->"+AddToCartFragment.isCodEligible+"       isSingle-->"+AddToCartFragment.isSinglePurchasable);
        ////////variables to get pin code
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        // Reads the same "prefs_new" preferences as the token manager. The pin code kept there is
        // what the delivery pin code must match before payment.
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        kProgressHUD = new KProgressHUD(getActivity());
        // Shown at once and dismissed by a later network callback: the cart callback, an address
        // failure, or the no-address case.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading data")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        cartList = new ArrayList<>();
        reviewCartAdapter = new CartRecyclerViewAdapter(cartList, getActivity(), R.layout.review_cart_item);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        reviewCartRecyclerView.setLayoutManager(linearLayoutManager);
        reviewCartRecyclerView.setAdapter(reviewCartAdapter);

        // Arguments mean a screen passed an address in; without them the address is fetched from
        // the server.
        Bundle args = this.getArguments();
        if (args != null) {
            //set delivery address arguments
            if (args.getString("name") != null) {
                addressLayout.setVisibility(View.VISIBLE);
                defaultAddressId = args.getString("defaultAddressId");
                deliveryAddressId = args.getString("deliveryAddressId");
                phoneVerified = args.getInt("phone_verified");
                deliveryName = args.getString("name");
                deliveryAddress = args.getString("address");
                deliveryPinCode = args.getString("pinCode");
                deliveryCity = args.getString("city");
                deliveryState = args.getString("state");
                deliveryMobileNumber = args.getString("mobile");

                // isDefault is compared with 1, so a missing key (read as 0) leaves the default
                // label hidden.
                if (args.getInt("isDefault") == 1) {
                    defaultAddress.setVisibility(View.VISIBLE);
                }
                addressName.setText(args.getString("name"));
                reviewAddressType.setText(args.getString("addressType"));
                reviewAddress.setText(args.getString("address"));
                String landMark = args.getString("landmark");
                // Null and empty landmarks both leave the landmark view in its layout state.
                if (landMark != null && !landMark.equals("")) {
                    reviewLandmark.setVisibility(View.VISIBLE);
                    reviewLandmark.setText(landMark);
                }
                reviewCity.setText(args.getString("city"));
                reviewPinCode.setText("- " + args.getString("pinCode"));
                reviewState.setText(args.getString("state"));
                reviewMobileNo.setText("Mobile: " + args.getString("mobile"));
                String altMobile = args.getString("altMobile");
                // Treats both the literal text "null" and an empty string as no alternate number.
                if (!altMobile.equals("null") && !altMobile.equals("")) {
                    reviewAltMobileNo.setVisibility(View.VISIBLE);
                    reviewAltMobileNo.setText(", " + altMobile);
                }
            }
        } else {
            fetchShoppingAddress();
        }

        // With arguments the cart is fetched right away. Without them, fetchShoppingAddress starts
        // the cart request only after an address has been applied.
        if(args!=null)
        fetchCartItems();
        // Lets onCreateOptionsMenu run so the search group can be hidden on this screen.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Asks the server for the user's addresses with an authenticated service. Priority: the
     * default address is shown, and the cart is loaded. Failing that, the first alternate address
     * is shown through setAddress, which also loads the cart. With neither, the loading dialog is
     * dismissed and no cart is fetched.
     */
    private void fetchShoppingAddress() {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchShoppingAddress = service.fetchShoppingAddress();
        fetchShoppingAddress.enqueue(new Callback<ShoppingAddressResponse>() {
            @Override
            public void onResponse(Call<ShoppingAddressResponse> call, Response<ShoppingAddressResponse> response) {
                Log.d("Fabric", "fetchShoppingAddress()-----onResponse: " + response.code());
                // Stops if the fragment is no longer attached, so no views or activity are used
                // after it has left.
                if (getActivity() == null) return;

                if (response.isSuccessful()) {
                    // Shown as soon as the response is successful, even when no address is found
                    // below.
                    addressLayout.setVisibility(View.VISIBLE);
                    ShoppingAddressResponse shoppingAddressResponse = response.body();
                    Addresses addresses = shoppingAddressResponse.getAddresses();
                    List<AltAddress> altAddresses = shoppingAddressResponse.getAltAddress();

                    if (addresses != null) {
                        defaultAddressId = addresses.getAddressId();
                        deliveryAddressId = addresses.getAddressId();
                        phoneVerified = addresses.getPhoneVerified();
                        deliveryName = addresses.getName();
                        deliveryAddress = addresses.getAddress();
                        // The pin code and mobile number are stored as strings. This lets them go
                        // into the payment Bundle, and lets the pin code be compared with the
                        // stored string.
                        deliveryPinCode = addresses.getPinCode().toString();
                        deliveryCity = addresses.getCity();
                        deliveryState = addresses.getState();
                        deliveryMobileNumber = addresses.getMobile().toString();

                        defaultAddress.setVisibility(View.VISIBLE);
                        addressName.setText(addresses.getName());
                        reviewAddressType.setText(addresses.getAddressType());
                        reviewAddress.setText(addresses.getAddress());
                        if (addresses.getLandMark() != null) {
                            reviewLandmark.setVisibility(View.VISIBLE);
                            reviewLandmark.setText(addresses.getLandMark());
                        }
                        reviewCity.setText(addresses.getCity());
                        reviewPinCode.setText("- " + addresses.getPinCode());
                        reviewState.setText(addresses.getState());
                        reviewMobileNo.setText("Mobile: " + addresses.getMobile());
                        if (addresses.getAlternateMobile() != null) {
                            reviewAltMobileNo.setVisibility(View.VISIBLE);
                            reviewAltMobileNo.setText(", " + addresses.getAlternateMobile());
                        }
                        fetchCartItems();
                    } else if (altAddresses != null && !altAddresses.isEmpty()) {
                        //Alt address found
                        setAddress(altAddresses);
                    } else {
                        kProgressHUD.dismiss();
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                    kProgressHUD.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ShoppingAddressResponse> call, Throwable t) {
                Log.d("Fabric", "fetchShoppingAddress()-----onFailure: Something Went Wrong");
                // The toast needs an attached activity. The dismiss below runs either way, and
                // also when Retrofit reports a call cancelled by onDestroyView.
                if (getActivity() != null)
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Applies only the first alternate address. The caller checks that the list is non-empty, so
     * get(0) has an element. The address is also labelled as default, the same as in the
     * default-address path.
     */
    private void setAddress(List<AltAddress> altAddress) {
        defaultAddressId = altAddress.get(0).getAddressId();
        deliveryAddressId = altAddress.get(0).getAddressId();
        phoneVerified = altAddress.get(0).getPhoneVerified();
        deliveryName = altAddress.get(0).getName();
        deliveryAddress = altAddress.get(0).getAddress();
        deliveryPinCode = altAddress.get(0).getPinCode().toString();
        deliveryCity = altAddress.get(0).getCity();
        deliveryState = altAddress.get(0).getState();
        deliveryMobileNumber = altAddress.get(0).getMobile().toString();

        defaultAddress.setVisibility(View.VISIBLE);
        addressName.setText(altAddress.get(0).getName());
        reviewAddressType.setText(altAddress.get(0).getAddressType());
        reviewAddress.setText(altAddress.get(0).getAddress());
        if (altAddress.get(0).getLandMark() != null) {
            reviewLandmark.setVisibility(View.VISIBLE);
            reviewLandmark.setText(altAddress.get(0).getLandMark());
        }
        reviewCity.setText(altAddress.get(0).getCity());
        reviewPinCode.setText("- " + altAddress.get(0).getPinCode());
        reviewState.setText(altAddress.get(0).getState());
        reviewMobileNo.setText("Mobile: " + altAddress.get(0).getMobile());
        if (altAddress.get(0).getAlternateMobile() != null) {
            reviewAltMobileNo.setVisibility(View.VISIBLE);
            reviewAltMobileNo.setText(", " + altAddress.get(0).getAlternateMobile());
        }
        // The cart is loaded only after the delivery fields have been set.
        fetchCartItems();
    }

    /**
     * Loads the cart, then fills the item list and the payment summary. It also stores the values
     * the payment screen needs. The loading dialog is dismissed on any response that arrives while
     * the fragment is attached.
     */
    public void fetchCartItems() {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchCartItems = service.fetchCartItem();
        fetchCartItems.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                Log.d("Fabric", "fetchCartItems()---onResponse: " + response.code());
                if (getActivity() == null) return;
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    orderSummaryText.setVisibility(View.VISIBLE);
                    paymentLayout.setVisibility(View.VISIBLE);
                    bottomPanel.setVisibility(View.VISIBLE);
                    CartResponse cartResponse = response.body();
                    // Appends to whatever the list already holds, so each call on the same view
                    // adds the returned items again.
                    cartList.addAll(cartResponse.getCarts());
                    reviewCartAdapter.notifyDataSetChanged();
                    //get MaxOrderAmount
                    maxOrderAmount=response.body().getMaxOrderAmount();
                    //get CODEligiblity
                    codEligible=response.body().getCodeEligible();

                    // With an empty cart the stored cart size is set to "0" and the screen leaves
                    // at once by popping the back stack.
                    if (cartList.size() == 0) {
                        Config.cartSize = "0";
                        getFragmentManager().popBackStackImmediate();
                    } else {
                        // Worked example: two units at sale price 100 with discount 10 each give
                        // totalPrice 200 and discount 20, so payable is 180. With shippingCharges
                        // 40, totalAmount is 220; with 0 it stays 180 and delivery reads "FREE".
                        totalPrice = discount = 0;
                        for (Cart cart : cartList) {
                            totalPrice += (cart.getBillItem().getSalePrice() * cart.getQuantity());
                            discount += (cart.getBillItem().getDiscount() * cart.getQuantity());
                        }
                        bagTotal.setText("Rs." + Utils.format(totalPrice));
                        reviewDiscount.setText("-Rs." + Utils.format(discount));
                        double payable = totalPrice - discount;
                        //get Shipping charges
                        int shippingCharges = response.body().getShippingCharges();
                        // Any value of zero or less counts as free delivery and adds nothing to
                        // the total.
                        if (shippingCharges > 0) {
                            reviewDeliveryCharges.setText("Rs." + String.valueOf(shippingCharges));
                            totalPayable.setText("Rs." + Utils.format(payable + shippingCharges));
                            totalAtBottom.setText("Rs." + Utils.format(payable + shippingCharges));
                            totalAmount=payable+shippingCharges;
                        } else {
                            reviewDeliveryCharges.setText("FREE");
                            totalPayable.setText("Rs." + Utils.format(payable));
                            totalAtBottom.setText("Rs." + Utils.format(payable));
                            totalAmount=payable;
                        }
                        // Both the delivery text (an amount or "FREE") and the discount line use
                        // the discount colour.
                        reviewDeliveryCharges.setTextColor(getResources().getColor(R.color.myDiscountColor));
                        reviewDiscount.setTextColor(getResources().getColor(R.color.myDiscountColor));
                        //fetch payment gateway list
                        paymentGatewayList = response.body().getPaymentGateways();

                        Log.d("Fabric", "payment gateway list: " + paymentGatewayList);

                    }
                } else {
                    // Same 401 handling as the address request: the token is cleared and the user
                    // is sent back to login.
                    if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                t.printStackTrace();
                if (getActivity() != null)
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                kProgressHUD.dismiss();
                Log.d("Fabric", "fetchCartItems()---onFailure: ");
            }
        });
    }

    /**
     * Replaces this screen in main_frame with the address list, passing only the default address
     * id. No back-stack entry is added to the transaction.
     */
    @OnClick(R.id.edit_address)
    public void openEditAddressFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("defaultAddressId", defaultAddressId);

        Fragment fragment = new EditAddressRecyclerViewFragment();
        fragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
    }

    /**
     * Opens the add-address form in main_frame, with no arguments and no back-stack entry.
     */
    @OnClick(R.id.add_address_btn)
    public void openAddAddressFragment() {
        Fragment fragment = new AddShoppingAddressFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
    }

    /**
     * Runs two checks in order before payment. The pin code check comes first; the cart message
     * check runs only when the pin codes match.
     */
    @OnClick(R.id.proceed_to_payment_btn)
    public void openPaymentFragment() {

        Log.d("Fabric", "openPaymentFragment: "+storeUserPinCode.getPinCode()+" "+deliveryPinCode);
        ////// pinCodeCheck
         if(!storeUserPinCode.getPinCode().equals(deliveryPinCode))
         {
             openAlertDialog("Your pincode must be same as you provided when you start shopping i.e "+storeUserPinCode.getPinCode());
         }
         else if(reviewCartAdapter.isCartItemMsgVisible()==1)
         {
             openAlertDialog("Please update cart");
         }
         else {
             // Carries the delivery fields, the computed total, the order limit and the
             // cash-on-delivery flag. Their values come from the last address and cart responses.
             Bundle bundle = new Bundle();
             bundle.putString("name", deliveryName);
             bundle.putString("address", deliveryAddress);
             bundle.putString("pinCode", deliveryPinCode);
             bundle.putString("city", deliveryCity);
             bundle.putString("state", deliveryState);
             bundle.putString("mobile", deliveryMobileNumber);
             bundle.putString("deliveryAddressId", deliveryAddressId);
             bundle.putInt("phone_verified", phoneVerified);
             bundle.putDouble("total_amount", totalAmount);
             bundle.putInt("max_amount", maxOrderAmount);
             bundle.putBoolean("cod_eligible", codEligible);

             // The gateway list from the cart response goes to the factory method. The Bundle is
             // then set on the returned fragment, which replaces this one in main_frame.
             Fragment fragment = PaymentFragment.getInstance(paymentGatewayList);
             fragment.setArguments(bundle);
             getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commit();
         }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the home search menu group while this fragment is on screen.
        menu.setGroupVisible(R.id.home_search_grp, false);
    }

    /**
     * Shows a message dialog that can't be dismissed by back or outside touch; only the "Ok"
     * button closes it.
     */
    void openAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();
    }

    @Override
    public void onDestroyView() {
        //stop loading item
        super.onDestroyView();
        // Cancels any pending request so its callback does not work on views that are gone.
        // Nulling the field releases the call.
        if (fetchCartItems != null) {
            fetchCartItems.cancel();
            fetchCartItems = null;
        }
        if (fetchShoppingAddress != null) {
            fetchShoppingAddress.cancel();
            fetchShoppingAddress = null;
        }
        if (reviewCartRecyclerView != null) {
            // Detaches the adapter from the recycler view when the view is destroyed.
            reviewCartRecyclerView.setAdapter(null);
        }
        //reset active fragment
        Config.activeFragment = null;
    }

}
