package com.dalvoto.app.hxadistribution.person.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.WebPageActivity;

import java.util.Collections;

/**
 * In-app browser for the pages WebViewAddPerson does not handle itself: shows the "url" extra
 * and keeps following links there.
 */
public class BrowserActivity extends WebPageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            showPage(findViewById(R.id.progressBar), url, Collections.emptyMap());
        }
    }

    /**
     * Back walks the page history first and closes the screen when none is left.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
