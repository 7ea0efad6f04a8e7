/*
 * Lists the products sold on one day and can print that list on a Zebra printer. A year-month-day
 * key drives SQLiteHandler.getTotalSoldProducts. The String[] rows it returns go to a
 * StockProductsRecyclerAdapter and are also kept in productList. onCreate binds the views, reads
 * the class ids from SharedPreferenceHelper and loads today's rows, and picking a date reloads
 * them. The print hook reads productList and currentDate, so it prints whatever was loaded last.
 */
package com.dalvoto.app.hxadistribution.reports.stockItems;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.util.DateUtils;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class StockProductsActivity extends PrintingActivity {

    @BindView(R.id.stock_product_list)
    public RecyclerView mListView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBarView;
    @BindView(R.id.date_picker)
    public TextView mDatePickerView;
    private List<String[]> productList;
    private String currentDate;
    private SQLiteHandler sqLiteHandler;
    private String userClassId;
    private String defaultClassId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_products);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(R.string.daily_detailed_sales);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both ids are read once here. prepareRecycler reads userClassId, so it must be set before
        // the first load.
        SharedPreferenceHelper sharedPreferences = SharedPreferenceHelper.getInstance(this);
        defaultClassId = sharedPreferences.getDefaultClassId();
        userClassId = sharedPreferences.getUserClassId();

        sqLiteHandler = new SQLiteHandler(this);
        prepareShowDate();
        currentDate = DateUtils.getCurrentDate();
        prepareRecycler();

    }

    private void prepareShowDate() {
        currentDate = DateUtils.getCurrentDate();
        mDatePickerView.setText(currentDate);
        mDatePickerView.setOnClickListener(view -> showDatePicker());

    }

    private void showDatePicker() {

        // The listener's month is zero-based, like Calendar.MONTH, so it is stored unchanged.
        DatePickerDialog.OnDateSetListener listener = (view, year, month, day) -> {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // Formats the chosen day as year, month and day joined by dashes. The result is both
            // the query key and the label text.
            currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());

            mDatePickerView.setText(currentDate);

            prepareRecycler();
        };

        // The dialog opens at the calendar's current day, which after the first choice is the last
        // day picked.
        DatePickerDialog dialog = new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Queries on the calling thread between showing and hiding the progress bar. Each call
     * installs a new adapter and layout manager in place of the old ones.
     */
    private void prepareRecycler() {
        if (userClassId.equals("")) {
        }
        mProgressBarView.setVisibility(View.VISIBLE);
        productList = sqLiteHandler.getTotalSoldProducts(currentDate);
        Timber.d("messsagfeg size::::" + productList.size());
        StockProductsRecyclerAdapter recyclerAdapter = new StockProductsRecyclerAdapter(this, productList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(recyclerAdapter);

        mProgressBarView.setVisibility(View.GONE);

        // An empty result still installs an empty adapter, which clears the old rows, and a short
        // toast reports that nothing matched.
        if (productList.size() == 0) {
            Toast.makeText(getApplicationContext(), "No Result Found", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        // Builds the printout from the stored list and key, so it matches the rows on screen.
        return PrintHelper.getStockProductBytes(productList, currentDate, printerLanguage);
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {
    }


}
