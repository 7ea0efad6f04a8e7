/*
 * ButterKnife binding for PrivacyActivity: the constructor finds the progress FrameLayout in the
 * activity's view tree and stores it in mProgressView. unbind clears that field and the held
 * activity reference.
 */
package com.dalvoto.app.hxadistribution.privacy;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // The one-argument form searches the window's decor view, so it has to run after the content
    // view is set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    // Clearing target below means unbind works once, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
  }
}
