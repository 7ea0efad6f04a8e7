/*
 * Connects the five row views of a supplier list item to the matching fields of
 * SupplierRecyclerAdapter.ViewHolder, and clears them later. The constructor finds each view by id
 * in the inflated row and assigns it to its field. unbind nulls the same fields and may run only
 * once per binding.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SupplierRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierRecyclerAdapter.ViewHolder target;

  @UiThread
  public SupplierRecyclerAdapter$ViewHolder_ViewBinding(SupplierRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup resolves an id inside source and casts the view to the stated class. The quoted
    // text names the field in the error raised when the view cannot be found or cast.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'mNameView'", TextView.class);
    target.mSupplierMobileView = Utils.findRequiredViewAsType(source, R.id.supplier_mobile, "field 'mSupplierMobileView'", TextView.class);
    target.mSupplierAddressView = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'mSupplierAddressView'", TextView.class);
    target.mCreateInvoiceView = Utils.findRequiredViewAsType(source, R.id.create_invoice, "field 'mCreateInvoiceView'", FrameLayout.class);
    target.mCreateReturnInvoiceView = Utils.findRequiredViewAsType(source, R.id.create_invoice_return, "field 'mCreateReturnInvoiceView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail the check above and throw.
    this.target = null;

    target.mNameView = null;
    target.mSupplierMobileView = null;
    target.mSupplierAddressView = null;
    target.mCreateInvoiceView = null;
    target.mCreateReturnInvoiceView = null;
  }
}
