/*
 * ButterKnife binder for PersonAEActivity. The constructor looks up each bound view by its id in
 * the given root and assigns it to the activity's field, and unbind sets those fields back to
 * null. The one-argument constructor uses the window's decor view as the root, so it must run
 * after setContentView.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PersonAEActivity_ViewBinding implements Unbinder {
  private PersonAEActivity target;

  @UiThread
  public PersonAEActivity_ViewBinding(PersonAEActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAEActivity_ViewBinding(PersonAEActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so the layout and the field types must match.
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mPersonNameView'", EditText.class);
    target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameView'", EditText.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressView'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_person, "field 'mSubmitButton'", Button.class);
    target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberView'", EditText.class);
    target.mProgressViewHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressViewHolderView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAEActivity target = this.target;
    // Because the first call clears target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPersonNameView = null;
    target.mCompanyNameView = null;
    target.mAddressView = null;
    target.mSubmitButton = null;
    target.mPhoneNumberView = null;
    target.mProgressViewHolderView = null;
  }
}
