/*
 * Connects the four view fields of DamageDetailsActivity to the views in its layout, and clears
 * them again on unbind.
 */
package com.dalvoto.app.hxadistribution.damage.activity.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class DamageDetailsActivity_ViewBinding implements Unbinder {
  private DamageDetailsActivity target;

  @UiThread
  public DamageDetailsActivity_ViewBinding(DamageDetailsActivity target) {
    // Without a separate root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DamageDetailsActivity_ViewBinding(DamageDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or belongs to another view type, and the quoted
    // field name appears in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mListView'", RecyclerView.class);
    target.mRequestNumberView = Utils.findRequiredViewAsType(source, R.id.request_number, "field 'mRequestNumberView'", TextView.class);
    target.mCustomerView = Utils.findRequiredViewAsType(source, R.id.request_customer, "field 'mCustomerView'", TextView.class);
    target.mRequestDateView = Utils.findRequiredViewAsType(source, R.id.request_date, "field 'mRequestDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DamageDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRequestNumberView = null;
    target.mCustomerView = null;
    target.mRequestDateView = null;
  }
}
