/*
 * Binds ProductListingActivity's product list and progress bar fields to views looked up by id in
 * a source view, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as that source. A binding can be unbound only once.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ProductListingActivity_ViewBinding implements Unbinder {
  private ProductListingActivity target;

  @UiThread
  public ProductListingActivity_ViewBinding(ProductListingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListingActivity_ViewBinding(ProductListingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name identifies the field in that error.
    target.mProductList = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductList'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListingActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductList = null;
    target.mProgressBarView = null;
  }
}
