/*
 * Butter Knife binding for InvoiceAdapter.ViewHolder. The constructor finds the delete icon,
 * invoice number and total views in the inflated row and assigns them to the holder's public
 * fields, and unbind sets the same three fields back to null. findRequiredViewAsType throws if an
 * id is missing or the view has another type, so the row layout must contain all three views.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class InvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InvoiceAdapter.ViewHolder target;

  @UiThread
  public InvoiceAdapter$ViewHolder_ViewBinding(InvoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mDeleteInvoiceView = Utils.findRequiredViewAsType(source, R.id.delete_invoice, "field 'mDeleteInvoiceView'", ImageView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'mNumberView'", TextView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.invoice_total, "field 'mTotalView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteInvoiceView = null;
    target.mNumberView = null;
    target.mTotalView = null;
  }
}
