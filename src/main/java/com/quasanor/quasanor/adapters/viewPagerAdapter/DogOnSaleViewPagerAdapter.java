/*
 * Pages through a sale listing's gallery in a ViewPager. For each page it inflates the shared
 * image card, takes out its ImageView, loads that entry's picture from the media host with Glide,
 * and adds the bare ImageView to the pager. That same view is returned as the page key, which is
 * why isViewFromObject compares by identity and destroyItem removes the key as a view.
 */
package com.quasanor.quasanor.adapters.viewPagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.DogOnSale.BreederDogSaleGallery;
import com.bumptech.glide.Glide;

import java.util.List;

public class DogOnSaleViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    List<BreederDogSaleGallery> dogSaleImagesList;

    public DogOnSaleViewPagerAdapter(List<BreederDogSaleGallery> dogSaleImagesList , Context context) {

        this.dogSaleImagesList = dogSaleImagesList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dogSaleImagesList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the page's view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.products_images_view_pager_card_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.products_view_pager_image_view);
        // A view can have only one parent, and addView throws otherwise, so the ImageView is
        // detached from the inflated card first. The rest of the card is discarded.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView); }

        Glide.with(context).load("https://media.example/" + dogSaleImagesList.get(position).getImage()).into(imageView);

        container.addView(imageView);
        return imageView;
    }
}
