/*
 * Shows one order picked by position out of a Datum: its status, order id, placement date, payment
 * gateway, delivery address and item list, and lets the user cancel or return single items.
 * getInstance stores the Datum and its indexes both in fields and as JSON in the arguments.
 * onCreateView restores the fields when they are empty, fills the views and wires the adapter's
 * cancel and return listeners to reason dialogs that end in performActionOnItem. That method sends
 * the request with the saved token and, on success, changes the in-memory OrderItem and redraws
 * its row. onDestroy cancels any pending request.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.quasanor.quasanor.adapters.ordersAdapter.ShoppingOrderItemsDetailsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.ordersAdapter.ShoppingOrderItemsDetailsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.myOrders.Datum;
import com.quasanor.quasanor.entities.Shopping.myOrders.Order;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderItem;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderItemCancelStatus;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderItemReturnStatus;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderStatus;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderTransaction;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersDetailsFragment extends Fragment {

    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;

    @BindView(R.id.order_details_order_recycler_view)
    RecyclerView odRecyclerView;

    @BindView(R.id.order_details_status)
    TextView orderStatus;

    @BindView(R.id.order_id)
    TextView orderId;

    @BindView(R.id.order_created_at)
    TextView orderPlacedOn;

    @BindView(R.id.payment_method)
    TextView paymentMethod;
    @BindView(R.id.address_name_title)
    TextView addressName;
    @BindView(R.id.order_details_address)
    TextView orderAddress;
    @BindView(R.id.order_details_landmark)
    TextView orderLandmark;
    @BindView(R.id.order_details_city)
    TextView orderCity;
    @BindView(R.id.order_details_pincode)
    TextView orderPinCode;
    @BindView(R.id.order_details_state)
    TextView orderState;
    @BindView(R.id.order_details_mobile_no)
    TextView ordersMobileNo;
    @BindView(R.id.order_details_alternate_mobile_no)
    TextView orderAltMobileNo;

    @BindView(R.id.return_policy)
    TextView returnPolicy;

    private LinearLayoutManager linearLayoutManager;
    private ShoppingOrderItemsDetailsRecyclerViewAdapter soAdapter;
    private TokenManager tokenManager;
    private ApiService service;
    /**
     * Index into ordersCollection.getOrders() of the order on screen; every order lookup in this
     * class goes through it.
     */
    private int orderPosition;
    /**
     * Order data on screen, set by getInstance or parsed back from the arguments, and changed in
     * place when an item is cancelled, returned or loses its return option.
     */
    private Datum ordersCollection;
    private KProgressHUD kProgressHUD;
    /**
     * Latest cancel or return request, kept so onDestroy can cancel it if it is still pending.
     */
    private Call<SimpleResponse> simpleResponse;
    /**
     * Action keys passed to performActionOnItem to choose between cancelItem and returnItem.
     */
    private static final String CANCEL = "cancel";
    private static final String RETURN = "return";
    /**
     * Days after delivery during which the return note stays shown; starts at 5 and is replaced by
     * the value given to getInstance or read back from the arguments.
     */
    private int returnWithinDays = 5;

    /**
     * The arguments are kept in plain fields and also saved in the arguments Bundle, so a fragment
     * recreated by the system reads them back in onCreateView.
     */
    public static OrdersDetailsFragment getInstance(Datum ordersCollection, int orderPosition, int returnWithinDays) {

        final OrdersDetailsFragment ordersDetailsFragment = new OrdersDetailsFragment();
        ordersDetailsFragment.ordersCollection = ordersCollection;
        ordersDetailsFragment.orderPosition = orderPosition;
        ordersDetailsFragment.returnWithinDays = returnWithinDays;
        Bundle args = new Bundle();
        // A Bundle cannot hold a Datum, so Gson turns it into a string that onCreateView parses
        // back with Datum.class.
        args.putString("ordersCollection", new Gson().toJson(ordersCollection));
        args.putInt("orderPosition", orderPosition);
        args.putInt("returnWithinDays", returnWithinDays);
        ordersDetailsFragment.setArguments(args);
        return ordersDetailsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever the container already shows before this fragment's view goes into it.
        if (container != null) {
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_orders_details, container, false);

        // Fills the annotated view fields; no view field can be used before this line.
        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        // Fields are empty only when the fragment was created without getInstance, as when the
        // system recreates it, so they are read back from the arguments.
        if (ordersCollection == null && getArguments() != null) {
            ordersCollection = new Gson().fromJson(getArguments().getString("ordersCollection"), Datum.class);
            orderPosition = getArguments().getInt("orderPosition");
            returnWithinDays = getArguments().getInt("returnWithinDays");
        }

        ((MainActivity)getActivity()).getSupportActionBar()
                .setTitle("Orders Details");

        // The token is needed to build the authenticated service in performActionOnItem and is
        // deleted there on a 401 reply.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        kProgressHUD = new KProgressHUD(getActivity());


        if (ordersCollection != null) {
            relativeLayout.setVisibility(View.VISIBLE);

            // All three header lines read the same order; the status shown is the last entry of
            // getOrderStatuses(), so an empty status list makes get(-1) throw.
            orderPlacedOn.setText("PLACED ON : " + Utils.formatTime(ordersCollection.getOrders().get(orderPosition).getCreatedAt()));
            orderId.setText("ORDER ID : " + ordersCollection.getOrders().get(orderPosition).getOrderId());
            orderStatus.setText(ordersCollection.getOrders().get(orderPosition)
                    .getOrderStatuses().get(ordersCollection.getOrders().get(orderPosition).getOrderStatuses().size() - 1).getStatus());

            // Shows "Order Cancelled" in red when the number of item cancellations equals the item
            // count minus one, e.g. 3 items with 2 cancellations match, while 3 items with 3 do
            // not.
            if (ordersCollection.getOrders().get(orderPosition).getOrderItems().size() - 1
                    == ordersCollection.getOrders().get(orderPosition).getOrderItemCancels().size()) {
                orderStatus.setText("Order Cancelled");
                orderStatus.setTextColor(getActivity().getResources().getColor(R.color.myRedColor));
            }

            // The adapter gets the order's own item list, so later changes to those items appear
            // once the adapter is notified.
            soAdapter = new ShoppingOrderItemsDetailsRecyclerViewAdapter(ordersCollection.getOrders().get(orderPosition).getOrderItems(), getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

            odRecyclerView.setLayoutManager(linearLayoutManager);
            odRecyclerView.setAdapter(soAdapter);

            // Only the first transaction's gateway is shown; with no transactions the label reads
            // NA.
            if (ordersCollection.getOrderTransactions().size() != 0) {
                paymentMethod.setText(ordersCollection.getOrderTransactions().get(0).getGateway());
            } else {
                paymentMethod.setText("NA");
            }

            Order orders = ordersCollection.getOrders().get(orderPosition);


            if (orders != null){
                addressName.setText(orders.getName());
                orderAddress.setText(orders.getAddress());
                orderCity.setText(orders.getCity());
                // The pin code gets a leading "-" and the alternate number a leading ","; the
                // alternate row is made visible only when that number is not null.
                orderPinCode.setText("-" + orders.getPinCode());
                ordersMobileNo.setText("Mobile: "+orders.getMobile());
                orderState.setText(orders.getState());
                if (orders.getAlternateMobile() != null) {
                    orderAltMobileNo.setVisibility(View.VISIBLE);
                    orderAltMobileNo.setText("," + orders.getAlternateMobile());
                }
            }

            //listener to cancel order item
            soAdapter.setOnOrderItemCancelListener(new ShoppingOrderItemsDetailsRecyclerViewHolder.OnOrderItemCancelListener() {
                @Override
                public void OnOrderItemCancelClicked(final int position) {
                    // The id is read before the dialog opens, so both click handlers below act on
                    // the item that was tapped.
                    final long orderItemId = ordersCollection.getOrders().get(orderPosition).getOrderItems()
                            .get(position).getOrderItemId();

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.order_item_cancel_dialog_box);//custom dialog
                    dialog.setTitle("CANCEL");
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.show();

                    final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.cancel_order_radio_grp);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel_done_button);
                    ImageView cancelIvCross = (ImageView) dialog.findViewById(R.id.cancel_order_item_cross_icon);

                    RadioButton radioButton1 = (RadioButton) dialog.findViewById(R.id.order_by_mistake);
                    // A reason is checked from the start, so the group begins with a selection.
                    radioButton1.setChecked(true);

                    // The cross icon closes the dialog without sending anything.
                    cancelIvCross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reason is the label of the checked button, found by turning its
                            // id into a child index; with nothing checked the id is -1, a toast
                            // asks for a choice, and no request is sent.
                            String canceledItemReason = null;
                            if (radioGroup.getCheckedRadioButtonId() != -1) {
                                int id = radioGroup.getCheckedRadioButtonId();
                                View radioButton = radioGroup.findViewById(id);
                                int radioId = radioGroup.indexOfChild(radioButton);
                                RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                                canceledItemReason = (String) btn.getText();
                            }
                            if (radioGroup.getCheckedRadioButtonId() == -1) {
                                Toasty.info(getActivity(), "select at least one option", Toast.LENGTH_SHORT).show();
                            } else {
                                // The request is started before the dialog closes; its result is
                                // handled in performActionOnItem's callback.
                                performActionOnItem(canceledItemReason, orderItemId, CANCEL, position);
                                dialog.cancel();
                            }
                        }
                    });

                }
            });


            // Works like the cancel listener, but with the return dialog, damaged_product checked
            // at first and the RETURN action.
            soAdapter.setOnOrderItemReturnListener(new ShoppingOrderItemsDetailsRecyclerViewHolder.OnOrderItemReturnListener() {
                @Override
                public void OnReturnOrderItemClicked(final int position) {
                    final long orderItemId = ordersCollection.getOrders().get(orderPosition).getOrderItems()
                            .get(position).getOrderItemId();

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.return_order_item_dialog_box);//custom dialog
                    dialog.setTitle("CANCEL");
                    dialog.setCancelable(true);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    dialog.show();

                    final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.return_order_item_radio_grp);
                    Button cancelButton = (Button) dialog.findViewById(R.id.return_done_button);
                    ImageView cancelIvCross = (ImageView) dialog.findViewById(R.id.return_order_item_cross_icon);

                    RadioButton radioButton1 = (RadioButton) dialog.findViewById(R.id.damaged_product);
                    radioButton1.setChecked(true);

                    cancelIvCross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String returnItemReason = null;
                            if (radioGroup.getCheckedRadioButtonId() != -1) {
                                int id = radioGroup.getCheckedRadioButtonId();
                                View radioButton = radioGroup.findViewById(id);
                                int radioId = radioGroup.indexOfChild(radioButton);
                                RadioButton btn = (RadioButton) radioGroup.getChildAt(radioId);
                                returnItemReason = (String) btn.getText();
                            }

                            if (radioGroup.getCheckedRadioButtonId() == -1) {
                                Toasty.info(getActivity(),"select at least one option",Toast.LENGTH_SHORT).show();
                            } else {
                                performActionOnItem(returnItemReason, orderItemId, RETURN, position);
                                dialog.cancel();
                            }
                        }
                    });
                }
            });

            // Item count used to stop the loop below before the last item.
            int totalOrderItems = ordersCollection.getOrders().get(orderPosition).getOrderItems().size();
            String status = ordersCollection.getOrders().get(orderPosition)
                    .getOrderStatuses().get(ordersCollection.getOrders().get(orderPosition).getOrderStatuses().size() - 1)
                    .getStatus();
            // The return window is checked only when the latest status is exactly "Delivered".
            if (status.equals("Delivered")) {
                returnPolicy.setVisibility(View.VISIBLE);
                returnPolicy.setText("Note: Order Items Can be returned within "+returnWithinDays+" Days");
                // The delivery time is the creation time of the latest status, formatted by
                // Utils.formatTime and parsed again with "dd MM yyyy"; if that string does not
                // start in that layout, the ParseException is caught and the note and items stay
                // unchanged.
                String date1 = Utils.formatTime(ordersCollection.getOrders().get(orderPosition)
                        .getOrderStatuses().get(ordersCollection.getOrders().get(orderPosition)
                                .getOrderStatuses().size() - 1).getCreatedAt());
                // Both dates pass through the same day-only pattern, so times of day are dropped
                // and the difference is a count of whole days.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MM yyyy");
                String date2 = simpleDateFormat.format(new Date());

                try {
                    Date firstDate = simpleDateFormat.parse(date1);
                    Date secondDate = simpleDateFormat.parse(date2);
                    long differenceInMilisecond = secondDate.getTime() - firstDate.getTime();
                    // Example: with returnWithinDays 5, delivery on day D and today D+6 gives 6 >
                    // 5, so the note is hidden and items lose their return option; today D+5
                    // leaves both as they are.
                    long differenceInDays = TimeUnit.DAYS.convert(differenceInMilisecond, TimeUnit.MILLISECONDS);
                    if (differenceInDays > returnWithinDays) {
                        returnPolicy.setVisibility(View.GONE);
                        // Marks items as not returnable but stops before the last one: with 4
                        // items, count reaches 3 at the fourth item and the loop breaks, so only
                        // the first three change.
                        int count = 0;
                        for (OrderItem orderItem : ordersCollection.getOrders().get(orderPosition).getOrderItems()) {
                            if (count == totalOrderItems - 1) {
                                break;
                            }
                            orderItem.setReturnable(false);
                            soAdapter.notifyDataSetChanged();

                            count = count + 1;
                        }
                    }
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            // With no order data, the view is returned without order details and only an error
            // toast is shown.
            Toasty.error(getActivity(), "Something went Wrong please try after sometime!", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @OnClick(R.id.open_invoice_button)
    public void openPdfFile() {
        // A null invoice URL means there is no invoice yet, so an alert is shown instead of the
        // viewer.
        if (ordersCollection.getOrders().get(orderPosition).getInVoiceUrl() != null) {
            final Bundle bundle = new Bundle();
            bundle.putString("pdf", ordersCollection.getOrders().get(orderPosition).getInVoiceUrl());

            final Fragment fragment = new PdfViewFragment();
            fragment.setArguments(bundle);
            // Replaces the main frame with the PDF viewer and adds the change to the back stack,
            // so Back returns to this screen.
            getFragmentManager()
                    .beginTransaction().replace(R.id.main_frame, fragment)
                    .addToBackStack(getClass().getName()).commit();
        } else {
            openAlertDialog();
        }
    }

    private void openAlertDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage("Your Invoice Will be Generated After Order Confirmation");
        // Not cancelable, so only the Ok button closes the alert.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }


    /**
     * Sends a cancel or return request for one item; action must be CANCEL or RETURN, the only
     * values the dialogs pass, and itemPosition must index the shown order's item list.
     */
    public void performActionOnItem(String reason, long orderItemId, final String action, final int itemPosition) {
        // The progress HUD stays up until one of the callbacks dismisses it.
        kProgressHUD.setLabel("Please wait").show();
        // The service is built again for each request, so it uses whatever token tokenManager
        // holds at that moment.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        if (action.equals(CANCEL)) {
            simpleResponse = service.cancelItem(orderItemId, reason);
        } else if (action.equals(RETURN)) {
            simpleResponse = service.returnItem(orderItemId, reason);
        }

        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    if (action.equals(CANCEL)) {
                        // Only a body result of "1" changes the header status; the item's own
                        // state below is updated for any successful HTTP reply.
                        if (response.body() != null && response.body().getResult().equals("1")) {
                            orderStatus.setText("Order Cancelled");
                            orderStatus.setTextColor(getActivity().getResources().getColor(R.color.myRedColor));
                        }
                        // The item can no longer be cancelled, and a status entry is added to its
                        // cancel list; because the adapter shares this list, notifyItemChanged
                        // redraws just that row.
                        ordersCollection.getOrders().get(orderPosition).getOrderItems().get(itemPosition).setCancellable(false);
                        ordersCollection.getOrders().get(orderPosition).getOrderItems().get(itemPosition).getOrderItemCancelStatus()
                                .add(new OrderItemCancelStatus("Order item Cancelled"));
                    } else if (action.equals(RETURN)) {
                        if (response.body() != null && response.body().getResult().equals("1")) {
                            orderStatus.setText("Order Returned");
                            orderStatus.setTextColor(getActivity().getResources().getColor(R.color.myRedColor));
                        }
                        // Same idea for returns: the item can no longer be returned, and a "Return
                        // Applied" status is added.
                        ordersCollection.getOrders().get(orderPosition).getOrderItems().get(itemPosition).setReturnable(false);
                        ordersCollection.getOrders().get(orderPosition).getOrderItems().get(itemPosition).getOrderItemReturnStatus()
                                .add(new OrderItemReturnStatus("Return Applied"));
                    }
                    soAdapter.notifyItemChanged(itemPosition);
                    // The toast shows the message from the server's reply body.
                    Toasty.success(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
                kProgressHUD.dismiss();
                t.printStackTrace();
                // When the fragment is no longer attached there is no context for a toast, so the
                // failure is only printed.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the home search menu group while this screen is shown.
        menu.setGroupVisible(R.id.home_search_grp, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request stops its callback from running after the fragment is
        // gone; clearing the adapter detaches the list from the RecyclerView, and the shared
        // activeFragment slot set in onCreateView is cleared.
        if (simpleResponse != null) {
            simpleResponse.cancel();
            simpleResponse = null;
        }
        if (odRecyclerView != null) {
            odRecyclerView.setAdapter(null);
        }
        Config.activeFragment = null;
    }
}
