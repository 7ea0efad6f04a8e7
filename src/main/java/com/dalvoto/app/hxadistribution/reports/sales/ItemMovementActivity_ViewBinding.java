/*
 * Binds the item movement screen's progress frame to its layout view, and clears it on unbind. The
 * one-argument constructor searches the whole window.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ItemMovementActivity_ViewBinding implements Unbinder {
  private ItemMovementActivity target;

  @UiThread
  public ItemMovementActivity_ViewBinding(ItemMovementActivity target) {
    // Works only after setContentView, since lookup runs over the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemMovementActivity_ViewBinding(ItemMovementActivity target, View source) {
    this.target = target;

    // The view with id progressBar must be a FrameLayout, or this throws.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMovementActivity target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
