/*
 * Connects a CustomerScannerDialog's toolbar, camera container and close icon to the views with
 * matching ids inside a given root view, and clears those fields again on unbind. Each lookup
 * throws, naming the field, when the id is missing or the view has another type; unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.dalvoto.app.hxadistribution.customer.dialog.scanner;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class CustomerScannerDialog_ViewBinding implements Unbinder {
  private CustomerScannerDialog target;

  @UiThread
  public CustomerScannerDialog_ViewBinding(CustomerScannerDialog target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'toolbar'", Toolbar.class);
    target.surfaceViewContainer = Utils.findRequiredViewAsType(source, R.id.surface_camera, "field 'surfaceViewContainer'", RelativeLayout.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.close_list, "field 'mCloseView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerScannerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what marks this binding as spent for any later unbind call.
    this.target = null;

    target.toolbar = null;
    target.surfaceViewContainer = null;
    target.mCloseView = null;
  }
}
