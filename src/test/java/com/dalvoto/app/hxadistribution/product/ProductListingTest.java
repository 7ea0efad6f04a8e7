/*
 * Opens the products tile and waits for the list to load. It checks the count subtitle for five
 * products and filters with the search view down to one row. It then taps Rice and reads its name,
 * barcode and price on the details screen.
 */
package com.dalvoto.app.hxadistribution.product;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.InventoryTestBase;
import com.dalvoto.app.hxadistribution.product.activity.ProductListingActivity;
import com.dalvoto.app.hxadistribution.product.activity.details.ProductDetailsActivity;

import org.junit.Test;

/** The product list, its search and a product's details. */
public class ProductListingTest extends InventoryTestBase {

    @Test
    public void productsTileListsSearchesAndOpensDetails() {
        ProductListingActivity list = openTile(signIn(), R.string.products, ProductListingActivity.class);
        RecyclerView rows = list.findViewById(R.id.product_list);
        waitUntil("products", () -> rows.getAdapter().getItemCount() > 0);
        // The subtitle is a CharSequence, so it is turned into a String before comparing.
        assertEquals("5 items", list.getSupportActionBar().getSubtitle().toString());

        ((SearchView) menu(list).findItem(R.id.search).getActionView()).setQuery("RICE", false);
        assertEquals(1, rows.getAdapter().getItemCount());

        tapRow(rows, "Rice");
        ProductDetailsActivity details = follow(list, ProductDetailsActivity.class);
        assertEquals("Rice", text(details, R.id.product_name));
        assertEquals("P-004", text(details, R.id.product_barcode));
        assertShows("1.2", text(details, R.id.product_price));
    }
}
