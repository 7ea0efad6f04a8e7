/*
 * Looks up the seven views of PersonDetailsActivity by id in a root view, assigns each to its
 * public field, and sets all of them back to null on unbind.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvoto.app.hxadistribution.R;

public class PersonDetailsActivity_ViewBinding implements Unbinder {
  private PersonDetailsActivity target;

  @UiThread
  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target) {
    // The root is the window's decor view, so activity_person_details must already be set as the
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDetailsActivity_ViewBinding(PersonDetailsActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or has another view type. The description
    // string names the field in that error.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayoutView = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayoutView'", AppBarLayout.class);
    target.mCustomerImageView = Utils.findRequiredViewAsType(source, R.id.image_main, "field 'mCustomerImageView'", ImageView.class);
    target.mPersonNameView = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'mPersonNameView'", TextView.class);
    target.mMobileNumberView = Utils.findRequiredViewAsType(source, R.id.mobile_numb, "field 'mMobileNumberView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressView'", TextView.class);
    target.mCompanyView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDetailsActivity target = this.target;
    // Only the first unbind works. Any later call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same set as they were bound, so no bound view stays
    // referenced.
    target.coordinatorLayout = null;
    target.mAppBarLayoutView = null;
    target.mCustomerImageView = null;
    target.mPersonNameView = null;
    target.mMobileNumberView = null;
    target.mAddressView = null;
    target.mCompanyView = null;
  }
}
