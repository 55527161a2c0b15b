/*
 * Shows the signed-in user's order history as a paged list, loading one page at a time from the
 * authenticated API as the user scrolls near the end. onCreateView builds the adapter over
 * ordersCollectionList, wires the track and detail click listeners and a scroll listener, then
 * requests the first page. fetchOrders appends each page to that shared list and advances
 * nextPage, while alreadyLoading and lastPage decide whether another request may start. A tracking
 * tap opens the tracking URL directly, shows a dialog with the tracking id, or shows an alert when
 * there is no URL. A 401 response deletes the token and sends the user to LoginActivity.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.ordersAdapter.ShoppingOrderCollectionRecyclerViewAdapter;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.myOrders.Datum;
import com.quasanor.quasanor.entities.Shopping.myOrders.Order;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersFragment extends Fragment {

    private ApiService service;
    /**
     * The request in flight, kept so onDestroy can cancel it.
     */
    private Call<OrderResponse> fetchOrders;
    /**
     * Shared by reference with the adapter, which is refreshed after each append; the click
     * listeners index into it by parentIndex, and pages are only ever appended, so earlier
     * positions stay valid.
     */
    private List<Datum> ordersCollectionList;
    private ShoppingOrderCollectionRecyclerViewAdapter socAdapter;
    private LinearLayoutManager linearLayoutManager;
    private TokenManager tokenManager;
    /**
     * Page to request next; it starts at 1 and grows only after a successful response, so a failed
     * page is requested again on the next scroll.
     */
    private int nextPage;
    /**
     * Holds 5 until the first successful response replaces it with the server's value. Scroll
     * loading stops once nextPage passes it: with lastPage 3, after pages 1 to 3 nextPage is 4 and
     * no further request starts.
     */
    private int lastPage = 5;
    /**
     * Taken from the latest successful response and handed to the details screen; 5 is used only
     * if the user taps before any response arrives.
     */
    private int returnWithinDays = 5;
    /**
     * True from the start of a request until its callback runs, so repeated onScrolled events
     * cannot queue duplicate requests.
     */
    private boolean alreadyLoading = false;
    private KProgressHUD kProgressHUD;

    @BindView(R.id.no_order_found_layout)
    RelativeLayout noOrderFoundLayout;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.my_order_recycler_view)
    RecyclerView moRecyclerView;

    public OrdersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Clears any views already in the container so this layout is not drawn over a previous
        // one.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        ButterKnife.bind(this, view);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Orders");
        // Records this fragment as the active one; onDestroy resets it to null.
        Config.activeFragment = this;

        // The HUD is configured once here; each fetchOrders call shows it and the callback
        // dismisses it.
        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Orders")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The token manager authenticates every request and is cleared when the server answers
        // 401.
        SharedPreferences preferences = getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(preferences);
        // Both are reset whenever the view is created, so a rebuilt view starts again from page 1
        // with an empty list.
        ordersCollectionList = new ArrayList<>();
        nextPage = 1;

        socAdapter = new ShoppingOrderCollectionRecyclerViewAdapter(ordersCollectionList, getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayout.VERTICAL, false);

        moRecyclerView.setLayoutManager(linearLayoutManager);
        moRecyclerView.setAdapter(socAdapter);

        socAdapter.setOnOrderCollectionTrackListener(new ShoppingOrderCollectionRecyclerViewAdapter.OnOrderCollectionTrackListener() {
            @Override
            public void OnOrderCollectionTrackClicked(int parentIndex, int childIndex) {

                // parentIndex selects an entry in the loaded list and childIndex selects one order
                // inside that entry.
                String baseUrl = ordersCollectionList.get(parentIndex).getOrders().get(childIndex).getTrackingUrl();
                String trackingId = ordersCollectionList.get(parentIndex).getOrders().get(childIndex).getTrackingId();

                // With a URL but no id, the URL opens at once. With both, a dialog shows the id
                // first. Without a URL, whether or not an id exists, only an alert appears.
                if (trackingId == null && baseUrl != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
                    startActivity(intent);

                } else if (baseUrl != null && trackingId != null) {
                    openDialog(baseUrl, trackingId);

                } else {
                    openAlertDialog();
                }
            }
        });

        socAdapter.setOnOrderCollectionClickListener(new ShoppingOrderCollectionRecyclerViewAdapter.OnOrderCollectionClickListener() {
            @Override
            public void onOrderCollectionClicked(int parentIndex, int childIndex) {

                // Passes the whole entry rather than the single order, with the child index and
                // the most recent returnWithinDays.
                OrdersDetailsFragment fragment = OrdersDetailsFragment
                        .getInstance(ordersCollectionList.get(parentIndex),
                                childIndex, returnWithinDays);

                // Added to the back stack, so Back returns to this list.
                getFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, fragment)
                        .addToBackStack(this.getClass().getName())
                        .commit();
            }
        });


        moRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (alreadyLoading){
                    return;
                }
                else if ((linearLayoutManager.findLastVisibleItemPosition() >
                        ordersCollectionList.size() - 2) && (nextPage <= lastPage)) {
                    fetchOrders();
                }
            }
        });

        // Only the first page is requested directly; the scroll listener requests every later
        // page.
        fetchOrders();

        return view;
    }


    /**
     * Requests page nextPage. The HUD and the loading flag stay up until the call ends.
     */
    private void fetchOrders(){
        // The flag is set before the request is queued, so scroll events during the request are
        // ignored.
        kProgressHUD.show();
        alreadyLoading = true;
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchOrders = service.fetchOrders(nextPage);
        fetchOrders.enqueue(new Callback<OrderResponse>() {
            @Override
            public void onResponse(Call<OrderResponse> call, Response<OrderResponse> response) {
                Log.d("Fabric", "onResponse: " + response.code());

                // If the fragment is no longer attached, the callback returns before touching any
                // view or state.
                if (getActivity() == null) {
                    return;
                }

                alreadyLoading = false;
                kProgressHUD.dismiss();

                if (response.isSuccessful()){
                    // lastPage is refreshed from each response, and nextPage is incremented only
                    // on this branch.
                    lastPage = response.body().getOrdersCollection().getLastPage();
                    nextPage++;
                    ordersCollectionList.addAll(response.body().getOrdersCollection().getData());
                    returnWithinDays = response.body().getReturnWithinDays();
                    socAdapter.notifyDataSetChanged();

                    // Checked after the append, so the empty-state layout appears only when no
                    // page so far has returned any orders.
                    if (ordersCollectionList.isEmpty()){
                        relativeLayout.setBackgroundColor(Color.WHITE);
                        noOrderFoundLayout.setVisibility(View.VISIBLE);
                    }
                } else if (response.code() == 401){
                    // On 401 the stored token is deleted and the login screen opens in place of
                    // the hosting activity.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<OrderResponse> call, Throwable t) {
                // Clearing the flag lets the next scroll retry the same page, because nextPage was
                // not advanced.
                t.printStackTrace();
                alreadyLoading = false;
                kProgressHUD.dismiss();
            }
        });

    }


    /**
     * Fills the dialog's text field with the tracking id. OK opens baseUrl through ACTION_VIEW and
     * closes the dialog, while the cross icon only closes it; the id is not added to the URL.
     */
    private void openDialog(String baseUrl, String trackingId) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.track_order_dialog_box);
        dialog.setCancelable(true);

        // A transparent window background leaves the layout's own background as the only visible
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        EditText editText = dialog.findViewById(R.id.track_order_edit_text);
        Button okButton = dialog.findViewById(R.id.track_order_ok_button);
        ImageView crossIcon = dialog.findViewById(R.id.track_order_cross_icon);

        editText.setText(trackingId);

        crossIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(baseUrl));
                startActivity(intent);
                dialog.dismiss();
            }
        });

    }

    /**
     * The alert cannot be cancelled, so only the OK button closes it.
     */
    private void openAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Tracking Url is Not available ");
        builder.setCancelable(false);
        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }


    /**
     * Called from the button on the empty-state layout; it pops the back stack at once, returning
     * to the previous screen.
     */
    @OnClick(R.id.start_shopping_button)
    public void startShopping(){
        getFragmentManager().popBackStackImmediate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request makes Retrofit report it to onFailure instead of
        // delivering a response.
        if (fetchOrders != null){
            fetchOrders.cancel();
            fetchOrders = null;
        }
        if (moRecyclerView != null){
            // Detaches the adapter so the RecyclerView no longer refers to it after the fragment
            // is destroyed.
            moRecyclerView.setAdapter(null);
        }
        Config.activeFragment = null;
    }
}
