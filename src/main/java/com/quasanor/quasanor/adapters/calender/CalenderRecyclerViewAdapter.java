/*
 * Fills calendar event cards from a list of DogEvent objects, showing each event's title, venue
 * and a reformatted date-time. The adapter keeps the list and a click listener. Each holder it
 * creates gets that listener, so taps report the adapter position back to whoever registered it.
 */
package com.quasanor.quasanor.adapters.calender;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.calender.DogEvent;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalenderRecyclerViewAdapter extends RecyclerView.Adapter<CalenderRecyclerViewHolder> {
    Context context;
    List<DogEvent> dogEventList;
    CalenderRecyclerViewHolder.OnCalenderEventClickedListener onCalenderEventClickedListener;
    public  CalenderRecyclerViewAdapter(List<DogEvent> dogEventList, Context context){
        this.dogEventList = dogEventList;
        this.context = context;
    }

    @NonNull
    @Override
    public CalenderRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View eventCardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calender_card_item, parent, false);
        CalenderRecyclerViewHolder holder = new CalenderRecyclerViewHolder(eventCardView);
        // Holders copy the listener reference only here, when they are created, so
        // setOnCalenderEventClickedListener must run before the RecyclerView creates its holders.
        holder.setOnCalenderEventClickedListener(onCalenderEventClickedListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CalenderRecyclerViewHolder holder, int position) {

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.dog_event_image);
        holder.eventTitle.setText(dogEventList.get(position).getTitle());
        holder.eventVenue.setText(dogEventList.get(position).getVanue());
        holder.eventAt.setText(formatTime(dogEventList.get(position).getEventAt()));
    }

    /**
     * Converts a "yyyy-MM-dd HH:mm:ss" string to weekday, day, short month, year and 12-hour time
     * with an AM/PM marker, using the default locale. A null input gives an empty string, and
     * unparsable text is returned unchanged.
     */
    String formatTime(String str){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d = null;
        if (str == null) {
            return "";
        }
        try {
            // parse reads from the start of the string and stops once the pattern is matched, so
            // extra characters after the seconds do not cause a ParseException.
            d = simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return str;
        }

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("E, dd MMM, yyyy - hh:mm a");
        String targetTime = simpleDateFormat2.format(d);

        return targetTime;
    }

    @Override
    public int getItemCount() {
        return dogEventList.size();
    }
    /**
     * Only swaps the list reference, which getItemCount and onBindViewHolder read from then on; no
     * notify call is made here.
     */
    public void setEvents(List<DogEvent> dogEventList){
        this.dogEventList = dogEventList;
    }
    public void setOnCalenderEventClickedListener(CalenderRecyclerViewHolder.OnCalenderEventClickedListener listener){
        onCalenderEventClickedListener = listener;
    }
}
