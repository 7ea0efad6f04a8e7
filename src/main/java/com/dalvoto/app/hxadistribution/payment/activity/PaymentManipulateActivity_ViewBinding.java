/*
 * Looks up the eleven views of PaymentManipulateActivity's layout by id, stores them in the
 * activity's fields, and clears them again on unbind. Binding happens in the constructor, and
 * unbind may follow only once, because a second call finds target already null and throws. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches whatever root it is given.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentManipulateActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null marks the bindings as cleared.
   */
  private PaymentManipulateActivity target;

  @UiThread
  public PaymentManipulateActivity_ViewBinding(PaymentManipulateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentManipulateActivity_ViewBinding(PaymentManipulateActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing under the root or the
    // view is not of the given class, so a layout change that drops or retypes one of these ids
    // breaks binding at once.
    target.mCustomerPickerView = Utils.findRequiredViewAsType(source, R.id.customer_picker, "field 'mCustomerPickerView'", TextView.class);
    target.mCustomerBalanceView = Utils.findRequiredViewAsType(source, R.id.customer_balance, "field 'mCustomerBalanceView'", TextView.class);
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
    target.mCurrencyPickerView = Utils.findRequiredViewAsType(source, R.id.currency_picker, "field 'mCurrencyPickerView'", TextView.class);
    target.mInvoicePickerView = Utils.findRequiredViewAsType(source, R.id.add_invoice, "field 'mInvoicePickerView'", TextView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalView'", TextView.class);
    target.mPaymentPickerView = Utils.findRequiredViewAsType(source, R.id.add_received_payment, "field 'mPaymentPickerView'", TextView.class);
    target.mInvoiceListView = Utils.findRequiredViewAsType(source, R.id.invoices_list, "field 'mInvoiceListView'", RecyclerView.class);
    target.mPaymentListView = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mPaymentListView'", RecyclerView.class);
    target.mProgressBarHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressBarHolderView'", FrameLayout.class);
    target.mCustomerScanner = Utils.findRequiredViewAsType(source, R.id.customer_scanner, "field 'mCustomerScanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentManipulateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so that a repeated unbind hits the check above; nulling
    // each field then stops the activity holding the old views.
    this.target = null;

    target.mCustomerPickerView = null;
    target.mCustomerBalanceView = null;
    target.mDatePickerView = null;
    target.mCurrencyPickerView = null;
    target.mInvoicePickerView = null;
    target.mTotalView = null;
    target.mPaymentPickerView = null;
    target.mInvoiceListView = null;
    target.mPaymentListView = null;
    target.mProgressBarHolderView = null;
    target.mCustomerScanner = null;
  }
}
