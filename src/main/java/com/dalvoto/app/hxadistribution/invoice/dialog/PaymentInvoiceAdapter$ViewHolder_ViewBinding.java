/*
 * Fills the view fields of PaymentInvoiceAdapter.ViewHolder from an inflated payment-invoice row
 * and clears them again on unbind. Five ids must resolve to TextViews, and one, the selection
 * overlay, to any View. unbind nulls all six and drops the held target.
 */
package com.dalvoto.app.hxadistribution.invoice.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaymentInvoiceAdapter.ViewHolder target;

  @UiThread
  public PaymentInvoiceAdapter$ViewHolder_ViewBinding(PaymentInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'mNumberView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'mDateView'", TextView.class);
    target.mDueDateView = Utils.findRequiredViewAsType(source, R.id.due_date_period, "field 'mDueDateView'", TextView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.invoice_total, "field 'mTotalView'", TextView.class);
    target.mRemainView = Utils.findRequiredViewAsType(source, R.id.invoice_remain, "field 'mRemainView'", TextView.class);
    // The overlay is looked up without a type check because the holder declares it as a plain
    // View.
    target.mSelectedOverlayView = Utils.findRequiredView(source, R.id.selected_overlay, "field 'mSelectedOverlayView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInvoiceAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumberView = null;
    target.mDateView = null;
    target.mDueDateView = null;
    target.mTotalView = null;
    target.mRemainView = null;
    target.mSelectedOverlayView = null;
  }
}
