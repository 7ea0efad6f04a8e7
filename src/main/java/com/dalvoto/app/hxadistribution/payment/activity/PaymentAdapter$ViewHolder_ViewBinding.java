/*
 * Butter Knife binding for PaymentAdapter.ViewHolder. The constructor finds the payment number,
 * customer name, date, paid total and container views in the row and sets the holder's public
 * fields, and unbind nulls the same five fields. Each lookup throws if the id is missing or the
 * view has another type.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentAdapter.ViewHolder target;

  @UiThread
  public PaymentAdapter$ViewHolder_ViewBinding(PaymentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mPaymentNumberView = Utils.findRequiredViewAsType(source, R.id.payment_number, "field 'mPaymentNumberView'", TextView.class);
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
    target.mPaymentDueDate = Utils.findRequiredViewAsType(source, R.id.payment_due_date, "field 'mPaymentDueDate'", TextView.class);
    target.mTotalPaidView = Utils.findRequiredViewAsType(source, R.id.payment_paid, "field 'mTotalPaidView'", TextView.class);
    // The container is bound here, before the ViewHolder constructor reads its background as the
    // default drawable.
    target.mPaymentContainer = Utils.findRequiredViewAsType(source, R.id.payment_container, "field 'mPaymentContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaymentNumberView = null;
    target.mCustomerNameView = null;
    target.mPaymentDueDate = null;
    target.mTotalPaidView = null;
    target.mPaymentContainer = null;
  }
}
