/*
 * Binds the four text views of one payment-detail row to
 * PaymentDetailsRecyclerAdapter.MyViewHolder and clears them on unbind. The source is the inflated
 * row view that the MyViewHolder constructor passes to ButterKnife.bind.
 */
package com.dalvoto.app.hxadistribution.payment.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentDetailsRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaymentDetailsRecyclerAdapter.MyViewHolder target;

  @UiThread
  public PaymentDetailsRecyclerAdapter$MyViewHolder_ViewBinding(PaymentDetailsRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each id is looked up only inside this row, so every row gets its own views; a missing id or
    // a wrong view class throws, naming the field.
    target.mMethodView = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'mMethodView'", TextView.class);
    target.mChequeNumberView = Utils.findRequiredViewAsType(source, R.id.cheque_number, "field 'mChequeNumberView'", TextView.class);
    target.mChequeDueDateView = Utils.findRequiredViewAsType(source, R.id.cheque_due_date, "field 'mChequeDueDateView'", TextView.class);
    target.mPaymentAmountView = Utils.findRequiredViewAsType(source, R.id.payment_amount, "field 'mPaymentAmountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentDetailsRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.mMethodView = null;
    target.mChequeNumberView = null;
    target.mChequeDueDateView = null;
    target.mPaymentAmountView = null;
  }
}
