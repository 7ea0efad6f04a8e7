/*
 * Checks the person list opened from the home grid. Each test signs in and goes through
 * openPersons, which taps the tile, follows the new PersonActivity and waits for rows. The first
 * test reads the names and the count subtitle, filters by search and opens a purchase from a row's
 * invoice button. The second taps a row and reads the fields on the details screen.
 */
package com.dalvoto.app.hxadistribution.person;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.ScreenTestBase;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonActivity;
import com.dalvoto.app.hxadistribution.person.activity.PersonDetailsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** The person list of the home grid, its search, row buttons and a person's details. */
public class PersonListTest extends ScreenTestBase {

    static PersonActivity openPersons(Activity home) {
        openTile(home, R.string.person);
        PersonActivity persons = follow(home, PersonActivity.class);
        RecyclerView list = persons.findViewById(R.id.person_list);
        // Later reads of the list need rows, so this waits until the adapter holds at least one
        // item instead of checking right after the screen opens.
        waitUntil("persons", () -> list.getAdapter().getItemCount() > 0);
        return persons;
    }

    @Test
    public void listsSearchesAndOpensAPurchaseForAPerson() {
        PersonActivity persons = openPersons(signIn());
        RecyclerView list = persons.findViewById(R.id.person_list);
        // The two seeded people come in this order, and the subtitle on the next line counts the
        // same two rows.
        assertEquals(Arrays.asList("Nadia Driver", "Omar Agent"), names(list, R.id.person_name));
        assertEquals("2 items", persons.getSupportActionBar().getSubtitle());

        Menu menu = menu(persons);
        // The upper-case query "OMAR" still keeps "Omar Agent", so the filter ignores case; the
        // other person drops out.
        search(menu, "OMAR");
        assertEquals(Collections.singletonList("Omar Agent"), names(list, R.id.person_name));

        // The invoice button sits inside the row, so it is found within the matched row's view and
        // not on the whole screen.
        tap(row(list, "Omar Agent").findViewById(R.id.create_invoice));
        InvoiceAEActivity purchase = follow(persons, InvoiceAEActivity.class);
        assertEquals("New Official Purchase", purchase.getSupportActionBar().getTitle());
        // The purchase screen opens with the tapped person already set in its picker, read back as
        // plain text.
        assertEquals("Omar Agent", ((TextView) purchase.findViewById(R.id.person_picker)).getText().toString());
    }

    @Test
    public void aRowShowsThePersonsDetails() {
        PersonActivity persons = openPersons(signIn());
        tap(row(persons.findViewById(R.id.person_list), "Nadia Driver"));

        PersonDetailsActivity details = follow(persons, PersonDetailsActivity.class);
        assertEquals("Nadia Driver", text(details, R.id.person_name));
        // These values are the seeded record for Nadia Driver, shown one field per view.
        assertEquals("+1 555 0301", text(details, R.id.mobile_numb));
        assertEquals("22 Depot Lane", text(details, R.id.address));
        assertEquals("Valley Farms Ltd", text(details, R.id.company_name));
    }

    /**
     * Casts the view to TextView, so passing the id of any other kind of view fails with a cast
     * error.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
