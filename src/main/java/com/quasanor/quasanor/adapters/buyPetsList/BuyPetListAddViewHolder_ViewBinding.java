/*
 * Binds the ad holder's single AdView field from the row layout and clears it on unbind, which
 * throws if called a second time.
 */
package com.quasanor.quasanor.adapters.buyPetsList;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;

public class BuyPetListAddViewHolder_ViewBinding implements Unbinder
{
    private BuyPetListAddViewHolder target;

    @UiThread
    public BuyPetListAddViewHolder_ViewBinding(BuyPetListAddViewHolder target, View source)
    {
        this.target = target;

        // Raises an error naming the field if the layout lacks this id or the view found there is
        // not an AdView.
        target.buyPetsAddView = Utils.findRequiredViewAsType(source, R.id.buy_pet_add_view, "field 'buyPetsAddView'", AdView.class);
    }

    @Override
    public void unbind() {
        BuyPetListAddViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.buyPetsAddView = null;
    }
}
