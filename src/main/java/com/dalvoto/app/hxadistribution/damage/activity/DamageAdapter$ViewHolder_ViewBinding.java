/*
 * Fills a DamageAdapter row holder's three text views from the inflated row layout and nulls them
 * on unbind.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class DamageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DamageAdapter.ViewHolder target;

    /**
     * Views are looked up in the row view passed in, not in a window; each lookup throws, naming
     * the field, if the id is missing or the view is not a TextView.
     */
    @UiThread
    public DamageAdapter$ViewHolder_ViewBinding(DamageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mDamageNumber = Utils.findRequiredViewAsType(source, R.id.request_number, "field 'mDamageNumber'", TextView.class);
        target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
        target.mDamageDate = Utils.findRequiredViewAsType(source, R.id.request_date, "field 'mDamageDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DamageAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDamageNumber = null;
        target.mCustomerNameView = null;
        target.mDamageDate = null;
    }
}
