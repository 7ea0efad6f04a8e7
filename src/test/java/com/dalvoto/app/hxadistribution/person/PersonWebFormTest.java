/*
 * Runs the person form both ways, reached either from the menu's add item or from a row's edit
 * button. Each test checks which form address the WebViewAddPerson screen loaded and then calls
 * submit. submit posts the fields straight to the server and passes the redirect address to the
 * screen's WebViewClient. The form then closes, and a new PersonActivity must download the changed
 * person into its list.
 */
package com.dalvoto.app.hxadistribution.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.ScreenTestBase;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonActivity;
import com.dalvoto.app.hxadistribution.person.activity.WebViewAddPerson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Adding and editing a person through the server's web form. Robolectric's WebView fetches
 * nothing, so the test does the page's part: it posts the form as the page would and hands the
 * address the server redirects to back to the activity's WebViewClient.
 */
public class PersonWebFormTest extends ScreenTestBase {

    @Test
    public void aPersonAddedOnTheFormIsDownloadedIntoTheList() throws Exception {
        PersonActivity persons = PersonListTest.openPersons(signIn());
        persons.onOptionsItemSelected(menu(persons).findItem(R.id.add_customer));
        WebViewAddPerson form = follow(persons, WebViewAddPerson.class);
        ShadowWebView page = shadowOf((WebView) form.findViewById(R.id.webView));
        // A new person loads the form address with no id; editing adds the person's id, as the
        // second test checks.
        assertEquals(server.baseUrl() + "index.php?action=webview_person_form", page.getLastLoadedUrl());
        // The token goes in the "Accesstoken" header of the WebView load, and it must match the
        // one stored in prefs.
        assertEquals(prefs().getUserAccessToken(), page.getLastAdditionalHttpHeaders().get("Accesstoken"));

        submit(form, page.getLastLoadedUrl(), "Rita Courier");
        // Handing over the redirect makes the screen show this toast, finish, and report
        // RESULT_OK.
        assertEquals("Success, Show message and go back..", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // After finishing, the form starts a fresh PersonActivity, and that screen is the one
        // expected to sync.
        PersonActivity refreshed = follow(form, PersonActivity.class);
        RecyclerView list = refreshed.findViewById(R.id.person_list);
        // The download runs after the screen opens, so the test waits for the new name before
        // checking the sync toast.
        waitUntil("download", () -> names(list, R.id.person_name).contains("Rita Courier"));
        assertEquals("Person synchronized successfully", ShadowToast.getTextOfLatestToast());
        // Back from the refreshed list leads to HomeActivity, not to the closed form.
        refreshed.onBackPressed();
        Intent next = shadowOf(refreshed).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theRowEditButtonEditsThePersonOnTheForm() throws Exception {
        PersonActivity persons = PersonListTest.openPersons(signIn());
        tap(row(persons.findViewById(R.id.person_list), "Omar Agent").findViewById(R.id.edit_person));
        WebViewAddPerson form = follow(persons, WebViewAddPerson.class);
        String url = shadowOf((WebView) form.findViewById(R.id.webView)).getLastLoadedUrl();
        // Omar Agent's row gives id=2, so the form edits that record.
        assertEquals(server.baseUrl() + "index.php?action=webview_person_form&id=2", url);

        submit(form, url, "Omar Broker");
        PersonActivity refreshed = follow(form, PersonActivity.class);
        RecyclerView list = refreshed.findViewById(R.id.person_list);
        waitUntil("download", () -> names(list, R.id.person_name).contains("Omar Broker"));
        // An edit replaces the name in place, so the old name must be gone and not kept as a
        // second row.
        assertFalse(names(list, R.id.person_name).contains("Omar Agent"));
    }

    /** Posts the form as the page does, then hands the redirect to the activity's WebViewClient. */
    private void submit(WebViewAddPerson form, String url, String name) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        // If redirects were followed, the connection would fetch the target page and hide the 303
        // and its Location header, which the next steps need.
        post.setInstanceFollowRedirects(false);
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        // The token is sent as a form field in the body as well as in the header, just as the
        // page's own form would send it.
        String body = "accesstoken=" + enc(prefs().getUserAccessToken()) + "&person_name=" + enc(name)
                + "&person_phone_number=" + enc("+1 555 0399") + "&person_address=" + enc("4 Quay Street")
                + "&person_company_name=" + enc("Valley Farms Ltd");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only a 303 See Other counts as a good submit; a page that shows errors in place would
        // fail here.
        assertEquals(303, post.getResponseCode());
        // Location may be relative, so it is resolved against the form address; "done" after
        // ".../index.php?action=..." becomes ".../done".
        String redirect = new URL(new URL(url), post.getHeaderField("Location")).toString();
        WebView webView = form.findViewById(R.id.webView);
        // Calls the client's URL check the way the WebView would on navigation, because the
        // Robolectric WebView never follows the redirect.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, redirect);
        // Runs the main-thread work the client posted, such as the toast and the finish, before
        // the caller asserts on them.
        idle();
    }

    private static String enc(String value) throws Exception {
        // Form-encodes in UTF-8, so spaces become '+' and '+' becomes %2B: "+1 555 0399" is sent
        // as "%2B1+555+0399".
        return URLEncoder.encode(value, "UTF-8");
    }
}
