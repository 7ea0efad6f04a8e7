/*
 * Connects RpActivity's view fields to the views with matching IDs, and later disconnects them.
 * The one-argument constructor uses the window's decor view as the search root and delegates to
 * the two-argument one, which looks up each ID and assigns the view to its field. unbind clears
 * the target reference and every field, and it may be called only once per binding object.
 */
package com.dalvoto.app.hxadistribution.payment.activity.paymentmethod;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.widget.NoDefaultSpinner;

public class RpActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private RpActivity target;

    @UiThread
    public RpActivity_ViewBinding(RpActivity target) {
        // The decor view is the root of the whole window, so every ID in the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RpActivity_ViewBinding(RpActivity target, View source) {
        this.target = target;

        // Each lookup throws if the ID is absent or the view is not of the given class. The quoted
        // field name appears in that error message.
        target.mMethodPickerView = Utils.findRequiredViewAsType(source, R.id.method_picker, "field 'mMethodPickerView'", NoDefaultSpinner.class);
        target.mCashAmountContainerView = Utils.findRequiredViewAsType(source, R.id.cash_amount_container, "field 'mCashAmountContainerView'", LinearLayout.class);
        target.mCashAccountContainer = Utils.findRequiredViewAsType(source, R.id.cash_account_container, "field 'mCashAccountContainer'", LinearLayout.class);
        target.mChequeAccountContainer = Utils.findRequiredViewAsType(source, R.id.cheque_account_container, "field 'mChequeAccountContainer'", LinearLayout.class);
        target.mCashAmountView = Utils.findRequiredViewAsType(source, R.id.cash_amount, "field 'mCashAmountView'", EditText.class);
        target.mChequeNumberContainerView = Utils.findRequiredViewAsType(source, R.id.cheque_number_container, "field 'mChequeNumberContainerView'", LinearLayout.class);
        target.mChequeNumberView = Utils.findRequiredViewAsType(source, R.id.cheque_number, "field 'mChequeNumberView'", EditText.class);
        target.mChequeAmountContainerView = Utils.findRequiredViewAsType(source, R.id.cheque_amount_container, "field 'mChequeAmountContainerView'", LinearLayout.class);
        target.mChequeAmountView = Utils.findRequiredViewAsType(source, R.id.cheque_amount, "field 'mChequeAmountView'", EditText.class);
        target.mChequeDueDateContainerView = Utils.findRequiredViewAsType(source, R.id.due_date_container, "field 'mChequeDueDateContainerView'", LinearLayout.class);
        target.mChequeDueDateView = Utils.findRequiredViewAsType(source, R.id.cheque_due_date, "field 'mChequeDueDateView'", TextView.class);
        target.mApplyPaymentBtnView = Utils.findRequiredViewAsType(source, R.id.apply_payment_btn, "field 'mApplyPaymentBtnView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RpActivity target = this.target;
        // Calling unbind twice throws IllegalStateException rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so this object can never unbind again.
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mMethodPickerView = null;
        target.mCashAmountContainerView = null;
        target.mCashAccountContainer = null;
        target.mChequeAccountContainer = null;
        target.mCashAmountView = null;
        target.mChequeNumberContainerView = null;
        target.mChequeNumberView = null;
        target.mChequeAmountContainerView = null;
        target.mChequeAmountView = null;
        target.mChequeDueDateContainerView = null;
        target.mChequeDueDateView = null;
        target.mApplyPaymentBtnView = null;
    }
}
