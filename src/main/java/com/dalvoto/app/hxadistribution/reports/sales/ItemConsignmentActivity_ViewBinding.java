/*
 * Binds the item consignment screen's progress frame to its layout view, and clears it on unbind.
 * The one-argument constructor searches the whole window.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ItemConsignmentActivity_ViewBinding implements Unbinder {
  private ItemConsignmentActivity target;

  @UiThread
  public ItemConsignmentActivity_ViewBinding(ItemConsignmentActivity target) {
    // Only useful after setContentView, since it searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemConsignmentActivity_ViewBinding(ItemConsignmentActivity target, View source) {
    this.target = target;

    // The view with id progressBar must be a FrameLayout, or this throws.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemConsignmentActivity target = this.target;
    // Rejects a second unbind; target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
