/*
 * ButterKnife binding for one product row: looks up the quantity field, name and barcode texts and
 * add button inside the row view and writes them into the ViewHolder's public fields. unbind nulls
 * the same four fields.
 */
package com.dalvoto.app.hxadistribution.product;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class AddProductRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddProductRecyclerAdapter.ViewHolder target;

  @UiThread
  public AddProductRecyclerAdapter$ViewHolder_ViewBinding(AddProductRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view is not of
    // the given class, so the inflated layout must contain all four ids with these types.
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'mQuantityView'", EditText.class);
    target.mProductNameView = Utils.findRequiredViewAsType(source, R.id.product_title, "field 'mProductNameView'", TextView.class);
    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.product_barcode, "field 'mBarcodeView'", TextView.class);
    target.mAddProductBtn = Utils.findRequiredViewAsType(source, R.id.add_product_button, "field 'mAddProductBtn'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddProductRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind fail at the check above instead
    // of running twice.
    this.target = null;

    target.mQuantityView = null;
    target.mProductNameView = null;
    target.mBarcodeView = null;
    target.mAddProductBtn = null;
  }
}
