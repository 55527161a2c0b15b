/*
 * Holds the views of one contest row, which ButterKnife fills in the constructor. It forwards taps
 * on the row's relative layout to a listener, passing the holder's current adapter position.
 */
package com.quasanor.quasanor.adapters.OnlineContest.ContestCategories;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContestsCategoryRecyclerViewHolder extends RecyclerView.ViewHolder {


    /**
     * Invoked through the binding class's debounced click listener. The listener field must
     * already be set, or the tap throws a NullPointerException.
     */
    @OnClick(R.id.relative_layout)
    public void onContestCategoryClickListener() {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder has been removed
        // or is pending a layout update, so receivers should check for it.
        onContestCategoryClickListener.onContestCategoryCardClicked(getAdapterPosition());
    }

     OnContestCategoryClickListener onContestCategoryClickListener;

    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.contest_category_circle_image_view)
    CircleImageView contestCircleImage;
    @BindView(R.id.contest_category_image_view)
    ImageView contestImage;
    @BindView(R.id.contest_category_name)
    TextView contestName;
    @BindView(R.id.contest_start_date)
    TextView contestStartDate;
    @BindView(R.id.contest_end_date)
    TextView contestEndDate;
    @BindView(R.id.contest_status)
    TextView contestStatus;
    @BindView(R.id.contest_see_result)
    TextView seeResults;

    public ContestsCategoryRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        // Runs the matching _ViewBinding class, which assigns every annotated field and attaches
        // the click handler. Without this call the fields stay null.
        ButterKnife.bind(this,itemView);
    }

    public void setOnContestCategoryClickListener(OnContestCategoryClickListener onContestCategoryClickListener) {
        this.onContestCategoryClickListener = onContestCategoryClickListener;
    }

    /**
     * Implemented by whoever owns the list. Position is the index into the adapter's list.
     */
    public interface OnContestCategoryClickListener {
        void onContestCategoryCardClicked(int position);
    }
}
