/*
 * Sets MainActivity's progress overlay from a view tree and clears it again on unbind.
 * ButterKnife.bind reaches this class through the target's class name.
 */
package com.dalvoto.app.hxadistribution.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a FrameLayout, naming the field in the
        // message.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before its field is nulled.
        this.target = null;

        target.mProgressView = null;
    }
}
