/*
 * ButterKnife binding that fills the three view fields of PaymentInvoicesDialog from the inflated
 * layout and sets them back to null on unbind.
 */
package com.dalvoto.app.hxadistribution.invoice.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PaymentInvoicesDialog_ViewBinding implements Unbinder {
  private PaymentInvoicesDialog target;

  @UiThread
  public PaymentInvoicesDialog_ViewBinding(PaymentInvoicesDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.payment_invoice_recycler, "field 'mListView'", RecyclerView.class);
    target.mSubmitInvoicesView = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitInvoicesView'", ImageView.class);
    target.mCloseDialogView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseDialogView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInvoicesDialog target = this.target;
    // Unbinding is allowed once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSubmitInvoicesView = null;
    target.mCloseDialogView = null;
  }
}
