/*
 * Shows the prize winners of one contest, picked by its "slug" argument. onCreateView binds the
 * views, wires an adapter to prizeList and, if that list is still empty, calls fetchWinners.
 * fetchWinners sends an authenticated request and on success fills prizeList, shows the contest
 * name and toggles the empty notice. The list is a field of the fragment, so it outlives the view,
 * and a recreated view reuses prizes already loaded. onDestroyView cancels a pending request and
 * clears the adapter and the shared Config.activeFragment set at creation.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.OnlineContest.contestWinners.ContestsRecyclerViewAdapters;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.entities.OnlineContest.winners.OnlineContestPrize;
import com.quasanor.quasanor.entities.OnlineContest.winners.WinnersResponse;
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

/**
 * The winners of the contest named by the "slug" argument, one row per prize position with its
 * winners and medals.
 */
public class ContestWinnersFragment extends Fragment {

    @BindView(R.id.contest_winners_recycler_view)
    RecyclerView prizesRecyclerView;
    @BindView(R.id.contest_winners_contest_name)
    TextView contestName;
    @BindView(R.id.contest_winners_no_result)
    TextView noResult;
    private final List<OnlineContestPrize> prizeList = new ArrayList<>();
    private ContestsRecyclerViewAdapters contestsAdapter;
    private TokenManager tokenManager;
    private KProgressHUD kProgressHUD;
    private Call<WinnersResponse> winnersCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Empties the container first, so no view left in it stays next to this layout.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_contest_winners, container, false);
        ButterKnife.bind(this, view);

        // Shared static pointer to the fragment on screen; onDestroyView sets it back to null.
        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Contest Winners");
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // The adapter reads prizeList directly, so later addAll calls appear after
        // notifyDataSetChanged without a new adapter.
        contestsAdapter = new ContestsRecyclerViewAdapters(prizeList, getActivity());
        prizesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        prizesRecyclerView.setAdapter(contestsAdapter);

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Winners")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // With no arguments or no slug, only an error toast appears and no request is made, so the
        // list stays empty.
        String slug = getArguments() != null ? getArguments().getString("slug") : null;
        if (slug == null) {
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
        } else if (prizeList.isEmpty()) {
            fetchWinners(slug);
        }
        return view;
    }

    private void fetchWinners(String slug) {
        kProgressHUD.show();
        ApiService service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // Kept in a field so onDestroyView can cancel it.
        winnersCall = service.fetchAllWinners(slug);
        winnersCall.enqueue(new Callback<WinnersResponse>() {
            @Override
            public void onResponse(Call<WinnersResponse> call, Response<WinnersResponse> response) {
                // The HUD is dismissed first on every outcome, success or error.
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    Contest contest = response.body().getContest();
                    contestName.setText(contest.getName());
                    // A contest with no prize list leaves prizeList unchanged, and the notice
                    // below then shows.
                    if (contest.getOnlineContestPrizes() != null) {
                        prizeList.addAll(contest.getOnlineContestPrizes());
                    }
                    contestsAdapter.notifyDataSetChanged();
                    noResult.setVisibility(prizeList.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WinnersResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                // A call cancelled in onDestroyView ends here without a toast; the HUD was already
                // dismissed above.
                if (call.isCanceled()) return;
                t.printStackTrace();
                Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled call reports through onFailure, which returns early, so no toast appears
        // after the view is gone.
        if (winnersCall != null) {
            winnersCall.cancel();
            winnersCall = null;
        }
        if (prizesRecyclerView != null) prizesRecyclerView.setAdapter(null);
        Config.activeFragment = null;
    }
}
