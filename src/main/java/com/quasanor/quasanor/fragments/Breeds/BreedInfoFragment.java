/*
 * Shows one breed's details: image, name, male and female prices, weights and heights, mating age,
 * life, speciality, origin and description, with a banner ad. getInstance stores the breed both in
 * a field and as JSON in the arguments. onCreateView reads the field, or the JSON when the field
 * is empty, and fills the bound views.
 */
package com.quasanor.quasanor.fragments.Breeds;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Breeds.Datum;
import com.quasanor.quasanor.utils.Config;
import com.bumptech.glide.Glide;
import com.codesgood.views.JustifiedTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class BreedInfoFragment extends Fragment {

    @BindView(R.id.breed_info_image)
    ImageView dogImage;
    @BindView(R.id.breed_info_name)
    TextView dogName;
    @BindView(R.id.male_min_price)
    TextView maleMinPrice;
    @BindView(R.id.male_max_price)
    TextView maleMaxPrice;
    @BindView(R.id.male_weight)
    TextView maleWeight;
    @BindView(R.id.male_height)
    TextView maleHeight;
    @BindView(R.id.female_min_price)
    TextView femaleMinPrice;
    @BindView(R.id.female_max_price)
    TextView femaleMixPrice;
    @BindView(R.id.female_weight)
    TextView femaleWeight;
    @BindView(R.id.female_height)
    TextView femaleHeight;
    @BindView(R.id.breed_mating_age)
    TextView matingAge;
    @BindView(R.id.breed_life)
    TextView dogLife;
    @BindView(R.id.breed_speciality)
    TextView dogSpeciality;
    @BindView(R.id.breed_origin)
    TextView dogOrigin;
    @BindView(R.id.breed_description)
    JustifiedTextView breedDescription;

    @BindView(R.id.breed_info_adView)
    AdView mAdView;

    /**
     * Set by getInstance, which also saves it in the arguments, so an instance the system
     * recreates reads it back from there.
     */
    Datum breed;

    /**
     * Gson turns the breed into a string so the arguments Bundle can carry it.
     */
    public static BreedInfoFragment getInstance(Datum breed) {
        BreedInfoFragment breedInfoFragment = new BreedInfoFragment();
        breedInfoFragment.breed = breed;
        Bundle args = new Bundle();
        args.putString("breed", new Gson().toJson(breed));
        breedInfoFragment.setArguments(args);

        return breedInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Clears any views left in the host container before this layout is inflated.
        if(container!=null)
            container.removeAllViews();

        View view = inflater.inflate(R.layout.fragment_breed_info, container, false);

        ButterKnife.bind(this, view);
        Config.activeFragment = BreedInfoFragment.this;
        // After the system recreates the fragment the field is null, and the JSON from getInstance
        // rebuilds the Datum.
        if (breed == null && getArguments() != null)
            breed = new Gson().fromJson(getArguments().getString("breed"), Datum.class);

        // A new ad request is sent each time the view is created.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        try {
            if (breed != null) {
                // The breed's image path is appended to a fixed base URL and loaded by Glide into
                // the header image.
                Glide.with(getActivity()).load("https://images.example/" + breed.getImage()).into(dogImage);
                dogName.setText(breed.getTitle());
                maleMinPrice.setText(breed.getMinPrice());
                maleMaxPrice.setText(breed.getMaxPrice());
                maleWeight.setText(breed.getWeight());
                maleHeight.setText(breed.getHeight());
                femaleMinPrice.setText(breed.getMinPriceF());
                femaleMixPrice.setText(breed.getMaxPriceF());
                femaleWeight.setText(breed.getWeightF());
                femaleHeight.setText(breed.getHeightF());
                matingAge.setText(breed.getMatingAge());
                dogLife.setText(breed.getLife());
                dogSpeciality.setText(breed.getSpeciality());
                dogOrigin.setText(breed.getOrigin());
                // The description is HTML: it is parsed, flattened to plain text and trimmed
                // before it goes into the justified view.
                breedDescription.setText(Html.fromHtml(breed.getDescription()).toString().trim());
            }
        }catch (Exception e){
            // Any exception while filling leaves the views set so far and shows a generic toast.
            Toast.makeText(getActivity(),""+getString(R.string.exception_message), Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared in onDestroy, not when only the view goes, so a trip to the back stack leaves it
        // as set.
        Config.activeFragment = null;
    }

}
