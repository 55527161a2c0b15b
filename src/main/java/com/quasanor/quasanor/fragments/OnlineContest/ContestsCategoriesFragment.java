/*
 * Shows the contest categories in a two-column grid and opens a details screen for the tapped one.
 * On a first view it fetches the categories with an authenticated call and fills a list that the
 * fragment keeps across view rebuilds, so coming back from the back stack reuses the loaded items
 * without a new request. The same response sets the eligibility flag that is passed to each
 * details screen. A 401 reply clears the token and sends the user to login. Tearing down the view
 * cancels a pending call and detaches the adapter.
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

public class ContestsCategoriesFragment extends Fragment {

    private static final String TAG = "ContestsCategoryFragmen";

    /**
     * Shown when a fetch starts and dismissed in both callback paths, so it never outlives the
     * request.
     */
    private KProgressHUD kProgressHUD;
    /**
     * Outlives the view: it is created once, reused by every new adapter, and filled only while
     * empty, so items are added once per fragment instance.
     */
    private List<Contest> onlineContestsList;
    private ContestsCategoryRecyclerViewAdapter ccrAdapter;
    private GridLayoutManager gridLayoutManager;
    private TokenManager tokenManager;
    private ApiService apiService;
    private Call<ContestsResponse> contestsResponseCall;

    /**
     * Copied from the last successful response; it stays false until then and is handed unchanged
     * to every details screen.
     */
    private boolean eligibility = false;

    @BindView(R.id.contest_recycler_view)
    RecyclerView contestRecyclerView;

    public ContestsCategoriesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container already held before inflating; because attachToRoot is
        // false, the fragment manager adds the new view itself.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_contests, container, false);
        ButterKnife.bind(this, view);
        // Global pointer to the visible fragment; onDestroyView sets it back to null.
        Config.activeFragment = this;

        // The same TokenManager is passed to the auth service in fetchOnlineContest and cleared on
        // a 401.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Contest Categories");
        if (onlineContestsList == null) {
            onlineContestsList = new ArrayList<>();
        }

        // A new adapter is built each time the view is built, but over the same list, so items
        // loaded earlier show at once.
        ccrAdapter = new ContestsCategoryRecyclerViewAdapter(onlineContestsList, getActivity(), R.layout.contests_category_card_item, false);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        contestRecyclerView.setAdapter(ccrAdapter);
        contestRecyclerView.setLayoutManager(gridLayoutManager);

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Categories")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        ccrAdapter.setOnContestCategoryClickListener(new ContestsCategoryRecyclerViewHolder.OnContestCategoryClickListener() {
            @Override
            public void onContestCategoryCardClicked(int position) {
                // A click that arrives while nothing is loaded would make get(position) throw, so
                // it is ignored.
                if (onlineContestsList.isEmpty())
                    return;
                ContestInformationFragment contestInformationFragment = ContestInformationFragment.getInstance(onlineContestsList.get(position), eligibility);
                // Added to the back stack under this class's name, so Back returns to this grid
                // and rebuilds its view from the kept list.
                getFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, contestInformationFragment)
                        .addToBackStack(getClass().getName())
                        .commit();
            }
        });

        // For example, returning from a details screen finds the list filled and skips the
        // request.
        if (onlineContestsList.isEmpty()) {
            fetchOnlineContest();
        }

        return view;
    }

    private void fetchOnlineContest() {
        kProgressHUD.show();
        // The service gets the token manager, so each request carries the stored token.
        apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        contestsResponseCall = apiService.fetchOnlineContests();
        contestsResponseCall.enqueue(new Callback<ContestsResponse>() {
            @Override
            public void onResponse(Call<ContestsResponse> call, Response<ContestsResponse> response) {
                Log.d(TAG, "onResponse: " + response.code());
                // Dismissed before the activity check, so the HUD is not left spinning when the
                // user has already left.
                kProgressHUD.dismiss();
                // when the user hits backButton before the api responds
                // getActivity() returns null
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    ContestsResponse contestsResponse = response.body();
                    // Appends to the list; this relies on the list being empty when the fetch
                    // started, which the check in onCreateView ensures.
                    onlineContestsList.addAll(contestsResponse.getContests().getData());
                    eligibility = contestsResponse.getEligibility();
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
                // Retrofit also lands here when onDestroyView cancels the call. The list stays
                // empty, so the next view build fetches again.
                kProgressHUD.dismiss();
                Log.d(TAG, "onFailure: Something went wrong in fetchOnlineContests");
                t.printStackTrace();
            }
        });

    }

    /**
     * This handler and the two below replace the main frame without a back-stack entry, unlike the
     * details transaction above.
     */
    @OnClick(R.id.contest_all_participants)
    public void openAllParticipantsFragment() {
        AllParticipantsFragment allParticipantsFragment = new AllParticipantsFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.main_frame, allParticipantsFragment)
                .commit();
    }

    @OnClick(R.id.contest_winner_icon)
    public void openContestWinnersFragment() {
        WinnersCategoriesFragment winnersCategoriesFragment = new WinnersCategoriesFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.main_frame, winnersCategoriesFragment)
                .commit();
    }

    @OnClick(R.id.contest_terms_and_conditions)
    public void openContestTermsAndConditionsFragment() {
        ContestTermsAndConditionsFragment contestTermsAndConditionsFragment = new ContestTermsAndConditionsFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.main_frame, contestTermsAndConditionsFragment)
                .commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops the callback from touching a view that is gone; nulling the field lets
        // the call be collected.
        if (contestsResponseCall != null) {
            contestsResponseCall.cancel();
            contestsResponseCall = null;
        }
        if (contestRecyclerView != null) {
            // Detaches the adapter so the RecyclerView no longer holds it and the list it wraps.
            contestRecyclerView.setAdapter(null);
            contestRecyclerView = null;
        }
        Config.activeFragment = null;
    }
}
