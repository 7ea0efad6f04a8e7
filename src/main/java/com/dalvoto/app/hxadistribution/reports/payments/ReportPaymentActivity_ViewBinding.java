/*
 * Wires the payment report screen's list and progress bar fields to views in its layout, and
 * clears them on unbind. The one-argument constructor searches the whole window, the two-argument
 * one any given root view.
 */
package com.dalvoto.app.hxadistribution.reports.payments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ReportPaymentActivity_ViewBinding implements Unbinder {
  private ReportPaymentActivity target;

  @UiThread
  public ReportPaymentActivity_ViewBinding(ReportPaymentActivity target) {
    // The decor view holds the content set by setContentView, so this constructor is only useful
    // after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPaymentActivity_ViewBinding(ReportPaymentActivity target, View source) {
    this.target = target;

    // Throws if payments_list is absent or is not a RecyclerView; likewise for progress_bar below.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.payments_list, "field 'mListView'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportPaymentActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBarView = null;
  }
}
