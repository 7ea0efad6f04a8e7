/*
 * Wires DamageActivity's list and progress bar fields to the views with the matching ids, and
 * clears them again on unbind.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class DamageActivity_ViewBinding implements Unbinder {
    private DamageActivity target;

    @UiThread
    public DamageActivity_ViewBinding(DamageActivity target) {
        // With no explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DamageActivity_ViewBinding(DamageActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message when the id is absent or the view
        // is of another type.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.damage_list, "field 'mListView'", RecyclerView.class);
        target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DamageActivity target = this.target;
        // A second unbind throws, because the first one drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgressBarView = null;
    }
}
