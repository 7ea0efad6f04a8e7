/*
 * Looks up the five text views of a ProductDetailsRecyclerAdapter.MyViewHolder row by id and
 * stores them in the holder. unbind releases them. Every lookup uses findRequiredViewAsType, so
 * item_inventory_details_products must contain all five ids.
 */
package com.dalvoto.app.hxadistribution.inventory.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ProductDetailsRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ProductDetailsRecyclerAdapter.MyViewHolder target;

  @UiThread
  public ProductDetailsRecyclerAdapter$MyViewHolder_ViewBinding(ProductDetailsRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mNameView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mQuantityView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mPriceView'", TextView.class);
    target.mTotalPriceView = Utils.findRequiredViewAsType(source, R.id.product_price_total, "field 'mTotalPriceView'", TextView.class);
    // Here the discount view is required, unlike in the editable row's binding, where it is
    // optional.
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.product_discount, "field 'mDiscountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsRecyclerAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mQuantityView = null;
    target.mPriceView = null;
    target.mTotalPriceView = null;
    target.mDiscountView = null;
  }
}
