/*
 * Binds BTActivity's four view fields the way ButterKnife does. The constructor looks each view up
 * by id under a root view and assigns it to the activity; unbind clears the fields again.
 */
package com.dalvoto.app.hxadistribution.util.printing;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class BTActivity_ViewBinding implements Unbinder {
  private BTActivity target;

  @UiThread
  public BTActivity_ViewBinding(BTActivity target) {
    // The window's decor view serves as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BTActivity_ViewBinding(BTActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.paired_devices, "field 'mListView'", ListView.class);
    target.mPairedDevicesView = Utils.findRequiredViewAsType(source, R.id.paired_devices_tag, "field 'mPairedDevicesView'", TextView.class);
    target.mNoDevicesView = Utils.findRequiredViewAsType(source, R.id.no_devices_txt, "field 'mNoDevicesView'", TextView.class);
    target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BTActivity target = this.target;
    // A second unbind throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mPairedDevicesView = null;
    target.mNoDevicesView = null;
    target.mProgressBarView = null;
  }
}
