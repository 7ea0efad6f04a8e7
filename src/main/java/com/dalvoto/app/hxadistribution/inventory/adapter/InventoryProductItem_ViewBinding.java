/*
 * Looks up each view of an InventoryProductItem row by its id and stores it in the holder's
 * fields. unbind clears those fields again. The delete icon, name and quantity are looked up with
 * findRequiredViewAsType, so the layout must contain them. Total, price, discount and related
 * quantity are looked up with findOptionalViewAsType and may be left null.
 */
package com.dalvoto.app.hxadistribution.inventory.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class InventoryProductItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws.
   */
  private InventoryProductItem target;

  @UiThread
  public InventoryProductItem_ViewBinding(InventoryProductItem target, View source) {
    this.target = target;

    target.mDeleteProductView = Utils.findRequiredViewAsType(source, R.id.delete_product, "field 'mDeleteProductView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mNameView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mQuantityView'", TextView.class);
    // The four optional lookups are why the matching holder fields are marked Nullable.
    target.mProductPriceTotalView = Utils.findOptionalViewAsType(source, R.id.product_price_total, "field 'mProductPriceTotalView'", TextView.class);
    target.mProductPriceView = Utils.findOptionalViewAsType(source, R.id.product_edit_price, "field 'mProductPriceView'", EditText.class);
    target.mProductDiscountView = Utils.findOptionalViewAsType(source, R.id.product_discount, "field 'mProductDiscountView'", EditText.class);
    target.mProductRelatedQty = Utils.findOptionalViewAsType(source, R.id.product_related_qty, "field 'mProductRelatedQty'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryProductItem target = this.target;
    // A second unbind throws IllegalStateException instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding cannot be reused afterwards.
    this.target = null;

    target.mDeleteProductView = null;
    target.mNameView = null;
    target.mQuantityView = null;
    target.mProductPriceTotalView = null;
    target.mProductPriceView = null;
    target.mProductDiscountView = null;
    target.mProductRelatedQty = null;
  }
}
