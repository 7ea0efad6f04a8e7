/*
 * Binds HomeActivity's drawer and navigation view fields from a root view after
 * MainActivity_ViewBinding has bound the parent's fields, and unbinds them in reverse order.
 */
package com.dalvoto.app.hxadistribution.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.dalvoto.app.hxadistribution.R;

public class HomeActivity_ViewBinding extends MainActivity_ViewBinding {
    private HomeActivity target;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerView'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws. This class's fields are cleared before super.unbind clears the
        // inherited ones.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerView = null;
        target.mNavigationView = null;

        super.unbind();
    }
}
