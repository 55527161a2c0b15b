/*
 * Holds the views of one address row and forwards its edit, remove and use-this-address taps to
 * three listener interfaces, passing the row's adapter position. ButterKnife.bind in the
 * constructor fills the annotated fields and wires the @OnClick methods, and the adapter sets the
 * listeners afterwards through the setters.
 */
package com.quasanor.quasanor.adapters.editAddress;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class EditShoppingAddressRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * The bound fields are package-private so the binding class and the adapter, which share this
     * package, can write and read them.
     */
    @BindView(R.id.edit_address_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.edit_address_type)
    TextView addressType;
    @BindView(R.id.address_name_title)
    TextView addressNameTitle;
    @BindView(R.id.default_address_text)
    TextView defaultAddressId;
    @BindView(R.id.edit_address)
    TextView address;
    @BindView(R.id.edit_landmark)
    TextView landmark;
    @BindView(R.id.edit_pincode)
    TextView pinCode;
    @BindView(R.id.edit_city)
    TextView city;
    @BindView(R.id.edit_state)
    TextView state;
    @BindView(R.id.edit_mobile_no)
    TextView mobileNumber;
    @BindView(R.id.edit_alternate_mobile_no)
    TextView altNumber;

    OnEditAddressClickListener onEditAddressClickListener;
    OnRemoveAddressClickListener onRemoveAddressClickListener;
    OnSelectAddressListener onSelectAddressListener;


    public EditShoppingAddressRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding must finish before any field is read; the adapter reads these text views in
        // onBindViewHolder.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.edit_shopping_address)
    public void OnEditAddressItemClickListener(){
        // getAdapterPosition returns the row's current position, which can be
        // RecyclerView.NO_POSITION (-1) while an adapter update is pending, so receivers should
        // check it before indexing their list.
        onEditAddressClickListener.OnEditAddressItemClicked(getAdapterPosition());
    }

    public void setOnEditAddressClickListener(OnEditAddressClickListener onEditAddressClickListener) {
        this.onEditAddressClickListener = onEditAddressClickListener;
    }

    @OnClick(R.id.remove_address)
    public void OnRemoveAddressItemClickListener(){
        onRemoveAddressClickListener.onRemoveAddressItemClicked(getAdapterPosition());
    }

    public void setOnRemoveAddressClickListener(OnRemoveAddressClickListener onRemoveAddressClickListener) {
        this.onRemoveAddressClickListener = onRemoveAddressClickListener;
    }

    @OnClick(R.id.use_this_address)
    public void OnSelectAddressItemClickListener(){
        onSelectAddressListener.onSelectAddressItemClicked(getAdapterPosition());
    }

    public void setOnSelectAddressListener(OnSelectAddressListener onSelectAddressListener) {
        this.onSelectAddressListener = onSelectAddressListener;
    }

    /**
     * Each callback carries only the position, and the receiver looks up the matching entry
     * itself.
     */
    public interface OnEditAddressClickListener{
        void OnEditAddressItemClicked(int position);
    }

    public interface OnRemoveAddressClickListener{
        void onRemoveAddressItemClicked(int position);
    }

    public interface OnSelectAddressListener{
        void onSelectAddressItemClicked(int position);
    }
}
