/*
 * Lists return invoices, sales or purchase and actual or official according to the intent extras,
 * read from the local SQLite database. onCreate reads the extras and sets the title, then
 * prepareRecycler attaches an adapter over an empty list and starts the load. doInBackground fills
 * returnInvoices and onPostExecute hands it to the adapter. Search text filters returnInvoices,
 * while the sync, date and payment-status menu entries re-query into return_items. Every path
 * replaces the adapter's list and most update the "N items" subtitle. Tapping a row opens
 * InvoiceDetailsActivity in return mode, and adding a return comes back through onActivityResult.
 */
package com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceActivity;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceAEActivity;
import com.dalvoto.app.hxadistribution.invoice.activity.details.InvoiceDetailsActivity;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class ReturnInvoiceActivity extends BaseActivity {

  @BindView(R.id.progressBar)
  public ProgressBar mProgressBarView;

  @BindView(R.id.return_invoice_list)
  public RecyclerView mReturnListView;


  /**
   * Extra key that InvoiceDetailsActivity reads to choose return wording.
   */
  public static final String IS_RETURN_DETAILS = "is_return_details";
  /**
   * Full list from the last load; the search listener scans this. After an add it is replaced by
   * the adapter's list.
   */
  private List<InvoiceItems> returnInvoices;
  private ReturnInvoiceAdapter adapter;
  /**
   * Result of the latest sync, date or status query.
   */
  public List<InvoiceItems> return_items;
  private SQLiteHandler sqLiteHandler;
  /**
   * yyyy-MM-dd string from the date picker, empty for no date. loadSpinnerData passes it along, so
   * a status filter stays combined with the picked date until resetFilter clears it.
   */
  private String selectedDate="";
  private String isPurchase;
  private String isActual;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_invoice);
    ButterKnife.bind(this);
    getSupportActionBar().setTitle(R.string.invoice_return);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    sqLiteHandler = new SQLiteHandler(this);
    Intent intent = getIntent();
    // "0" selects the official label below; any other value selects the actual label.
    isActual = intent.getStringExtra("is_actual_or_official");
    isPurchase = intent.getStringExtra("is_purchase_invoice");


    if (isPurchase==null){
      isPurchase="0";
    }

    // For example, official with purchase gives the official string followed by the
    // purchase_return string.
    String title = isPurchase.equals("1") ? getString(R.string.purchase_return) : getString(R.string.invoice_return);

    if (isActual.equals("0")){
      getSupportActionBar().setTitle(String.format("%s %s",getString(R.string.official),title));
    }else{
      getSupportActionBar().setTitle(String.format("%s %s",getString(R.string.actual),title));
    }


    prepareRecycler();

  }



  @Override
  public Boolean doInBackground() {
    // Every query here passes "1" as the second argument along with isActual and isPurchase; the
    // empty last argument means no date.
    returnInvoices=sqLiteHandler.getAllInvoices(false,"1",true,false,isActual,isPurchase,"");
    return true;
  }

  @Override
  public void onPostExecute(Boolean success) {
    if (success){
      adapter.setList(returnInvoices);
      mProgressBarView.setVisibility(View.GONE);
      // For example, twelve rows give the subtitle "12 items".
      Objects.requireNonNull(getSupportActionBar()).setSubtitle(returnInvoices.size() +" items");
    }
  }



  private void prepareRecycler() {
    mProgressBarView.setVisibility(View.VISIBLE);
    ArrayList<InvoiceItems> list = new ArrayList<>();
    // returnInvoices and the adapter share the same empty list until onPostExecute supplies the
    // loaded one.
    returnInvoices = list;
    // The click serializes the tapped invoice to JSON, which InvoiceDetailsActivity parses back
    // with Gson. It also passes return flag 1 and both type extras.
    adapter = new ReturnInvoiceAdapter(this, list, (items) -> {
      Intent intent = new Intent(this, InvoiceDetailsActivity.class);
      intent.putExtra("invoice_json_data", new Gson().toJson(items));
      intent.putExtra(IS_RETURN_DETAILS, 1);
      intent.putExtra("is_actual_or_official",isActual);
      intent.putExtra("is_purchase_invoice",isPurchase);
      startActivity(intent);
    });

    mReturnListView.setLayoutManager(new LinearLayoutManager(this));
    mReturnListView.setHasFixedSize(true);
    mReturnListView.setItemAnimator(new DefaultItemAnimator());
    mReturnListView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    mReturnListView.setAdapter(adapter);
    // Started only after the adapter is attached, because onPostExecute calls adapter.setList.
    new GenerateItemsAsync(this).execute();



  }


  private void prepareSearchView(final MenuItem searchItem) {
    final SearchView searchView = (SearchView) searchItem.getActionView();
    SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
    searchView.setSearchableInfo(searchManager != null ? searchManager.getSearchableInfo(getComponentName()) : null);

    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submitting only clears and collapses the search box; the filtering happens in
        // onQueryTextChange.
        searchView.setQuery("", false);
        searchView.setIconified(true);
        searchItem.collapseActionView();
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        Timber.d("Search query text changed to: %s", newText);

        // The match is on the name the row shows (supplier for purchases, else customer) and
        // ignores case. Empty text matches every row. It searches returnInvoices, not the date or
        // status filtered return_items.
        List<InvoiceItems> searchResultItems = new ArrayList<>();
        for (InvoiceItems invoiceItems : returnInvoices) {
          String name = invoiceItems.getInvoiceIsPurchase().equals("1") ? invoiceItems.getInvoiceSupplierName() : invoiceItems.getInvoiceCustomerName();
          if (name.toLowerCase().contains(newText.toLowerCase())) {
            searchResultItems.add(invoiceItems);
          }
        }
        adapter.setList(searchResultItems);
        // Hides the progress bar even if a search runs before the first load has finished.
        mProgressBarView.setVisibility(View.GONE);
        return true;
      }
    });
  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.customise_menu, menu);
    MenuItem item = menu.findItem(R.id.search);
    if (item != null) {
      prepareSearchView(item);
    }
    return true;
  }


  /**
   * Toggles on the menu title text. "Sync" switches to "not_sync" and queries with a first
   * argument of true; any other title switches back and queries with false. Only that second
   * branch updates the subtitle. The query runs on the UI thread.
   */
  public void changeIcon(final MenuItem item) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (item != null) {
          if (item.getTitle().equals("Sync")) {
            item.setTitle("not_sync");
            item.setIcon(R.drawable.ic_close_white_24dp);
            return_items = sqLiteHandler.getAllInvoices(true,"1",true,false,isActual,isPurchase,"");

          } else {
            item.setIcon(R.drawable.ic_error_white_24dp);
            item.setTitle("Sync");

            return_items = sqLiteHandler.getAllInvoices(false,"1",true,false,isActual,isPurchase,"");
            Objects.requireNonNull(getSupportActionBar()).setSubtitle(return_items.size() +" items");
          }
          adapter.setList(return_items);
        }
      }
    });

  }


  /**
   * Type is the status code sent by the menu: "1" for paid, "2" for partially paid, "3" for not
   * paid; resetFilter passes "".
   */
  public void loadSpinnerData(final String Type) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        return_items = sqLiteHandler.getInvoicesWithCondition(false, "1", true,Type, true,isActual,isPurchase,selectedDate);
        adapter.setList(return_items);
        Objects.requireNonNull(getSupportActionBar()).setSubtitle(return_items.size() +" items");

      }
    });
  }


  private void showDatePicker() {

    // The picker's month is zero-based like Calendar.MONTH, so the fields are set directly before
    // formatting.
    final DatePickerDialog.OnDateSetListener date = (datePicker, year, monthOfYear, dayOfMonth) -> {
      calendar.set(Calendar.YEAR, year);
      calendar.set(Calendar.MONTH, monthOfYear);
      calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
      String dateFormat = "yyyy-MM-dd";
      SimpleDateFormat mSDF = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
      selectedDate= mSDF.format(calendar.getTime());

      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          return_items=sqLiteHandler.getAllInvoices(false,"1",true,false,isActual,isPurchase,selectedDate);
          adapter.setList(return_items);
          Objects.requireNonNull(getSupportActionBar()).setSubtitle(return_items.size() +" items");
        }
      });

    };

    // The dialog opens on the calendar's current value, which keeps the last picked date.
    new DatePickerDialog(this, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH)).show();
  }


  /**
   * Clears both filters: selectedDate is emptied before the query and the type is passed as "".
   */
  public void resetFilter(){
    selectedDate="";
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        return_items = sqLiteHandler.getInvoicesWithCondition(false, "1", true,"", true,isActual,isPurchase,selectedDate);
        adapter.setList(return_items);
        Objects.requireNonNull(getSupportActionBar()).setSubtitle(return_items.size() +" items");

      }
    });
  }




  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.add_customer:
        Intent intent=new Intent(this,InvoiceAEActivity.class);
        // A value of 1 asks the editor to create a return rather than an invoice.
        intent.putExtra("IS_RETURN_OR_INVOICE",1);
        intent.putExtra("is_actual_or_official",isActual);
        intent.putExtra("is_purchase_invoice",isPurchase);
        // INVOICE_REFRESH_CODE is matched in onActivityResult.
        startActivityForResult(intent, InvoiceActivity.INVOICE_REFRESH_CODE);
        return true;
      case R.id.filter_date:
        showDatePicker();
        return true;
      case R.id.reset_filter:
        resetFilter();
        return true;
      case R.id.is_sync:
        changeIcon(menuItem);
        return true;
      case R.id.invoice_paid:
        loadSpinnerData("1");
        return true;
      case R.id.invoice_not_paid:
        loadSpinnerData("3");
        return true;
      case R.id.invoice_partially_paid:
        loadSpinnerData("2");
        return true;

      case android.R.id.home:
        onBackPressed();
        return true;

      default:
        return super.onOptionsItemSelected(menuItem);
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == InvoiceActivity.INVOICE_REFRESH_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        // Only RESULT_OK triggers this refresh, which queries with a fourth argument of true and
        // passes the rows to addReturnInvoice. returnInvoices is then taken from the adapter so
        // search also covers the new rows.
        adapter.addReturnInvoice(sqLiteHandler.getAllInvoices(false,"1",true,true,isActual,isPurchase,""));
        returnInvoices = adapter.getList();
        Objects.requireNonNull(getSupportActionBar()).setSubtitle(returnInvoices.size() +" items");
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }



}
