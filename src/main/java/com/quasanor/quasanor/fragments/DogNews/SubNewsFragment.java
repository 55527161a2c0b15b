/*
 * Shows one news item together with its sub-items. getInstance passes a Datum and its SubNewsItem
 * list both directly and as Gson JSON in the arguments. onCreateView fills in the title, date,
 * image and HTML description, then lists the sub-items. When the system recreates the fragment the
 * fields start empty, so onCreateView first parses them back from the arguments.
 */
package com.quasanor.quasanor.fragments.DogNews;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.subNews.SubNewsRecyclerViewAdapter;
import com.quasanor.quasanor.entities.news.Datum;
import com.quasanor.quasanor.entities.news.SubNewsItem;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.codesgood.views.JustifiedTextView;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SubNewsFragment extends Fragment{

    @BindView(R.id.sub_news_recycler_view)
    RecyclerView subNewsRecyclerView;

    @BindView(R.id.read_news_title)
    TextView readNewsTitle;
    @BindView(R.id.read_news_event_at)
    TextView readNewsEventAt;
    @BindView(R.id.read_news_image)
    ImageView readNewsImage;
    @BindView(R.id.read_news_description)
    JustifiedTextView readNewsDescription;

    Datum news;
    List<SubNewsItem> subNewsList = new ArrayList<>();
    SubNewsRecyclerViewAdapter srvAdapter;

    LinearLayoutManager linearLayoutManager;

    /**
     * The empty public constructor lets the system recreate the fragment, which then depends on
     * the arguments that getInstance set.
     */
    public SubNewsFragment() {
    }

    /**
     * Both are also saved in the arguments, so an instance the system recreates reads them back
     * in onCreateView. A null news or an empty subNewsList is left to the checks there.
     */
    public static SubNewsFragment getInstance(Datum news, List<SubNewsItem> subNewsList) {

        SubNewsFragment subNewsFragment = new SubNewsFragment();
        subNewsFragment.news = news;
        subNewsFragment.subNewsList = subNewsList;
        Bundle args = new Bundle();
        args.putString("news", new Gson().toJson(news));
        args.putString("subNewsList", new Gson().toJson(subNewsList));
        subNewsFragment.setArguments(args);

        return subNewsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            // Removes any views already in the container before this layout is inflated into it.
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_sub_news, container, false);

        ButterKnife.bind(this, view);

        Config.activeFragment = SubNewsFragment.this;
        // Restoring only when news is missing avoids reparsing the JSON for an instance built by
        // getInstance, whose fields are still set.
        if (news == null && getArguments() != null) {
            news = new Gson().fromJson(getArguments().getString("news"), Datum.class);
            subNewsList = new Gson().fromJson(getArguments().getString("subNewsList"), new TypeToken<List<SubNewsItem>>(){}.getType());
        }

        // Any failure while filling the views is logged to FirebaseCrash and shown as a toast. The
        // inflated view is still returned, showing whatever was set before the failure.
        try {
            if (news != null) {
                readNewsTitle.setText(news.getTitle());
                readNewsEventAt.setText(Utils.formatTime(news.getCreatedAt()));
                // Glide loads the item's image name, appended to a fixed base address, into
                // readNewsImage.
                Glide.with(getActivity())
                        .load("https://media.example/" + news.getImage())
                        .into(readNewsImage);
                // The description is trimmed and parsed as HTML, so its markup appears as styled
                // text.
                readNewsDescription.setText(Html.fromHtml(news.getDescription().toString().trim()));
            }
            // With no sub-items, the RecyclerView gets no adapter or layout manager and stays
            // empty.
            if (!subNewsList.isEmpty()) {
            srvAdapter = new SubNewsRecyclerViewAdapter(subNewsList, getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            subNewsRecyclerView.setLayoutManager(linearLayoutManager);
            subNewsRecyclerView.setAdapter(srvAdapter);
            }
        }catch (Exception e){
            FirebaseCrash.log(e.getMessage());
            FirebaseCrash.report(e);
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only when the fragment itself is destroyed, not when its
        // view is.
        Config.activeFragment = null;
    }
}
