/*
 * Binds the activity's nine view fields to views looked up by id under a source view, and clears
 * them again on unbind. findRequiredViewAsType receives a field description that it uses in its
 * error when a view is missing or has the wrong type.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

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

public class CustomerAEActivity_ViewBinding implements Unbinder {
  private CustomerAEActivity target;

  @UiThread
  public CustomerAEActivity_ViewBinding(CustomerAEActivity target) {
    // Uses the window's decor view as the root of the lookup, so the content view must be set
    // first, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerAEActivity_ViewBinding(CustomerAEActivity target, View source) {
    this.target = target;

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
    CustomerAEActivity target = this.target;
    // The target is nulled before the fields are cleared, so unbind works only once and a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each bound field, so the activity no longer holds views after unbinding.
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
