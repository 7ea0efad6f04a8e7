/*
 * Static helpers shared by the app's screens: a confirmation dialog, lenient number parsing and
 * formatting, currency conversion of invoice rows from a Cursor, rounding, keyboard hiding and
 * locale switching. One more checks a date against the year bounds stored in
 * SharedPreferenceHelper. Doublify is the common parser, returning 0 for null, empty or malformed
 * text, and formatStringToNum and convertInvoiceAmountCurrency build on it. None of the methods
 * hold state of their own.
 */
package com.dalvoto.app.hxadistribution.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class GeneralUtil {

    //show alert dialog
    public static void showDialog(
            @NonNull final Context context,
            @NonNull String title,
            @NonNull String message,
            @DrawableRes int icon,
            @ColorRes int color,
            @NonNull final DialogInterface.OnClickListener positiveCallback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setIcon(icon);
        builder.setMessage(message);
        // Tapping OK runs positiveCallback. Cancel only dismisses the dialog, so the caller gets
        // no callback on cancel.
        builder.setPositiveButton(android.R.string.ok, positiveCallback);
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        // The button colouring waits for the show listener because getButton returns null until
        // the dialog has been shown. The button coloured is the positive OK button.
        dialog.setOnShowListener(dialogInterface -> {
            Button cancelBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            cancelBtn.setTextColor(ContextCompat.getColor(context, color));
        });
        dialog.show();
    }


    /**
     * Returns 0 for null, empty or unparseable text, so "12.5" gives 12.5 and "abc" gives 0.
     */
    public static double Doublify(String s) {
        double l = 0;
        if (s != null) {
            if (s.length() > 0) {
                try {
                    l = Double.parseDouble(s);
                } catch (NumberFormatException e) {
                }
            }

        }
        return l;
    }

    /**
     * Reads the amount from columnIndex, the currency code from column 5 and that row's rate from
     * column 6. The cursor must sit on a row, and column 5 must be non-null because equals is
     * called on it. Rows already in defaultCurrency are returned unchanged. Other rows are
     * multiplied by their own rate and divided by defaultRate: amount 100, rate 3.75 and default
     * rate 1.5 give 250. A defaultRate of 0 or less yields 0.
     */
    public static double convertInvoiceAmountCurrency(Cursor cursor, String defaultCurrency, double defaultRate, int columnIndex) {
        double convertedAmount = Doublify(cursor.getString(columnIndex));
        String currency = cursor.getString(5);
        if (currency.equals(defaultCurrency)) return convertedAmount;
        double cRate = Doublify(cursor.getString(6));
        double newRate = defaultRate;
        convertedAmount = convertedAmount * cRate;
        convertedAmount = newRate > 0 ? convertedAmount / newRate : 0;
        return convertedAmount;
    }

    public static String formatStringToNum(String number) {
        return formatDouble(Doublify(number));
    }

    public static String formatDouble(double number) {
        // Always prints three fraction digits with grouping, using the default locale's
        // separators; 1234.5 becomes 1,234.500 in an English locale.
        DecimalFormat formatter = new DecimalFormat("#,###.000");
        String amt = String.format(Locale.ENGLISH, "%s", formatter.format(number));
        // The tail is built from the same formatter's separator, so the check also works in
        // comma-decimal locales. A whole number like 1234 formats as 1,234.000 and is trimmed to
        // 1,234.00, while 1234.5 stays 1,234.500.
        String tail = formatter.getDecimalFormatSymbols().getDecimalSeparator() + "000";
        if (amt.endsWith(tail)) amt = amt.substring(0, amt.length() - 1);
        return amt;
    }

    /**
     * Logs every column name of the cursor, one per line, at error level.
     */
    public static void printColumn(Cursor cursor){
        StringBuilder builder = new StringBuilder();
        for (String name: cursor.getColumnNames()){
            builder.append("\n");
            builder.append(name);
        }
        Timber.e(builder.toString());
    }

    public static double roundTwoDecimals(double number) {
        DecimalFormat twoDForm = (DecimalFormat)
                NumberFormat.getNumberInstance(Locale.ENGLISH);
        // Keeps at most three fraction digits and drops trailing zeros, with DecimalFormat's
        // default HALF_EVEN rounding: 2.34567 gives 2.346, and 2.5 stays 2.5. Locale.ENGLISH keeps
        // the dot separator so Double.valueOf can parse the text back.
        twoDForm.applyPattern("#.###");
        return Double.valueOf(twoDForm.format(number));
    }

    public static double roundTwoDecimals(String str) {
        DecimalFormat twoDForm = (DecimalFormat)
                NumberFormat.getNumberInstance(Locale.ENGLISH);
        twoDForm.applyPattern("#.###");
        // Unlike Doublify, a null or non-numeric str throws here instead of giving 0.
        return Double.valueOf(twoDForm.format(Double.parseDouble(str)));
    }

    public static double roundToDecimal(String str, int decimal) {
        DecimalFormat twoDForm = (DecimalFormat)
                NumberFormat.getNumberInstance(Locale.ENGLISH);
        // The pattern gets one # per decimal place; decimal 2 gives #.##, and 3.14159 becomes
        // 3.14.
        String pattern = "#.";
        for(int i=0; i<decimal; i++){
            pattern+="#";
        }
        twoDForm.applyPattern(pattern);
        return Double.valueOf(twoDForm.format(Double.parseDouble(str)));
    }
    public static void hideKeyboard(Activity activity) {
        // Nothing happens when no view has focus, since the window token comes from the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static void switchLang(Context context, String lang){
        Resources resources =  context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        // The language code is lowercased before the Locale is built. updateConfiguration changes
        // this Resources object in place, so only strings loaded afterwards use the new language.
        conf.setLocale(new Locale(lang.toLowerCase()));
        resources.updateConfiguration(conf, dm);
    }

    public static boolean isInsideCurrentYear(Context context, String date){
        SharedPreferenceHelper preferences = SharedPreferenceHelper.getInstance(context);
        // Dates must be in yyyy-MM-dd form. The bounds are tested with strict before and after, so
        // a date equal to either bound counts as inside.
        SimpleDateFormat txtFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date thisDate = txtFormat.parse(date);
            // An empty stored bound leaves that side open.
            if(!preferences.getStartYearDate().isEmpty()){
                if(thisDate.before(txtFormat.parse(preferences.getStartYearDate()))) return false;
            }

            if(!preferences.getEndYearDate().isEmpty()){
                if(thisDate.after(txtFormat.parse(preferences.getEndYearDate()))) return false;
            }
        } catch (ParseException e) {
            //nothing to do
        }
        // Also reached when any date fails to parse, so unparseable input counts as inside the
        // year.
        return true;
    }

}
