/*
 * Base screen that shows the details of one inventory document and can print it. onCreate binds
 * the views, shows or hides the VAT, discount and person rows from permissions and a stored
 * setting, then builds the product list and starts a GenerateItemsAsync task for this activity.
 * Subclasses fill in getDetails, which doInBackground calls, and fillDetails, which onPostExecute
 * calls only on a true result; they also build the printer bytes in onZebraReadyToPrint. The
 * products list and its adapter, both created in prepareRecycler, are what subclasses fill and
 * what getTotalQuantity sums.
 */
package com.dalvoto.app.hxadistribution.inventory.activity.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.inventory.adapter.ProductDetailsRecyclerAdapter;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.widget.NestedEditText;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.ArrayList;
import java.util.List;

public abstract class InventoryDetailsActivity extends PrintingActivity {

    @BindView(R.id.view_title_cust_supp)
    public TextView viewTitle;

    @BindView(R.id.invoice_number_tag)
    public TextView mNumberTagView;

    @BindView(R.id.invoice_number)
    public TextView mNumberView;

    @BindView(R.id.invoice_customer)
    public TextView mCustomerView;

    @BindView(R.id.invoice_person_name)
    public TextView mPersonView;

    @BindView(R.id.invoice_date)
    public TextView mDateView;

    @BindView(R.id.invoice_due_date)
    public TextView mDueDateView;

    @BindView(R.id.product_list)
    public RecyclerView mListView;

    @BindView(R.id.invoice_sub_total)
    public TextView mSubtotalView;

    @BindView(R.id.invoice_discount_value)
    public TextView mDiscountView;

    @BindView(R.id.invoice_total_vat)
    public TextView mTotalVatView;

    @BindView(R.id.invoice_total)
    public TextView mTotalView;

    @BindView(R.id.invoice_cash_amount)
    public TextView mCashView;

    @BindView(R.id.invoice_cheque_amount)
    public TextView mChequeView;

    @BindView(R.id.quantity_total)
    public TextView mQuantityView;


    @BindView(R.id.note_area)
    public NestedEditText mNoteArea;

    @BindView(R.id.cash_frame)
    public LinearLayout mCashFrame;

    @BindView(R.id.cheque_frame)
    public LinearLayout mChequeFrame;

    @BindView(R.id.total_disc_view_inv)
    public LinearLayout mDiscInvView;
    @BindView(R.id.total_vat_view)
    public LinearLayout mVatView;
    @BindView(R.id.person_layout)
    public LinearLayout mPersonLayoutView;

    /**
     * Read once in onCreate to fetch the purchase show-person setting.
     */
    private SharedPreferenceHelper sharedPreferenceHelper;
    private String showPerson;
    private AppPermissionHandler appPermissionHandler;
    /**
     * Created empty in prepareRecycler and handed to the adapter; null until onCreate reaches that
     * point.
     */
    public List<ProductItems> products;
    public ProductDetailsRecyclerAdapter productDetailsRecyclerAdapter;
    /**
     * Set from getIntent in onCreate, so it is null before onCreate runs.
     */
    public Intent intent;

    public LinearLayout getmCashFrame() {
        return mCashFrame;
    }

    public LinearLayout getmChequeFrame() {
        return mChequeFrame;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_details);
        // Must follow setContentView, because binding looks up views that exist only after the
        // layout is inflated.
        ButterKnife.bind(this);

        intent = getIntent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        appPermissionHandler = AppPermissionHandler.getInstance();


        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        showPerson = sharedPreferenceHelper.getPurchaseShowPerson();
        // A missing extra counts as "0", so the person row stays hidden. For example, a setting of
        // "1" with no extra hides it, and "1" with an extra of "1" shows it.
        String isPurchase = intent.getStringExtra("is_purchase_invoice");
        if (isPurchase == null) {
            isPurchase = "0";
        }

        // Both totals rows are gated on app permissions and use GONE rather than INVISIBLE, so a
        // hidden row takes up no space.
        if (appPermissionHandler.isAllowed("app_view_vat_invoice")) {
            mVatView.setVisibility(View.VISIBLE);
        } else {
            mVatView.setVisibility(View.GONE);
        }

        if (appPermissionHandler.isAllowed("app_change_discount_invoice")) {
            mDiscInvView.setVisibility(View.VISIBLE);
        } else {
            mDiscInvView.setVisibility(View.GONE);
        }

        // The seller person is shown only for purchase invoices when the setting allows it
        if (showPerson.equals("1") && isPurchase.equals("1")) {
            mPersonLayoutView.setVisibility(View.VISIBLE);
        } else {
            mPersonLayoutView.setVisibility(View.GONE);
        }
        // Runs last, after the visibility rules, because it also starts the background task that
        // loads the details.
        prepareRecycler();
    }


    public abstract void getDetails();

    public abstract void fillDetails();

    @Override
    public Boolean doInBackground() {
        // Returns true whenever getDetails finishes normally, so fillDetails runs after each such
        // load.
        getDetails();
        return true;
    }

    @Override
    public void onPostExecute(Boolean result) {
        if (result) {
            fillDetails();
        }
    }


    /**
     * Adds up each item's user-entered quantity. A value that cannot be parsed, or is null, ends
     * the loop at that item, and the catch keeps the earlier sum: "2", "x", "3" gives 2.0. An
     * empty list gives 0.0, and so does a null list, because the exception is caught.
     */
    public double getTotalQuantity() {
        double total = 0.0;
        try {
            for (ProductItems item : products) {
                total += Double.parseDouble(item.getUserInputQuantity());
            }
        } catch (Exception ex) {
            total += 0.0;
        }
        return total;
    }

    private void prepareRecycler() {

        products = new ArrayList<>();
        // The raw cast succeeds because products was just created as an ArrayList.
        productDetailsRecyclerAdapter = new ProductDetailsRecyclerAdapter((ArrayList) products);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls along with its enclosing scroll container
        // instead of scrolling on its own.
        mListView.setNestedScrollingEnabled(false);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(productDetailsRecyclerAdapter);

        // Started only after products, the adapter and the RecyclerView are set up.
        new GenerateItemsAsync(this).execute();

    }

    /**
     * Redeclared as abstract, so each subclass must build the print payload for the printer
     * language it is given.
     */
    @Override
    public abstract byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage);

    /**
     * Shows the number through String.valueOf, so a total of 5 appears as "5.0".
     */
    public void updateQuantityView(double quantityTotal) {
        mQuantityView.setText(String.valueOf(quantityTotal));
    }

}
