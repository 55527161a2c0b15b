/*
 * Shows the signed-in user's shopping cart as a list, keeps the bag total, discount, delivery
 * charge and payable amount in step with it, and lets the user remove items, change quantities and
 * go on to checkout. onResume clears cartList and calls fetchCartItems, whose callback refills the
 * list, primes the adapter and resets the quantity-callback counter. The adapter's quantity
 * callback then recomputes the totals, and once the initial callbacks are past it sends each edit
 * to the server through updateCartItems. Remove and update replies carry the new shipping charge
 * in their message, which calculateAfterShippingCharges folds into the displayed totals, and
 * onDestroy cancels any stored Retrofit calls.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.quasanor.quasanor.adapters.shoppingCart.CartRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.cart.Cart;
import com.quasanor.quasanor.entities.Shopping.cart.CartItemRemoveResponse;
import com.quasanor.quasanor.entities.Shopping.cart.CartResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddToCartFragment extends Fragment {

    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.cart_recycler_view)RecyclerView cartRecyclerView;
    @BindView(R.id.cart_price_layout)TableLayout cartPriceLayout;
    @BindView(R.id.empty_cart_layout)RelativeLayout emptyCartLayout;
    @BindView(R.id.cart_bag_total)TextView cartBagTotal;
    @BindView(R.id.cart_bag_discount)TextView cartBagDiscount;
    @BindView(R.id.cart_delivery_charges)TextView cartDeliveryCharges;
    @BindView(R.id.cart_total_payable)TextView cartTotal;
    @BindView(R.id.total_pay_text_in_bottom)TextView showTotalPayInBottom;
    @BindView(R.id.continue_shopping)Button continueShopButton;
    @BindView(R.id.relative_layout)RelativeLayout relativeLayout;
    @BindView(R.id.add_to_cart_bottom_panel)LinearLayout bottomPanel;
    private KProgressHUD kProgressHUD;

    /**
     * The same instance is handed to the adapter in onCreateView, so it is cleared and refilled in
     * place rather than replaced; positions in this list and in the adapter must stay aligned.
     */
    private List<Cart> cartList;
    private CartRecyclerViewAdapter cartRecyclerViewAdapter;
    private Call<CartItemRemoveResponse> cartItemRemoveResponse;
    private ApiService service;
    private TokenManager tokenManager;
    /**
     * totalPrice, discount and finalAmount are rebuilt in the quantity callback;
     * calculateAfterShippingCharges reads finalAmount (totalPrice minus discount) rather than
     * recomputing it, so it shows whatever the last quantity callback produced.
     */
    private double discount;
    private double totalPrice;
    private double finalAmount;
    /**
     * Static, so they are readable without an instance; set from the fetch and remove replies and
     * reset to false in onDestroy.
     */
    public static boolean isCodEligible,isSinglePurchasable;

    private Call<SimpleResponse> simpleResponse,updateCartQuantity;
    /**
     * Payable amount including any shipping charge, set by calculateAfterShippingCharges; in this
     * class it is only logged when checkout is tapped.
     */
    private double amountToCheck;
    private Call<CartResponse> fetchCartItems;
    /**
     * Taken from getAltAddress in the fetch reply; 0 sends checkout to the add-address screen
     * instead of the order review.
     */
    private int checkAddressListSize;
    private int maxOrderAmount;

    /**
     * cartListSize is the item count of the last fetch and methodCalled counts quantity callbacks
     * since then. With 3 items, callbacks 1 to 3 only refresh totals and the 4th onward is handled
     * as a user edit.
     */
    private int cartListSize;int methodCalled;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any views already in the container are removed before inflating, and the view is
        // inflated with attachToRoot false because the fragment manager attaches it.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_add_to_cart, container, false);
        ButterKnife.bind(this, view);
        // Registers this fragment as the current one in Config; onDestroy sets it back to null.
        Config.activeFragment = this;
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Shopping Bag");
        Log.d("Fabric", "onCreateView: isCodEligible-->"+isCodEligible+"       isSingle-->"+isSinglePurchasable);

        // The HUD is shown at once while the cart loads and is dismissed by the fetch callbacks;
        // here it is cancellable, while remove and update later show it as non-cancellable.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setDetailsLabel("Loading Cart Items").
                setCancellable(true).setAnimationSpeed(2).setDimAmount(0.5f).show();
        // The token manager is built from the "prefs_new" preferences and passed to
        // createServiceWithAuth for every request.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        cartList=new ArrayList<>();
        cartRecyclerViewAdapter = new CartRecyclerViewAdapter(cartList, getActivity(), R.layout.shopping_cart_item);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        cartRecyclerView.setLayoutManager(linearLayoutManager);
        cartRecyclerView.setAdapter(cartRecyclerViewAdapter);

        // The adapter reports only a position, so the cart id is looked up in cartList at that
        // position.
        cartRecyclerViewAdapter.setOnCartRemoveTextListener(new CartRecyclerViewHolder.onCartRemoveTextListener() {
            @Override
            public void onCartItemRemoveClicked(int position) {
                removeCartItem(position,cartList.get(position).getCartId());
            }
        });

        // Reset here and again in the fetch callback so the count starts over for each new set of
        // items.
        methodCalled=0;
        cartRecyclerViewAdapter.setOnCartQuantityChangeListener(new CartRecyclerViewAdapter.OnCartQuantityChangeListener() {
            @Override
            public void onCartQuantityChanged(int position, Map<String,Integer>quantityMap, boolean state,int shippingCharges) {
                // Counts every quantity callback since the cart was last fetched. The count is
                // compared with cartListSize below, so only calls after the first cartListSize ones
                // are treated as user edits.
                methodCalled+=1;
                totalPrice = 0;
                discount = 0;
                finalAmount = 0;
                // Totals are summed from scratch over every item, reading quantities from the map
                // keyed by cart id and counting a missing entry as 0. Example: sale price 200,
                // discount 20, quantity 3 adds 600 to totalPrice and 60 to discount, so
                // finalAmount becomes 540.
                for (int index=0;index<cartList.size();index++)
                {
                    Log.d("Fabric", "cartListSize-->"+cartList.size()+" bill item-->: "+cartList.get(index).getBillItem().getSalePrice()+"spinnerQty----->"+String.valueOf(quantityMap.get(cartList.get(index).getCartId())));
                    int value;
                    if(quantityMap.get(cartList.get(index).getCartId())!=null){
                        value=quantityMap.get(cartList.get(index).getCartId());
                    }
                    else
                        value=0;
                    totalPrice+= cartList.get(index).getBillItem().getSalePrice()*(float)value;
                    discount+= cartList.get(index).getBillItem().getDiscount()*(float)value ;
                }
                cartBagTotal.setText("Rs." + Utils.format(totalPrice));
                cartBagDiscount.setText("- Rs." + Utils.format(discount));
                finalAmount=totalPrice-discount;
                // The first calls come from the adapter filling in the initial quantities
                if(cartListSize>=methodCalled)
                {
                    calculateAfterShippingCharges(shippingCharges);
                }
                else
                {
                    // User edit path: the chosen quantity is stored on the item. If it exceeds the
                    // available quantity, the item is marked unavailable and only the local totals
                    // are refreshed; otherwise it is marked available and the new quantity is sent
                    // to the server.
                    Log.d("Fabric", "Quantity: "+String.valueOf(quantityMap.get(cartList.get(position).getCartId())));
                    cartList.get(position).setQuantity(quantityMap.get(cartList.get(position).getCartId()));
                    // The map can yield null for a cart id, which leaves the item's quantity null
                    // and skips both branches.
                    if(cartList.get(position).getQuantity()!=null){
                        if(cartList.get(position).getQuantity()>cartList.get(position).getAvailableQuantity())
                        {
                            cartList.get(position).setAvailability(false);
                            cartRecyclerViewAdapter.notifyItemChanged(position);
                            calculateAfterShippingCharges(shippingCharges);
                        }
                        else {
                            cartList.get(position).setAvailability(true);
                            cartRecyclerViewAdapter.notifyItemChanged(position);
                            updateCartItems(cartList.get(position).getCartId(),quantityMap.get(cartList.get(position).getCartId()),position);
                        }
                    }
                }
            }
        });
        // Hides the soft keyboard if any view in the activity still has focus.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
        setHasOptionsMenu(true);
        return view;
    }



    /**
     * A fresh authorised service is built for each call, and the Call is kept in a field so
     * onDestroy can cancel it.
     */
    public void fetchCartItems(){

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchCartItems=service.fetchCartItem();
        fetchCartItems.enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {

                Log.d("Fabric", "fetchCartItems()---onResponse: "+response.code());
                // Once the fragment is detached, getActivity() is null and the reply is dropped
                // before touching views or resources.
                if(getActivity()==null)
                    return;
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    CartResponse cartResponse=response.body();
                    // addAll appends, so the list mirrors the server only because onResume clears
                    // it before fetching.
                    cartList.addAll(cartResponse.getCarts());
                    checkAddressListSize = response.body().getAltAddress();
                    maxOrderAmount = response.body().getMaxOrderAmount();
                    // The adapter's per-item storage is sized to the item count before
                    // notifyDataSetChanged, and cartListSize and methodCalled are reset first, so
                    // the callbacks raised while rows bind are counted as initial ones.
                    cartRecyclerViewAdapter.initializeArray(cartResponse.getCarts().size());
                    cartRecyclerViewAdapter.initializeShippingCharges(cartResponse.getShippingCharges());
                    cartListSize=cartResponse.getCarts().size();
                    methodCalled=0;
                    cartRecyclerViewAdapter.notifyDataSetChanged();
                    isCodEligible=cartResponse.getCodeEligible();
                    isSinglePurchasable=cartResponse.getSinglePurchasable();
                    // Applies the server's shipping charge; the amounts come from finalAmount,
                    // which the quantity callbacks recompute as rows bind.
                    calculateAfterShippingCharges(cartResponse.getShippingCharges());
                    // An empty cart shows the empty layout, hides the price table and bottom panel
                    // and switches to a white background; otherwise the reverse.
                    if(cartList.size()==0) {
                        emptyCartLayout.setVisibility(View.VISIBLE);
                        cartPriceLayout.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                        relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    else {
                        relativeLayout.setBackgroundColor(getResources().getColor(R.color.myBackgroundColor));
                        cartPriceLayout.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.VISIBLE);
                    }
                }
                else if (response.code()==401){
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                    }

                else {
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                Log.d("Fabric", "fetchCartItems()---onFailure: ");
            }
        });
    }


    /**
     * The HUD is non-cancellable while the removal runs. position is captured when the remove is
     * tapped and used again when the reply arrives.
     */
    private void removeCartItem(final int position,String cartId){
        kProgressHUD.setLabel("Please wait").setDetailsLabel("Removing cart items").setCancellable(false).show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        cartItemRemoveResponse=service.RemoveFromCart(cartId);
        cartItemRemoveResponse.enqueue(new Callback<CartItemRemoveResponse>() {
            @Override
            public void onResponse(Call<CartItemRemoveResponse> call, Response<CartItemRemoveResponse> response) {
                Log.d("Fabric", "removeCartItem()---onResponse: "+response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    Log.d("Fabric", "onResponse: " + response.body().getResponseCode());
                    // The item is removed at the captured position and the adapter is told, so
                    // later rows shift up by one.
                    cartList.remove(position);
                    cartRecyclerViewAdapter.notifyItemRemoved(position);
                    isCodEligible = response.body().getCodEligible();
                    isSinglePurchasable = response.body().getSinglePurchasable();
                    // The reply's message is parsed as the integer shipping charge; a non-numeric
                    // message makes Integer.parseInt throw NumberFormatException.
                    calculateAfterShippingCharges(Integer.parseInt(response.body().getMessage()));

                    if (cartList.size() == 0) {
                        emptyCartLayout.setVisibility(View.VISIBLE);
                        cartPriceLayout.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                        relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
                    } else {
                        cartPriceLayout.setVisibility(View.VISIBLE);
                        bottomPanel.setVisibility(View.VISIBLE);
                        relativeLayout.setBackgroundColor(getResources().getColor(R.color.myBackgroundColor));
                    }
                    // The reply's response code is stored in Config as the cart size.
                    Config.cartSize=response.body().getResponseCode();
                }
                else if (response.code()==422){
                    Toasty.error(getActivity(),"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                } else
                    Toasty.error(getActivity(),"Something Went Wrong!",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<CartItemRemoveResponse> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                if(getActivity()!=null)
                    Toasty.error(getActivity(),"Something Went Wrong!",Toast.LENGTH_SHORT).show();
                Log.d("Fabric", "removeCartItem()---onFailure:  Something Went Wrong!");
            }
        });
    }

    /**
     * Sends the new quantity for one cart id; on success the row is re-bound and the shipping
     * charge parsed from the reply's message is applied.
     */
    public void updateCartItems(String cartId, int quantity, final int position){
        kProgressHUD.setLabel("Please wait").setDetailsLabel("updating cart Items").setCancellable(false).show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        updateCartQuantity=service.updateCartQuantity(cartId,quantity);
        updateCartQuantity.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric", "onResponse: "+response.code());
                kProgressHUD.dismiss();
                if(response.isSuccessful()) {
                    // Success is ignored if the fragment is detached by the time the reply
                    // arrives.
                    if(getActivity()==null)
                        return;
                    Toasty.success(getActivity(), "Cart item updated successfully", Toast.LENGTH_SHORT).show();
                    cartRecyclerViewAdapter.notifyItemChanged(position);
                    calculateAfterShippingCharges(Integer.parseInt(response.body().getMessage()));
                } else  if (response.code()==422){
                    Toasty.error(getActivity(),"Something Went Wrong",Toast.LENGTH_LONG).show();
                } else if (response.code()==401){
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();

                }
                else
                    Toasty.error(getActivity(),"Something Went Wrong",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d("Fabric", "onFailure: Something went wrong");
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Any unavailable item forces the shipping charge to 0 and shows "- - -"; otherwise a positive
     * charge is added to finalAmount and 0 shows FREE. Example: finalAmount 540 and charge 40 show
     * "Rs.580" in both totals and set amountToCheck to 580.
     */
    void calculateAfterShippingCharges(int shippingCharges){
        boolean allProductAreAvailable=true;
        amountToCheck=0;
        Log.d("Fabric", "calculateAfterShippingCharges: "+shippingCharges);
        // Stops at the first unavailable item, since one is enough to decide.
        for(Cart cartItem:cartList){
            if(!cartItem.getAvailability()){
                    allProductAreAvailable=false;
                break;
            }

        }
        if(!allProductAreAvailable){
            shippingCharges=0;
        }
        if (shippingCharges>0){
            cartDeliveryCharges.setText("Rs."+String.valueOf(shippingCharges));
            cartTotal.setText("Rs." +Utils.format(finalAmount+shippingCharges));
            showTotalPayInBottom.setText("Rs." + Utils.format(finalAmount+shippingCharges));
            amountToCheck=finalAmount+shippingCharges;
        }
        else {
            if(!allProductAreAvailable){
                cartDeliveryCharges.setText("- - -");
            }
            else{
                cartDeliveryCharges.setText("FREE");
            }
            cartTotal.setText("Rs." +Utils.format(finalAmount));
            showTotalPayInBottom.setText("Rs." + Utils.format(finalAmount));
            amountToCheck=finalAmount;
        }
    }

    /**
     * Continue shopping pops this fragment off the back stack immediately.
     */
    @OnClick(R.id.continue_shopping)
    public void openCategoriesFragment(){
        getFragmentManager().popBackStackImmediate();
    }
    @OnClick(R.id.total_pay_text_in_bottom)
    public void openAddressFragment() {
        Log.d("Fabric", "openAddressFragment: "+amountToCheck );

        // When the adapter reports 1 from isCartItemMsgVisible, checkout is blocked with a dialog
        // asking the user to update the cart.
        if(cartRecyclerViewAdapter.isCartItemMsgVisible()==1)
        {
            showDialog("Please Update your Cart");
        }
        else if (checkAddressListSize == 0) {
            Bundle b = new Bundle();
            b.putInt("isDefault", 1);
            AddShoppingAddressFragment addShoppingAddressFragment = new AddShoppingAddressFragment();
            addShoppingAddressFragment.setArguments(b);

            getFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, addShoppingAddressFragment)
                    .addToBackStack(this.getClass().getName()).commit();

        } else {
            ReviewOrderFragment reviewOrderFragment = new ReviewOrderFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, reviewOrderFragment)
                    .addToBackStack(this.getClass().getName()).commit();
        }
    }
    /**
     * The dialog cannot be dismissed by tapping outside or pressing back; its only button is
     * Cancel.
     */
    public void showDialog(String msg) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(msg);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the home search menu group while the cart is shown.
        menu.setGroupVisible(R.id.home_search_grp, false);
    }
    /**
     * Runs on every resume, including the return from the address or review screens, so the cart
     * is cleared and fetched again each time; the HUD is re-shown when it already exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        cartList.clear();
        if(kProgressHUD!=null) {
            kProgressHUD.setLabel("Please wait").setDetailsLabel("Loading Cart Items").show();
            fetchCartItems();
        }
        else {
            fetchCartItems();
        }

    }
    /**
     * In-flight calls are cancelled so their callbacks do not reach this fragment after
     * destruction, the adapter is detached from the list, and the shared static flags and active
     * fragment are reset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(fetchCartItems!=null) {
            fetchCartItems.cancel();
            fetchCartItems=null;
        }
        if(simpleResponse!=null) {
            simpleResponse.cancel();
            simpleResponse=null;
        }
        if(cartItemRemoveResponse!=null) {
            cartItemRemoveResponse.cancel();
            cartItemRemoveResponse=null;
        }
        if(updateCartQuantity!=null) {
            updateCartQuantity.cancel();
            updateCartQuantity=null;
        }
        if (cartRecyclerView != null) {
            cartRecyclerView.setAdapter(null);
            cartRecyclerView=null;
        }
        Config.activeFragment=null;
        isCodEligible=false;
        isSinglePurchasable=false;
    }
}
