/*
 * Fills the three text fields of a SalesRecyclerAdapter row holder from views found by id inside
 * the row, and nulls them on unbind.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SalesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesRecyclerAdapter.ViewHolder target;

  /**
   * Ids are looked up only inside the given row view, so a missing or mistyped view fails while
   * the holder is built, not later when data is bound.
   */
  @UiThread
  public SalesRecyclerAdapter$ViewHolder_ViewBinding(SalesRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTotalNumberView = Utils.findRequiredViewAsType(source, R.id.total_invoice_number, "field 'mTotalNumberView'", TextView.class);
    target.mInvoiceNetTotalView = Utils.findRequiredViewAsType(source, R.id.invoice_total, "field 'mInvoiceNetTotalView'", TextView.class);
    target.mTotalPaymentPaidView = Utils.findRequiredViewAsType(source, R.id.total_payment_paid, "field 'mTotalPaymentPaidView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalNumberView = null;
    target.mInvoiceNetTotalView = null;
    target.mTotalPaymentPaidView = null;
  }
}
