/*
 * Shows the report entries the user's permissions allow and opens the matching report screen on
 * tap. onCreate binds the view, reads the is_actual_or_official extra and builds the recycler.
 * prepareRecycler creates two lists, wires the adapter's click handler and starts
 * GenerateItemsAsync. doInBackground appends the allowed entries to itemsList, and onPostExecute
 * copies them into shownItems, the list the adapter displays. The numeric id given to each entry
 * picks the screen that opens, and ids 4 to 7 also pass isActual along.
 */
package com.dalvoto.app.hxadistribution.reports;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.reports.modal.ReportActivityItems;
import com.dalvoto.app.hxadistribution.reports.sales.AccLedgerActivity;
import com.dalvoto.app.hxadistribution.reports.sales.DailySalesActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemConsignmentActivity;
import com.dalvoto.app.hxadistribution.reports.sales.ItemMovementActivity;
import com.dalvoto.app.hxadistribution.reports.sales.MonthlySalesActivity;
import com.dalvoto.app.hxadistribution.reports.sales.supplierLedgerByQty;
import com.dalvoto.app.hxadistribution.reports.stockItems.StockProductsActivity;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class ReportsActivity extends BaseActivity {

    private List<ReportActivityItems> itemsList;
    private List<ReportActivityItems> shownItems;

    @BindView(R.id.list_reports)
    public RecyclerView mListView;

    private SharedPreferenceHelper sharedPreferenceHelper;
    private ReportsRecyclerAdapter reportsRecyclerAdapter;
    private AppPermissionHandler appPermissionHandler;
    /**
     * Copied from the launching intent and forwarded unchanged to the item movement, ledger,
     * consignment and supplier report screens. It is null if the extra was not set.
     */
    private String isActual;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Binding must happen before prepareRecycler, which uses mListView; without it that field
        // would still be null.
        ButterKnife.bind(this);
        // The action bar result is used without a null check, so this relies on the theme
        // providing one.
        getSupportActionBar().setTitle(R.string.reports);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appPermissionHandler = AppPermissionHandler.getInstance();
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        isActual = getIntent().getStringExtra("is_actual_or_official");
        prepareRecycler();
    }

    @Override
    public Boolean doInBackground() {
        // The stored version is turned into a number and compared with 18.2. At 18.2 or above,
        // each of the first three entries has its own permission; for example, Daily Sales needs
        // app_daily_total_sales. Below that, all three depend on app_reports.
        if(BaseActivity.Doublify(sharedPreferenceHelper.getHxaVersion()) >= 18.2){
            if(appPermissionHandler.isAllowed("app_daily_total_sales")){
                ReportActivityItems reportActivityItems = new ReportActivityItems(1, getString(R.string.daily_sales));
                itemsList.add(reportActivityItems);
            }
            if(appPermissionHandler.isAllowed("app_daily_detailed_sales")){
                ReportActivityItems reportActivityItems = new ReportActivityItems(2, getString(R.string.daily_detailed_sales));
                itemsList.add(reportActivityItems);
            }
            if(appPermissionHandler.isAllowed("app_monthly_sales_report")){
                ReportActivityItems reportActivityItems = new ReportActivityItems(3, getString(R.string.monthly_detailed_sales));
                itemsList.add(reportActivityItems);
            }
        }else {
            // On older versions, all three entries are gated on the single app_reports permission,
            // so they appear or disappear together.
            if(appPermissionHandler.isAllowed("app_reports")){
                ReportActivityItems reportActivityItems = new ReportActivityItems(1, getString(R.string.daily_sales));
                itemsList.add(reportActivityItems);
            }
            if(appPermissionHandler.isAllowed("app_reports")){
                ReportActivityItems reportActivityItems = new ReportActivityItems(2, getString(R.string.daily_detailed_sales));
                itemsList.add(reportActivityItems);
            }
            if(appPermissionHandler.isAllowed("app_reports")){
                ReportActivityItems reportActivityItems = new ReportActivityItems(3, getString(R.string.monthly_detailed_sales));
                itemsList.add(reportActivityItems);
            }
        }

        // Entries 4 to 7 are checked the same way on every version. The order of these checks sets
        // the order of the rows on screen.
        if(appPermissionHandler.isAllowed("app_online_item_movement_report")){
            ReportActivityItems reportActivityItems = new ReportActivityItems(4, getString(R.string.item_movement));
            itemsList.add(reportActivityItems);
        }
        if(appPermissionHandler.isAllowed("app_online_acc_ledger_report")){
            ReportActivityItems reportActivityItems = new ReportActivityItems(5, getString(R.string.acc_ledger));
            itemsList.add(reportActivityItems);
        }
        if(appPermissionHandler.isAllowed("app_online_item_consignment_report")){
            ReportActivityItems reportActivityItems = new ReportActivityItems(6, getString(R.string.item_consignment));
            itemsList.add(reportActivityItems);
        }
        if(appPermissionHandler.isAllowed("app_online_supplier_ledger_by_qty")){
            ReportActivityItems reportActivityItems = new ReportActivityItems(7, getString(R.string.supplier_leger_by_qty));
            itemsList.add(reportActivityItems);
        }

        return true;
    }

    @Override
    public void onPostExecute(Boolean success) {
        // The adapter holds a separate list, so the added rows are copied into it before the
        // notify.
        if(success) {
            shownItems.addAll(itemsList);
            reportsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    private void prepareRecycler() {
        // The list starts empty, and doInBackground fills it later. The adapter shows shownItems,
        // which onPostExecute fills on the main thread.
        itemsList = new ArrayList<>();
        shownItems = new ArrayList<>();
        // The click handler switches on the entry id, so the ids assigned in doInBackground must
        // match these cases. An id with no case does nothing on tap.
        reportsRecyclerAdapter = new ReportsRecyclerAdapter(shownItems, actionItems -> {
            switch (actionItems.getId()) {
                case 1:
                    startActivity(new Intent(ReportsActivity.this, DailySalesActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(ReportsActivity.this, StockProductsActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(ReportsActivity.this, MonthlySalesActivity.class));
                    break;
                // Ids 4 to 7 open screens that also receive isActual, under the same extra key
                // this activity was started with.
                case 4: {
                    Intent reportIntent = new Intent(ReportsActivity.this, ItemMovementActivity.class);
                    reportIntent.putExtra("is_actual_or_official", isActual);
                    startActivity(reportIntent);
                    break;
                }
                case 5: {
                    Intent reportIntent = new Intent(ReportsActivity.this, AccLedgerActivity.class);
                    reportIntent.putExtra("is_actual_or_official", isActual);
                    startActivity(reportIntent);
                    break;
                }
                case 6: {
                    Intent reportIntent = new Intent(ReportsActivity.this, ItemConsignmentActivity.class);
                    reportIntent.putExtra("is_actual_or_official", isActual);
                    startActivity(reportIntent);
                    break;
                }
                case 7: {
                    Intent reportIntent = new Intent(ReportsActivity.this, supplierLedgerByQty.class);
                    reportIntent.putExtra("is_actual_or_official", isActual);
                    startActivity(reportIntent);
                    break;
                }
            }
        });

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that changes to its items never alter its own size.
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(reportsRecyclerAdapter);

        // Started only after the adapter is attached, so the rows added later in onPostExecute
        // have an adapter to notify.
        new GenerateItemsAsync(this).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate behaves like the back button and leaves this
            // screen.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
