package com.dalvoto.app.hxadistribution.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.deps.DaggerDeps;
import com.dalvoto.app.hxadistribution.deps.Deps;
import com.dalvoto.app.hxadistribution.dialogs.CompanyInputDialog;
import com.dalvoto.app.hxadistribution.networking.NetworkModule;
import com.dalvoto.app.hxadistribution.services.UserTrackingService;
import com.dalvoto.app.hxadistribution.util.DevicePermissionUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.Calendar;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity implements GenerateItemsAsync.GenerateItemsAsyncListener {
    public final Calendar calendar = Calendar.getInstance();
    private Toolbar mToolbar;
    public ProgressDialog progressDialog;
    public Deps deps;
    private CollapsingToolbarLayout collapsingToolbar;
    private SharedPreferenceHelper preferenceHelper;

    /**
     * Prefers the manifest parent, then newClass as parent, then a plain back press if neither
     * resolves.
     */
    public static void navigateUpOrBack(Activity currentActivity, Class<? extends Activity> newClass) {
        Intent upIntent = NavUtils.getParentActivityIntent(currentActivity);
        if (upIntent == null && newClass != null) {
            try {
                upIntent = NavUtils.getParentActivityIntent(currentActivity, newClass);
            } catch (PackageManager.NameNotFoundException e) {
                // Only logged; upIntent stays null, so the back press below is used.
                e.printStackTrace();
            }
        }
        if (upIntent == null) {
            currentActivity.onBackPressed();
        } else if (NavUtils.shouldUpRecreateTask(currentActivity, upIntent)) {
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(currentActivity);
            taskStackBuilder.addNextIntentWithParentStack(upIntent);
            taskStackBuilder.startActivities();
        } else {
            NavUtils.navigateUpTo(currentActivity, upIntent);
        }
    }

    public static double Doublify(String s) {
        return GeneralUtil.Doublify(s);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it and code must dismiss it after each fetch.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage("Fetching results...");
        // Deps is built only when a server URL is stored; otherwise it stays null and getDeps
        // returns null, which subclasses must allow for.
        if (checkEmptyServerUrl()) {
            deps = DaggerDeps.builder()
                    .networkModule(new NetworkModule(this))
                    .build();
        } else {
            // No server URL stored yet: ask for the company unless this is the first run
            if (!preferenceHelper.getIsFirstRun()) {
                CompanyInputDialog companyInputDialog = new CompanyInputDialog(this);
                companyInputDialog.show();
            }
        }

    }

    public Deps getDeps() {
        return deps;
    }

    /**
     * Will check whether there result from the SharedPreferences is an empty string or not.
     *
     * @return Boolean of the expression >> {@code true} if it is NOT empty and {@code false} otherwise.
     */
    private boolean checkEmptyServerUrl() {
        return !preferenceHelper.getAppUrl().equals("");
    }

    /**
     * Used for starting the tracking service
     *
     * @param view view used when requesting the location permissions
     */
    public void attemptToStartLocationService(View view) {
        // The service starts only if permission is already held; a grant from the request below
        // does not start it by itself.
        if (DevicePermissionUtil.checkLocationPermissions(this)) {
            Intent intent = new Intent(this, UserTrackingService.class);
            startService(intent);
        }

        // Runtime permission requests exist only from API 23; older versions grant at install
        // time.
        if (Build.VERSION.SDK_INT >= 23) {
            DevicePermissionUtil.requestLocationPermissions(view, this);
        }
    }

    public void attemptToGetStoragePermission(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            DevicePermissionUtil.requestStoragePermissions(view, this);
        }
    }

    public void attemptToGetCallPhonePermission(View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            DevicePermissionUtil.requestCallPhonePermissions(view, this);
        }
    }

    public Toolbar getToolbar() {
        // Looked up once and cached; if the layout has no toolbar, null is returned and the lookup
        // is repeated on the next call.
        if (mToolbar == null) {
            mToolbar = findViewById(R.id.toolbar);
            if (mToolbar != null) {
                mToolbar.setNavigationContentDescription(getResources().getString(R.string.close_and_go_back));
                setSupportActionBar(mToolbar);
            }
        }
        return mToolbar;
    }

    public CollapsingToolbarLayout getCollapsingToolbar() {
        if (collapsingToolbar == null) {
            collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        }
        return collapsingToolbar;
    }

    /**
     * Creates a back button on the toolbar
     *
     * @param listener This is set on the back button as an OnClickListener
     */
    public void setToolbarAsUp(View.OnClickListener listener) {
        // Called to fill mToolbar; the layout must contain R.id.toolbar or the next lines have no
        // toolbar to work on.
        getToolbar();
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationContentDescription(R.string.close_and_go_back);
        mToolbar.setNavigationOnClickListener(listener);
    }

    /**
     * Subclasses supply the background work and its result handler for GenerateItemsAsync.
     */
    @Override
    public abstract void onPostExecute(Boolean state);

    @Override
    public abstract Boolean doInBackground();
}
