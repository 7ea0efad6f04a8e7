/*
 * Daily sales report screen that lists invoice totals for one chosen day from SQLite and can send
 * them to a Zebra printer. currentDate is the shared state: it starts from
 * DateUtils.getCurrentDate, is replaced when the user picks a day, and each change calls
 * prepareRecycler to reload invoices and build a new adapter. onZebraReadyToPrint prints the last
 * loaded invoices with that same date, so the printout matches the list.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.reports.modal.SalesPaymentItem;
import com.dalvoto.app.hxadistribution.util.DateUtils;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DailySalesActivity extends PrintingActivity {

    private SQLiteHandler sqLiteHandler;

    /**
     * Last loaded rows, shared by the adapter and the print path.
     */
    private List<SalesPaymentItem> invoices;

    /**
     * Query key and printed date; after a pick it is in yyyy-MM-dd form.
     */
    private String currentDate;

    /**
     * Seeds the picker and keeps the last picked day; it starts at the time the activity is
     * created.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**************
     * VIEW BINDS *
     **************/
    @BindView(R.id.sales_list) public RecyclerView mListView;
    @BindView(R.id.progress_bar) public ProgressBar mProgressBarView;
    @BindView(R.id.date_picker) public TextView mDatePickerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_daily_sales);
        ButterKnife.bind(this);
        Objects.requireNonNull(this.getSupportActionBar()).setTitle(DailySalesActivity.this.getString(R.string.daily_sales));
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        this.sqLiteHandler = new SQLiteHandler(this);

        // Shows the starting date and makes the date text open the picker.
        prepareShowDate();
        this.currentDate = DateUtils.getCurrentDate();
        this.prepareRecycler();
    }

    private void prepareShowDate() {
        this.currentDate = DateUtils.getCurrentDate();
        this.mDatePickerView.setText(this.currentDate);
        this.mDatePickerView.setOnClickListener(v -> showDatePicker());
    }

    private void showDatePicker() {
        DatePickerDialog.OnDateSetListener onSalesDate =
                (view, year, monthOfYear, dayOfMonth) -> {
                    this.calendar.set(Calendar.YEAR, year);
                    // monthOfYear is zero-based like Calendar.MONTH, so it is stored as is; March
                    // arrives as 2.
                    this.calendar.set(Calendar.MONTH, monthOfYear);
                    this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    // With this pattern, month index 2 and day 5 format as month 03 and day 05.
                    this.currentDate = sdf.format(this.calendar.getTime());
                    this.mDatePickerView.setText(this.currentDate);
                    // Reloads the invoices for the new date and sets a fresh adapter.
                    this.prepareRecycler();
                };

        // Opens on the calendar's fields, so the dialog reopens on the last picked day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(DailySalesActivity.this,
                onSalesDate,
                this.calendar.get(Calendar.YEAR),
                this.calendar.get(Calendar.MONTH),
                this.calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }

    private void prepareRecycler() {
        this.mProgressBarView.setVisibility(View.VISIBLE);
        // Stored so that printing uses exactly the rows shown.
        this.invoices = this.sqLiteHandler.getTotalPaidInvoices(this.currentDate);
        SalesRecyclerAdapter adapter = new SalesRecyclerAdapter(DailySalesActivity.this, this.invoices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.mListView.setLayoutManager(layoutManager);
        this.mListView.setHasFixedSize(true);
        this.mListView.setItemAnimator(new DefaultItemAnimator());
        this.mListView.setAdapter(adapter);
        this.mProgressBarView.setVisibility(View.GONE);
    }

    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        // Sends the shown invoices and their date to PrintHelper, which builds bytes for the given
        // printer language.
        return PrintHelper.getDailySalesBytes(this.invoices, this.currentDate, printerLanguage);
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean isCompleted) {

    }
}
