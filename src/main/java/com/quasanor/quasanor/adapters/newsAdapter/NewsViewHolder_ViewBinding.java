/*
 * Generated binding for NewsViewHolder: the constructor looks up the three required views and the
 * card layout, and routes clicks on that layout to onNewsItemClickListener through a debouncing
 * listener; unbind reverses all of this.
 */
package com.quasanor.quasanor.adapters.newsAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class NewsViewHolder_ViewBinding implements Unbinder {
  private NewsViewHolder target;

  private View newsLayoutView;

  @UiThread
  public NewsViewHolder_ViewBinding(final NewsViewHolder target, View source) {
    this.target = target;

    View view;
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.news_image, "field 'newsImage'", ImageView.class);
    target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
    // The layout view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.news_layout, "method 'onNewsItemClickListener'");
    newsLayoutView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap opens only one item.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNewsItemClickListener(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsTitle = null;
    target.newsImage = null;
    target.newsTime = null;

    newsLayoutView.setOnClickListener(null);
    newsLayoutView = null;
  }
}
