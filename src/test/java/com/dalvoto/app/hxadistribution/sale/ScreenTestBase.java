package com.dalvoto.app.hxadistribution.sale;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.AppTestBase;
import com.dalvoto.app.hxadistribution.R;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.WeakHashMap;

/** Helpers for driving the list and entry screens of the sales order and payment jobs. */
public abstract class ScreenTestBase extends AppTestBase {

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The laid-out view of the row at the position, scrolled into place. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    private static final Map<Activity, Menu> MENUS = new WeakHashMap<>();

    /** The activity's options menu, built by its own onCreateOptionsMenu as the toolbar does. */
    protected static MenuItem menuItem(Activity activity, int id) {
        Menu menu = MENUS.get(activity);
        if (menu == null) {
            menu = new MenuBuilder(activity);
            activity.onCreateOptionsMenu(menu);
            MENUS.put(activity, menu);
        }
        MenuItem item = menu.findItem(id);
        assertNotNull("no menu item " + id, item);
        return item;
    }

    /** Picks an item of the options menu. */
    protected static void menu(Activity activity, int id) {
        activity.onOptionsItemSelected(menuItem(activity, id));
        idle();
    }

    /** The dialog fragment the activity shows under the tag. */
    protected static DialogFragment dialog(AppCompatActivity activity, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue("no dialog " + tag, dialog != null && dialog.isAdded());
        return dialog;
    }

    /** Opens the form's customer picker and taps the customer with the name. */
    protected static void pickCustomer(AppCompatActivity form, String name) {
        tap(form, R.id.customer_picker);
        RecyclerView customers = dialog(form, "dialog_customer").requireView().findViewById(R.id.customer_recycler);
        for (int i = 0; i < customers.getAdapter().getItemCount(); i++) {
            TextView title = row(customers, i).findViewById(R.id.customer_title);
            if (name.contentEquals(title.getText())) {
                tap(title);
                return;
            }
        }
        throw new AssertionError("no customer " + name);
    }

    /** Hands the result the finished child screen set back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        assertTrue("still open", child.isFinishing());
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Sets the date in the open date picker and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
