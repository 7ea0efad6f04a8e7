/*
 * Shows a person form served by the app's server in a WebView, and every load it starts sends the
 * saved access token in an "Accesstoken" header. onCreate builds the form URL from the saved app
 * URL and an optional person id, or takes a same-domain "postUrl" extra in its place, and then
 * loads it. Same-domain links inside the page open a new instance of this activity. The
 * success-exit URL sets a result for PersonActivity and finishes, and links to other hosts go to
 * BrowserActivity. The touch listener blocks multi-finger gestures and sideways movement.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class WebViewAddPerson extends AppCompatActivity {

    public static final String GET_DATA_PERSON = "get_data_person";
    @BindView(R.id.progressBar)
    public FrameLayout mProgressView;
    @Inject
    public Service service;
    public Map<String, String> extraHeaders = new HashMap<>();
    public SharedPreferenceHelper preferenceHelper;

    private String accessToken;
    private WebView webView;
    private ProgressBar progressBar;
    private String appUrl;
    private String postUrl;
    private String isActual;
    /**
     * X of the last single-finger press, used to pin later move, up and cancel events to that
     * column.
     */
    private float m_downX;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.app_name);
        }

        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        accessToken = preferenceHelper.getUserAccessToken();
        appUrl = preferenceHelper.getAppUrl();

        Intent intent = getIntent();
        isActual  = intent.getStringExtra("is_actual_or_official");

        String personId = intent.getStringExtra("person_id");
        Timber.d("Person ID" + personId);
        // appUrl is joined with no separator, so with appUrl ending in a slash and person id 7 the
        // result is that base followed by index.php?action=webview_person_form&id=7; with no id
        // the &id part is left off.
        postUrl = appUrl + "index.php?action=webview_person_form";
        if (personId != null) {
            postUrl = postUrl + "&id=" + personId;
        }
        String requestedPostUrl = getIntent().getStringExtra("postUrl");
        // The extra replaces the built URL only when it is non-empty and on the same domain as
        // appUrl; same-domain links opened by shouldOverrideUrlLoading arrive here this way.
        if (!TextUtils.isEmpty(requestedPostUrl) && Utils.isSameDomain(appUrl, requestedPostUrl)) {
            postUrl = requestedPostUrl;

        }

        extraHeaders.put("Accesstoken", accessToken);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(postUrl, extraHeaders);

        webView.setHorizontalScrollBarEnabled(false); // disable horizontal scroll bar

        Intent mIntent = getIntent();
        String url = mIntent.getStringExtra("url");
        if (url != null) {
            Log.e("URL from notification", " " + mIntent.getStringExtra("url"));
            webView.loadUrl(postUrl, extraHeaders);
        }
        // renderPost loads postUrl again after the clients and touch listener are set, so their
        // callbacks apply to that load.
        initWebView();

        renderPost();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    private void initWebView() {

        webView.setWebChromeClient(new MyWebChromeClient(this));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // This check compares against postUrl, not appUrl. Any same-domain link other than
                // the success URL opens a fresh WebViewAddPerson, whose onCreate checks the domain
                // again against appUrl.
                if (Utils.isSameDomain(postUrl, url)
                        && !url.endsWith("?action=redirect_success_exit&mode=add_person_success")) {
                    Intent intent = new Intent(WebViewAddPerson.this, WebViewAddPerson.class);
                    intent.putExtra("postUrl", url);
                    startActivity(intent);
                    return true;
                }

                // Matched only as a suffix, so a success URL with anything after
                // mode=add_person_success is treated as an ordinary link.
                if (url.endsWith("?action=redirect_success_exit&mode=add_person_success")) {

                    // Show message and go back..
                    makeToast("Success, Show message and go back..");
                    makeRedirectActivity();

                } else {
                    openInAppBrowser(url);
                }


                // Returning true for every URL means the WebView never follows a link itself; each
                // click takes one of the three paths above.
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }


            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                makeToast("error load page" + "" + error);
                progressBar.setVisibility(View.GONE);
            }

        });

        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setHorizontalScrollBarEnabled(false); // disable horizontal scroll bar

        // disable multi touch scrolling
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Check if there are multiple fingers on the WebView
                if (event.getPointerCount() > 1) {
                    return true;
                }

                // Disallow horizontal scrolling
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Save the X position of the first down press
                        m_downX = event.getX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Reset the X position to what it was on the first finger down
                        event.setLocation(m_downX, event.getY());
                        break;
                }

                return false;
            }
        });

    }

    /**
     * Sets RESULT_OK with GET_DATA_PERSON "1" and the current mode, so a caller waiting on
     * PERSON_REFRESH_CODE gets the refresh flag and the mode.
     */
    private void makeRedirectActivity() {

        Intent resultIntent = new Intent(this, PersonActivity.class);
        resultIntent.putExtra("is_actual_or_official", isActual);
        resultIntent.putExtra(GET_DATA_PERSON, "1");
        setResult(Activity.RESULT_OK, resultIntent);
        overridePendingTransition(0, 0);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        startActivityForResult(resultIntent, PersonActivity.PERSON_REFRESH_CODE);
    }

    private void renderPost() {
        webView.loadUrl(postUrl, extraHeaders);
    }

    private void openInAppBrowser(String postUrl) {
        Intent intentView = new Intent(this, BrowserActivity.class);
        intentView.putExtra("url", postUrl);
        startActivity(intentView);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and finishes only when there is none;
        // returning true consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack())
                webView.goBack();
            else
                finish();

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public class MyWebChromeClient extends WebChromeClient {


        public MyWebChromeClient(Context context) {

        }


    }

    private void makeToast(String string) {
        Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow is handled as a system back through onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
