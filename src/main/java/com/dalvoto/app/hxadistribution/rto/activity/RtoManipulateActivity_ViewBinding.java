/*
 * Connects the activity's four public view fields to the views with the matching ids. The
 * one-argument constructor searches the window's decor view, so it only works after
 * setContentView. Each lookup fails with an exception if its view is missing or has the wrong
 * type. unbind clears the fields so the activity no longer holds the views.
 */
package com.dalvoto.app.hxadistribution.rto.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class RtoManipulateActivity_ViewBinding implements Unbinder {
  private RtoManipulateActivity target;

  @UiThread
  public RtoManipulateActivity_ViewBinding(RtoManipulateActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RtoManipulateActivity_ViewBinding(RtoManipulateActivity target, View source) {
    this.target = target;

    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductListView'", RecyclerView.class);
    target.mAddProductView = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'mAddProductView'", TextView.class);
    target.mProgressBarHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressBarHolderView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RtoManipulateActivity target = this.target;
    // A second unbind throws, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDatePickerView = null;
    target.mProductListView = null;
    target.mAddProductView = null;
    target.mProgressBarHolderView = null;
  }
}
