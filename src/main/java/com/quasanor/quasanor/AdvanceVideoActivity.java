package com.quasanor.quasanor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.adapters.FetchVideoAdapter.FetchVideoRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.FetchVideoAdapter.FetchVideoViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.advanceVideo.AdvanceVideoResponse;
import com.quasanor.quasanor.fragments.video.FetchVideosFragment;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the advance videos (videos/advance), opened from its home tile and from the advance_video
 * notification. A tap plays the video in PlayVideosActivity with the others below it.
 */
public class AdvanceVideoActivity extends AppCompatActivity {

    @BindView(R.id.advance_video_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.advance_video_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.advance_video_no_result)
    TextView noResult;

    private final List<Object> items = new ArrayList<>();
    private FetchVideoRecyclerViewAdapter fvAdapter;
    private TokenManager tokenManager;
    private Call<AdvanceVideoResponse> advanceVideoCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_video);
        ButterKnife.bind(this);
        setTitle("Advance Videos");
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));

        fvAdapter = new FetchVideoRecyclerViewAdapter(items, this);
        fvAdapter.setOnVideoClickListener(new FetchVideoViewHolder.OnVideoCardClickListener() {
            @Override
            public void onVideoClicked(int position) {
                FetchVideosFragment.playVideo(AdvanceVideoActivity.this, items, position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fvAdapter);

        fetchAdvanceVideos();
    }

    private void fetchAdvanceVideos() {
        progressBar.setVisibility(View.VISIBLE);
        advanceVideoCall = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager).fetchAdvanceVideos();
        advanceVideoCall.enqueue(new Callback<AdvanceVideoResponse>() {
            @Override
            public void onResponse(Call<AdvanceVideoResponse> call, Response<AdvanceVideoResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    FetchVideosFragment.addVideos(items, response.body().getVideos());
                    fvAdapter.notifyDataSetChanged();
                    noResult.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(AdvanceVideoActivity.this, LoginActivity.class));
                    finish();
                } else {
                    Toasty.error(AdvanceVideoActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AdvanceVideoResponse> call, Throwable t) {
                if (call.isCanceled()) return;
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                Toasty.error(AdvanceVideoActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (advanceVideoCall != null) advanceVideoCall.cancel();
    }
}
