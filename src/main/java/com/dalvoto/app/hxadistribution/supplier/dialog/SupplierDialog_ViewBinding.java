/*
 * Links the picker dialog's list, close icon, search box and title views to the matching
 * SupplierDialog fields by id, and clears all four on unbind. SupplierDialog.onCreateView calls
 * ButterKnife.bind, so these fields are set before onViewCreated uses them.
 */
package com.dalvoto.app.hxadistribution.supplier.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SupplierDialog_ViewBinding implements Unbinder {
  private SupplierDialog target;

  @UiThread
  public SupplierDialog_ViewBinding(SupplierDialog target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing from the dialog layout or
    // holds another view type.
    target.mCustomerListView = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'mCustomerListView'", RecyclerView.class);
    target.mCloseListView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseListView'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_customer, "field 'mSearchView'", EditText.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_customer_supplier_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of running again.
    this.target = null;

    target.mCustomerListView = null;
    target.mCloseListView = null;
    target.mSearchView = null;
    target.dialogTitle = null;
  }
}
