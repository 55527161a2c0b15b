/*
 * Holds one registered-dog row's views, which ButterKnife fills in the constructor. It reports
 * every change to the row's checkbox, together with its new state and adapter position, to a
 * listener set by the adapter.
 */
package com.quasanor.quasanor.adapters.OnlineContest.RegisteredDogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.quasanor.quasanor.R;

public class RegisteredDogsRecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until setOnCheckBoxClick runs. Any check change before then throws a
     * NullPointerException.
     */
    OnCheckBoxClick onCheckBoxClick;

    /**
     * Fires on every checked-state change, including calls to setChecked from the adapter's bind,
     * not only on taps.
     */
    @OnCheckedChanged(R.id.registered_dog_check_box)
    public void onCheckBoxClickListener() {
        // The state is read back from the box rather than taken from the change event.
        // getAdapterPosition can be NO_POSITION (-1) for a holder no longer in the adapter.
        onCheckBoxClick.onCheckBoxChangedClicked(checkBox, checkBox.isChecked(),getAdapterPosition());
    }

    @BindView(R.id.registered_dog_image)
    ImageView dogImage;
    @BindView(R.id.registered_dog_name)
    TextView dogName;
    @BindView(R.id.registered_dog_breed)
    TextView dogBreed;
    @BindView(R.id.registered_dog_dob)
    TextView dogDob;
    @BindView(R.id.registered_dog_gender)
    TextView dogGender;
    @BindView(R.id.registered_dog_check_box)
    CheckBox checkBox;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.already_participated_text_view)
    TextView alreadyParticipated;

    public RegisteredDogsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs the matching _ViewBinding class that assigns the fields and attaches the
        // checked-change listener.
        ButterKnife.bind(this,itemView);
    }

    public void setOnCheckBoxClick(OnCheckBoxClick onCheckBoxClick) {
        this.onCheckBoxClick = onCheckBoxClick;
    }

    public interface OnCheckBoxClick {
        void onCheckBoxChangedClicked(CheckBox checkBox, boolean checked, int position);
    }
}
