/*
 * Shows a list of AltAddress entries in a RecyclerView, inflating each row from a layout resource
 * given by the caller and filling the holder's text views from the entry at that position. When a
 * holder is created, it receives the listener references the adapter holds at that moment, and the
 * holder reports clicks back as adapter positions that the caller maps onto altAddressList. The
 * default-address badge on each row compares that entry's address id with defaultAddressId.
 * Listener setters should run before the RecyclerView creates its first holders, because holders
 * made earlier keep the values they were given.
 */
package com.quasanor.quasanor.adapters.editAddress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.entities.Shopping.AltAddress;

import java.util.List;

public class EditShoppingAddressRecyclerViewAdapter extends RecyclerView.Adapter<EditShoppingAddressRecyclerViewHolder>
{
    /**
     * Holds the caller's list reference rather than a copy, so getItemCount and binding read it
     * directly, and the caller must call a notify method on this adapter after changing the list.
     */
    List<AltAddress> altAddressList;
    Context context;
    /**
     * These three listeners stay null until their setters run and are only read in
     * onCreateViewHolder, where they are copied into each new holder.
     */
    EditShoppingAddressRecyclerViewHolder.OnEditAddressClickListener onEditAddressClickListener;
    EditShoppingAddressRecyclerViewHolder.OnRemoveAddressClickListener onRemoveAddressClickListener;
    EditShoppingAddressRecyclerViewHolder.OnSelectAddressListener onSelectAddressListener;
    /**
     * Id of the address shown as default; an empty string turns off the badge check in
     * onBindViewHolder.
     */
    String defaultAddressId;
    /**
     * Layout resource inflated for every row; it must contain every view id the holder binds, or
     * binding fails when the holder is created.
     */
    Integer layout;

    public EditShoppingAddressRecyclerViewAdapter(List<AltAddress> altAddressList, String defaultAddressId,
                                           Context context, Integer layout) {
        this.altAddressList = altAddressList;
        this.context = context;
        this.defaultAddressId = defaultAddressId;
        this.layout = layout;
    }

    /**
     * Only stores the id; rows already on screen keep their badge until they are rebound, for
     * example after notifyDataSetChanged.
     */
    public void setDefaultAddressId(String defaultAddressId) {
        this.defaultAddressId = defaultAddressId;
    }

    @NonNull
    @Override
    public EditShoppingAddressRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(layout, viewGroup, false);
        EditShoppingAddressRecyclerViewHolder editShoppingAddressRecyclerViewHolder = new EditShoppingAddressRecyclerViewHolder(view);
        // A later setter call on the adapter does not reach holders that already exist.
        editShoppingAddressRecyclerViewHolder.setOnEditAddressClickListener(onEditAddressClickListener);
        editShoppingAddressRecyclerViewHolder.setOnRemoveAddressClickListener(onRemoveAddressClickListener);
        editShoppingAddressRecyclerViewHolder.setOnSelectAddressListener(onSelectAddressListener);
        return editShoppingAddressRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EditShoppingAddressRecyclerViewHolder editShoppingAddressRecyclerViewHolder, int position) {
        // The badge shows only on the row whose getAddressId equals defaultAddressId and is hidden
        // on all others. For example, with a default id of "a7", only the row for "a7" shows it.
        // This check is skipped entirely when the id is empty.
        if(!defaultAddressId.equals("")) {
            if(altAddressList.get(position).getAddressId().equals(defaultAddressId))
                editShoppingAddressRecyclerViewHolder.defaultAddressId.setVisibility(View.VISIBLE);
            else
                editShoppingAddressRecyclerViewHolder.defaultAddressId.setVisibility(View.GONE);
        }
        editShoppingAddressRecyclerViewHolder.addressNameTitle.setText(
                                                    (altAddressList.get(position).getName()));

        editShoppingAddressRecyclerViewHolder.addressType.setText(
                                                    (altAddressList.get(position).getAddressType()));
        editShoppingAddressRecyclerViewHolder.address.setText(
                                                    (altAddressList.get(position).getAddress()));
        // A null landmark hides its view so no blank line appears; an empty string still shows the
        // view.
        if(altAddressList.get(position).getLandMark() != null) {
            editShoppingAddressRecyclerViewHolder.landmark.setVisibility(View.VISIBLE);
            editShoppingAddressRecyclerViewHolder.landmark.setText(
                    (altAddressList.get(position).getLandMark()));
        } else {
            editShoppingAddressRecyclerViewHolder.landmark.setVisibility(View.GONE);
        }
        editShoppingAddressRecyclerViewHolder.city.setText(
                                                    (altAddressList.get(position).getCity()));
        // The "- " prefix makes the pin code read as a suffix after the city, e.g. pin 411001 is
        // shown as "- 411001".
        editShoppingAddressRecyclerViewHolder.pinCode.setText(
                    "- " + altAddressList.get(position).getPinCode());
        editShoppingAddressRecyclerViewHolder.state.setText(
                                                    (altAddressList.get(position).getState()));
        editShoppingAddressRecyclerViewHolder.mobileNumber.setText(
                    "Mobile: " + altAddressList.get(position).getMobile());
        // The alternate number gets a ", " prefix so it continues the mobile line, e.g. "Mobile:
        // 111" followed by ", 222"; the view is hidden when the value is null.
        if(altAddressList.get(position).getAlternateMobile() != null) {
            editShoppingAddressRecyclerViewHolder.altNumber.setVisibility(View.VISIBLE);
            editShoppingAddressRecyclerViewHolder.altNumber.setText(
                    ", " + altAddressList.get(position).getAlternateMobile());
        } else {
            editShoppingAddressRecyclerViewHolder.altNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return altAddressList.size();
    }

    public void setOnEditAddressClickListener(EditShoppingAddressRecyclerViewHolder.OnEditAddressClickListener onEditAddressClickListener) {
        this.onEditAddressClickListener = onEditAddressClickListener;
    }

    public void setOnRemoveAddressClickListener(EditShoppingAddressRecyclerViewHolder.OnRemoveAddressClickListener onRemoveAddressClickListener) {
        this.onRemoveAddressClickListener = onRemoveAddressClickListener;
    }

    public void setOnSelectAddressListener(EditShoppingAddressRecyclerViewHolder.OnSelectAddressListener onSelectAddressListener) {
        this.onSelectAddressListener = onSelectAddressListener;
    }
}
