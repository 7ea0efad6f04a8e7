/*
 * Assigns an RpAdapter row holder's delete icon, name and total views from the row's view by ID,
 * and clears them on unbind. A lookup throws if an ID is missing or the view has the wrong type,
 * and a second unbind throws IllegalStateException.
 */
package com.dalvoto.app.hxadistribution.payment.activity.paymentmethod;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class RpAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RpAdapter.ViewHolder target;

    @UiThread
    public RpAdapter$ViewHolder_ViewBinding(RpAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mDeleteView = Utils.findRequiredViewAsType(source, R.id.delete_payment_method, "field 'mDeleteView'", ImageView.class);
        target.mNameView = Utils.findRequiredViewAsType(source, R.id.payment_method_name, "field 'mNameView'", TextView.class);
        target.mTotalView = Utils.findRequiredViewAsType(source, R.id.total_paid, "field 'mTotalView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RpAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the null check above.
        this.target = null;

        target.mDeleteView = null;
        target.mNameView = null;
        target.mTotalView = null;
    }
}
