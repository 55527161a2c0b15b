/*
 * Connects HomeFragment to its inflated layout using ButterKnife's binding helpers. The
 * constructor assigns five container and pager views straight onto the fragment's fields. It then
 * looks up seventeen more views and gives each a click listener that calls one fragment method.
 * The binding keeps those seventeen views in its own fields only so that unbind can detach their
 * listeners. Construct it once the layout exists, and call unbind at most once.
 */
package com.quasanor.quasanor.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and clicks. Unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private HomeFragment target;

  /**
   * This field and the sixteen below are never handed to the fragment. Each holds a clickable view
   * so unbind can remove its listener and drop the reference.
   */
  private View advanceVideoCardViewHome;

  private View messageMeHomeLayout;

  private View faqHomeLayout;

  private View liveVideosHomeLayout;

  private View nonLiveVideosHomeLayout;

  private View allVideosHomeLayout;

  private View dogCalendarHomeLayout;

  private View dogAdoptionHome;

  private View dogNewsHomeLayout;

  private View dogBreedsHomeLayout;

  private View broadcastHomeLayout;

  private View quasaNorShoppingWebView;

  private View reqACallImageView;

  private View microchipImageView;

  private View guessDogHomeLayout;

  private View dogSaleChat;

  private View viewAllBrandsTextView;

  /**
   * Every lookup here is required. If an id is missing from source, ButterKnife fails with an
   * exception whose message includes the quoted description, so the layout must contain all
   * twenty-two ids.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The AsType lookup also checks the view's class. For example, a view with this id that is not
    // a ConstraintLayout fails here instead of later in the fragment.
    target.recentlyAddedLayout = Utils.findRequiredViewAsType(source, R.id.recently_added_layout, "field 'recentlyAddedLayout'", ConstraintLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.spring_dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
    target.bRecyclerView = Utils.findRequiredViewAsType(source, R.id.brands_recycler_view, "field 'bRecyclerView'", RecyclerView.class);
    target.rdpRecyclerView = Utils.findRequiredViewAsType(source, R.id.recently_added_products_recycler_view, "field 'rdpRecyclerView'", RecyclerView.class);
    // One local is reused for every click view, and each result is copied into its field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.advance_video_card_view_home, "method 'openAdvanceVideoFragment'");
    advanceVideoCardViewHome = view;
    // ButterKnife's debouncing listener ignores a second click that arrives while an earlier
    // debounced click is still being handled. A quick double tap therefore calls the fragment
    // method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor argument, not this.target. Unbind removes the
        // listener, so it cannot call the fragment after unbinding.
        target.openAdvanceVideoFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.message_me_home_layout, "method 'openMessageMeFragment'");
    messageMeHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMessageMeFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_home_layout, "method 'openFaqFragment'");
    faqHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFaqFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_videos_home_layout, "method 'openLiveVideos'");
    liveVideosHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLiveVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.non_live_videos_home_layout, "method 'openNonLiveVideos'");
    nonLiveVideosHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNonLiveVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_videos_home_layout, "method 'openAllVideos'");
    allVideosHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.dog_calendar_home_layout, "method 'openCalenderFragment'");
    dogCalendarHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalenderFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dog_Adoption_home, "method 'openBuyPetsListFragment'");
    dogAdoptionHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBuyPetsListFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dog_news_home_layout, "method 'openDogNewsFragment'");
    dogNewsHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDogNewsFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dog_breeds_home_layout, "method 'openDogBreedsFragment'");
    dogBreedsHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDogBreedsFragment();
      }
    });
    // Each of the blocks from here on repeats the same pattern: a required lookup, storing the
    // view, and a debounced click that forwards to one fragment method with no arguments.
    view = Utils.findRequiredView(source, R.id.broadcast_home_layout, "method 'openPodcastFragment'");
    broadcastHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPodcastFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.bhola_shola_shopping_web_view, "method 'openCategoriesFragment'");
    quasaNorShoppingWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCategoriesFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.req_a_call_image_view, "method 'openAddresses'");
    reqACallImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAddresses();
      }
    });
    view = Utils.findRequiredView(source, R.id.microchip_image_view, "method 'openDogRegistrationInfo'");
    microchipImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDogRegistrationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.guess_dog_home_layout, "method 'openAllParticipantsFragment'");
    guessDogHomeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllParticipantsFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.dog_sale_chat, "method 'openDogSaleFragment'");
    dogSaleChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDogSaleFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_all_brands_text_view, "method 'openBrandsFragment'");
    viewAllBrandsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBrandsFragment();
      }
    });
  }

  /**
   * Tears down in a fixed order. It first checks and clears target, then nulls the fragment's five
   * view fields, and finally removes each click listener before dropping the reference.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws at once, so unbind cannot run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here until a new binding is made, the fragment's bound fields are null.
    target.recentlyAddedLayout = null;
    target.viewPager = null;
    target.dotsIndicator = null;
    target.bRecyclerView = null;
    target.rdpRecyclerView = null;

    // The listener is cleared before the reference is dropped. A view that outlives this binding
    // then no longer holds the anonymous listener or, through it, the fragment.
    advanceVideoCardViewHome.setOnClickListener(null);
    advanceVideoCardViewHome = null;
    messageMeHomeLayout.setOnClickListener(null);
    messageMeHomeLayout = null;
    faqHomeLayout.setOnClickListener(null);
    faqHomeLayout = null;
    liveVideosHomeLayout.setOnClickListener(null);
    liveVideosHomeLayout = null;
    nonLiveVideosHomeLayout.setOnClickListener(null);
    nonLiveVideosHomeLayout = null;
    allVideosHomeLayout.setOnClickListener(null);
    allVideosHomeLayout = null;
    dogCalendarHomeLayout.setOnClickListener(null);
    dogCalendarHomeLayout = null;
    dogAdoptionHome.setOnClickListener(null);
    dogAdoptionHome = null;
    dogNewsHomeLayout.setOnClickListener(null);
    dogNewsHomeLayout = null;
    dogBreedsHomeLayout.setOnClickListener(null);
    dogBreedsHomeLayout = null;
    broadcastHomeLayout.setOnClickListener(null);
    broadcastHomeLayout = null;
    quasaNorShoppingWebView.setOnClickListener(null);
    quasaNorShoppingWebView = null;
    reqACallImageView.setOnClickListener(null);
    reqACallImageView = null;
    microchipImageView.setOnClickListener(null);
    microchipImageView = null;
    guessDogHomeLayout.setOnClickListener(null);
    guessDogHomeLayout = null;
    dogSaleChat.setOnClickListener(null);
    dogSaleChat = null;
    viewAllBrandsTextView.setOnClickListener(null);
    viewAllBrandsTextView = null;
  }
}
