/*
 * Binds the four view fields of a product row's ViewHolder to views found by id in the row's view,
 * and sets them back to null on unbind. The row layout must contain each id with the matching view
 * type, or the lookup fails. A binding can be cleared only once.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ProductRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProductRecyclerAdapter.ViewHolder target;

  @UiThread
  public ProductRecyclerAdapter$ViewHolder_ViewBinding(ProductRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.main_list_linear_layout, "field 'mLayoutView'", LinearLayout.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mQuantity'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPrice'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'mProductPriceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductRecyclerAdapter.ViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutView = null;
    target.mQuantity = null;
    target.mPrice = null;
    target.mProductPriceView = null;
  }
}
