package com.dalvoto.app.hxadistribution.rto.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class RtoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RtoAdapter.ViewHolder target;

  @UiThread
  public RtoAdapter$ViewHolder_ViewBinding(RtoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRequestNumber = Utils.findRequiredViewAsType(source, R.id.request_number, "field 'mRequestNumber'", TextView.class);
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
    target.mRequestDate = Utils.findRequiredViewAsType(source, R.id.request_date, "field 'mRequestDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RtoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRequestNumber = null;
    target.mCustomerNameView = null;
    target.mRequestDate = null;
  }
}
