/*
 * Shows every fetched dog event in a scrolling list. Tapping one opens its detail screen in
 * main_frame and adds that change to the back stack. getInstance hands the list over directly and
 * also stores it as JSON in the arguments. onCreateView reads the JSON back only when the field
 * still holds its default empty list, as in an instance the system created itself. A null list
 * gives a screen with no adapter.
 */
package com.quasanor.quasanor.fragments.DogCalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.showAllDogEvents.AllDogEventsRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.showAllDogEvents.AllDogEventsRecyclerViewHolder;
import com.quasanor.quasanor.entities.calender.DogEvent;
import com.quasanor.quasanor.utils.Config;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class DogCalendarEventsFragment extends Fragment {

    @BindView(R.id.show_all_dog_events_recycler_view_event) RecyclerView allEventsRecyclerView;

    AllDogEventsRecyclerViewAdapter adrAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * A new instance starts with this empty list, and that empty list is what the restore check in
     * onCreateView tests for.
     */
    List<DogEvent> allDogEventsList = new ArrayList<>();

    /**
     * The list is held in a field and in the argument bundle, from which an instance the system
     * recreates reads it back.
     */
    public static DogCalendarEventsFragment getInstance(List<DogEvent> allDefaultDogEvents) {
        DogCalendarEventsFragment dogEventsFragment = new DogCalendarEventsFragment();
        dogEventsFragment.allDogEventsList = allDefaultDogEvents;
        Bundle args = new Bundle();
        args.putString("allDogEvents", new Gson().toJson(allDefaultDogEvents));
        dogEventsFragment.setArguments(args);
        return dogEventsFragment;
    }

    public DogCalendarEventsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_show_all_dog_events, container, false);
        ButterKnife.bind(this, view);
        Config.activeFragment = this;
        // The list is restored only if the field is the default empty list and arguments exist. If
        // getInstance was given null, the field is null and no restore happens.
        if (allDogEventsList != null && allDogEventsList.isEmpty() && getArguments() != null)
            allDogEventsList = new Gson().fromJson(getArguments().getString("allDogEvents"), new TypeToken<List<DogEvent>>(){}.getType());
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("All Dog Events");

        // A null list skips the adapter entirely, and the empty list set below only keeps the
        // field non-null.
        if (allDogEventsList != null) {
            adrAdapter = new AllDogEventsRecyclerViewAdapter(allDogEventsList, getActivity());
            linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            allEventsRecyclerView.setLayoutManager(linearLayoutManager);
            allEventsRecyclerView.setAdapter(adrAdapter);
            adrAdapter.setOnDogEventClickListener(new AllDogEventsRecyclerViewHolder.OnDogEventClickListener() {
                @Override
                public void OnDogEventClicked(int position) {
                    // The position is taken from the same list the adapter was built with.
                    ReadDogEventFragment readDogEventsFragment = ReadDogEventFragment.
                            getInstance(allDogEventsList.get(position));
                    // Here this refers to the anonymous listener, so the back-stack entry is named
                    // after the listener class.
                    getFragmentManager().beginTransaction().replace(R.id.main_frame, readDogEventsFragment).addToBackStack(
                            this.getClass().getName()).commit();
                }
            });

        } else {
            allDogEventsList = new ArrayList<>();

        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared fragment reference is cleared when the fragment is destroyed, not when its
        // view is.
        Config.activeFragment = null;
    }
}
