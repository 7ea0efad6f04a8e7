package com.dalvoto.app.hxadistribution.product.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

/**
 * ButterKnife binding for ProductDetailsActivity. It copies the five detail text views into the
 * activity's public fields; unbind clears them. ButterKnife.bind(this) in onCreate goes through
 * the one-argument constructor.
 */
public class ProductDetailsActivity_ViewBinding implements Unbinder {
  private ProductDetailsActivity target;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // The decor view holds the content set by setContentView, so the lookups only succeed once the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a TextView, naming the field.
    target.mProductNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductNameView'", TextView.class);
    target.mProductBarcodeView = Utils.findRequiredViewAsType(source, R.id.product_barcode, "field 'mProductBarcodeView'", TextView.class);
    target.mProductPriceView = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPriceView'", TextView.class);
    target.mProductQuantityView = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mProductQuantityView'", TextView.class);
    target.mProductUomView = Utils.findRequiredViewAsType(source, R.id.product_uom, "field 'mProductUomView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductNameView = null;
    target.mProductBarcodeView = null;
    target.mProductPriceView = null;
    target.mProductQuantityView = null;
    target.mProductUomView = null;
  }
}
