/*
 * Sets a ViewHolder's name TextView from the row layout's customer_title id and nulls it on
 * unbind. A missing view or a wrong type fails during construction.
 */
package com.dalvoto.app.hxadistribution.currency.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class CurrencyRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CurrencyRecyclerAdapter.ViewHolder target;

  @UiThread
  public CurrencyRecyclerAdapter$ViewHolder_ViewBinding(CurrencyRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCurrencyNameView = Utils.findRequiredViewAsType(source, R.id.customer_title, "field 'mCurrencyNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyRecyclerAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyNameView = null;
  }
}
