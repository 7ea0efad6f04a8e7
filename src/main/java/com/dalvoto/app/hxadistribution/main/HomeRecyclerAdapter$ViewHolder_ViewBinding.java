/*
 * Attaches the row layout, text and image views of a HomeRecyclerAdapter.ViewHolder by id and
 * clears them on unbind. Each lookup throws when an id is missing or the view has another type.
 */
package com.dalvoto.app.hxadistribution.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class HomeRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeRecyclerAdapter.ViewHolder target;

    @UiThread
    public HomeRecyclerAdapter$ViewHolder_ViewBinding(HomeRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.main_list_linear_layout, "field 'linearLayout'", LinearLayout.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'mText'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are nulled, so any later unbind throws the state
        // exception.
        this.target = null;

        target.linearLayout = null;
        target.mText = null;
        target.mImage = null;
    }
}
