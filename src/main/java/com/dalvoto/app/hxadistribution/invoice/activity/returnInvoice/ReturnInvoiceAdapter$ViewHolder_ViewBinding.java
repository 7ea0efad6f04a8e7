/*
 * Connects each view field of ReturnInvoiceAdapter.ViewHolder to its widget in an inflated invoice
 * row, and later releases those references. The constructor looks up thirteen ids in the source
 * view and assigns the results straight into the holder's public fields. unbind nulls the same
 * fields and drops the held target, so the holder no longer references the row views. Construction
 * comes first, and unbind can succeed only once.
 */
package com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ReturnInvoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind clears it, and unbind treats null here
   * as a sign it has already run.
   */
  private ReturnInvoiceAdapter.ViewHolder target;

  @UiThread
  public ReturnInvoiceAdapter$ViewHolder_ViewBinding(ReturnInvoiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist inside source and the view to be of the given class.
    // The quoted field name appears only in the failure message.
    target.mMainLayoutView = Utils.findRequiredViewAsType(source, R.id.invoice_main_layout, "field 'mMainLayoutView'", LinearLayout.class);
    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_inv_layout, "field 'mPersonLayout'", LinearLayout.class);
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.person_invoice_name, "field 'personTitle'", TextView.class);
    target.edit_layer = Utils.findRequiredViewAsType(source, R.id.edit_inv_layer, "field 'edit_layer'", LinearLayout.class);
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
    target.mCustomerView = Utils.findRequiredViewAsType(source, R.id.customer, "field 'mCustomerView'", TextView.class);
    target.mInvoiceDateView = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'mInvoiceDateView'", TextView.class);
    target.mInvoiceNetTotalView = Utils.findRequiredViewAsType(source, R.id.invoice_total, "field 'mInvoiceNetTotalView'", TextView.class);
    target.customerSupplierTitle = Utils.findRequiredViewAsType(source, R.id.item_list_cust_supp, "field 'customerSupplierTitle'", TextView.class);
    target.layout_remain_amount = Utils.findRequiredViewAsType(source, R.id.layout_remain_amount, "field 'layout_remain_amount'", LinearLayout.class);
    target.layout_paid_amount = Utils.findRequiredViewAsType(source, R.id.layout_paid_amount, "field 'layout_paid_amount'", LinearLayout.class);
    target.mPaidAmount = Utils.findRequiredViewAsType(source, R.id.paid_amount, "field 'mPaidAmount'", TextView.class);
    target.mRemainAmount = Utils.findRequiredViewAsType(source, R.id.remain_amount, "field 'mRemainAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInvoiceAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so adding a binding means adding a line
    // in both places.
    target.mMainLayoutView = null;
    target.mPersonLayout = null;
    target.personTitle = null;
    target.edit_layer = null;
    target.mCustomerNameView = null;
    target.mCustomerView = null;
    target.mInvoiceDateView = null;
    target.mInvoiceNetTotalView = null;
    target.customerSupplierTitle = null;
    target.layout_remain_amount = null;
    target.layout_paid_amount = null;
    target.mPaidAmount = null;
    target.mRemainAmount = null;
  }
}
