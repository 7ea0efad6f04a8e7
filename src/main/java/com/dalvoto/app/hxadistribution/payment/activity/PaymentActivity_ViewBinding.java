/*
 * Butter Knife binding for PaymentActivity that finds the payment RecyclerView and progress bar by
 * id, assigns them to the activity's fields, and sets them back to null on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set, as onCreate does before ButterKnife.bind.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.payment_list, "field 'mListView'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mProgressBarView = null;
  }
}
