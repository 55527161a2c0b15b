/*
 * Shows the full record of one free dog: a main picture, text fields and a horizontal strip of
 * extra pictures that swap into the main picture when tapped. getInstance stores the item both in
 * a field and as JSON in the arguments. onCreateView uses the field when it is set and otherwise
 * decodes the JSON, so a recreated instance still has its data. All view filling happens inside
 * one try block that reports any exception and shows a toast.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.freeDogs.FreeDogImagesRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.freeDogs.FreeDogImagesRecyclerViewHolder;
import com.quasanor.quasanor.entities.freeDogs.Datum;
import com.quasanor.quasanor.utils.Config;
import com.bumptech.glide.Glide;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;

public class BuyPetInfoFragment extends Fragment {
    private final static String TAG = BuyPetInfoFragment.class.getSimpleName();
    @BindView(R.id.free_dog_images_recycler_view)
    RecyclerView fdiRecyclerView;
    @BindView(R.id.free_dog_info_title)
    TextView freeDogInfoTitle;
    @BindView(R.id.free_dog_info_image)
    ImageView freeDogInfoImage;
    @BindView(R.id.free_dog_info_age)
    TextView freeDogInfoAge;
    @BindView(R.id.free_dog_info_description)
    TextView freeDogInfoDesc;
    @BindView(R.id.free_dog_info_name)
    TextView freeDogInfoName;
    @BindView(R.id.free_dog_info_address)
    TextView freeDogInfoAddress;
    @BindView(R.id.free_dog_info_contact)
    TextView freeDogInfoContact;

    LinearLayoutManager linearLayoutManager;
    FreeDogImagesRecyclerViewAdapter fdiAdapter;
    /**
     * Set by getInstance or, when null, filled from the arguments in onCreateView.
     */
    Datum freeDog;

    /**
     * freeDog is kept in this field and in the arguments Bundle, from which an instance the
     * system recreates reads it back.
     */
    public static BuyPetInfoFragment getInstance(Datum freeDog)
    {
        BuyPetInfoFragment buyPetInfoFragment = new BuyPetInfoFragment();
        buyPetInfoFragment.freeDog = freeDog;
        Bundle args = new Bundle();
        args.putString("freeDog", new Gson().toJson(freeDog));
        buyPetInfoFragment.setArguments(args);

        return  buyPetInfoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_free_dog_info, container, false);
        ButterKnife.bind(this, view);
        // The Bundle key must match the one written in getInstance. If both the field and the
        // arguments are missing, freeDog stays null and its first use inside the try block fails.
        if (freeDog == null && getArguments() != null)
            freeDog = new Gson().fromJson(getArguments().getString("freeDog"), Datum.class);

        try {
            // Image paths from the item are relative, so each one is appended to a fixed storage
            // base address before Glide loads it.
            Glide.with(getActivity())
                    .load("https://quasanor.s3.ap-south-1.amazonaws.com/" + freeDog.getImage())
                    .into(freeDogInfoImage);
            freeDogInfoTitle.setText(freeDog.getTitle());
            freeDogInfoAge.setText(String.format(": " +freeDog.getAge()));
            // Html.fromHtml turns the stored markup into styled text whose toString keeps only the
            // plain characters, and trim drops surrounding whitespace, so "<p> Friendly </p>"
            // shows as Friendly.
            freeDogInfoDesc.setText(Html.fromHtml(freeDog.getDescription()).toString().trim());
            freeDogInfoName.setText(": " + freeDog.getName());
            freeDogInfoContact.setText(String.format(": " +freeDog.getContact()));
            freeDogInfoAddress.setText(": " + Html.fromHtml(freeDog.getAddress()).toString().trim());

            fdiAdapter = new FreeDogImagesRecyclerViewAdapter(freeDog.getFreeDogImages(), getActivity());

            // Horizontal and not reversed, so the extra pictures scroll sideways in list order.
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

            fdiRecyclerView.setLayoutManager(linearLayoutManager);
            fdiRecyclerView.setAdapter(fdiAdapter);

            fdiAdapter.setOnFreeDogRelatedImagesClickListener(new FreeDogImagesRecyclerViewHolder.OnFreeDogRelatedImagesClickListener() {
                @Override
                public void OnFreeDogRelatedImagesClicked(int position) {
                    // The tapped position indexes the same image list given to the adapter, so the
                    // main picture shows that entry's image.
                    Glide.with(getActivity())
                            .load("https://quasanor.s3.ap-south-1.amazonaws.com/" + freeDog.getFreeDogImages().get(position).getImage())
                            .into(freeDogInfoImage);
                }
            });
        } catch (Exception e) {
            // An exception leaves the views filled up to the failing step; the view is still
            // returned, so the screen opens with what was set.
            FirebaseCrash.log(e.getMessage());
            FirebaseCrash.report(e);
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Config.activeFragment = null;
    }
}
