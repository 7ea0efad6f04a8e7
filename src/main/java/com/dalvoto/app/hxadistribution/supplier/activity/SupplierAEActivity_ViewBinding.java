/*
 * Fills the nine view fields of SupplierAEActivity from the layout by id, and nulls them again on
 * unbind. The one-argument constructor searches the window's decor view, so binding must come
 * after setContentView, as onCreate does. Every lookup is required and typed, so a missing id or a
 * view of another class makes binding fail at once.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class SupplierAEActivity_ViewBinding implements Unbinder {
  private SupplierAEActivity target;

  @UiThread
  public SupplierAEActivity_ViewBinding(SupplierAEActivity target) {
    // The decor view is the root of the whole window, so an id anywhere in the inflated layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierAEActivity_ViewBinding(SupplierAEActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent or has
    // the wrong type.
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'mCustomerNameView'", EditText.class);
    target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameView'", EditText.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressView'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_customer, "field 'mSubmitButton'", Button.class);
    target.mDetectLocView = Utils.findRequiredViewAsType(source, R.id.detect_loc, "field 'mDetectLocView'", TextView.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberView'", EditText.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", EditText.class);
    target.mDueDatePeriodView = Utils.findRequiredViewAsType(source, R.id.due_date_period, "field 'mDueDatePeriodView'", EditText.class);
    target.mProgressViewHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressViewHolderView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierAEActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerNameView = null;
    target.mCompanyNameView = null;
    target.mAddressView = null;
    target.mSubmitButton = null;
    target.mDetectLocView = null;
    target.mPhoneNumberView = null;
    target.mDiscountView = null;
    target.mDueDatePeriodView = null;
    target.mProgressViewHolderView = null;
  }
}
