/*
 * Wires a BuyPetsListRecyclerViewHolder to its card layout. The image and title views are looked
 * up by id and stored in the holder, and clicks on the card view call OnDogCardItemClickListener
 * through a debouncing listener. unbind nulls those fields and detaches the listener, and throws
 * if the bindings were already cleared.
 */
package com.quasanor.quasanor.adapters.buyPetsList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BuyPetsListRecyclerViewHolder_ViewBinding implements Unbinder {
    private BuyPetsListRecyclerViewHolder target;
    /**
     * Kept so that unbind can detach the listener from the exact view it was set on.
     */
    private View view2131296548;

    @UiThread
    public BuyPetsListRecyclerViewHolder_ViewBinding(final BuyPetsListRecyclerViewHolder target, View source) {
        this.target = target;

        View view;
        target.dogImage = Utils.findRequiredViewAsType(source, R.id.buy_pets_list_image, "field 'dogImage'", ImageView.class);
        target.dogTitle = Utils.findRequiredViewAsType(source, R.id.buy_pets_list_title, "field 'dogTitle'", TextView.class);
        view2131296548 = view = Utils.findRequiredView(source, R.id.buy_pets_card_View, "method 'OnDogCardItemClickListener'");
        // Clicks are ignored until a re-enable posted to the main thread has run, so a fast double
        // tap triggers a single callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnDogCardItemClickListener();
            }
        });
    }

    @Override
    public void unbind() {
        BuyPetsListRecyclerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws at the check above instead of acting
        // on stale fields.
        this.target = null;

        target.dogImage = null;
        target.dogTitle = null;

        view2131296548.setOnClickListener(null);
        view2131296548 = null;
    }
}
