/*
 * Stores a visit row's three TextViews, found by id under the given row view, into the
 * ViewHolder's fields. unbind() clears them, and calling it a second time throws.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class VisitAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitAdapter.ViewHolder target;

  @UiThread
  public VisitAdapter$ViewHolder_ViewBinding(VisitAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the right type, otherwise it throws and names
    // the field.
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
    target.mVisitDateView = Utils.findRequiredViewAsType(source, R.id.visit_date, "field 'mVisitDateView'", TextView.class);
    target.mVisitNumberView = Utils.findRequiredViewAsType(source, R.id.visit_number, "field 'mVisitNumberView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAdapter.ViewHolder target = this.target;
    // This target reference is the only marker of whether unbinding has already happened.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerNameView = null;
    target.mVisitDateView = null;
    target.mVisitNumberView = null;
  }
}
