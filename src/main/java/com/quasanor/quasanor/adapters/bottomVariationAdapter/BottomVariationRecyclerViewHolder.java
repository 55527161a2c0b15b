/*
 * Binds a chip's TextView through ButterKnife and turns a tap on it into a position callback to
 * the listener the adapter sets when it creates the holder. The adapter maps that position back to
 * a term.
 */
package com.quasanor.quasanor.adapters.bottomVariationAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

/**
 * One term chip of the variation bottom sheet. A tap reports the adapter position; none is
 * reported while the position is pending.
 */
public class BottomVariationRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.bottom_variation_term)
    TextView termText;
    OnTermClickListener onTermClickListener;

    public BottomVariationRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.bottom_variation_term)
    public void onTermClicked() {
        // The position is read once, so the check and the callback see the same value.
        int position = getAdapterPosition();
        // Without a listener, or while the position is NO_POSITION (-1), the tap is dropped
        // silently.
        if (onTermClickListener != null && position != RecyclerView.NO_POSITION)
            onTermClickListener.onTermClicked(position);
    }

    public void setOnTermClickListener(OnTermClickListener onTermClickListener) {
        this.onTermClickListener = onTermClickListener;
    }

    public interface OnTermClickListener {
        void onTermClicked(int position);
    }
}
