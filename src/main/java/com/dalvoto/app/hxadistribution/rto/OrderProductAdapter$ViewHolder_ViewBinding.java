/*
 * Binds the views of one order product row to the holder's public fields, and clears them again on
 * unbind. The constructor looks each view up by id inside the inflated row. Unbind may run only
 * once, and afterwards every view field of the holder is null.
 */
package com.dalvoto.app.hxadistribution.rto;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class OrderProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderProductAdapter.ViewHolder target;

  @UiThread
  public OrderProductAdapter$ViewHolder_ViewBinding(OrderProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Delete button, name and quantity are required, so a layout without one of these ids makes
    // the lookup throw.
    target.mDeleteProductView = Utils.findRequiredViewAsType(source, R.id.delete_product, "field 'mDeleteProductView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mNameView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mQuantityView'", TextView.class);
    // Price total, price and discount are optional and stay null when the layout lacks the id, so
    // users must null-check them.
    target.mProductPriceTotalView = Utils.findOptionalViewAsType(source, R.id.product_price_total, "field 'mProductPriceTotalView'", TextView.class);
    target.mProductPriceView = Utils.findOptionalViewAsType(source, R.id.product_edit_price, "field 'mProductPriceView'", EditText.class);
    target.mProductDiscountView = Utils.findOptionalViewAsType(source, R.id.product_discount, "field 'mProductDiscountView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderProductAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteProductView = null;
    target.mNameView = null;
    target.mQuantityView = null;
    target.mProductPriceTotalView = null;
    target.mProductPriceView = null;
    target.mProductDiscountView = null;
  }
}
