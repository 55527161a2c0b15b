/*
 * Shows the terms of one attribute as tappable chips, taken from availableAttributeMap when the
 * adapter is built. One position is tracked as selected. A tap records that position and hands the
 * term name, attribute name and recyclerViewCounter to ItemListener. The adapter does not redraw
 * itself after a tap or a selection change, so the caller must notify it. At each bind,
 * isCompatible checks the chip's term against this attribute's list in availableAttributeTerms to
 * decide the strike-through.
 */
package com.quasanor.quasanor.adapters.bottomVariationAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.AttributeTerm;
import com.quasanor.quasanor.entities.Shopping.combinations.AvailableAttribute;
import com.quasanor.quasanor.entities.Shopping.combinations.AvailableTerm;

import java.util.List;
import java.util.Map;

/**
 * The terms of one attribute as chips in the variation bottom sheet. A term that the other
 * attribute's choice does not go with (availableAttributeTerms) is struck through but can still
 * be tapped, which makes the caller reset the other choices.
 */
public class BottomVariationRecyclerViewAdapter extends RecyclerView.Adapter<BottomVariationRecyclerViewHolder> {
    private Context context;
    private String attributeName;
    private List<AvailableTerm> terms;
    /**
     * This map is keyed by attribute name, and each list names the terms allowed alongside the
     * other choices. A missing key means every term is allowed.
     */
    private Map<String, List<AttributeTerm>> availableAttributeTerms;
    private ItemListener itemListener;
    /**
     * This value is passed back unchanged with each tap, so the listener can tell which of several
     * adapters sent it.
     */
    private int recyclerViewCounter;
    /**
     * This is an index into terms, or -1 for no selection. getLastSelectedAttributeTermName also
     * treats any out-of-range value as no selection.
     */
    private int lastSelectedPosition;

    public BottomVariationRecyclerViewAdapter(Context context, String attributeName, List<AvailableAttribute> availableAttributeList,
                                              Map<String, AvailableAttribute> availableAttributeMap,
                                              Map<String, Map<String, List<AttributeTerm>>> combination,
                                              Map<String, List<AttributeTerm>> availableAttributeTerms, ItemListener itemListener,
                                              int recyclerViewCounter, int lastSelectedPosition,
                                              Map<String, Integer> newCurrentSelectedAttributes,
                                              Map<String, String> currentSelectedAttributeValuesMap) {
        this.context = context;
        this.attributeName = attributeName;
        // Throws NullPointerException if availableAttributeMap has no entry for attributeName.
        this.terms = availableAttributeMap.get(attributeName).getAvailableTerms();
        this.availableAttributeTerms = availableAttributeTerms;
        this.itemListener = itemListener;
        this.recyclerViewCounter = recyclerViewCounter;
        this.lastSelectedPosition = lastSelectedPosition;
    }

    @NonNull
    @Override
    public BottomVariationRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_variation_card_item, parent, false);
        BottomVariationRecyclerViewHolder holder = new BottomVariationRecyclerViewHolder(view);
        // The listener is set once per created holder and receives the position at tap time, so a
        // recycled holder reports the row it currently shows.
        holder.setOnTermClickListener(new BottomVariationRecyclerViewHolder.OnTermClickListener() {
            @Override
            public void onTermClicked(int position) {
                // The position is stored before the callback, so a call to
                // getLastSelectedAttributeTermName from inside the listener already sees the new
                // term. No chip is rebound here.
                lastSelectedPosition = position;
                itemListener.onItemClick(terms.get(position).getAttributeTermC().getName(), attributeName, recyclerViewCounter);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BottomVariationRecyclerViewHolder holder, int position) {
        String termName = terms.get(position).getAttributeTermC().getName();
        holder.termText.setText(termName);
        // One chip is highlighted when lastSelectedPosition is in range, and none when it is -1.
        boolean selected = position == lastSelectedPosition;
        holder.termText.setBackgroundColor(selected ? context.getResources().getColor(R.color.colorPrimary) : Color.parseColor("#EEEEEE"));
        holder.termText.setTextColor(selected ? Color.WHITE : Color.parseColor("#212121"));
        // Both branches set the flag because a recycled view keeps the strike-through from its
        // previous row. Using & ~ to clear and | to set leaves all other paint flags unchanged.
        if (isCompatible(termName))
            holder.termText.setPaintFlags(holder.termText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        else
            holder.termText.setPaintFlags(holder.termText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    private boolean isCompatible(String termName) {
        // Example: with allowed [Red, Blue] and termName Green, the method returns false and Green
        // is struck through. A null list returns true for every term.
        List<AttributeTerm> allowed = availableAttributeTerms.get(attributeName);
        if (allowed == null)
            return true;
        // Names are compared with equals, so case and spacing must match exactly.
        for (AttributeTerm attributeTerm : allowed)
            if (attributeTerm.getName().equals(termName))
                return true;
        return false;
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }

    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }

    public void setLastSelectedPosition(int lastSelectedPosition) {
        this.lastSelectedPosition = lastSelectedPosition;
    }

    public void clearLastSelected() {
        // The highlight disappears only after the caller notifies the adapter.
        lastSelectedPosition = -1;
    }

    public String getAttributeName() {
        return attributeName;
    }

    /**
     * Null while nothing is selected.
     */
    public String getLastSelectedAttributeTermName() {
        // Example: position 5 with three terms also returns null.
        if (lastSelectedPosition < 0 || lastSelectedPosition >= terms.size())
            return null;
        return terms.get(lastSelectedPosition).getAttributeTermC().getName();
    }

    public interface ItemListener {
        void onItemClick(String attributeTerm, String attributeName, int recyclerViewCounter);
    }
}
