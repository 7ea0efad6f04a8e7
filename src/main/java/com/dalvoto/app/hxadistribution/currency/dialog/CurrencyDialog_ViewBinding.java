/*
 * Fills CurrencyDialog's three view fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each id and checks its type. A missing view or a wrong type
 * fails immediately, and the message names the affected field.
 */
package com.dalvoto.app.hxadistribution.currency.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class CurrencyDialog_ViewBinding implements Unbinder {
  private CurrencyDialog target;

  @UiThread
  public CurrencyDialog_ViewBinding(CurrencyDialog target, View source) {
    this.target = target;

    // Field names must match CurrencyDialog's public @BindView fields, which is why those fields
    // are not private.
    target.mCurrencyListView = Utils.findRequiredViewAsType(source, R.id.currency_recycler, "field 'mCurrencyListView'", RecyclerView.class);
    target.mCloseListView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseListView'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_currency, "field 'mSearchView'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrencyDialog target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyListView = null;
    target.mCloseListView = null;
    target.mSearchView = null;
  }
}
