/*
 * Shows a paged list of a channel's videos with ad placeholders mixed in, and switches to one
 * unpaged result set while a search query is active. onCreateView binds the views, builds the
 * adapter over the fragment-owned items list, and starts the first page and the channel-info fetch
 * only when that list is empty. Scrolling near the end calls fetchVideos(), guarded by
 * alreadyLoading, searching and nextPage against lastPage; VideosCallback appends the results and
 * advances the page counters. Config carries shared state: the active fragment, the search query,
 * and the video list handed to PlayVideosActivity.
 */
package com.quasanor.quasanor.fragments.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.PlayVideosActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.FetchVideoAdapter.FetchVideoRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.FetchVideoAdapter.FetchVideoViewHolder;
import com.quasanor.quasanor.auth.ChannelManager;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.channelinfo.ChannelInfoPostResponse;
import com.quasanor.quasanor.entities.fetchVideos.Datum;
import com.quasanor.quasanor.entities.fetchVideos.VideoResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Channel videos of one kind (live, non-live or all), paged on scroll, with an ad slot at every
 * eighth row, and a search over all videos (videos/search with Config.videoSearchQuery).
 */
public class FetchVideosFragment extends Fragment {

    private static final String TAG = "FetchVideosFragment";
    /** Stands in the list at the positions FetchVideoRecyclerViewAdapter draws as ads. */
    private static final Object AD_SLOT = new Object();

    public enum VideoType { LIVE, NON_LIVE, All }

    /**
     * getInstance stores the type here and in the arguments; onCreateView re-reads the argument,
     * which survives the system recreating the fragment, while this field does not.
     */
    private VideoType videoType = VideoType.All;
    /**
     * A mixed list of Datum videos and AD_SLOT markers, shared with the adapter and kept across
     * view recreation.
     */
    private List<Object> items;
    /**
     * Starts at 1 and increases after each successful non-search page; the scroll listener stops
     * paging once it exceeds lastPage, which comes from the latest page response.
     */
    private int nextPage = 1;
    private int lastPage = 1;
    /**
     * True while a list or search request is in flight, so scroll events don't start a second one.
     */
    private boolean alreadyLoading = false;
    /**
     * True while a non-empty query's results are shown; it blocks scroll paging.
     */
    private boolean searching = false;

    @BindView(R.id.fetch_videos_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fetch_videos_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.fetch_videos_no_result)
    TextView noResult;
    @BindView(R.id.fetch_videos_search_edit_text)
    EditText searchEditText;
    private LinearLayoutManager linearLayoutManager;
    private FetchVideoRecyclerViewAdapter fvAdapter;
    private TokenManager tokenManager;
    private ChannelManager channelManager;
    /**
     * The current list or search request; searchVideos() cancels it before starting another.
     */
    private Call<VideoResponse> videoCall;
    private Call<ChannelInfoPostResponse> channelInfoCall;

