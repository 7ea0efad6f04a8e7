/*
 * Fills the account screen once, in onCreate. It binds the views through ButterKnife and sets the
 * action bar title. It writes the build's version name and the stored user and company names into
 * the text views. It then loads a bundled default picture through Glide, made round by
 * CircleTransform. The up arrow enabled here is handled in onOptionsItemSelected, which goes back.
 */
package com.dalvoto.app.hxadistribution.about;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvoto.app.hxadistribution.BuildConfig;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.widget.CircleTransform;

/**
 * Account screen: the user's round picture, the app version, and the user with the company.
 */
public class AboutActivity extends AppCompatActivity {

    /**
     * These three views are set by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.user_profile_image)
    public ImageView mUserProfileImage;
    @BindView(R.id.version_name)
    public TextView mVersionName;
    @BindView(R.id.company_hyp)
    public TextView mCompanyHyp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must come after setContentView, because the binding looks the views up in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // A theme without an action bar leaves this null, so the title and up arrow are only set
        // when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.account);
        }

        SharedPreferenceHelper preferenceHelper = SharedPreferenceHelper.getInstance(this);
        mVersionName.setText(getString(R.string.about_version, BuildConfig.VERSION_NAME));
        // The two stored values are joined by " - ", so a user "u1" of company "c1" reads "u1 -
        // c1".
        mCompanyHyp.setText(String.format("%s - %s", preferenceHelper.getUserName(), preferenceHelper.getCompanyName()));

        // The thumbnail at half size shows first while the full image loads, and
        // DiskCacheStrategy.ALL keeps both the source and the transformed copy on disk.
        Glide.with(this)
                .load(R.drawable.ic_default_customer).
                crossFade().thumbnail(0.5f)
                .bitmapTransform(new CircleTransform(this))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mUserProfileImage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; returning true marks the tap as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
