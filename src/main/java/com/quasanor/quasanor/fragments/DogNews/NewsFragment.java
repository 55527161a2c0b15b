/*
 * Shows a list of dog news cards, fetched from the server or, failing that, taken from the copy
 * NewsManager saved after the last successful fetch. onCreateView builds the progress dialog, the
 * adapter over newsList and the click handling, and calls fetchNews only while newsList is empty.
 * The callback stores and appends fresh items, sends the user to login on a 401, or falls back to
 * showSavedNews. Both display paths end in insertAds, which adds placeholder objects to the same
 * list the adapter reads.
 */
package com.quasanor.quasanor.fragments.DogNews;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.newsAdapter.NewsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.newsAdapter.NewsViewHolder;
import com.quasanor.quasanor.auth.NewsManager;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.news.Datum;
import com.quasanor.quasanor.entities.news.NewsResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.google.firebase.crash.FirebaseCrash;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class NewsFragment extends Fragment {

    @BindView(R.id.news_recycler_view)
    RecyclerView nRecyclerView;

    /**
     * Holds both Datum items and plain Object placeholders for ads. Because it is a field, it
     * outlives onDestroyView, so a rebuilt view shows it again without a new fetch.
     */
    List<Object> newsList = new ArrayList<>();

    NewsRecyclerViewAdapter nrvAdapter;

    KProgressHUD kProgressHUD;

    TokenManager tokenManager;

    LinearLayoutManager linearLayoutManager;

    NewsManager newsManager;

    Call<NewsResponse> fetchNews;

    ApiService service;

    /**
     * Next index at which insertAds places a placeholder. It is never reset, so each later
     * insertion continues the stride from where the previous call stopped.
     */
    int i=5;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);

        // Config.activeFragment is shared with other screens; this fragment sets it on every view
        // creation and clears it in onDestroyView.
        Config.activeFragment = NewsFragment.this;
        ((MainActivity)getActivity()).getSupportActionBar().setTitle("Dog News");

        //preparing view
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", MODE_PRIVATE));

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading News")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        newsManager = NewsManager.getNewsInstance(getActivity().getSharedPreferences("prefs_new", MODE_PRIVATE));
        if(newsList == null) {
            newsList = new ArrayList<>();
        }
        nrvAdapter = new NewsRecyclerViewAdapter(newsList, getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        nRecyclerView.setLayoutManager(linearLayoutManager);
        nRecyclerView.setAdapter(nrvAdapter);
        nrvAdapter.setOnNewsCardClickListener(new NewsViewHolder.OnNewsCardClickListener() {
            @Override
            public void onNewsItemClicked(int pos) {

                // Only Datum entries can open the detail screen. Any exception here, including a
                // failed cast, is logged to FirebaseCrash and shown as a toast instead of crashing
                // the app.
                try {
                    if (newsList != null) {

                        SubNewsFragment subNewsFragment = SubNewsFragment
                                .getInstance((Datum) newsList.get(pos), ((Datum) newsList.get(pos)).getSubNewsItems());
                        //next page logic
                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.main_frame, subNewsFragment)
                                .addToBackStack(getClass().getName())
                                .commit();
                    }
                }catch (Exception e){
                    FirebaseCrash.log(e.getMessage());
                    FirebaseCrash.report(e);
                    Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Skipping the fetch when items are already present stops a returning view from appending
        // the same news twice.
        if(newsList.isEmpty()) {
            fetchNews();
        }
        return view;
    }

    /**
     *  getting news from server using retrofit2
     */
    private void fetchNews() {

        kProgressHUD.show();
        // The service carries tokenManager so requests are authenticated. The call is kept in a
        // field so onDestroyView can cancel it.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchNews= service.fetchNews();
        fetchNews.enqueue(new Callback<NewsResponse>() {
            @Override
            public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {

                Log.d("Fabric", "fetchNews()-----onResponse: Success--------> " + response.code());

                // A callback that arrives after the fragment has left its activity returns before
                // it touches the dialog or the views.
                if(getActivity() == null) return;
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {

                    NewsResponse newsResponse = response.body();
                    // The body is saved before it is displayed, so a later failed fetch can still
                    // show this copy through showSavedNews.
                    newsManager.saveNews(newsResponse);
                    for(Datum n: newsResponse.getNews().getData()){
                        Log.d("Fabric", "onResponse: Success------> " + n.getTitle());
                    }
                    newsList.addAll(newsResponse.getNews().getData());
                    insertAds();
                    nrvAdapter.notifyDataSetChanged();
                }
                else if(response.code()==401){
                    // A 401 means the stored token was rejected, so it is deleted and the login
                    // activity replaces this one.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    showSavedNews();
                }
            }
            @Override
            public void onFailure(Call<NewsResponse> call, Throwable t) {
                Log.d("Fabric", "fetchNews()------onFailure: Something Went Wrong!");
                t.printStackTrace();
                // Shows the copy the last successful fetch saved, unless the view is gone.
                kProgressHUD.dismiss();
                // A call cancelled by onDestroyView is reported here as a failure, and this check
                // keeps it from filling the list of a destroyed view.
                if (!call.isCanceled()) {
                    showSavedNews();
                }
            }
        });
    }

    /** Lists the news saved by the last successful fetch, if any. */
    private void showSavedNews() {
        NewsResponse saved = newsManager.getNews();
        // Does nothing when nothing has been saved, which leaves the list empty.
        if (saved != null && saved.getNews() != null) {
            newsList.addAll(saved.getNews().getData());
            insertAds();
            nrvAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inserts a placeholder at every sixth slot, starting at index 5. For example, with 12 news
     * items, i=5 inserts (size becomes 13), i=11 inserts (size becomes 14), and i=17 is past the
     * end, so the loop stops and leaves i at 17 for the next call.
     */
    void insertAds(){
        while (i < newsList.size()) {
            Object item = new Object();
            newsList.add(i, item);
            i+=6;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(fetchNews !=null){
            // Cancelling makes the callback see isCanceled and skip the saved-news fallback.
            fetchNews.cancel();
            fetchNews =null;
        }
        if(nRecyclerView != null){
            // Detaching the adapter lets the destroyed RecyclerView release it; a new adapter is
            // built on the next onCreateView.
            nRecyclerView.setAdapter(null);
        }

        Config.activeFragment = null;
    }
}
