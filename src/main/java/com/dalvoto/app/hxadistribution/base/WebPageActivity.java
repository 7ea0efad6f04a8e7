package com.dalvoto.app.hxadistribution.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one page of the company server, appUrl + "index.php?action=...", in a WebView, sending the
 * stored access token as the "Accesstoken" header, as person/activity/WebViewAddPerson does.
 * Subclasses inject themselves and then call loadPage, or showPage for an address of their own.
 */
public abstract class WebPageActivity extends BaseActivity {

    protected WebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // Binds through the subclass's own _ViewBinding (its mProgressView).
        ButterKnife.bind(this);
        webView = findViewById(R.id.webView);
    }

    /**
     * @param action the value after "action=", with any further query parameters
     */
    protected void loadPage(@StringRes int title, View progressView, String action) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title);
        }
        SharedPreferenceHelper preferenceHelper = SharedPreferenceHelper.getInstance(this);
        // The header goes only with this load, not with requests the page makes itself.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Accesstoken", preferenceHelper.getUserAccessToken());
        showPage(progressView, preferenceHelper.getAppUrl() + "index.php?action=" + action, extraHeaders);
    }

    /**
     * Loads url with the headers; progressView shows while a page loads.
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void showPage(View progressView, String url, Map<String, String> headers) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Toast.makeText(getApplicationContext(), "error load page " + error.getDescription(), Toast.LENGTH_SHORT).show();
                progressView.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url, headers);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean state) {

    }
}
