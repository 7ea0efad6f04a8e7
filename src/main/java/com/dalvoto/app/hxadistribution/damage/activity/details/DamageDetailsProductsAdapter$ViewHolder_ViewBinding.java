/*
 * Assigns the name and quantity text views of a product row from the row view passed in, and sets
 * them to null on unbind.
 */
package com.dalvoto.app.hxadistribution.damage.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class DamageDetailsProductsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DamageDetailsProductsAdapter.ViewHolder target;

  @UiThread
  public DamageDetailsProductsAdapter$ViewHolder_ViewBinding(DamageDetailsProductsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required; a missing id or a view that is not a TextView makes the lookup
    // throw with the quoted field name.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mNameView'", TextView.class);
    target.mQtyView = Utils.findRequiredViewAsType(source, R.id.product_qty, "field 'mQtyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DamageDetailsProductsAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mQtyView = null;
  }
}
