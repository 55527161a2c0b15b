/*
 * Shows a paged list of contest participants fetched from the server and lets the user vote for
 * them. onCreateView sets up the progress indicator and a scroll listener, then fetchParticipants
 * loads page 1. Each successful response appends to participantsList, advances nextPage and
 * records lastPage, and the scroll listener asks for the next page while nextPage does not exceed
 * lastPage. The alreadyLoading flag is shared by the scroll listener and fetchParticipants, so
 * scrolling starts no page request while one is pending. A vote click marks the item liked
 * locally, queues it in requestMap and sends it with onLikeButtonClickReq, which undoes the local
 * mark through revertLikes on failure; a 401 from either request deletes the token and opens
 * LoginActivity.
 */
package com.quasanor.quasanor.fragments.OnlineContest;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.OnlineContest.participants.ParticipantsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.OnlineContest.participants.ParticipantsRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.OnlineContest.Contest;
import com.quasanor.quasanor.entities.OnlineContest.Datum;
import com.quasanor.quasanor.entities.OnlineContest.popularParticipants.PopularParticipantsResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllParticipantsFragment extends Fragment {
    private static final String TAG = "AllParticipantsFragment";

    @BindView(R.id.participants_recycler_View)
    RecyclerView pRecyclerView;
    @BindView(R.id.no_result_layout)
    RelativeLayout noResultLayout;
    @BindView(R.id.contest_bottom_navigation)
    BottomNavigationView bottomNavigationView;

    /**
     * Body of the first successful page, handed to the adapter together with participantsList.
     */
    private PopularParticipantsResponse popularParticipantsResponse;
    private List<Datum> participantsList;
    private LinearLayoutManager linearLayoutManager;
    private ParticipantsRecyclerViewAdapter prAdapter;
    /**
     * nextPage is the page number to request next and starts at 1; lastPage is read from each
     * response and bounds scroll-driven loading.
     */
    private int nextPage, lastPage;
    private KProgressHUD kProgressHUD;
    private ApiService apiService;
    /**
     * Participant ids waiting to be sent as votes, each mapped to its like value; entries are
     * removed as they are packed into a request.
     */
    private Map<String, Boolean> requestMap = new HashMap<>();
    /**
     * Starts true so scroll events before the first page arrives do nothing; fetchParticipants
     * sets it true and both of its callbacks set it false.
     */
    private boolean alreadyLoading = true;
    /**
     * Both calls are kept in fields so onDestroyView can cancel whichever is still running.
     */
    private Call<PopularParticipantsResponse> participantsResponseCall;
    private Call<SimpleResponse> simpleResponseCall;
    private TokenManager tokenManager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Empties the container before inflating, so this layout is the only content it holds.
        if (container != null){
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_all_participants,container,false);
        ButterKnife.bind(this,view);
        // Marks this fragment as the active one; onDestroyView clears it again.
        Config.activeFragment = this;
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("All Participants");
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        participantsList = new ArrayList<>();
        // Paging restarts at page 1 each time the view is created, matching the freshly created
        // list.
        nextPage = 1;

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Participants")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // load more data on scroll
        pRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips paging while a request is pending, which also covers the time before the
                // first page has loaded.
                if (alreadyLoading){
                    return;
                }
                Log.d(TAG, "first  visible: "+linearLayoutManager.findFirstVisibleItemPosition());

                // Loads more once the first visible row is within three of the list end; with 20
                // items loaded, row 17 or later triggers a fetch.
                if (linearLayoutManager.findFirstVisibleItemPosition() >= participantsList.size()-3){
                    if (nextPage <= lastPage){
                        fetchParticipants();
                    }
                }
            }
        });



        // Always true at this point because the list was just created, so the first page is
        // requested on every view creation.
        if (participantsList.isEmpty()){
            fetchParticipants();
        }


        return view;
    }

    /**
     * Installs the vote handler on the current adapter; it runs after each page load, so it also
     * reaches an adapter built on the first page. The adapter reports positions one higher than
     * list indexes, so position 1 maps to participantsList index 0.
     */
    private void likeListener(){
        prAdapter.setOnParticipantLikeButtonClickInterface(new ParticipantsRecyclerViewHolder.OnParticipantLikeButtonClickInterface() {
            @Override
            public void onParticipantLikeButtonClickListener(Button button, int position) {
                Boolean likeValue = true;
                // Only the first contest of the participant decides: an active contest takes the
                // vote, a closed one shows the results dialog instead.
                if (participantsList.get(position-1).getContest().get(0).getIsActive() == true){
                    if (!participantsList.get(position-1).getIsLiked()){
                        button.setBackgroundColor(getResources().getColor(R.color.myViewBackgroundColor));
                        participantsList.get(position-1).setIsLiked(likeValue);
                        // The vote is shown as cast and recorded before the server answers;
                        // onLikeButtonClickReq reverts it if the request fails.
                        requestMap.put(participantsList.get(position-1).getParticipantId(),likeValue);
                        onLikeButtonClickReq();
                    } else {
                        Toasty.info(getActivity(), "Already Voted", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    openDialog(participantsList.get(position-1).getContest().get(0).getName());
                }
            }
        });
    }

    /**
     * Shows a cancellable dialog naming the closed contest, with one button leading to the winners
     * screen and one that only closes the dialog.
     */
    private void openDialog(String contestName) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.contest_result_declared_dialog_box);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Button seeResultButton = dialog.findViewById(R.id.contest_see_result_button);
        Button cancelButton = dialog.findViewById(R.id.contest_cancel_button);
        TextView contest_over_title = dialog.findViewById(R.id.contest_over_title);
        contest_over_title.setText(contestName+" contest is closed. To check the results click on see result button.");

        seeResultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                WinnersCategoriesFragment fragment = new WinnersCategoriesFragment();
                // Added to the back stack so Back returns to this list, unlike the navigation
                // handlers further down, which replace without it.
                getFragmentManager().beginTransaction().replace(R.id.main_frame,fragment).addToBackStack(getClass().getName()).commit();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Requests page nextPage and, on success, appends it to participantsList; the progress
     * indicator is shown for the whole request.
     */
    private void fetchParticipants (){
        alreadyLoading = true;
        kProgressHUD.show();
        // A new authenticated service is built from tokenManager for each request.
        apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        participantsResponseCall = apiService.fetchAllParticipants(nextPage);
        participantsResponseCall.enqueue(new Callback<PopularParticipantsResponse>() {
            @Override
            public void onResponse(Call<PopularParticipantsResponse> call, Response<PopularParticipantsResponse> response) {
                Log.d(TAG, "onResponse: "+response.code());
                kProgressHUD.dismiss();
                // Cleared before the activity check so paging is not left blocked if the fragment
                // was detached in the meantime.
                alreadyLoading = false;
                // The fragment is no longer attached, so no view or navigation work is done.
                if (getActivity() == null){
                    return;
                }
                if (response.isSuccessful()){
                    nextPage++;
                    lastPage = response.body().getParticipants().getLastPage();
                    participantsList.addAll(response.body().getParticipants().getData());
                    // nextPage has already been incremented, so this holds only after the first
                    // page (nextPage becomes 2); that is when the adapter and layout manager are
                    // created, and later pages rely on notifyDataSetChanged alone.
                    if (nextPage < 3){
                        popularParticipantsResponse = response.body();
                        prAdapter = new ParticipantsRecyclerViewAdapter(popularParticipantsResponse,participantsList,getActivity());

                        linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
                        pRecyclerView.setAdapter(prAdapter);
                        pRecyclerView.setLayoutManager(linearLayoutManager);
                    }

                    prAdapter.notifyDataSetChanged();

                    // Shown only when even the first page is empty; nothing here hides it again.
                    if (participantsList.isEmpty()){
                        noResultLayout.setVisibility(View.VISIBLE);
                    }
                    likeListener();
                } else {
                    // 401 means the saved token is no longer accepted: it is deleted and the user
                    // is sent to LoginActivity, closing this activity.
                    if (response.code() == 401){
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<PopularParticipantsResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                alreadyLoading = false;
                Log.d(TAG, "onFailure: Something went wrong in fetchParticipants()");
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends every queued vote in one request as two parallel arrays, where index i holds an id and
     * its value; the sent ids are kept so they can be reverted if the request fails.
     */
    private void onLikeButtonClickReq (){
        RequestBody[] participantsReqBody = new RequestBody[requestMap.size()];
        RequestBody[] participantsValueReqBody = new RequestBody[requestMap.size()];
        int i=0;
        final List<String> sentIds = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : requestMap.entrySet()){
            sentIds.add(entry.getKey());
            participantsReqBody[i] = Utils.createPartFromString(String.valueOf(entry.getKey()));
            participantsValueReqBody[i] = Utils.createPartFromString(String.valueOf(entry.getValue()));
            requestMap.remove(entry.getKey());
            i++;
        }
        apiService = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        simpleResponseCall = apiService.likeButtonRequests(participantsReqBody,participantsValueReqBody);
        simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                if (getActivity() == null){
                    return;
                }
                // On a non-401 error the local likes are reverted; on 401 the token is dropped and
                // login is shown instead, without reverting.
                if (!response.isSuccessful()){
                    if (response.code() == 401){
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        revertLikes(sentIds);
                        Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Local like state is already set, so success only needs a message.
                Toasty.success(getActivity(), "Voted Successfully", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                kProgressHUD.dismiss();
                // A network failure also undoes the optimistic likes for this request.
                revertLikes(sentIds);
                Log.d(TAG, "onFailure: Something went wrong in onLikeButtonClickReq()");
                t.printStackTrace();
            }
        });

    }

    /**
     * Sets isLiked back to false for every loaded participant whose id is in ids and redraws the
     * list.
     */
    private void revertLikes(List<String> ids){
        for (Datum datum : participantsList){
            if (ids.contains(datum.getParticipantId())){
                datum.setIsLiked(false);
            }
        }
        // The adapter exists only after the first page has loaded, so it is checked first.
        if (prAdapter != null){
            prAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both the categories tab and the take-part button open the categories screen, replacing this
     * one without a back stack entry.
     */
    @OnClick({R.id.contest_categories, R.id.take_part_button})
    public void openAllContestCategoriesFragment(){
        ContestsCategoriesFragment fragment = new ContestsCategoriesFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame,fragment).commit();
    }

    @OnClick({R.id.contest_winner_icon})
    public void openContestWinnersFragment(){
        WinnersCategoriesFragment fragment = new WinnersCategoriesFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame,fragment).commit();
    }

    @OnClick({R.id.contest_terms_and_conditions})
    public void openContestTermsAndConditionsFragment(){
        ContestTermsAndConditionsFragment fragment = new ContestTermsAndConditionsFragment();
        getFragmentManager().beginTransaction().replace(R.id.main_frame,fragment).commit();
    }

    /**
     * Cancels pending requests so their callbacks do no work after the view is gone, and detaches
     * the adapter from the list view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (participantsResponseCall != null){
            participantsResponseCall.cancel();
            participantsResponseCall = null;
        }
        if (simpleResponseCall != null){
            simpleResponseCall.cancel();
            simpleResponseCall = null;
        }
        if (pRecyclerView != null){
            pRecyclerView.setAdapter(null);
            pRecyclerView = null;
        }
        Config.activeFragment = null;
    }
}
