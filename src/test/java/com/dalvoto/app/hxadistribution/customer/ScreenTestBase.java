package com.dalvoto.app.hxadistribution.customer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the list screens of customers, suppliers and persons. */
public abstract class ScreenTestBase extends AppTestBase {

    /** The rows the list shows now. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The row showing the given text. */
    public static View row(RecyclerView list, String text) {
        for (View row : rows(list)) if (shows(row, text)) return row;
        throw new AssertionError("no row shows " + text);
    }

    /** The text of the view with the given id in each row, e.g. the names. */
    public static List<String> names(RecyclerView list, int nameId) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(((TextView) row.findViewById(nameId)).getText().toString());
        return names;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The options menu as the screen builds it. */
    public static Menu menu(Activity activity) {
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertNotNull("no action bar", bar);
        return bar.getMenu();
    }

    /** Types a query into the menu's search box. */
    public static void search(Menu menu, String query) {
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        assertNotNull(searchView);
        searchView.setQuery(query, false);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
