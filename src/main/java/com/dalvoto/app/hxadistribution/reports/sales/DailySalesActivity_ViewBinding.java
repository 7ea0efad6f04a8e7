/*
 * Binds the daily sales screen's list, progress bar and date text to views in its layout, and
 * clears all three on unbind. The one-argument constructor searches the whole window.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class DailySalesActivity_ViewBinding implements Unbinder {
  private DailySalesActivity target;

  @UiThread
  public DailySalesActivity_ViewBinding(DailySalesActivity target) {
    // Valid only after setContentView, since the views are found under the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailySalesActivity_ViewBinding(DailySalesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.sales_list, "field 'mListView'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySalesActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBarView = null;
    target.mDatePickerView = null;
  }
}
