/*
 * Connects the list, progress bar and date label fields of MonthlySalesActivity to views found by
 * id, and clears them again on unbind.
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

public class MonthlySalesActivity_ViewBinding implements Unbinder {
  private MonthlySalesActivity target;

  @UiThread
  public MonthlySalesActivity_ViewBinding(MonthlySalesActivity target) {
    // With no explicit root, lookups start at the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonthlySalesActivity_ViewBinding(MonthlySalesActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.sales_list, "field 'mListView'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthlySalesActivity target = this.target;
    // Target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBarView = null;
    target.mDatePickerView = null;
  }
}
