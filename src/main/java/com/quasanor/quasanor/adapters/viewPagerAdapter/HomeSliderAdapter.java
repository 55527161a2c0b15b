/*
 * Drives the home screen slider. Each page is an ImageView from the slider card layout, filled by
 * Glide with a colour placeholder while the image loads. Tapping a page replaces the main frame
 * with ProductsFragment for that slide's target URL and adds a back-stack entry. Pages are keyed
 * by their own view, which isViewFromObject and destroyItem rely on.
 */
package com.quasanor.quasanor.adapters.viewPagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Slider.Slider;
import com.quasanor.quasanor.fragments.shopping.ProductsFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomeSliderAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    List<Slider> pictureList;
    int position;

    public HomeSliderAdapter(List<Slider> sliderList, Context context, int position) {

        this.pictureList = sliderList;
        this.context = context;
        this.position = position;
    }

    @Override
    public int getCount() {
        return pictureList.size();
    }

    /**
     * The position parameter is final so the click listener can capture this page's index. The
     * list is read again at tap time, so the listener sees whatever entry holds that index then.
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.home_slider_card_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.home_slider_view_pager_image_view);
        // The ImageView is detached from the inflated card so it can be added directly to the
        // pager, since a view may have only one parent.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView); }

        RequestOptions requestOptions = new RequestOptions();
        // A colour resource acts as the placeholder drawable, filling the page with that colour
        // until the image arrives.
        requestOptions.placeholder(R.color.myLightYellowColor);

        Glide.with(context).load("https://media.example/" + pictureList.get(position).getImage()).apply(requestOptions).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the context to be a MainActivity. The title argument and empty
                // third argument are fixed. getClass() here is the anonymous listener class, and
                // its name becomes the back-stack entry name.
                ProductsFragment productsFragment = ProductsFragment.getInstance(pictureList.get(position).getTargetUrl() , "Pet Store" , "");
                ((MainActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, productsFragment)
                        .addToBackStack(getClass().getName()).commit();
            }
        });


        container.addView(imageView);

        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
