/*
 * Shows the user's registered dogs for one contest as checkable rows and, on Continue, hands the
 * checked dogs to ContestUploadVideoOrImageFragment. onCreateView needs a "contest_id" argument,
 * builds the adapter over registeredDogsList and calls fetchRegisteredDogs only when that list is
 * still empty. The checkbox callback records every toggle in checkBoxMap and on the dog itself,
 * and open() reads checkBoxMap to build the selection. Config.activeFragment points at this
 * fragment from view creation until onDestroyView, which also cancels any pending request and
 * detaches the adapter.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.quasanor.quasanor.adapters.OnlineContest.RegisteredDogs.RegisteredDogsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.OnlineContest.RegisteredDogs.RegisteredDogsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.OnlineContest.RegisteredDog;
import com.quasanor.quasanor.entities.OnlineContest.RegisteredDogs.RegisteredDogsResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisteredDogsFragment extends Fragment {


    private static final String TAG = "RegisteredDogsFragment";
    @BindView(R.id.continue_button)
    Button continueButton;
    @BindView(R.id.registered_dogs_recycler_view)
    RecyclerView rdRecyclerView;
    private String contestId;
    private TokenManager tokenManager;
    private ApiService apiService;
    private Call<RegisteredDogsResponse> registeredDogsResponseCall;
    private RegisteredDogsRecyclerViewAdapter rdAdapter;
    /**
     * Kept across view recreation: it is created only when null, so coming back from the back
     * stack reuses the dogs already loaded instead of fetching again.
     */
    private List<RegisteredDog> registeredDogsList;
    private LinearLayoutManager linearLayoutManager;
    private KProgressHUD kProgressHUD;
    // Checked state of each dog, keyed by its adapter position
    private Map<Integer, Boolean> checkBoxMap = new HashMap<>();

    public RegisteredDogsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_registered_dogs, container, false);

        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        // The same TokenManager authorises the request in fetchRegisteredDogs and has its token
        // deleted there on a 401 response.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Registered Dogs");

        // Requires the fragment to have arguments; without a contest_id an error toast is shown
        // and Continue is hidden, so open() can't be reached.
        if (getArguments().getString("contest_id") != null) {
            contestId = getArguments().getString("contest_id");
            if (registeredDogsList == null) {
                registeredDogsList = new ArrayList<>();
            }
            // Checked positions start empty on each view creation; open() also clears the selected
            // flag of every dog it sends, so returning to this screen shows no stale ticks.
            checkBoxMap.clear();
            rdAdapter = new RegisteredDogsRecyclerViewAdapter(registeredDogsList, getActivity(), contestId);
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rdRecyclerView.setAdapter(rdAdapter);
            rdRecyclerView.setLayoutManager(linearLayoutManager);

            kProgressHUD = new KProgressHUD(getActivity());
            kProgressHUD
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setDetailsLabel("Loading Breeds")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f);

            // Unchecking stores false rather than removing the key, and open() skips false
            // entries. Example: check row 0, check row 2, uncheck row 0 gives {0=false, 2=true},
            // so only dog 2 is sent.
            rdAdapter.setOnCheckBoxClick(new RegisteredDogsRecyclerViewHolder.OnCheckBoxClick() {
                @Override
                public void onCheckBoxChangedClicked(CheckBox checkBox, boolean checked, int position) {
                    checkBoxMap.put(position, checked);
                    if (checked) {
                        registeredDogsList.get(position).setSelected(true);
                    } else {
                        registeredDogsList.get(position).setSelected(false);
                    }
                }
            });

            // A non-empty list means data from an earlier view is still held, so Continue is shown
            // at once without a network call.
            if (registeredDogsList.isEmpty()) {
                fetchRegisteredDogs();
            } else {
                continueButton.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
            continueButton.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Shows the HUD, then runs the request on an authenticated service. Success appends the dogs
     * and reveals Continue, 401 deletes the token and restarts at LoginActivity, and any other
     * code shows an error toast. A network failure only dismisses the HUD and logs.
     */
    private void fetchRegisteredDogs() {
        kProgressHUD.show();
        apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        registeredDogsResponseCall = apiService.fetchRegisteredDogs();
        registeredDogsResponseCall.enqueue(new Callback<RegisteredDogsResponse>() {
            @Override
            public void onResponse(Call<RegisteredDogsResponse> call, Response<RegisteredDogsResponse> response) {
                Log.d(TAG, "fetchRegisteredDogs()-- onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    RegisteredDogsResponse registeredDogsResponse = response.body();
                    // Appends rather than replaces, which relies on the caller fetching only while
                    // the list is empty; otherwise dogs would be duplicated.
                    registeredDogsList.addAll(registeredDogsResponse.getRegisteredDogs());
                    rdAdapter.notifyDataSetChanged();
                    continueButton.setVisibility(View.VISIBLE);
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RegisteredDogsResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                Log.d(TAG, "onFailure: Something went wrong in fetchRegisteredDogs()");
                t.printStackTrace();
            }
        });
    }

    /**
     * Collects every dog whose position maps to true. It then clears that dog's selected flag and
     * redraws its row, so the list looks unchecked on return. Order follows HashMap iteration, not
     * necessarily row order.
     */
    @OnClick(R.id.continue_button)
    public void open() {
        List<RegisteredDog> selectedRegisteredDogsList = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : checkBoxMap.entrySet()) {
            if (entry.getValue()) {
                Log.d(TAG, "open: " + entry.getKey());
                selectedRegisteredDogsList.add(registeredDogsList.get(entry.getKey()));
                registeredDogsList.get(entry.getKey()).setSelected(false);
                rdAdapter.notifyItemChanged(entry.getKey());
            }
        }

        if (!selectedRegisteredDogsList.isEmpty()) {
            Bundle bundle = new Bundle();
            // Only the contest id goes into the arguments Bundle; the selected dogs reach the next
            // fragment through getInstance.
            bundle.putString("contest_id", contestId);
            ContestUploadVideoOrImageFragment contestUploadVideoOrImageFragment =
                    ContestUploadVideoOrImageFragment.getInstance(selectedRegisteredDogsList);
            contestUploadVideoOrImageFragment.setArguments(bundle);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_frame, contestUploadVideoOrImageFragment)
                    .addToBackStack(getClass().getName())
                    .commit();
        } else {
            Toasty.info(getActivity(), "OOPS! Select at least one dog", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a request still in flight once the view is gone.
        if (registeredDogsResponseCall != null) {
            registeredDogsResponseCall.cancel();
            registeredDogsResponseCall = null;
        }
        if (rdRecyclerView != null) {
            rdRecyclerView.setAdapter(null);
            rdRecyclerView = null;
        }
        // Clears the global pointer set in onCreateView.
        Config.activeFragment = null;
    }
}
