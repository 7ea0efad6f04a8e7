/*
 * Shows a monthly sales summary. A year-month key (currentDate) is formatted from the shared
 * calendar and passed to SQLiteHandler.getTotalPaidInvoices, and the rows it returns go to a
 * SalesRecyclerAdapter. onCreate binds the views, creates the database handler, shows the current
 * month and loads its rows. Choosing another year and month from the date label updates the
 * calendar, the key and the label, then reloads the list. Views must be bound and sqLiteHandler
 * created before prepareRecycler runs, because it uses both.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.os.Bundle;
import android.view.MenuItem;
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
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.reports.modal.SalesPaymentItem;
import com.dalvoto.app.hxadistribution.util.YearMonthPickerDialog;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MonthlySalesActivity extends BaseActivity {

    @BindView(R.id.sales_list)
    public RecyclerView mListView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBarView;
    @BindView(R.id.date_picker)
    public TextView mDatePickerView;

    /**
     * Holds the selected month. It starts at the current time and only the picker listener changes
     * it; the label and the query key are both formatted from it.
     */
    public final Calendar calendar = Calendar.getInstance();
    private List<SalesPaymentItem> invoices;
    private String currentDate;
    private SQLiteHandler sqLiteHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_sales);

        // Must run before any view field is used, since prepareShowDate and prepareRecycler below
        // read the bound views.
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(getString(R.string.monthly_detailed_sales));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        sqLiteHandler = new SQLiteHandler(this);
        prepareShowDate();
        currentDate = getCurrentDate();
        prepareRecycler();

    }

    /**
     * Formats the calendar as a four-digit year, a dash and a two-digit month, the same pattern
     * the picker listener uses for the key.
     */
    private String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(calendar.getTime());
    }

    private void prepareShowDate() {
        currentDate = getCurrentDate();
        mDatePickerView.setText(currentDate);
        mDatePickerView.setOnClickListener(view -> showDatePicker());

    }

    private void showDatePicker() {
        YearMonthPickerDialog.OnDateSetListener listener = (year, month) -> {

            // The day is reset first so the month change cannot overflow. With day 31 left in
            // place, choosing February would roll the date into March, and the key would name the
            // wrong month.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);

            currentDate = new SimpleDateFormat("yyyy-MM", Locale.ENGLISH).format(calendar.getTime());
            mDatePickerView.setText(currentDate);

            prepareRecycler();
        };

        YearMonthPickerDialog datePickerDialog = new YearMonthPickerDialog(this, listener, calendar.get(Calendar.YEAR));
        datePickerDialog.show();
    }

    /**
     * Queries on the calling thread between showing and hiding the progress bar. Each call
     * installs a new adapter and layout manager, so the previous rows are discarded.
     */
    private void prepareRecycler() {
        mProgressBarView.setVisibility(View.VISIBLE);
        invoices = sqLiteHandler.getTotalPaidInvoices(currentDate);
        SalesRecyclerAdapter recyclerAdapter = new SalesRecyclerAdapter(this, invoices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(recyclerAdapter);

        mProgressBarView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }

}
