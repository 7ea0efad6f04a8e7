/*
 * Binds VisitAEActivity's seven view fields to the views with matching ids and clears them on
 * unbind. Either constructor looks each id up under a root view, failing when the view is absent
 * or of the wrong type. The target is kept only so unbind can null the same fields.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class VisitAEActivity_ViewBinding implements Unbinder {
  private VisitAEActivity target;

  @UiThread
  public VisitAEActivity_ViewBinding(VisitAEActivity target) {
    // Uses the whole window as root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitAEActivity_ViewBinding(VisitAEActivity target, View source) {
    this.target = target;

    // Each lookup names its field, so a failure message says which binding broke.
    target.mProgressViewHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressViewHolderView'", FrameLayout.class);
    target.mRelativeView = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'mRelativeView'", RelativeLayout.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_visit, "field 'mSubmitButton'", Button.class);
    target.mDetectLocView = Utils.findRequiredViewAsType(source, R.id.detect_loc, "field 'mDetectLocView'", TextView.class);
    target.mCustomerName = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'mCustomerName'", EditText.class);
    target.mScanAgain = Utils.findRequiredViewAsType(source, R.id.scan_again, "field 'mScanAgain'", TextView.class);
    target.surfaceViewContainer = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'surfaceViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAEActivity target = this.target;
    // The target is cleared on the first call, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressViewHolderView = null;
    target.mRelativeView = null;
    target.mSubmitButton = null;
    target.mDetectLocView = null;
    target.mCustomerName = null;
    target.mScanAgain = null;
    target.surfaceViewContainer = null;
  }
}
