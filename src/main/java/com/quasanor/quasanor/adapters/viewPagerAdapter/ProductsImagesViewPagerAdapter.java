/*
 * Shows a product's pictures in a ViewPager with one ImageView per page. Glide loads each page
 * from the media host using the picture at that index. The caller's BottomSheetBehavior is stored
 * alongside. Each view is detached from its inflated card, added to the pager and returned as the
 * page key, which the identity check and destroyItem depend on.
 */
package com.quasanor.quasanor.adapters.viewPagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.Picture;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class ProductsImagesViewPagerAdapter extends PagerAdapter {


    private BottomSheetBehavior bottomSheetBehavior;
    private Context context;
    private LayoutInflater layoutInflater;
    List<Picture> pictureList;

    public ProductsImagesViewPagerAdapter(List<Picture> pictureList, Context context, BottomSheetBehavior bottomSheetBehavior) {

        this.pictureList = pictureList;
        this.context = context;
        this.bottomSheetBehavior = bottomSheetBehavior;
    }

    @Override
    public int getCount() {
        return pictureList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.products_images_view_pager_card_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.products_view_pager_image_view);
        // Detaching is needed because the view still belongs to the inflated card, and adding a
        // child that has a parent throws.
        if (imageView.getParent() != null) {
            ((ViewGroup) imageView.getParent()).removeView(imageView); }

        Glide.with(context).load("https://media.example/" + pictureList.get(position).getImage()).into(imageView);

        // Setting any listener marks the view clickable, so taps on the image are consumed here
        // instead of reaching the pager's parent.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned for this page, so removing it
        // as a view clears the page.
        container.removeView((View) object);
    }
}
