/*
 * Opens the privacy_policy page through WebPageActivity.loadPage, with the privacy title and the
 * bound progress view.
 */
package com.dalvoto.app.hxadistribution.privacy;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.WebPageActivity;
import com.dalvoto.app.hxadistribution.networking.Service;

import javax.inject.Inject;

/**
 * The server's privacy policy page.
 */
public class PrivacyActivity extends WebPageActivity {

    @BindView(R.id.progressBar)
    public FrameLayout mProgressView;
    @Inject
    public Service service;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate and before loadPage, so service is set by the time
        // the page load starts.
        getDeps().inject(this);
        loadPage(R.string.privacy_title, mProgressView, "privacy_policy");
    }
}
