/*
 * Payment report screen that lists paid payment totals for one date from the local SQLite store
 * and can send them to a Zebra printer. onCreate binds the views and creates the database handler,
 * then prepareRecycler loads the rows once and hands them to PaymentRecyclerAdapter. The loaded
 * list is kept in payments, so onZebraReadyToPrint prints the same rows the screen shows.
 */
package com.dalvoto.app.hxadistribution.reports.payments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("Registered")
public class ReportPaymentActivity extends PrintingActivity {

    /*********************
     * PRIVATE VARIABLES *
     *********************/
    private SQLiteHandler sqLiteHandler;
    /**
     * Shared by the adapter and the print path; null until prepareRecycler runs.
     */
    private List<PaymentItems> payments;

    /**************
     * VIEW BINDS *
     **************/
    @BindView(R.id.payments_list) public RecyclerView mListView;
    @BindView(R.id.progress_bar) public ProgressBar mProgressBarView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_report_payment);
        ButterKnife.bind(this);
        // requireNonNull makes a missing action bar fail here rather than on a later call.
        Objects.requireNonNull(this.getSupportActionBar()).setTitle("Payments");
        Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        this.sqLiteHandler = new SQLiteHandler(this);
        this.prepareRecycler();
    }

    /**
     * Formats the inherited calendar as year-month-day with dashes, the date key passed to
     * getTotalPaidPayments; the English locale keeps the digits ASCII.
     */
    private String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(this.calendar.getTime());
    }

    private void prepareRecycler() {
        this.mProgressBarView.setVisibility(View.VISIBLE);
        // This must run before printing, since onZebraReadyToPrint reads the same field.
        this.payments = this.sqLiteHandler.getTotalPaidPayments(this.getCurrentDate());
        PaymentRecyclerAdapter adapter = new PaymentRecyclerAdapter(this.payments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.mListView.setLayoutManager(layoutManager);
        // Tells RecyclerView that item changes do not change its own size, so it can skip a
        // relayout.
        this.mListView.setHasFixedSize(true);
        this.mListView.setItemAnimator(new DefaultItemAnimator());
        this.mListView.setAdapter(adapter);
        this.mProgressBarView.setVisibility(View.GONE);
    }

    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage language) {
        // PrintHelper turns the list loaded in prepareRecycler into bytes for the given printer
        // language.
        return PrintHelper.getPrintPaymentsBytes(ReportPaymentActivity.this.payments, language);
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {

    }
}
