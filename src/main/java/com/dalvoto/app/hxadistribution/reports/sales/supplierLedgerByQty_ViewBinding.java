/*
 * Binds the progress container of supplierLedgerByQty, a FrameLayout with id progressBar, and
 * clears it on unbind.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class supplierLedgerByQty_ViewBinding implements Unbinder {
  private supplierLedgerByQty target;

  @UiThread
  public supplierLedgerByQty_ViewBinding(supplierLedgerByQty target) {
    // Uses the window's decor view as the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public supplierLedgerByQty_ViewBinding(supplierLedgerByQty target, View source) {
    this.target = target;

    // Fails if the id is missing or the view found is not a FrameLayout.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    supplierLedgerByQty target = this.target;
    // Target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
