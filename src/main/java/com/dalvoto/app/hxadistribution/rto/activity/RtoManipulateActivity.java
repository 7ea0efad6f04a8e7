/*
 * Lets the user build a new RTO request: a date chosen in a picker, and products added one at a
 * time through ProductDialog, which reports back through setRequestCode. One products list is
 * shared by the adapter, productResponse and the submit check, so each added product shows in the
 * list and reaches the saved request. Submitting first stores the request through SQLiteHandler.
 * When a connection is available and the access token is non-empty, it then sends the RTOs
 * returned by getAllRTOs through RtoPresenter, whose callbacks toggle the progress overlay, update
 * local rows and close the screen on success. Offline, the screen closes at once with the request
 * kept locally.
 */
package com.dalvoto.app.hxadistribution.rto.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.product.dialog.ProductDialog;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductDeleteInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.rto.OrderProductAdapter;
import com.dalvoto.app.hxadistribution.rto.RtoPresenter;
import com.dalvoto.app.hxadistribution.rto.RtoView;
import com.dalvoto.app.hxadistribution.rto.modal.RtoItems;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RtoManipulateActivity extends BaseActivity implements ProductDialog.InterfaceCommunicator, RtoView {

    /**
     * Backs the adapter and becomes the data of productResponse, so adding to it updates both the
     * visible list and what gets submitted.
     */
    private List<ProductItems> products;

    @Inject
    public Service service;

    @BindView(R.id.date_picker)
    public TextView mDatePickerView;

    @BindView(R.id.product_list)
    public RecyclerView mProductListView;

    @BindView(R.id.add_product)
    public TextView mAddProductView;

    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressBarHolderView;

    private OrderProductAdapter adapter;
    private ProductResponse productResponse;
    /**
     * Date in "yyyy-MM-dd" form; starts from calendar in prepareShowDate and is replaced each time
     * the picker sets a date.
     */
    private String selectedDate;
    private String accessToken;
    private SQLiteHandler sqLiteHandler;
    /**
     * Kept from onCreateOptionsMenu so the submit action can disable and dim the same item.
     */
    private MenuItem menuItem;
    private String defaultQty;
    private RtoPresenter rtoPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_manipulate);
        // Must follow setContentView, because the binding looks the views up in the window's
        // content.
        ButterKnife.bind(this);
        // Must run before the presenter is built on the next lines, otherwise RtoPresenter would
        // receive a null service.
        getDeps().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(String.format("%s %s", getString(R.string._new), getString(R.string.rto_title)));
        rtoPresenter = new RtoPresenter(service, this);
        sqLiteHandler = new SQLiteHandler(this);
        // Read once here; submitRequest skips the network call when this is an empty string.
        accessToken = SharedPreferenceHelper.getInstance(this).getUserAccessToken();

        prepareShowDate();
        prepareProductRecycler();
        mAddProductView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showProductDialog();
            }
        });
    }

    private void prepareProductRecycler() {
        products = new ArrayList<>();
        // The cast succeeds because products was created as an ArrayList just above.
        adapter = new OrderProductAdapter(
                RtoManipulateActivity.this
                , (ArrayList<ProductItems>) products
                , new ProductDeleteInterface() {
            public void onProductDelete(ProductItems productItems, int position) {
                // Deletion goes through the adapter by row position.
                adapter.removeItem(position);
            }

            public void onProductDiscount(ProductItems productItems, int position, String mileStoneID) {

            }

            public void onProductEditPrice(ProductItems productItems, int position, String mileStoneID) {

            }

            @Override
            public void onProductRelatedQty(ProductItems productItem, int position, String quantity) {

            }
        });
        mProductListView.setLayoutManager(new LinearLayoutManager(this));
        mProductListView.setHasFixedSize(false);
        mProductListView.setNestedScrollingEnabled(false);
        mProductListView.setItemAnimator(new DefaultItemAnimator());
        mProductListView.setAdapter(adapter);
    }

    private void prepareShowDate() {
        selectedDate = getCurrentDate();
        mDatePickerView.setText(selectedDate);
        // Tapping the date text is the only way to open the picker.
        mDatePickerView.setOnClickListener(view -> showDatePicker());
    }

    private void showDatePicker() {
        // The chosen fields are written back into calendar, so reopening the picker starts at the
        // last pick. Months are zero-based: the third month arrives as monthOfYear 2 and is
        // formatted as MM "03".
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // which format to save database entry
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            selectedDate = sdf.format(calendar.getTime());
            if (selectedDate != null) {
                mDatePickerView.setText(selectedDate);
            } else {
                mDatePickerView.setText(getCurrentDate());
            }
        };
        // Opens at calendar's current year, month and day.
        new DatePickerDialog(
                this, date,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }

    /**
     * Formats calendar rather than reading the clock again, so after a pick it returns the picked
     * date.
     */
    private String getCurrentDate() {
        // which format to save database entry
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    /**
     * The bundle is empty; the dialog's result comes back through setRequestCode from
     * InterfaceCommunicator.
     */
    private void showProductDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Bundle arguments = new Bundle();
        ProductDialog alertDialog = ProductDialog.newInstance();
        alertDialog.setArguments(arguments);
        alertDialog.show(fm, "rto_product_dialog");
    }

    /**
     * The only rule checked is that at least one product was added; productResponse is set only
     * once a product exists, so this also keeps submitRequest from sending a null product set.
     */
    private boolean submitForm() {
        if (products.size() == 0) {
            Toast.makeText(this, "Select at least one product", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void submitRequest() {
        RtoResponse rtoResponse = new RtoResponse();
        List<RtoItems> rtoItem = new ArrayList<>();
        RtoItems rtoItems = new RtoItems();
        // The request number comes from SQLiteHandler's RTO number.
        rtoItems.setRequestNumber(String.valueOf(sqLiteHandler.getRTOeNumber()));
        rtoItems.setRequestDate(selectedDate);
        rtoItems.setRequestIsNew("1");
        rtoItems.setRtoProductResponse(productResponse);
        rtoItem.add(rtoItems);
        rtoResponse.setData(rtoItem);
        // Saved before any network attempt, so the request is kept locally whether or not the send
        // below succeeds.
        sqLiteHandler.insertRTO(rtoResponse);
        if (ConnectivityUtil.isConnectionAvailable(this)) {
            RtoResponse pendingRto = new RtoResponse();
            pendingRto.setData(sqLiteHandler.getAllRTOs(true, false, true, ""));
            // With an empty token nothing is sent and the screen stays open.
            if (!accessToken.equals(""))
                rtoPresenter.requestOrder(accessToken, pendingRto.toString());
        } else {
            Toast.makeText(this, "Request transfer order has been saved for offline usage", Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu, menu);
        menuItem = menu.findItem(R.id.action_add);
        // 255 is full opacity for the enabled submit icon.
        menuItem.getIcon().setAlpha(255);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button goes through onBackPressed, so it shows the same discard confirmation.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_add:
                if (submitForm()) {
                    menuItem.setEnabled(false);
                    // Dims the icon to 130 of 255, about 51% opacity, while the item is disabled
                    // so a second tap cannot submit twice.
                    menuItem.getIcon().setAlpha(130);
                    submitRequest();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAndWait() {
        mProgressBarHolderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mProgressBarHolderView.setVisibility(View.GONE);
    }

    @Override
    public void onRtoSuccess(RtoResponse rtoResponse) {
        // Local rows are updated only when the response carries data.
        if (rtoResponse.getData() != null) {
            sqLiteHandler.updateRto(rtoResponse);
        }
    }

    @Override
    public void onMessageSuccess(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Conditional check the form whether data exists
        if (!products.isEmpty()) {
            // Confirming discards the added products and closes the screen with RESULT_OK; with no
            // products the screen closes without asking.
            GeneralUtil.showDialog(
                    this,
                    getString(R.string.notice),
                    getString(R.string.data_lost),
                    R.drawable.ic_error_black_24dp,
                    android.R.color.holo_red_dark,
                    (dialog, which) -> {
                        dialog.dismiss();
                        setResult(Activity.RESULT_OK);
                        finish();
                    });
        } else {
            finish();
        }
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {

    }

    @Override
    public void getRtos(RtoResponse rtoResponse) {

    }

    @Override
    public void onSuccess() {
        // Like the offline path, closes with RESULT_OK so the caller can refresh.
        Toast.makeText(this, "Your request order has been sent successfully", Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setRequestCode(int requestCode, ProductItems productItems, Bundle bundle) {
        // Acts only on request code 300 with a non-null bundle; any other result is ignored.
        if (requestCode == 300 && bundle != null) {
            ProductItems product = new ProductItems();
            // A fresh ProductResponse wrapping the whole products list each time, so the one
            // submitted holds every product added.
            productResponse = new ProductResponse();
            String productId, uomId;
            productId = productItems.getProductID();
            uomId = productItems.getUomId();
            product.setProductID(productId);
            product.setProductName(productItems.getProductName());
            product.setUserInputQuantity(productItems.getUserInputQuantity());
            product.setDetailUomId(uomId);
            product.setUomName(productItems.getUomName());
            // Bundle.getDouble yields 0.0 when the key is missing; a value of 2.0 is stored as the
            // text "2.0".
            product.setDetailDefaultQuantity(String.valueOf(bundle.getDouble("default_quantity")));
            product.setFormType("1");
            products.add(product);
            productResponse.setData(products);
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "Product added to order", Toast.LENGTH_SHORT).show();
        }
    }
}
