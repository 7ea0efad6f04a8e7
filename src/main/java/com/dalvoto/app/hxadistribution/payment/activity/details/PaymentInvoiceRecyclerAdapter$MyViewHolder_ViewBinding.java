/*
 * Binds the invoice-number and paid-amount text views of one invoice row to
 * PaymentInvoiceRecyclerAdapter.MyViewHolder, searching only the given row view, and nulls them on
 * unbind. A missing id or a wrong view class throws, naming the field, and a second unbind throws
 * because target is already null.
 */
package com.dalvoto.app.hxadistribution.payment.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentInvoiceRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentInvoiceRecyclerAdapter.MyViewHolder target;

  @UiThread
  public PaymentInvoiceRecyclerAdapter$MyViewHolder_ViewBinding(PaymentInvoiceRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'mNumberView'", TextView.class);
    target.mPaidAmount = Utils.findRequiredViewAsType(source, R.id.invoice_paid_amount, "field 'mPaidAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInvoiceRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberView = null;
    target.mPaidAmount = null;
  }
}
