/*
 * Lists videos from the YouTube search endpoint in a vertical list, page by page, with plain
 * placeholder Views mixed in for ads. onCreateView sets up the list, routes taps to
 * openYouTubeVideo and starts the first fetchYouTubeVideos. A scroll listener fetches again at the
 * end of the list. Each response stores nextPageToken for the next request and turns paging off
 * when none comes back. The hosting activity must implement OnFragmentInteractionListener or
 * onAttach throws.
 */
package com.quasanor.quasanor.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.youtubeAdapter.YouTubeAdapter;
import com.quasanor.quasanor.adapters.youtubeAdapter.YouTubeViewHolder;
import com.quasanor.quasanor.auth.AppManager;
import com.quasanor.quasanor.entities.youtube.Item;
import com.quasanor.quasanor.entities.youtube.Snippet;
import com.quasanor.quasanor.entities.youtube.YouTubeResponse;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.network.YouTubeService;
import com.quasanor.quasanor.utils.Config;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YouTubeFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = "YouTubeFragment";

    Context context;

    /**
     * Mixes Item results and placeholder Views; the adapter reads this same list.
     */
    List<Object> items = new ArrayList<>();

    YouTubeService youTubeService;
    YouTubeAdapter youTubeAdapter;
    LinearLayoutManager linearLayoutManager;
    Call<YouTubeResponse> fetchVideos;
    /**
     * Null for the first request; after that, the token from the latest response.
     */
    String nextPageToken;
    Snippet snippet;

    /**
     * Starts true so scrolling before the first response arrives requests nothing. onResponse and
     * onFailure set it back to false.
     */
    private boolean alreadyLoading=true;


    @BindView(R.id.youtube_recycler)
    RecyclerView youtubeRecycleView;
    /**
     * Index of the next placeholder; moves on by 8 after each one.
     */
    int adPosition = 7;
    /**
     * Turns false once a response has no next page token, which ends scroll paging.
     */
    boolean loadMore = true;
    AppManager appManager;

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public YouTubeFragment() {
        // Required empty public constructor
    }

    /**
     * The context is kept on the instance and is what the placeholder Views are built with. An
     * instance made through the empty constructor gets it in onAttach.
     */
    public static YouTubeFragment newInstance(Context context) {
        YouTubeFragment fragment = new YouTubeFragment();
        fragment.context = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if(container!=null)
            container.removeAllViews();

        View view = inflater.inflate(R.layout.fragment_youtube, container, false);

        ButterKnife.bind(this,view);
        Config.activeFragment = YouTubeFragment.this;
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("All Videos");
        appManager = AppManager.getInstance(getActivity().getSharedPreferences("prefs_new",Context.MODE_PRIVATE));

        // Tells the RecyclerView that its own size does not change with the adapter contents.
        youtubeRecycleView.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(getActivity());

        youtubeRecycleView.setLayoutManager(linearLayoutManager);
        youTubeAdapter = new YouTubeAdapter(items, getActivity());
        youtubeRecycleView.setAdapter(youTubeAdapter);

        youTubeAdapter.setOnVideoImageClickListener(new YouTubeViewHolder.OnVideoImageClickListener() {
            @Override
            public void onVideoImageClick(int position, View v) {
                openYouTubeVideo(position);
            }
        });


        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                // A request is out, or none has returned yet, so nothing happens.
                if(alreadyLoading)
                    return;

                int totalVisible = linearLayoutManager.getChildCount();
                int totalCount = linearLayoutManager.getItemCount();
                int firsrVisible = linearLayoutManager.findFirstVisibleItemPosition();

                // Fetches once the last child reaches the end, e.g. first visible 40 plus 10
                // children against 50 items.
                if(firsrVisible + totalVisible>=totalCount)
                {
                    if(loadMore)
                        fetchYouTubeVideos();

                }

            }
        };

        youtubeRecycleView.addOnScrollListener(scrollListener);


        // items and nextPageToken live on the instance, so after the view is recreated this asks
        // for the page after the last one loaded.
        fetchYouTubeVideos();


        return view;
    }

    /**
     * Expects position to index an Item; a placeholder View there would fail the cast.
     */
    void openYouTubeVideo(int position){

        String videoId = ((Item)items.get(position)).getId().getVideoId();

        AppManager.watchYoutubeVideo(getActivity(),videoId);
    }

    /**
     * Marks a load in flight and requests the next page. The endpoint can be overridden with the
     * quasanor.youtube_url system property, and the page token is null on the first call.
     */
    void fetchYouTubeVideos() {

        alreadyLoading = true;
        youTubeService = RetrofitBuilder.createService(YouTubeService.class);
        fetchVideos = youTubeService.fetch(System.getProperty("quasanor.youtube_url", "https://www.googleapis.com/youtube/v3/search"), "snippet", "UCdLxz0VsFj-0D7jqADBPY5w", "50", Config.videoSearchQuery, "date", nextPageToken, Config.YOUTUBE_KEY[3]);
        fetchVideos.enqueue(new Callback<YouTubeResponse>() {
            @Override
            public void onResponse(Call<YouTubeResponse> call, Response<YouTubeResponse> response) {

                Log.d(TAG, "onResponse: reached here");
                alreadyLoading = false;

                // Error responses carry no body, so nothing is added; the flag is already cleared,
                // so a later scroll can retry.
                if (response.body() == null)
                    return;

                nextPageToken = response.body().getNextPageToken();

                // No token means this was the last page.
                if (nextPageToken == null)
                    loadMore = false;

                if (response.body().getItems().size() == 0) {
                    TastyToast.makeText(getActivity(), "No more videos", TastyToast.LENGTH_LONG, TastyToast.WARNING);
                }

                for (Item item : response.body().getItems()) {
                    items.add(item);
                }

                // Insert a placeholder view every eighth item for ads
                while (adPosition < items.size()) {
                    // Runs after the page is appended. Example: 50 videos with adPosition 7 get
                    // placeholders at 7, 15, 23, 31, 39, 47 and 55, leaving 57 entries and
                    // adPosition 63. Each insert shifts later entries, so 7 videos sit between
                    // placeholders.
                    View ad = new View(context);
                    items.add(adPosition, ad);
                    adPosition += 8;
                }

                // One full refresh covers both the new videos and the placeholders.
                youTubeAdapter.notifyDataSetChanged();


                for (Item item : response.body().getItems()) {
                    Log.d(TAG, "onResponse: video name" + item.getSnippet().getTitle());
                }


            }

            @Override
            public void onFailure(Call<YouTubeResponse> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                // Clearing the flag lets a later scroll try the same page token again.
                alreadyLoading = false;
                if (getActivity() != null)
                    TastyToast.makeText(getActivity(), "Could not load videos", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }
        });
    }

    /**
     * Forwards a Uri to the hosting activity while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces the context from newInstance, so placeholders are built with the attached one.
        this.context = context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once this is dropped, onButtonPressed does nothing.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
