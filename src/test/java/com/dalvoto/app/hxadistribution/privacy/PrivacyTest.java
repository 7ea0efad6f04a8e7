/*
 * Opens the privacy page from the home drawer. It checks the address and header the WebView
 * loaded, then fetches the page with those same headers and looks for the server's policy text.
 */
package com.dalvoto.app.hxadistribution.privacy;

import static com.dalvoto.app.hxadistribution.reports.Screens.drawer;
import static com.dalvoto.app.hxadistribution.reports.Screens.fetch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;

import org.junit.Test;

import java.util.Map;

public class PrivacyTest extends AppTestBase {

    @Test
    public void privacyShowsTheServersPolicyPage() throws Exception {
        HomeActivity home = signIn();
        drawer(home, R.id.nav_privacy);
        PrivacyActivity privacy = follow(home, PrivacyActivity.class);
        WebView web = privacy.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals(server.baseUrl() + "index.php?action=privacy_policy", url);
        // Map.of equality means the token header must be the only extra header sent with the load.
        assertEquals(Map.of("Accesstoken", prefs().getUserAccessToken()), headers);
        // Robolectric's WebView fetches nothing, so the page is requested directly with the
        // headers the screen passed.
        String page = fetch(url, headers);
        // The page text is the failure message, so a failing run shows what the server actually
        // returned.
        assertTrue(page, page.contains("Demo Trading runs this server") && page.contains("office@demo-trading.example"));
    }
}
