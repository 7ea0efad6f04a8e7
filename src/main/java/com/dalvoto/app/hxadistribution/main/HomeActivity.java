/*
 * Hosts the home screen, whose drawer menu switches the content area among three fragments, opens
 * other screens, dials support or logs out. onCreate sets up the toolbar toggle and the header. It
 * then shows or hides the notification entry by a stored version value, creates the fragments with
 * the official one shown first, and hides entries the user's permissions disallow. The fragments
 * list is shared state, and its fixed order (admin, official, actual) is relied on by the
 * selection handler and the report intent.
 */
package com.dalvoto.app.hxadistribution.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.about.AboutActivity;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.main.fragment.ActualFragment;
import com.dalvoto.app.hxadistribution.main.fragment.AdminFragment;
import com.dalvoto.app.hxadistribution.main.fragment.OfficialFragment;
import com.dalvoto.app.hxadistribution.notification.NotificationActivity;
import com.dalvoto.app.hxadistribution.privacy.PrivacyActivity;
import com.dalvoto.app.hxadistribution.reports.ReportsActivity;
import com.dalvoto.app.hxadistribution.setting.SettingActivity;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.DevicePermissionUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends MainActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String IS_PURCHASE_INVOICE = "is_purchase_invoice";
    /**
     * Extra filled by the report menu entry with "1" or "0".
     */
    public static final String IS_ACTUAL_OR_OFFICIAL = "is_actual_or_official";

    /**
     * Filled once in initFragment at index 0 admin, 1 official and 2 actual; reorder it only
     * together with onNavigationItemSelected.
     */
    private List<Fragment> fragments;

    @BindView(R.id.drawer_layout)
    public DrawerLayout mDrawerView;
    @BindView(R.id.nav_view)
    public NavigationView mNavigationView;

    private Toolbar mToolbar;
    private SharedPreferenceHelper sharedPreferenceHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must exist before ButterKnife.bind, which looks up the drawer and
        // navigation views in it.
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        mDrawerView = findViewById(R.id.drawer_layout);
        mNavigationView = findViewById(R.id.nav_view);

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        mToolbar = getToolbar();
        // The toggle links the toolbar icon to the drawer, and syncState matches the icon to the
        // drawer's current open state.
        ActionBarDrawerToggle toggle
                = new ActionBarDrawerToggle(
                this, mDrawerView,
                mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerView.addDrawerListener(toggle);
        toggle.syncState();


        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);

        // The holder fills the header inside its constructor, so no reference to it is kept.
        new HeaderViewHolder(this, headerView);

        // The notification entry is visible only when the stored version, parsed by Doublify, is
        // at least 18.4; for example 18.3 hides it and 18.4 shows it.
        boolean shouldShow = BaseActivity.Doublify(sharedPreferenceHelper.getHxaVersion()) >= 18.4;
        MenuItem item = navigationView.getMenu().findItem(R.id.nav_notification);
        if (shouldShow) item.setVisible(true);
        else item.setVisible(false);

        // The fragments must exist before any drawer selection, because the handler indexes into
        // the list.
        initFragment();

        initDrawerMenu();


    }


    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; the activity handles back only when the drawer is
        // closed.
        if (mDrawerView.isDrawerOpen(GravityCompat.START)) {
            mDrawerView.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Handle navigation view item clicks here.
        int id = menuItem.getItemId();

        // The three content entries retitle the toolbar with the menu text and swap in the
        // fragment at the matching index. The other entries start activities or actions and leave
        // the current fragment in place.
        if (id == R.id.nav_admin) {
            mToolbar.setTitle(menuItem.getTitle());
            loadFragment(fragments.get(0));
        } else if (id == R.id.nav_official) {
            mToolbar.setTitle(menuItem.getTitle());
            loadFragment(fragments.get(1));
        } else if (id == R.id.nav_actual) {
            mToolbar.setTitle(menuItem.getTitle());
            loadFragment(fragments.get(2));
        } else if (id == R.id.nav_support) {
            makePhoneCall();
        } else if (id == R.id.nav_notification) {
            startActivity(new Intent(this, NotificationActivity.class));
        } else if (id == R.id.nav_report) {
            // Passes "1" when the actual fragment is currently attached and "0" otherwise; after
            // choosing the actual entry, the report screen gets "1".
            startActivity(new Intent(this, ReportsActivity.class)
                    .putExtra(IS_ACTUAL_OR_OFFICIAL, fragments.get(2).isAdded() ? "1" : "0"));
        } else if (id == R.id.nav_setting) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.nav_account) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(this, PrivacyActivity.class));
        } else if (id == R.id.nav_logout) {
            logoutUser();
        }
        // The drawer closes for every entry, and returning true shows the tapped item as selected.
        mDrawerView.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean isSynced) {

    }

    /**
     * replace removes the fragment in home_frame and adds the given one; commit schedules this
     * without adding a back stack entry.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.home_frame, fragment);
        fragmentTransaction.commit();
    }

    @SuppressLint("MissingPermission")
    private void makePhoneCall() {

        // ACTION_DIAL opens the dialer with the number filled in. The call permission is checked
        // first, and when it is missing attemptToGetCallPhonePermission is called with the drawer
        // view.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:0015550100"));

        if (DevicePermissionUtil.checkCallPhonePermissions(this)) {
            startActivity(intent);

        } else {
            attemptToGetCallPhonePermission(mDrawerView);
        }

    }

    private void initFragment() {
        AdminFragment adminFragment = new AdminFragment();
        OfficialFragment officialFragment = new OfficialFragment();
        ActualFragment actualFragment = new ActualFragment();

        fragments = new ArrayList<>();
        fragments.add(adminFragment);
        fragments.add(officialFragment);
        fragments.add(actualFragment);

        loadFragment(fragments.get(1));
        mNavigationView.setCheckedItem(R.id.nav_official);
    }

    private void initDrawerMenu() {
        // Called with this activity before the permission checks below.
        AppPermissionHandler appPermissionHandler = AppPermissionHandler.getInstance();
        appPermissionHandler.isUserAppPermissionEmpty(this);

        // Each entry is only hidden when its check fails and is never shown here, so otherwise the
        // visibility from the menu resource stands.
        MenuItem item = mNavigationView.getMenu().findItem(R.id.nav_admin);
        boolean shouldShow = appPermissionHandler.isAllowed("app_admin");
        if (!shouldShow) item.setVisible(false);

        item = mNavigationView.getMenu().findItem(R.id.nav_report);
        shouldShow = appPermissionHandler.isAllowed("app_reports");
        if (!shouldShow) item.setVisible(false);

        item = mNavigationView.getMenu().findItem(R.id.nav_official);
        shouldShow = appPermissionHandler.isOfficial();
        if (!shouldShow) item.setVisible(false);

        item = mNavigationView.getMenu().findItem(R.id.nav_actual);
        shouldShow = appPermissionHandler.isActual();
        if (!shouldShow) item.setVisible(false);
    }

}
