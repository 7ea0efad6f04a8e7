/*
 * Fills the name and quantity text fields of a StockProductsRecyclerAdapter row holder from views
 * inside the row, and nulls them on unbind.
 */
package com.dalvoto.app.hxadistribution.reports.stockItems;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class StockProductsRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StockProductsRecyclerAdapter.ViewHolder target;

  /**
   * Looks up ids only within the given row view, so a missing or mistyped view fails here.
   */
  @UiThread
  public StockProductsRecyclerAdapter$ViewHolder_ViewBinding(StockProductsRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mNameView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mQuantityView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockProductsRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mQuantityView = null;
  }
}
