/*
 * ButterKnife binding for PersonDialog. The constructor finds the close icon, search field, list
 * and title in the inflated view and stores them in the dialog's public fields; unbind sets them
 * back to null. It runs through ButterKnife.bind(this, view) in onCreateView, so each id must be
 * present in dialog_customer.
 */
package com.dalvoto.app.hxadistribution.person.dialog;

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

public class PersonDialog_ViewBinding implements Unbinder {
  private PersonDialog target;

  @UiThread
  public PersonDialog_ViewBinding(PersonDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field.
    target.mCloseListView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseListView'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_customer, "field 'mSearchView'", EditText.class);
    target.mPersonListView = Utils.findRequiredViewAsType(source, R.id.customer_recycler, "field 'mPersonListView'", RecyclerView.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_customer_supplier_title, "field 'dialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDialog target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseListView = null;
    target.mSearchView = null;
    target.mPersonListView = null;
    target.dialogTitle = null;
  }
}
