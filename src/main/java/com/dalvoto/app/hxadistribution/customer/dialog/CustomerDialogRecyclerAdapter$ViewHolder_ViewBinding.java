/*
 * Binds the dialog row holder's name text view to the view found by id in the row, and nulls it
 * again on unbind. unbind works only once, because it clears the stored holder and throws on any
 * later call.
 */
package com.dalvoto.app.hxadistribution.customer.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class CustomerDialogRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerDialogRecyclerAdapter.ViewHolder target;

  @UiThread
  public CustomerDialogRecyclerAdapter$ViewHolder_ViewBinding(
      CustomerDialogRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or it is not a TextView.
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'mCustomerNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDialogRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerNameView = null;
  }
}
