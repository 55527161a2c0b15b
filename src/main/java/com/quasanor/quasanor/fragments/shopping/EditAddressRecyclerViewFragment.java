/*
 * Loads the user's saved shipping addresses into a RecyclerView and lets the user edit, remove or
 * select one, or add a new one. The arguments must carry defaultAddressId; without any arguments
 * an error toast is shown and nothing is loaded. altAddressList is shared by the adapter and every
 * callback, and the positions the adapter reports index directly into it. Removal goes through a
 * confirmation dialog and then a RemoveAddress call, whose reply may name a new default address.
 * onDestroyView cancels any pending calls, dismisses the HUD and clears Config.activeFragment.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quasanor.quasanor.adapters.editAddress.EditShoppingAddressRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.editAddress.EditShoppingAddressRecyclerViewHolder;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.AltAddress;
import com.quasanor.quasanor.entities.Shopping.ShoppingAddressResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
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

public class EditAddressRecyclerViewFragment extends Fragment {

    @BindView(R.id.edit_address_recycler_view)
    RecyclerView editAddressRecyclerView;
    @BindView(R.id.no_address_text)
    TextView noAddressFound;
    @BindView(R.id.add_new_address_text)
    TextView addNewAddress;
    @BindView(R.id.address_title)
    TextView addressTitle;


    private LinearLayoutManager linearLayoutManager;
    private List<AltAddress> altAddressList;
    private EditShoppingAddressRecyclerViewAdapter esAdapter;
    private String defaultAddressId;
    private ApiService service;
    private TokenManager tokenManager;
    private KProgressHUD kProgressHUD;
    private Call<SimpleResponse> simpleResponse;
    private Call<ShoppingAddressResponse> fetchShoppingAddress;
    private StoreUserPinCode storeUserPinCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null)
            container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_edit_address, container, false);
        ButterKnife.bind(EditAddressRecyclerViewFragment.this, view);
        // Registers this screen as the active fragment; onDestroyView resets it to null.
        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Address");
        // The early return leaves the HUD, adapter and list uninitialised, which is why
        // onDestroyView null-checks kProgressHUD.
        if (getArguments() == null) {
            Toasty.error(getActivity(), getResources().getString(R.string.exception_message), Toast.LENGTH_LONG).show();
            return view;
        }
        defaultAddressId = getArguments().getString("defaultAddressId");
        kProgressHUD = new KProgressHUD(getActivity());
        // Shown straight away and dismissed by either fetch callback; unlike the removal dialog,
        // the user can cancel it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading data")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // The adapter holds this same list instance, so addAll or remove on it followed by a
        // notify call updates the screen.
        altAddressList = new ArrayList<>();
        esAdapter = new EditShoppingAddressRecyclerViewAdapter(altAddressList, defaultAddressId, getActivity(), R.layout.edit_address_cart_item);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        editAddressRecyclerView.setLayoutManager(linearLayoutManager);
        editAddressRecyclerView.setAdapter(esAdapter);
        esAdapter.setOnEditAddressClickListener(new EditShoppingAddressRecyclerViewHolder.OnEditAddressClickListener() {
            @Override
            public void OnEditAddressItemClicked(int position) {
                // Replaces main_frame without adding a back-stack entry.
                EditShoppingAddressFragment editShoppingAddressFragment = EditShoppingAddressFragment.getInstance(altAddressList.get(position));
                getFragmentManager().beginTransaction().replace(R.id.main_frame, editShoppingAddressFragment).commit();
            }
        });
        esAdapter.setOnRemoveAddressClickListener(new EditShoppingAddressRecyclerViewHolder.OnRemoveAddressClickListener() {
            @Override
            public void onRemoveAddressItemClicked(final int position) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
                alertDialog.setMessage("Remove this address?");
                alertDialog.setCancelable(false);
                alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The position is captured when the remove button is tapped; the address
                        // id is only read once the user confirms.
                        String addressId = altAddressList.get(position).getAddressId();
                        removeAddress(addressId, position);
                        dialog.cancel();
                    }
                });
                alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });
                alertDialog.show();
            }
        });
        esAdapter.setOnSelectAddressListener(new EditShoppingAddressRecyclerViewHolder.OnSelectAddressListener() {
            @Override
            public void onSelectAddressItemClicked(int position) {
                // Builds the ReviewOrderFragment arguments from the chosen address. Numeric fields
                // are converted with String.valueOf, so a mobile of 9876543210 becomes
                // "9876543210".
                AltAddress altAddress = altAddressList.get(position);
                ReviewOrderFragment reviewOrderFragment = new ReviewOrderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("name", altAddress.getName());
                bundle.putString("address", altAddress.getAddress());
                bundle.putString("landmark", altAddress.getLandMark());
                bundle.putString("mobile", String.valueOf(altAddress.getMobile()));
                bundle.putString("altMobile", String.valueOf(altAddress.getAlternateMobile()));
                bundle.putString("pinCode", String.valueOf(altAddress.getPinCode()));
                bundle.putString("city", altAddress.getCity());
                bundle.putString("state", altAddress.getState());
                bundle.putString("addressType", altAddress.getAddressType());

                // isDefault is put only when the chosen address is the current default; otherwise
                // the key is absent.
                if (defaultAddressId.equals(altAddressList.get(position).getAddressId()))
                    bundle.putInt("isDefault", 1);
                bundle.putString("defaultAddressId", defaultAddressId);
                bundle.putString("deliveryAddressId", altAddressList.get(position).getAddressId());
                reviewOrderFragment.setArguments(bundle);
                getFragmentManager().beginTransaction().replace(R.id.main_frame, reviewOrderFragment).commit();
            }
        });
        fetchShoppingAddress();
        return view;
    }

    /**
     * Creates an authenticated service from the stored token and enqueues the address fetch.
     * onDestroyView cancels this call.
     */
    private void fetchShoppingAddress() {
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchShoppingAddress = service.fetchShoppingAddress();
        fetchShoppingAddress.enqueue(new Callback<ShoppingAddressResponse>() {
            @Override
            public void onResponse(Call<ShoppingAddressResponse> call, Response<ShoppingAddressResponse> response) {
                Log.d("Fabric", "fetchShoppingAddress()-----onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    addNewAddress.setVisibility(View.VISIBLE);
                    addressTitle.setVisibility(View.VISIBLE);
                    ShoppingAddressResponse shoppingAddressResponse = response.body();
                    // Appends to the existing list without clearing it, which relies on this fetch
                    // running once per created view.
                    altAddressList.addAll(shoppingAddressResponse.getAltAddress());
                    esAdapter.notifyDataSetChanged();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else
                    Toasty.error(getActivity(), "Something Went Wrong",
                            Toast.LENGTH_LONG).show();

            }

            @Override
            public void onFailure(Call<ShoppingAddressResponse> call, Throwable t) {
                // A cancelled call means the view is already being torn down, so the callback
                // returns without touching views or the HUD.
                if (call.isCanceled())
                    return;
                Log.d("Fabric", "fetchShoppingAddress()-----onFailure: Something Went Wrong");
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });
    }


    /**
     * Reuses the HUD built in onCreateView with new labels and makes it non-cancellable while the
     * removal is in flight.
     */
    private void removeAddress(String addressId, int position) {
        kProgressHUD.setLabel("Please wait")
                .setDetailsLabel("Removing Address")
                .setCancellable(false)
                .show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponse = service.RemoveAddress(addressId);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric", "removeAddress()----onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // Removes the item locally only after the server confirms, then notifies that
                    // single position.
                    altAddressList.remove(position);
                    esAdapter.notifyItemRemoved(position);
                        // A non-null message is taken as the new default address id. The adapter
                        // and the local field both take it, so later selections compare against
                        // the new default.
                        if (response.body().getMessage() != null) {
                            esAdapter.setDefaultAddressId(response.body().getMessage());
                            esAdapter.notifyDataSetChanged();
                            defaultAddressId = response.body().getMessage();
                        }
                    // For example, removing the last of one address leaves size 0: the title is
                    // hidden and the "no address" text is shown.
                    if (altAddressList.size() == 0) {
                        addressTitle.setVisibility(View.GONE);
                        noAddressFound.setVisibility(View.VISIBLE);
                    } else {
                        addressTitle.setVisibility(View.VISIBLE);
                        noAddressFound.setVisibility(View.GONE);
                    }

                    addNewAddress.setVisibility(View.VISIBLE);
                    Toasty.success(getActivity(), "Address Removed Successfully", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something Went Wrong",
                            Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // Ignores failures caused by the cancel in onDestroyView.
                if (call.isCanceled())
                    return;
                t.printStackTrace();
                kProgressHUD.dismiss();
                Toast.makeText(getActivity(), "Something Went Wrong",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.add_new_address_text)
    public void openAddAddressFragment() {
        AddShoppingAddressFragment addShoppingAddressFragment = new AddShoppingAddressFragment();
        Bundle bundle = new Bundle();
        // Tells AddShoppingAddressFragment how many addresses are currently listed.
        bundle.putInt("alt_address_size", altAddressList.size());
        addShoppingAddressFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.main_frame, addShoppingAddressFragment).commit();

    }

    @Override
    public void onDestroyView() {
        // Cancelling pending calls makes their callbacks take the isCanceled early return instead
        // of updating views that are gone.
        if (fetchShoppingAddress != null)
            fetchShoppingAddress.cancel();
        if (simpleResponse != null)
            simpleResponse.cancel();
        if (kProgressHUD != null)
            kProgressHUD.dismiss();
        super.onDestroyView();
        // Cleared only after super.onDestroyView has run.
        Config.activeFragment = null;
    }
}
