/*
 * Binds SaleActivity's RecyclerView and ProgressBar fields to views in its layout and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root, so it
 * works only after setContentView has set the layout.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SaleActivity_ViewBinding implements Unbinder {
  private SaleActivity target;

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaleActivity_ViewBinding(SaleActivity target, View source) {
    this.target = target;

    // The field description string is used in the error raised when a required view is missing or
    // has another type.
    target.mInvoiceList = Utils.findRequiredViewAsType(source, R.id.invoice_list, "field 'mInvoiceList'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceList = null;
    target.mProgressBarView = null;
  }
}
