/*
 * ButterKnife binding for PlayVideosActivity. The constructors find the recycler view and the
 * YouTube player view by id under the given root, which defaults to the window's decor view, and
 * assign them to the activity's fields. unbind clears those fields and can run only once.
 */
package com.quasanor.quasanor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;

public class PlayVideosActivity_ViewBinding implements Unbinder {
    private PlayVideosActivity target;

    public PlayVideosActivity_ViewBinding(PlayVideosActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideosActivity_ViewBinding(PlayVideosActivity target, View source) {
        this.target = target;

        target.pvRecyclerView = Utils.findRequiredViewAsType(source, R.id.play_videos_recycler_view, "field 'pvRecyclerView'", RecyclerView.class);
        target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.play_video_fragment_container, "field 'youTubePlayerView'", YouTubePlayerView.class);
    }

    @Override
    public void unbind() {
        PlayVideosActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pvRecyclerView = null;
        target.youTubePlayerView = null;
    }
}
