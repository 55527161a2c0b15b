/*
 * Shows a list of DogEvent cards, each with a title, a reformatted event time and an image that
 * Glide loads behind a placeholder. A click listener set on the adapter is handed to every holder
 * the adapter creates. The holders report clicks back through that listener by adapter position.
 */
package com.quasanor.quasanor.adapters.showAllDogEvents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.calender.DogEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AllDogEventsRecyclerViewAdapter extends RecyclerView.Adapter<AllDogEventsRecyclerViewHolder> {

    Context context;
    List<DogEvent> allDogEvents;

    public AllDogEventsRecyclerViewAdapter(List<DogEvent> allDogEvents, Context context) {
        this.allDogEvents = allDogEvents;
        this.context = context;
    }

    @Override
    public AllDogEventsRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.all_dog_events_card_item, viewGroup, false);
        AllDogEventsRecyclerViewHolder allDogEventsHolder = new AllDogEventsRecyclerViewHolder(view);
        // The listener is copied when the holder is created, so setOnDogEventClickListener must be
        // called before the list is laid out; holders created earlier keep the earlier value,
        // which may be null.
        allDogEventsHolder.setOnDogEventClickListener(onDogEventClickListener);
        return allDogEventsHolder;
    }

    @Override
    public void onBindViewHolder(AllDogEventsRecyclerViewHolder dogEventsHolder, int i) {

        RequestOptions options = new RequestOptions();
        // The placeholder drawable is shown while the event image loads.
        options.placeholder(R.drawable.bs_default_img);

        dogEventsHolder.allDogEventTitle.setText(allDogEvents.get(i).getTitle());
        dogEventsHolder.allDogEvents.setText(formatTime(allDogEvents.get(i).getEventAt()));
        Glide.with(context)
                .load("https://assets.example/" + allDogEvents.get(i).getImage())
                .apply(options)
                .into(dogEventsHolder.allDogEventImage);
    }

    /**
     * Converts a time in yyyy-MM-dd HH:mm:ss form into E, dd MMM, yyyy - hh:mm a, that is a short
     * weekday, the day, a short month name, the year and a 12-hour clock with an AM/PM marker,
     * using the device's default locale and time zone. A null or unparsable string is returned
     * unchanged after its stack trace is printed.
     */
    String formatTime(String time) {
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date newDate = null;
        try {
            newDate = spf.parse(time);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return time;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM, yyyy - hh:mm a");
        String date = sdf.format(newDate);
        return date;
    }

    @Override
    public int getItemCount() {
        return allDogEvents.size();
    }

    public void setOnDogEventClickListener(AllDogEventsRecyclerViewHolder.OnDogEventClickListener onDogEventClickListener) {
        this.onDogEventClickListener = onDogEventClickListener;
    }

    AllDogEventsRecyclerViewHolder.OnDogEventClickListener onDogEventClickListener;
}
