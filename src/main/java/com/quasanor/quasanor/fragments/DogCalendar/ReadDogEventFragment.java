/*
 * Shows the details of one dog event and opens its location in a maps app when the link area is
 * tapped. getInstance keeps the event in a field and as JSON in the arguments. onCreateView reads
 * the JSON back when the field is empty, then fills the title, venue, time, description, image and
 * contact. Any exception while filling these is logged to crash reporting and shown to the user as
 * a toast. Fields already filled before the failure keep their text.
 */
package com.quasanor.quasanor.fragments.DogCalendar;

import android.content.Intent;
import android.net.Uri;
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
import butterknife.OnClick;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.calender.DogEvent;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crash.FirebaseCrash;
import com.google.gson.Gson;

public class ReadDogEventFragment extends Fragment {

    @BindView(R.id.read_dog_event_title)
    TextView readDogEventTitle;
    @BindView(R.id.read_dog_event_venue_location)
    TextView readDogEventVenueLocation;
    @BindView(R.id.read_dog_event_at)
    TextView readDogEventAt;
    @BindView(R.id.read_dog_event_url)
    TextView readDogEventUrl;
    @BindView(R.id.read_dog_event_image)
    ImageView readDogEventImage;
    @BindView(R.id.read_dog_event_description)
    TextView readDogEventDescription;
    @BindView(R.id.read_dog_event_contact)
    TextView contact;

    /**
     * Holds one event, set by getInstance, which also keeps it in the arguments for an instance
     * the system recreates.
     */
    DogEvent allDogEventsList;

    public ReadDogEventFragment() {
        // Required empty public constructor
    }

    public static ReadDogEventFragment getInstance(DogEvent dogEvent) {
        ReadDogEventFragment readDogEventFragment = new ReadDogEventFragment();
        readDogEventFragment.allDogEventsList = dogEvent;
        Bundle args = new Bundle();
        args.putString("dogEvent", new Gson().toJson(dogEvent));
        readDogEventFragment.setArguments(args);
        return readDogEventFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (container != null) {
            // Clears any views already in the container before this layout is added to it.
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_read_dog_events_update,
                container,
                false);
        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        // A fresh instance created by the system has a null field, so the event is rebuilt from
        // the JSON that getInstance stored.
        if (allDogEventsList == null && getArguments() != null)
            allDogEventsList = new Gson().fromJson(getArguments().getString("dogEvent"), DogEvent.class);

        // A null event or a null description (through trim) throws into the catch below. The views
        // after the failing line stay as they are in the layout.
        try {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.dog_event_image);
            readDogEventTitle.setText(allDogEventsList.getTitle());
            readDogEventVenueLocation.setText(allDogEventsList.getVanue());
            readDogEventAt.setText(Utils.formatTime(allDogEventsList.getEventAt()));
            // The description and the contact are both rendered as HTML, so tags in them show as
            // formatting.
            readDogEventDescription.setText(Html.fromHtml(allDogEventsList.getDescription().trim()));
            // The event's image path is added to a fixed base address. The placeholder shows until
            // the image loads or if loading fails.
            Glide.with(getActivity())
                    .load("https://media.example/" + allDogEventsList.getImage())
                    .apply(requestOptions).into(readDogEventImage);
            // Only the URL text is hidden; the link area bound to openGoogleMap stays clickable.
            if (allDogEventsList.getUrl() == null) {
                readDogEventUrl.setVisibility(View.GONE);
            }
            contact.setText(Html.fromHtml(allDogEventsList.getContact()));
        } catch (Exception e) {
            FirebaseCrash.log(e.getMessage());
            FirebaseCrash.report(e);
            Toast.makeText(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        }
        return view;
    }


    @OnClick(R.id.read_dog_event_urls_linear_layout)
    public void openGoogleMap() {
        try {
            // For example, latitude 51.5, longitude -0.1 and venue "Hall" give
            // "geo:51.5,-0.1?q=Hall".
            Uri gmmIntentUri = Uri.parse("geo:" + allDogEventsList.getLatitude() + "," + allDogEventsList.getLongitude()
                    + "?q=" + allDogEventsList.getVanue());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Limiting the intent to the Google Maps package means that, without that app,
            // startActivity throws ActivityNotFoundException. The catch below logs and reports it
            // with no message to the user.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);
        } catch (Exception e) {
            FirebaseCrash.log(e.getMessage());
            FirebaseCrash.report(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared fragment reference is cleared when the fragment is destroyed rather than when
        // its view is.
        Config.activeFragment = null;
    }
}
