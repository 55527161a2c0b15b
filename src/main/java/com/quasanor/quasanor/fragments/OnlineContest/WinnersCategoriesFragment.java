/*
 * Lists online contests in a single column. Tapping a card opens ContestWinnersFragment with that
 * contest's slug when its result is declared, and otherwise toasts the contest's status. Contests
 * are fetched only while onlineContestsList is empty; a 401 response deletes the token and
 * restarts at LoginActivity. Three header buttons replace this screen with the participants,
 * categories or terms fragment. Config.activeFragment refers to this fragment while its view
 * exists, and onDestroyView cancels the pending request.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.quasanor.quasanor.adapters.OnlineContest.ContestCategories.ContestsCategoryRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.OnlineContest.ContestCategories.ContestsCategoryRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.entities.OnlineContest.contestCategories.ContestsResponse;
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

public class WinnersCategoriesFragment extends Fragment {

    private static final String TAG = "WinnersCategoriesFragme";
    @BindView(R.id.contest_recycler_view)
    RecyclerView contestRecyclerView;
    private TokenManager tokenManager;
    private ApiService apiService;
    private Call<ContestsResponse> contestsResponseCall;
    /**
     * Survives view recreation, so returning from ContestWinnersFragment shows the cached contests
     * without a new request.
     */
    private List<Contest> onlineContestsList;
    private ContestsCategoryRecyclerViewAdapter ccrAdapter;
    private GridLayoutManager gridLayoutManager;
    private KProgressHUD kProgressHUD;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {

        // inflate with attachToRoot false doesn't add the view to container, so clearing the
        // container afterwards leaves the new view unaffected.
        View view = inflater.inflate(R.layout.fragment_winners_categories, container, false);
        if (container != null) {
            container.removeAllViews();
        }
        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Contest Winners");

        if (onlineContestsList == null) {
            onlineContestsList = new ArrayList<>();
        }
        ccrAdapter = new ContestsCategoryRecyclerViewAdapter
                (onlineContestsList, getActivity(), R.layout.winners_categories_card_item, true);
        // A span count of 1 lays the cards out as a single vertical column.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        contestRecyclerView.setAdapter(ccrAdapter);
        contestRecyclerView.setLayoutManager(gridLayoutManager);

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Categories")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        ccrAdapter.setOnContestCategoryClickListener(new ContestsCategoryRecyclerViewHolder.OnContestCategoryClickListener() {
            @Override
            public void onContestCategoryCardClicked(int position) {
                // Only contests with a declared result lead to a winners screen; for the rest, the
                // status text itself is the toast message.
                if (onlineContestsList.get(position).getResutDeclare()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("slug", onlineContestsList.get(position).getSlug());
                    ContestWinnersFragment contestWinnersFragment = new ContestWinnersFragment();
                    contestWinnersFragment.setArguments(bundle);
                    getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_frame, contestWinnersFragment)
                            .addToBackStack(getClass().getName())
                            .commit();
                } else {
                    Toasty.info(getActivity(),
                            onlineContestsList.get(position).getStatus(),
                            Toast.LENGTH_LONG)
                            .show();
                }
            }
        });

        // Fetches only on first load; a recreated view reuses the retained list.
        if (onlineContestsList.isEmpty()) {
            fetchOnlineContest();
        }

        return view;
    }

    /**
     * Shows the HUD and enqueues an authenticated request. On success, the nested data list is
     * appended and the adapter refreshed; 401 clears the token and finishes this activity after
     * starting login. Other codes toast an error, and network failures only dismiss the HUD and
     * log.
     */
    private void fetchOnlineContest() {
        kProgressHUD.show();
        apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        contestsResponseCall = apiService.fetchOnlineContests();
        contestsResponseCall.enqueue(new Callback<ContestsResponse>() {
            @Override
            public void onResponse(Call<ContestsResponse> call, Response<ContestsResponse> response) {
                Log.d(TAG, "onResponse: " + response.code());
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    ContestsResponse contests = response.body();
                    // Appends, so a second call while the list is filled would duplicate contests;
                    // onCreateView guards against that.
                    onlineContestsList.addAll(contests.getContests().getData());
                    ccrAdapter.notifyDataSetChanged();
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ContestsResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                Log.d(TAG, "onFailure: Something went wrong in fetchOnlineContests");
                t.printStackTrace();
            }
        });
    }

    /**
     * This replace isn't added to the back stack, unlike the winners navigation, so Back doesn't
     * undo it.
     */
    @OnClick(R.id.contest_all_participants)
    public void openAllParticipantsFragment() {
        AllParticipantsFragment allParticipantsFragment = new AllParticipantsFragment();
          getFragmentManager()
                  .beginTransaction()
                  .replace(R.id.main_frame, allParticipantsFragment)
                  .commit();
    }

    @OnClick(R.id.contest_categories)
    public void openAllContestCategoriesFragment() {
        ContestsCategoriesFragment contestsCategoriesFragment = new ContestsCategoriesFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_frame, contestsCategoriesFragment)
                .commit();
    }

    @OnClick(R.id.contest_terms_and_conditions)
    public void openContestTermsAndConditionsFragment() {
        ContestTermsAndConditionsFragment contestTermsAndConditionsFragment =
                new ContestTermsAndConditionsFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.main_frame, contestTermsAndConditionsFragment)
                .commit();
    }

    /**
     * Cancels a still-running request and detaches the adapter before the view is released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (contestsResponseCall != null) {
            contestsResponseCall.cancel();
            contestsResponseCall = null;
        }
        if (contestRecyclerView != null) {
            contestRecyclerView.setAdapter(null);
            contestRecyclerView = null;
        }
        Config.activeFragment = null;
    }
}
