/*
 * Binds the account ledger screen's progress frame to its layout view, and clears it on unbind.
 * The one-argument constructor searches the activity's whole window.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class AccLedgerActivity_ViewBinding implements Unbinder {
  private AccLedgerActivity target;

  @UiThread
  public AccLedgerActivity_ViewBinding(AccLedgerActivity target) {
    // Valid only after setContentView, since lookup runs over the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccLedgerActivity_ViewBinding(AccLedgerActivity target, View source) {
    this.target = target;

    // The view with id progressBar must be a FrameLayout, or this throws.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccLedgerActivity target = this.target;
    // Guards against unbinding twice; target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
