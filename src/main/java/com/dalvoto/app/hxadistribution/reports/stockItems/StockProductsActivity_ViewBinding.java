/*
 * Connects the list, progress bar and date label fields of StockProductsActivity to views found by
 * id, and nulls them on unbind.
 */
package com.dalvoto.app.hxadistribution.reports.stockItems;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class StockProductsActivity_ViewBinding implements Unbinder {
  private StockProductsActivity target;

  @UiThread
  public StockProductsActivity_ViewBinding(StockProductsActivity target) {
    // Starts lookups at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockProductsActivity_ViewBinding(StockProductsActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, and names the field in
    // the error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.stock_product_list, "field 'mListView'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockProductsActivity target = this.target;
    // Target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBarView = null;
    target.mDatePickerView = null;
  }
}
