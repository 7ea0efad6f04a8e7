/*
 * Binds the seventeen views of SupplierDetailsActivity by id into its public fields and sets them
 * all back to null on unbind. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one searches any given root. Each lookup throws if its id is absent
 * or the view is of another type, naming the field in the message.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.dalvoto.app.hxadistribution.R;

public class SupplierDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null once unbound, and unbind uses that to detect a repeat call.
   */
  private SupplierDetailsActivity target;

  @UiThread
  public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailsActivity_ViewBinding(SupplierDetailsActivity target, View source) {
    this.target = target;

    // The ids are looked up in whatever layout the activity has set, which is
    // activity_customer_details in its onCreate.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coord_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayoutView = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayoutView'", AppBarLayout.class);
    target.mCustomerImageView = Utils.findRequiredViewAsType(source, R.id.image_main, "field 'mCustomerImageView'", ImageView.class);
    target.mCustomerNameView = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'mCustomerNameView'", TextView.class);
    target.mCustomerBalanceView = Utils.findRequiredViewAsType(source, R.id.customer_balance, "field 'mCustomerBalanceView'", TextView.class);
    target.mOfficialView = Utils.findRequiredViewAsType(source, R.id.official_balance, "field 'mOfficialView'", TextView.class);
    target.mActualView = Utils.findRequiredViewAsType(source, R.id.actual_balance, "field 'mActualView'", TextView.class);
    target.mMobileNumberView = Utils.findRequiredViewAsType(source, R.id.mobile_numb, "field 'mMobileNumberView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressView'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'mDiscountView'", TextView.class);
    target.mLatView = Utils.findRequiredViewAsType(source, R.id.lat, "field 'mLatView'", TextView.class);
    target.mLngView = Utils.findRequiredViewAsType(source, R.id.lng, "field 'mLngView'", TextView.class);
    target.mCompanyNameView = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameView'", TextView.class);
    target.mDueDatePeriodView = Utils.findRequiredViewAsType(source, R.id.due_date_period, "field 'mDueDatePeriodView'", TextView.class);
    // These three rows are the ones SupplierDetailsActivity shows or hides by balance permission.
    target.mReal = Utils.findRequiredViewAsType(source, R.id.real, "field 'mReal'", RelativeLayout.class);
    target.mOfficial = Utils.findRequiredViewAsType(source, R.id.official, "field 'mOfficial'", RelativeLayout.class);
    target.mActual = Utils.findRequiredViewAsType(source, R.id.actual, "field 'mActual'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields twice.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so any access after
    // this sees null.
    target.coordinatorLayout = null;
    target.mAppBarLayoutView = null;
    target.mCustomerImageView = null;
    target.mCustomerNameView = null;
    target.mCustomerBalanceView = null;
    target.mOfficialView = null;
    target.mActualView = null;
    target.mMobileNumberView = null;
    target.mAddressView = null;
    target.mDiscountView = null;
    target.mLatView = null;
    target.mLngView = null;
    target.mCompanyNameView = null;
    target.mDueDatePeriodView = null;
    target.mReal = null;
    target.mOfficial = null;
    target.mActual = null;
  }
}
