/*
 * Binds the seven views of PaymentDetailsActivity's layout to its fields and clears them on
 * unbind. The one-argument constructor searches from the window's decor view, and the two-argument
 * one from the given root. Unbind may run only once: it nulls target first, so a second call
 * throws.
 */
package com.dalvoto.app.hxadistribution.payment.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentDetailsActivity_ViewBinding implements Unbinder {
  private PaymentDetailsActivity target;

  @UiThread
  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentDetailsActivity_ViewBinding(PaymentDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this throw, with the quoted field name in the
    // message; payment_total, for example, must be a TextView.
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.payment_number, "field 'mNumberView'", TextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.customer_balance, "field 'mBalanceView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.payment_date, "field 'mDateView'", TextView.class);
    target.mInvoiceTagView = Utils.findRequiredViewAsType(source, R.id.invoice_tag, "field 'mInvoiceTagView'", TextView.class);
    target.mInvoiceListView = Utils.findRequiredViewAsType(source, R.id.invoice_list, "field 'mInvoiceListView'", RecyclerView.class);
    target.mPaymentListView = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mPaymentListView'", RecyclerView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.payment_total, "field 'mTotalView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the old view tree.
    target.mNumberView = null;
    target.mBalanceView = null;
    target.mDateView = null;
    target.mInvoiceTagView = null;
    target.mInvoiceListView = null;
    target.mPaymentListView = null;
    target.mTotalView = null;
  }
}
