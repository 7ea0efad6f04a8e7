/*
 * Shows a dialog with a month wheel and a year wheel side by side, and reports the chosen pair to
 * the listener only when OK is pressed. Cancel closes it without a call. The pickers are built
 * once in the constructor, so each later show() starts from the values left by the previous one.
 */
package com.dalvoto.app.hxadistribution.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * A dialog with a month picker and a year picker. The month given to the listener counts from 0,
 * as Calendar.MONTH does.
 */
public class YearMonthPickerDialog {

    public interface OnDateSetListener {
        void onYearMonthSet(int year, int month);
    }

    /**
     * The year wheel spans this many years either side of the given year: Y − 50 through Y + 50,
     * which is 101 values.
     */
    private static final int YEAR_RANGE = 50;

    private final AlertDialog dialog;

    public YearMonthPickerDialog(Context context, final OnDateSetListener listener, int year) {
        final NumberPicker monthPicker = new NumberPicker(context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        // getShortMonths() returns 13 entries, the last one empty. The copy keeps the first 12 so
        // the labels match the 0–11 range.
        monthPicker.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols(Locale.ENGLISH).getShortMonths(), 12));
        // The month always starts at the current calendar month; only the year comes from the
        // caller.
        monthPicker.setValue(Calendar.getInstance().get(Calendar.MONTH));

        final NumberPicker yearPicker = new NumberPicker(context);
        yearPicker.setMinValue(year - YEAR_RANGE);
        yearPicker.setMaxValue(year + YEAR_RANGE);
        yearPicker.setValue(year);
        // Without this the wheel would run from the last year straight back to the first. The
        // month wheel keeps its wrapping.
        yearPicker.setWrapSelectorWheel(false);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);

        // The lambda reads both pickers at click time, so the listener gets whatever is showing
        // when OK is pressed.
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (d, which) ->
                        listener.onYearMonthSet(yearPicker.getValue(), monthPicker.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
