/*
 * Checks that the drawer entries and the tiles of the Official, Actual and Admin grids match the
 * signed-in user's permission keys. A fully permitted user sees every entry and all fourteen tiles
 * in each grid. A user with four keys sees only some entries, and a different subset of tiles per
 * grid.
 */
package com.dalvoto.app.hxadistribution.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.fragment.ActualFragment;
import com.dalvoto.app.hxadistribution.main.fragment.AdminFragment;

import org.junit.Test;

/** The Official, Actual and Admin grids and the drawer entries follow the user's permissions. */
public class HomeGridTest extends HomeTestBase {

    /**
     * Listed in the order each grid shows them; assertTiles compares order as well as content.
     */
    private static final int[] ALL_TILES = {R.string.customers, R.string.supplier, R.string.person, R.string.products,
            R.string.invoices, R.string.invoice_return, R.string.purchase_invoice, R.string.purchase_return, R.string.payment,
            R.string.sales_order, R.string.rto_title, R.string.damage, R.string.visit, R.string.reports};

    @Test
    public void aUserWithEveryPermissionSeesEveryTileInEachGrid() {
        HomeActivity home = signIn();
        Menu drawer = home.mNavigationView.getMenu();
        for (int entry : new int[]{R.id.nav_admin, R.id.nav_official, R.id.nav_actual, R.id.nav_report}) {
            assertTrue(drawer.findItem(entry).isVisible());
        }
        assertTiles(home, ALL_TILES);

        // Picking Actual swaps the fragment in home_frame; idle() lets that transaction run.
        drawer.performIdentifierAction(R.id.nav_actual, 0);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_frame) instanceof ActualFragment);
        assertTiles(home, ALL_TILES);

        drawer.performIdentifierAction(R.id.nav_admin, 0);
        idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_frame) instanceof AdminFragment);
        // The toolbar takes its title from the chosen drawer item.
        assertEquals(drawer.findItem(R.id.nav_admin).getTitle(), home.getToolbar().getTitle());
        assertTiles(home, ALL_TILES);
    }

    @Test
    public void aLimitedUserSeesOnlyTheTilesAndEntriesTheKeysAllow() {
        addLimitedUser("app_customers", "app_invoices", "app_payments_actual", "app_visits");
        HomeActivity home = signIn("limited", "limited123");
        Menu drawer = home.mNavigationView.getMenu();

        // No key names "official", so the Official entry is hidden though its grid is the first one shown.
        assertFalse(drawer.findItem(R.id.nav_official).isVisible());
        assertTrue(drawer.findItem(R.id.nav_actual).isVisible());
        assertFalse(drawer.findItem(R.id.nav_admin).isVisible());
        assertFalse(drawer.findItem(R.id.nav_report).isVisible());
        // The first grid shows customers, invoices and visits for these keys.
        assertTiles(home, R.string.customers, R.string.invoices, R.string.visit);

        drawer.performIdentifierAction(R.id.nav_actual, 0);
        idle();
        // Switching to Actual trades the invoices tile for payments, matching the
        // app_payments_actual key, while customers and visits stay.
        assertTiles(home, R.string.customers, R.string.payment, R.string.visit);
    }
}
