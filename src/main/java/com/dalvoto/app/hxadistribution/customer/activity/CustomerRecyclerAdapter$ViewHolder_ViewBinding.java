/*
 * Binds the fields of a customer-list row holder to views looked up by id in the row, and clears
 * them again. The constructor fills every field from the row view. unbind nulls the same fields,
 * and it works only once: it clears the stored holder first and throws on any later call.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class CustomerRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbinding; a null value means the bindings have already
   * been cleared.
   */
  private CustomerRecyclerAdapter.ViewHolder target;

  @UiThread
  public CustomerRecyclerAdapter$ViewHolder_ViewBinding(CustomerRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the row to contain a view with this id and of this type, otherwise it
    // throws, so layout ids and field types must stay in step with the holder.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mNameView'", TextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.customer_balance, "field 'mBalanceView'", TextView.class);
    target.mOfficialView = Utils.findRequiredViewAsType(source, R.id.official_balance, "field 'mOfficialView'", TextView.class);
    target.mActualView = Utils.findRequiredViewAsType(source, R.id.actual_balance, "field 'mActualView'", TextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.customer_company, "field 'mCompanyView'", TextView.class);
    target.mCreateInvoiceView = Utils.findRequiredViewAsType(source, R.id.create_invoice, "field 'mCreateInvoiceView'", FrameLayout.class);
    target.mCreateReturnInvoiceView = Utils.findRequiredViewAsType(source, R.id.create_invoice_return, "field 'mCreateReturnInvoiceView'", FrameLayout.class);
    target.mPaymentViewBtn = Utils.findRequiredViewAsType(source, R.id.create_payment, "field 'mPaymentViewBtn'", FrameLayout.class);
    target.mSaleViewBtn = Utils.findRequiredViewAsType(source, R.id.create_sale, "field 'mSaleViewBtn'", FrameLayout.class);
    target.mReal = Utils.findRequiredViewAsType(source, R.id.real, "field 'mReal'", LinearLayout.class);
    target.mOfficial = Utils.findRequiredViewAsType(source, R.id.official, "field 'mOfficial'", LinearLayout.class);
    target.mActual = Utils.findRequiredViewAsType(source, R.id.actual, "field 'mActual'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerRecyclerAdapter.ViewHolder target = this.target;
    // The holder is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call hits the null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.mNameView = null;
    target.mBalanceView = null;
    target.mOfficialView = null;
    target.mActualView = null;
    target.mCompanyView = null;
    target.mCreateInvoiceView = null;
    target.mCreateReturnInvoiceView = null;
    target.mPaymentViewBtn = null;
    target.mSaleViewBtn = null;
    target.mReal = null;
    target.mOfficial = null;
    target.mActual = null;
  }
}
