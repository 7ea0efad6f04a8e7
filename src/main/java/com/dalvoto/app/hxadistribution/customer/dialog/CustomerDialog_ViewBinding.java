/*
 * Connects a CustomerDialog's customer list, close icon and search box to the views with matching
 * ids inside a given root view, and later clears those fields again. The constructor fills all
 * three fields; unbind then clears the target and the fields once.
 */
package com.dalvoto.app.hxadistribution.customer.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class CustomerDialog_ViewBinding implements Unbinder {
  private CustomerDialog target;

  @UiThread
  public CustomerDialog_ViewBinding(CustomerDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the root view or the view
    // found has another type.
    target.mCustomerListView = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'mCustomerListView'", RecyclerView.class);
    target.mCloseListView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseListView'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_customer, "field 'mSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDialog target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerListView = null;
    target.mCloseListView = null;
    target.mSearchView = null;
  }
}
