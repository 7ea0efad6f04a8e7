package com.dalvoto.app.hxadistribution.rto.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class RtoActivity_ViewBinding implements Unbinder {
    private RtoActivity target;

    @UiThread
    public RtoActivity_ViewBinding(RtoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RtoActivity_ViewBinding(RtoActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.rto_list, "field 'mListView'", RecyclerView.class);
        target.mProgressBarView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBarView'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RtoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mProgressBarView = null;
    }
}
