/*
 * Looks up VisitActivity's list and progress-bar views by id and stores them in its fields.
 * unbind() sets them back to null. The one-argument constructor searches the window's decor view.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class VisitActivity_ViewBinding implements Unbinder {
    private VisitActivity target;

    @UiThread
    public VisitActivity_ViewBinding(VisitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VisitActivity_ViewBinding(VisitActivity target, View source) {
        this.target = target;

        // A view that is missing, or is of another type, makes this throw. The quoted field name
        // appears in the error.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.visit_list, "field 'mListView'", RecyclerView.class);
        target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgressBarView = null;
    }
}
