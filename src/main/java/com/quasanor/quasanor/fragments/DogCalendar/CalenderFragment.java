/*
 * Shows a month calendar of dog events for the current year, with a list below it of the events on
 * the selected day. onCreateView binds the views and builds the adapter and progress dialog. If
 * the list is still empty it fetches the year's events; otherwise it re-adds the saved full list
 * to the new calendar view. A successful fetch places each event on the calendar and then fills
 * the list from the calendar's events for today. Day clicks refresh the list and month moves
 * refresh the title. Item clicks and the show-all button replace main_frame with another fragment
 * and add the change to the back stack.
 */
package com.quasanor.quasanor.fragments.DogCalendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.calender.CalenderRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.calender.CalenderRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.calender.CalenderResponse;
import com.quasanor.quasanor.entities.calender.DogEvent;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderFragment extends Fragment {

    @BindView(R.id.calender_view) CompactCalendarView calendarView;
    @BindView(R.id.calender_recycler_view) RecyclerView calRecyclerView;
    @BindView(R.id.calendar_month_text_view) TextView calenderMonth;
    @BindView(R.id.no_event_dog_image) ImageView noEventsCardView;

    CalenderRecyclerViewAdapter crvAdapter;
    KProgressHUD kProgressHUD;
    LinearLayoutManager linearLayoutManager;
    ApiService service;
    TokenManager tokenManager;
    Call<CalenderResponse> fetchCalenderResponse;
    /**
     * Holds the events shown in the list. updateEvents swaps it for a new list for each selected
     * day, so the adapter and item clicks both index this same list.
     */
    List<DogEvent> dogEventList;
    /**
     * Holds the full list from the last successful fetch. It is null until then, and it feeds the
     * calendar markers and the show-all screen.
     */
    List<DogEvent> allDogEventList;
    Date selectedDate;
    int month;
    int year;
    SimpleDateFormat monthFormat;

    public CalenderFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calender, container, false);
        ButterKnife.bind(this, view);
        // Clears any views already in the container before this layout is added to it.
        if (container != null) {
            container.removeAllViews();
        }
        // This stays set while the view exists and is cleared in onDestroyView.
        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Upcoming Dog Shows");
        // The token manager supplies the auth for the fetch. It is also where the token is deleted
        // when the server answers 401.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // Fields outlive the view when the fragment comes back from the back stack, so an earlier
        // list is kept rather than replaced.
        if (dogEventList == null){
            dogEventList = new ArrayList<>();
        }

        crvAdapter = new CalenderRecyclerViewAdapter(dogEventList, getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        calRecyclerView.setLayoutManager(linearLayoutManager);
        calRecyclerView.setAdapter(crvAdapter);
        kProgressHUD = new KProgressHUD(getActivity());
        // The dialog can be cancelled by the user, but the request keeps running and its callback
        // still dismisses the dialog.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Loading Events")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        crvAdapter.setOnCalenderEventClickedListener(new CalenderRecyclerViewHolder.OnCalenderEventClickedListener() {
            @Override
            public void onCalenderEventClicked(int position) {
                // Inside this anonymous listener, this.getClass() below is the listener's class,
                // so that class name becomes the back-stack entry name.
                if (dogEventList != null) {
                    ReadDogEventFragment readDogEventFragment = ReadDogEventFragment.getInstance(dogEventList.get(position));
                    getFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, readDogEventFragment).addToBackStack(
                            this.getClass().getName()).commit();
                }
            }
        });

        Calendar c = Calendar.getInstance();
        // The pattern gives the full month name, a dash and the four-digit year. It is reused by
        // updateMonth.
        monthFormat = new SimpleDateFormat("MMMM - yyyy");
        String monthName = monthFormat.format(c.getTime());
        calenderMonth.setText(monthName);
        // Only the four-digit current year is sent to the server, so one fetch covers the whole
        // year.
        SimpleDateFormat durationFormat = new SimpleDateFormat("yyyy");
        String duration = durationFormat.format(c.getTime());

        calendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                updateEvents(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                updateMonth();
            }
        });


        // A fetch that returned no events, or a selected day with none, leaves the list empty, so
        // the next new view fetches again.
        if (dogEventList.isEmpty()) {
            fetchCalenderResponse(duration);
        } else {
            setUpEventsInCalendar(allDogEventList);
        }

        return view;
    }

    private void fetchCalenderResponse(String year){
        kProgressHUD.show();
        // The call is kept in a field so that onDestroyView can cancel it.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        fetchCalenderResponse = service.fetchCalenderResponse(year);
        fetchCalenderResponse.enqueue(new Callback<CalenderResponse>() {
            @Override
            public void onResponse(Call<CalenderResponse> call, Response<CalenderResponse> response) {
                Log.d("Fabric", "fetchCalenderResponse()" + "------" + "onResponse: Success-----> " + response.code());
                // The dialog is dismissed before the activity check, so it closes even when the
                // fragment has been detached.
                kProgressHUD.dismiss();
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    CalenderResponse calenderResponse = response.body();
                    allDogEventList = response.body().getDogEvents();
                    setUpEventsInCalendar(allDogEventList);
                    // These entries are shown only briefly, because updateEvents below replaces
                    // the list with today's events.
                    dogEventList.addAll(calenderResponse.getDogEvents());
                    crvAdapter.notifyDataSetChanged();
                    if (dogEventList.isEmpty()) {
                        noEventsCardView.setVisibility(View.VISIBLE);
                    }
                    // Stepping forward one month and then back leaves the calendar on the month it
                    // showed before.
                    calendarView.showNextMonth();
                    calendarView.showPreviousMonth();
                    Date date = new Date();
                    updateEvents(date);

                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<CalenderResponse> call, Throwable t) {
                // Retrofit also reports a cancelled call here, so after onDestroyView cancels the
                // fetch only the log and the dismiss run.
                Log.d("Fabric", " fetchCalenderResponse()" + "------" + "onFailure: Something Went Wrong!");
                kProgressHUD.dismiss();
                t.printStackTrace();
            }
        });

    }

    /**
     * An event whose eventAt is missing or does not match "yyyy-MM-dd HH:mm:ss" is left off the
     * calendar. The DogEvent is stored as the calendar Event's data so updateEvents can read it
     * back.
     */
    void setUpEventsInCalendar(List<DogEvent> allDogEventList) {
        for (DogEvent event : allDogEventList) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = sdf.parse(event.getEventAt());
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
                continue;
            }
            // The date is parsed without a time zone, so these milliseconds are in the device's
            // default zone.
            long epoch = date.getTime();
            Event calEvent = new Event(getResources().getColor(R.color.ef_black_alpha_aa),
                    epoch, event);
            calendarView.addEvent(calEvent);
        }
    }

    void updateEvents(Date newdate) {
        // The cast below works because setUpEventsInCalendar stores each DogEvent as its calendar
        // Event's data.
        List<Event> els = calendarView.getEvents(newdate);
        // A new list is built each time, rather than clearing the old one, and setEvents points
        // the adapter at it.
        dogEventList = new ArrayList<>();
        for (Event e : els) {
            DogEvent dogEvent = (DogEvent) e.getData();
            dogEventList.add(dogEvent);
        }
        if (dogEventList.isEmpty()) {
            noEventsCardView.setVisibility(View.VISIBLE);
        } else {
            noEventsCardView.setVisibility(View.GONE);
        }
        crvAdapter.setEvents(dogEventList);
        crvAdapter.notifyDataSetChanged();
    }

    /**
     * Bound to the previous-month arrow by the generated binding class.
     */
    @OnClick(R.id.previous_month_image_view)
    public void showPreviousMonth() {
        updateMonth();
        calendarView.showPreviousMonth();
    }

    @OnClick(R.id.next_month_image_view)
    public void showNextMonth() {
        updateMonth();
        calendarView.showNextMonth();
    }

    /**
     * Before any successful fetch this passes null, and the list screen then shows no adapter.
     */
    @OnClick(R.id.show_all_event_button)
    public void showAllEvent() {
        DogCalendarEventsFragment dced = DogCalendarEventsFragment.getInstance(allDogEventList);
        getFragmentManager().beginTransaction()
                .replace(R.id.main_frame, dced).addToBackStack(this.getClass().getName()).commit();
    }

    /**
     * Reads the month the calendar shows now and writes it to the title in monthFormat.
     */
    public void updateMonth() {
        Date dateForMonth = calendarView.getFirstDayOfCurrentMonth();
        calenderMonth.setText(monthFormat.format(dateForMonth));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (fetchCalenderResponse != null) {
            // Cancelling stops onResponse from updating views that have already been destroyed.
            fetchCalenderResponse.cancel();
            fetchCalenderResponse = null;
        }

        if (calRecyclerView != null) {
            // Detaching the adapter releases the RecyclerView while the adapter field survives for
            // the next view.
            calRecyclerView.setAdapter(null);
        }

        Config.activeFragment = null;
    }
}
