package com.dalvoto.app.hxadistribution.rto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Test helpers for the screens of transfer requests, damages and visits. */
public final class Screens {

    private Screens() {
    }

    /** Lets time pass, so that the next click is not swallowed by OnSingleClickListener. */
    public static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lays a list out and returns its row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /** Picks the first product of the product dialog, shown under the tag, with the quantity. */
    public static void addFirstProduct(FragmentActivity activity, String dialogTag, String quantity) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(dialogTag);
        assertTrue("no dialog " + dialogTag, dialog != null);
        RecyclerView list = dialog.requireView().findViewById(R.id.product_recycler);
        long end = System.currentTimeMillis() + 20000;
        while (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no products in the dialog", System.currentTimeMillis() < end);
        }
        View first = row(list, 0);
        ((TextView) first.findViewById(R.id.quantity)).setText(quantity);
        pause();
        int toasts = ShadowToast.shownToastCount();
        first.findViewById(R.id.add_product_button).performClick();
        end = System.currentTimeMillis() + 20000;
        while (ShadowToast.shownToastCount() == toasts) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("the product was not added", System.currentTimeMillis() < end);
        }
        assertEquals("Product added to order", ShadowToast.getTextOfLatestToast());
    }
}
