/*
 * Signs in, opens the account entry of the home drawer and checks that the About screen shows
 * "Version " plus the build's version name. It also checks that the user and the stored company
 * name are shown joined by " - ".
 */
package com.dalvoto.app.hxadistribution.about;

import static com.dalvoto.app.hxadistribution.reports.Screens.drawer;
import static org.junit.Assert.assertEquals;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.BuildConfig;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;

import org.junit.Test;

public class AboutTest extends AppTestBase {

    @Test
    public void accountShowsTheAppVersionTheUserAndTheCompany() {
        prefs().saveCompanyName("Demo Trading"); // as the company dialog stores it
        HomeActivity home = signIn();
        drawer(home, R.id.nav_account);
        AboutActivity about = follow(home, AboutActivity.class);
        assertEquals("Version " + BuildConfig.VERSION_NAME, about.mVersionName.getText().toString());
        // The user part comes from the signed-in account and the company part from the name saved
        // above.
        assertEquals("Sam Seller - Demo Trading", about.mCompanyHyp.getText().toString());
    }
}
