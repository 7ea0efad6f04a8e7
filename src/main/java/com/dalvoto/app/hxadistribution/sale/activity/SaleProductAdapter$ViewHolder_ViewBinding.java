/*
 * Connects each view field of a SaleProductAdapter row holder to the view with the matching id
 * under the inflated row, and clears those fields again on unbind. The delete, name and quantity
 * views are required and the lookup fails without them. The price total, price and discount inputs
 * are optional and stay null when the row lacks them, which is why the adapter null-checks those
 * three before use.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SaleProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SaleProductAdapter.ViewHolder target;

  @UiThread
  public SaleProductAdapter$ViewHolder_ViewBinding(SaleProductAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mDeleteProductView = Utils.findRequiredViewAsType(source, R.id.delete_product, "field 'mDeleteProductView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mNameView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mQuantityView'", TextView.class);
    target.mProductPriceTotalView = Utils.findOptionalViewAsType(source, R.id.product_price_total, "field 'mProductPriceTotalView'", TextView.class);
    target.mProductPriceView = Utils.findOptionalViewAsType(source, R.id.product_edit_price, "field 'mProductPriceView'", EditText.class);
    target.mProductDiscountView = Utils.findOptionalViewAsType(source, R.id.product_discount, "field 'mProductDiscountView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleProductAdapter.ViewHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws instead of
    // clearing again.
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
