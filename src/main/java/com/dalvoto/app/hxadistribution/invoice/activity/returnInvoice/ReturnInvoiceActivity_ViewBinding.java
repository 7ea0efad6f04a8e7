/*
 * Binds the activity's list and progress bar fields to their views by id and clears both on
 * unbind.
 */
package com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ReturnInvoiceActivity_ViewBinding implements Unbinder {
  private ReturnInvoiceActivity target;

  @UiThread
  public ReturnInvoiceActivity_ViewBinding(ReturnInvoiceActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnInvoiceActivity_ViewBinding(ReturnInvoiceActivity target, View source) {
    this.target = target;

    // A view that is missing or has the wrong type fails here, at bind time.
    target.mReturnListView = Utils.findRequiredViewAsType(source, R.id.return_invoice_list, "field 'mReturnListView'", RecyclerView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnInvoiceActivity target = this.target;
    // target is cleared after the check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReturnListView = null;
    target.mProgressBarView = null;
  }
}