    public static FetchVideosFragment getInstance(VideoType videoType) {
        FetchVideosFragment fragment = new FetchVideosFragment();
        fragment.videoType = videoType;
        Bundle args = new Bundle();
        args.putSerializable("video_type", videoType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends videos, putting the ad slot in front of any video that would land on an ad position.
     */
    public static void addVideos(List<Object> items, List<Datum> videos) {
        for (Datum video : videos) {
            // Example: with 7 items (indices 0–6), the next video would take index 7, so AD_SLOT
            // goes there and the video lands at 8; the next ad goes at index 15.
            if (items.size() % 8 == 7) items.add(AD_SLOT);
            items.add(video);
        }
    }

    /**
     * Fills Config.videoList with the videos alone and plays the one at the adapter position.
     */
    public static void playVideo(Context context, List<Object> items, int position) {
        // Clicks on an ad slot or on an out-of-range position do nothing.
        if (position < 0 || position >= items.size() || !(items.get(position) instanceof Datum)) return;
        List<Datum> videos = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof Datum) videos.add((Datum) item);
        }
        Config.videoList = videos;
        Intent intent = new Intent(context, PlayVideosActivity.class);
        // indexOf maps the adapter position to the ad-free list: with one ad at index 7, adapter
        // position 8 becomes video index 7.
        intent.putExtra("video_item_position", videos.indexOf(items.get(position)));
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the container holds is cleared first; attachToRoot is false, so the fragment
        // manager attaches the inflated view.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_fetch_videos, container, false);
        ButterKnife.bind(this, view);
        if (getArguments() != null && getArguments().getSerializable("video_type") != null) {
            videoType = (VideoType) getArguments().getSerializable("video_type");
        }

        // Registered so other code can reach this fragment through Config; onDestroyView clears
        // it.
        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(
                videoType == VideoType.LIVE ? "Live Videos" : videoType == VideoType.NON_LIVE ? "Videos" : "All Videos");
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        channelManager = ChannelManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // The list lives on the fragment, so coming back from the player keeps the loaded pages.
        if (items == null) {
            items = new ArrayList<>();
        }
        // A new adapter is built on each view creation, but always over the same items list.
        fvAdapter = new FetchVideoRecyclerViewAdapter(items, getActivity());
        fvAdapter.setOnVideoClickListener(new FetchVideoViewHolder.OnVideoCardClickListener() {
            @Override
            public void onVideoClicked(int position) {
                playVideo(getActivity(), items, position);
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(fvAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (alreadyLoading || searching || nextPage > lastPage) return;
                // Loads ahead of the end: with 20 items, showing position 17 triggers the next
                // page.
                if (linearLayoutManager.findLastVisibleItemPosition() >= items.size() - 3) {
                    fetchVideos();
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Stored in Config first because searchVideos() reads the query from there.
                    Config.videoSearchQuery = v.getText().toString().trim();
                    searchVideos();
                    return true;
                }
                return false;
            }
        });

        // Fetching only on an empty list avoids reloading or duplicating pages when the view is
        // recreated; channel info is also fetched only then.
        if (items.isEmpty()) {
            fetchVideos();
            fetchChannelInfo();
        }
        return view;
    }

    private void fetchVideos() {
        alreadyLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        ApiService service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // Every type other than LIVE and NON_LIVE, including All, uses fetchAllVideos.
        if (videoType == VideoType.LIVE) {
            videoCall = service.fetchLiveVideos(nextPage);
        } else if (videoType == VideoType.NON_LIVE) {
            videoCall = service.fetchNonLiveVideos(nextPage);
        } else {
            videoCall = service.fetchAllVideos(nextPage);
        }
        // false: a successful response updates lastPage and nextPage.
        videoCall.enqueue(new VideosCallback(false));
    }

    /**
     * Replaces the list with the results for Config.videoSearchQuery; an empty query goes back to
     * the paged list.
     */
    public void searchVideos() {
        // Cancelled so a late page can't append to the cleared list; its onFailure returns early
        // because the call is cancelled.
        if (videoCall != null) videoCall.cancel();
        items.clear();
        fvAdapter.notifyDataSetChanged();
        // Resetting nextPage lets an empty query restart paging from page 1.
        nextPage = 1;
        searching = !Config.videoSearchQuery.isEmpty();
        if (!searching) {
            fetchVideos();
            return;
        }
        alreadyLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        videoCall = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager).searchVideos(Config.videoSearchQuery);
        videoCall.enqueue(new VideosCallback(true));
    }

    private class VideosCallback implements Callback<VideoResponse> {
        private final boolean search;

        VideosCallback(boolean search) {
            this.search = search;
        }

        @Override
        public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
            // Both are reset before the status check, so a failed response still allows the next
            // attempt.
            alreadyLoading = false;
            progressBar.setVisibility(View.GONE);
            if (response.isSuccessful()) {
                // Search results are not paged, so the page counters are left untouched.
                if (!search) {
                    lastPage = response.body().getVideos().getLastPage();
                    nextPage++;
                }
                addVideos(items, response.body().getVideos().getData());
                fvAdapter.notifyDataSetChanged();
                // noResult shows only if the list is still empty after the new videos are added.
                noResult.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            } else if (response.code() == 401) {
                // The token is deleted and LoginActivity started; finishing this activity keeps
                // Back from returning to it.
                tokenManager.deleteToken();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            } else {
                Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<VideoResponse> call, Throwable t) {
            // Cancellation comes from a new search or a destroyed view and is expected, so there
            // is no toast; alreadyLoading is left for the code that cancelled to set.
            if (call.isCanceled()) return;
            alreadyLoading = false;
            progressBar.setVisibility(View.GONE);
            t.printStackTrace();
            Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the channel's info for the player's header.
     */
    private void fetchChannelInfo() {
        channelInfoCall = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager).fetchChannelInfo();
        channelInfoCall.enqueue(new Callback<ChannelInfoPostResponse>() {
            @Override
            public void onResponse(Call<ChannelInfoPostResponse> call, Response<ChannelInfoPostResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    channelManager.saveChannelInfo(response.body());
                }
            }

            @Override
            public void onFailure(Call<ChannelInfoPostResponse> call, Throwable t) {
                Log.d(TAG, "fetchChannelInfo: onFailure");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoCall != null) {
            videoCall.cancel();
            videoCall = null;
        }
        if (channelInfoCall != null) {
            channelInfoCall.cancel();
            channelInfoCall = null;
        }
        // A cancelled call's onFailure returns without clearing alreadyLoading, so it is cleared
        // here to let paging resume when the view is recreated.
        alreadyLoading = false;
        // Detaches the adapter so the recycler view no longer references it.
        if (recyclerView != null) recyclerView.setAdapter(null);
        Config.activeFragment = null;
    }
}
