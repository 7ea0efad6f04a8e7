/*
 * Connects each view field of a SaleRecyclerAdapter row holder to the view with the matching id in
 * the inflated row, and nulls them all on unbind. All ten lookups are required, so the row must
 * contain every id, including the sections the adapter only hides. The constructor assigns fields
 * before the holder's own constructor code uses them, and unbind drops its target reference before
 * clearing the fields. As a result, a later unbind call fails instead of acting on a holder that
 * was already cleared.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SaleRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleRecyclerAdapter.ViewHolder target;

  @UiThread
  public SaleRecyclerAdapter$ViewHolder_ViewBinding(SaleRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // This view must be found here because the holder constructor attaches its click listener to
    // it right after binding.
    target.mMainLayoutView = Utils.findRequiredViewAsType(source, R.id.invoice_main_layout, "field 'mMainLayoutView'", LinearLayout.class);
    target.edit_layer = Utils.findRequiredViewAsType(source, R.id.edit_inv_layer, "field 'edit_layer'", LinearLayout.class);
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
    target.mCustomerView = Utils.findRequiredViewAsType(source, R.id.customer, "field 'mCustomerView'", TextView.class);
    target.mSaleDateView = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'mSaleDateView'", TextView.class);
    target.mSaleNetTotalView = Utils.findRequiredViewAsType(source, R.id.invoice_total, "field 'mSaleNetTotalView'", TextView.class);
    target.layout_remain_amount = Utils.findRequiredViewAsType(source, R.id.layout_remain_amount, "field 'layout_remain_amount'", LinearLayout.class);
    target.layout_paid_amount = Utils.findRequiredViewAsType(source, R.id.layout_paid_amount, "field 'layout_paid_amount'", LinearLayout.class);
    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_inv_layout, "field 'mPersonLayout'", LinearLayout.class);
    target.personTitle = Utils.findRequiredViewAsType(source, R.id.person_invoice_name, "field 'personTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleRecyclerAdapter.ViewHolder target = this.target;
    // Calling unbind a second time finds target null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayoutView = null;
    target.edit_layer = null;
    target.mCustomerNameView = null;
    target.mCustomerView = null;
    target.mSaleDateView = null;
    target.mSaleNetTotalView = null;
    target.layout_remain_amount = null;
    target.layout_paid_amount = null;
    target.mPersonLayout = null;
    target.personTitle = null;
  }
}
