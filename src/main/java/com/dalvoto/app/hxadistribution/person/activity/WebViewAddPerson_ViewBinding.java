/*
 * Finds the view with id progressBar, either in a WebViewAddPerson's decor view or in a given
 * root, and stores it in mProgressView as a FrameLayout. unbind clears the field, and a second
 * unbind throws IllegalStateException.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class WebViewAddPerson_ViewBinding implements Unbinder {

    @UiThread
    public WebViewAddPerson_ViewBinding(WebViewAddPerson target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewAddPerson_ViewBinding(WebViewAddPerson target, View source) {
        this.target = target;

        // Throws if the id is missing from the root or the view found there is not a FrameLayout.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewAddPerson target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
    }

    private WebViewAddPerson target;
}
