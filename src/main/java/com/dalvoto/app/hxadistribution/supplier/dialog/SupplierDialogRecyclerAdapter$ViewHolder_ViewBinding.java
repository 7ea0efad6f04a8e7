/*
 * Links the name view of a picker row to
 * SupplierDialogRecyclerAdapter.ViewHolder.mCustomerNameView by id. unbind clears that field.
 */
package com.dalvoto.app.hxadistribution.supplier.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SupplierDialogRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierDialogRecyclerAdapter.ViewHolder target;

  @UiThread
  public SupplierDialogRecyclerAdapter$ViewHolder_ViewBinding(SupplierDialogRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Looks up the id in the row and casts it to TextView. The quoted name appears in the error if
    // the lookup fails.
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'mCustomerNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDialogRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.mCustomerNameView = null;
  }
}
