/*
 * Lists the user's saved alternate addresses so one can be picked to prefill the request-a-call
 * form, removed after a confirmation, or skipped to open a blank form. onCreateView builds the
 * adapter over altAddressList and fetches from the server only when that list is empty, so a
 * fragment instance coming back from the back stack reuses the addresses it already loaded.
 * fetchShoppingAddress and removeAddress both run authenticated Retrofit calls and share the
 * kProgressHUD spinner. They change altAddressList in place before notifying esAdapter. Both
 * answer a 401 by deleting the token and switching to LoginActivity, and onDestroy cancels
 * whichever call is still pending.
 */
package com.quasanor.quasanor.fragments.ReqCall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.editAddress.EditShoppingAddressRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.editAddress.EditShoppingAddressRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.AltAddress;
import com.quasanor.quasanor.entities.Shopping.ShoppingAddressResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AltAddressFragment extends Fragment {

    /**
     * Built from the "prefs_new" preferences in onCreateView; it gives auth to every service
     * created here and its token is deleted on a 401.
     */
    TokenManager tokenManager;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.alt_address_recycler_view)
    RecyclerView adRecyclerView;
    @BindView(R.id.select_address_text_view)
    TextView selectAddress;
    @BindView(R.id.no_address_text_view)
    TextView noAddressTextView;

    private LinearLayoutManager linearLayoutManager;
    private EditShoppingAddressRecyclerViewAdapter esAdapter;
    /**
     * Created only when null, so it outlives view recreation: after returning from the back stack
     * the adapter is rebuilt over the same filled list.
     */
    private List<AltAddress> altAddressList;

    /**
     * Pending address fetch, kept so onDestroy can cancel it.
     */
    private Call<ShoppingAddressResponse> fetchShoppingAddress;
    ApiService service;

    /**
     * One spinner serves both loading and removing; it is shown at once in onCreateView and
     * relabelled by removeAddress.
     */
    KProgressHUD kProgressHUD;
    /**
     * Pending removal call, also cancelled in onDestroy.
     */
    Call<SimpleResponse> simpleResponse;

    public AltAddressFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Empties the host container before inflating, so views left from the previous screen are
        // not drawn under this one.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_alt_address, container, false);
        // Fills the @BindView fields; they are null until this call, so nothing above it may touch
        // them.
        ButterKnife.bind(this, view);

        //Initialize TokenManager
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        //Initialize KProgress
        kProgressHUD = new KProgressHUD(getActivity());
        // Shown immediately and cancellable; either the cached-list branch below or a fetch
        // callback dismisses it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Addresses")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();

        if (altAddressList == null)
            altAddressList = new ArrayList<>();

        //Intialize the adapter
        esAdapter = new EditShoppingAddressRecyclerViewAdapter(altAddressList,"",getActivity(),R.layout.alt_address_cart_item);

        linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        adRecyclerView.setLayoutManager(linearLayoutManager);
        adRecyclerView.setAdapter(esAdapter);


        // Removal goes through a non-cancellable dialog, and only Ok reaches removeAddress.
        esAdapter.setOnRemoveAddressClickListener(new EditShoppingAddressRecyclerViewHolder.OnRemoveAddressClickListener() {
            @Override
            public void onRemoveAddressItemClicked(int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Remove this address?");
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // position is the adapter position of the tapped row, e.g. tapping
                                // the third row sends the id of altAddressList.get(2).
                                String addressId = altAddressList.get(position).getAddressId();
                                removeAddress(addressId,position);
                                dialog.cancel();
                            }
                        });
                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.show();
            }
        });

        // Selecting a row copies its fields into string arguments and opens RequestACallFragment,
        // which reads these same keys to prefill its inputs and sends address_id with the request.
        esAdapter.setOnSelectAddressListener(new EditShoppingAddressRecyclerViewHolder.OnSelectAddressListener() {
            @Override
            public void onSelectAddressItemClicked(int position) {
                AltAddress address = altAddressList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("address_id", address.getAddressId());
                bundle.putString("name", address.getName());
                bundle.putString("address", address.getAddress());
                bundle.putString("landmark", address.getLandMark());
                bundle.putString("mobile", String.valueOf(address.getMobile()));
                // If the getter returns null, String.valueOf yields the text "null", which
                // RequestACallFragment skips for the alternate mobile.
                bundle.putString("altMobile", String.valueOf(address.getAlternateMobile()));
                bundle.putString("pinCode", String.valueOf(address.getPinCode()));
                bundle.putString("city", address.getCity());
                bundle.putString("state", address.getState());
                bundle.putString("addressType", address.getAddressType());
                Fragment fragment = new RequestACallFragment();
                fragment.setArguments(bundle);
                // Added to the back stack under this class name, so Back returns to this list.
                getFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, fragment)
                        .addToBackStack(getClass().getName())
                        .commit();
            }
        });


        // Only an empty list starts a fetch; a list filled by an earlier fetch is shown at once,
        // and the spinner is dismissed here instead.
        if (altAddressList.isEmpty()) {
            fetchShoppingAddress();
        } else {
            kProgressHUD.dismiss();
            relativeLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Opens the form with no arguments, so RequestACallFragment keeps an empty addressId and
     * defaults to Home.
     */
    @OnClick(R.id.add_new_address_text)
    public void open() {
            RequestACallFragment fragment = new RequestACallFragment();
            getFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, fragment)
                    .addToBackStack(getClass().getName())
                    .commit();
        }
    /**
     * Cancelling here keeps pending callbacks from touching views or the activity after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (fetchShoppingAddress != null) {
            fetchShoppingAddress.cancel();
        }
        if (simpleResponse != null) {
            simpleResponse.cancel();
        }
        super.onDestroy();
    }

    /**
     * Appends the server's addresses to altAddressList, so it must only run while the list is
     * empty; otherwise rows would be listed twice.
     */
    private void fetchShoppingAddress() {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchShoppingAddress = service.fetchShoppingAddress();
        fetchShoppingAddress.enqueue(new Callback<ShoppingAddressResponse>() {
            @Override
            public void onResponse(Call<ShoppingAddressResponse> call, Response<ShoppingAddressResponse> response) {
                Log.d("Fabric", "fetchShoppingAddress()-----onResponse: " + response.code());
                kProgressHUD.dismiss();
                // The container stays hidden until a successful load; an empty result swaps the
                // selection prompt for the no-address message.
                if (response.isSuccessful()) {
                    relativeLayout.setVisibility(View.VISIBLE);
                    ShoppingAddressResponse shoppingAddressResponse = response.body();
                    altAddressList.addAll(shoppingAddressResponse.getAltAddress());
                    esAdapter.notifyDataSetChanged();
                    if(altAddressList.isEmpty()){
                        selectAddress.setVisibility(View.GONE);
                        noAddressTextView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 401 means the stored token was rejected: it is deleted and the activity is
                    // finished after starting LoginActivity, so Back cannot return here.
                    if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<ShoppingAddressResponse> call, Throwable t) {
                // On a network failure the spinner is dismissed but no message is shown and the
                // container stays hidden.
                Log.d("Fabric", "fetchShoppingAddress()-----onFailure: Something Went Wrong");
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }

    /**
     * Deletes the address with this id on the server; only a successful reply drops the row at
     * position from the list and the adapter.
     */
    private void removeAddress(String Id, int position) {
        // Relabels the shared spinner and makes it non-cancellable while the removal runs; that
        // setting stays for later shows.
        kProgressHUD.setLabel("Please wait")
                .setDetailsLabel("Removing Address")
                .setCancellable(false)
                .show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponse = service.RemoveAddress(Id);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric", "removeAddress()----onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // The list is changed before notifyItemRemoved so the adapter's count already
                    // matches; removing the only address leaves the list empty and shows the
                    // no-address message.
                    altAddressList.remove(position);
                    esAdapter.notifyItemRemoved(position);
                    if(altAddressList.isEmpty()){
                        selectAddress.setVisibility(View.GONE);
                        noAddressTextView.setVisibility(View.VISIBLE);
                    }
                    Toasty.success(getActivity(), "Address Removed Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    if (response.code() == 401) {
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // A call cancelled in onDestroy ends here, and returning early keeps the gone UI
                // untouched.
                if (call.isCanceled()) {
                    return;
                }
                t.printStackTrace();
                kProgressHUD.dismiss();
                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

}
