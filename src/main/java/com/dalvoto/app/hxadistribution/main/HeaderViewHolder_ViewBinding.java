/*
 * Connects HeaderViewHolder's three public view fields to views found by id in a given root, and
 * releases them through the Unbinder contract.
 */
package com.dalvoto.app.hxadistribution.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
    private HeaderViewHolder target;

    @UiThread
    public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type.
        target.mOrganization = Utils.findRequiredViewAsType(source, R.id.organization_name, "field 'mOrganization'", TextView.class);
        target.mUserCompanyName = Utils.findRequiredViewAsType(source, R.id.user_company_name, "field 'mUserCompanyName'", TextView.class);
        target.mUserProfileImage = Utils.findRequiredViewAsType(source, R.id.user_image_view, "field 'mUserProfileImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderViewHolder target = this.target;
        // A second unbind throws here, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrganization = null;
        target.mUserCompanyName = null;
        target.mUserProfileImage = null;
    }
}
