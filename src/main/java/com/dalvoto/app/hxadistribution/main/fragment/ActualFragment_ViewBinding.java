/*
 * Binds the fragment's list view, taken from R.id.fragment_list, into ActualFragment.recyclerView
 * and nulls that field again on unbind.
 */
package com.dalvoto.app.hxadistribution.main.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class ActualFragment_ViewBinding implements Unbinder {
    private ActualFragment target;

    @UiThread
    public ActualFragment_ViewBinding(ActualFragment target, View source) {
        this.target = target;

        // Fails with an exception naming the field when the id is absent or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_list, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActualFragment target = this.target;
        // A cleared binding cannot be unbound again; the second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field lets the fragment drop its old view tree after unbind.
        target.recyclerView = null;
    }
}
