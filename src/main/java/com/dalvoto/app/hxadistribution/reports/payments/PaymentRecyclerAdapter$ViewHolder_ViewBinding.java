/*
 * Connects a payment row's two text fields to views inside that row, and clears them again. The
 * constructor looks up each view by id. unbind drops the references and may run only once per
 * binding.
 */
package com.dalvoto.app.hxadistribution.reports.payments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentRecyclerAdapter.ViewHolder target;

  @UiThread
  public PaymentRecyclerAdapter$ViewHolder_ViewBinding(PaymentRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so the row
    // layout must contain both ids.
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.total_payment_number, "field 'mNumberView'", TextView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.total_payment_paid, "field 'mTotalView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentRecyclerAdapter.ViewHolder target = this.target;
    // target is nulled below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberView = null;
    target.mTotalView = null;
  }
}
