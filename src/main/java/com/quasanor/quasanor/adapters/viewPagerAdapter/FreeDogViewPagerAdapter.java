/*
 * Pages through a pet's images in a ViewPager. Each page is the ImageView taken from the shared
 * image card, filled by Glide from the media host with the image at that index, then added
 * straight to the pager and returned as the page key.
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
import com.quasanor.quasanor.entities.BuyPet.BuyPetImage;
import com.bumptech.glide.Glide;

import java.util.List;

public class FreeDogViewPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    List<BuyPetImage> buyPetImages;

    public FreeDogViewPagerAdapter(List<BuyPetImage> buyPetImages , Context context) {

        this.buyPetImages = buyPetImages;
        this.context = context;
    }


    @Override
    public int getCount() {
        return buyPetImages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        // The inflater is fetched again for every page, and the field only holds the most recent
        // one.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.products_images_view_pager_card_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.products_view_pager_image_view);
        // The ImageView is detached from its inflated card because addView below would throw for a
        // view that still has a parent.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView); }

        Glide.with(context).load("https://media.example/" + buyPetImages.get(position).getImage()).into(imageView);

        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This matches because the object instantiateItem returns is the page view itself.
        return view == object;
    }
}
