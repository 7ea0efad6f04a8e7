/*
 * Records a new damage entry: the user picks a customer from a list dialog or a scanner, a date
 * and one or more products, then submits from the menu. Submission first saves the damage to
 * SQLite. When the device is online and the access token is non-empty, it then sends pending
 * offline customers through CustomerPresenter and, once that call returns, sends pending offline
 * damages through DamagePresenter. Results from the presenters come back through the DamageView
 * and CustomerView callbacks, which update sync state in SQLite, show toasts and finish with
 * RESULT_OK. Choices made in the dialogs come back through setRequestCode and
 * onCustomerScannerRequestCode.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.dalvoto.app.hxadistribution.customer.CustomerPresenter;
import com.dalvoto.app.hxadistribution.customer.CustomerView;
import com.dalvoto.app.hxadistribution.customer.dialog.CustomerDialog;
import com.dalvoto.app.hxadistribution.customer.dialog.scanner.CustomerScannerDialog;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.damage.DamagePresenter;
import com.dalvoto.app.hxadistribution.damage.DamageView;
import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.product.dialog.ProductDialog;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductDeleteInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.rto.OrderProductAdapter;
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

import timber.log.Timber;

/**
 * Implements the three dialog communicators so the product, customer and scanner dialogs can hand
 * selections back, and both view interfaces so one activity receives results from both presenters.
 */
public class DamageAEActivity extends BaseActivity implements ProductDialog.InterfaceCommunicator, DamageView, CustomerView
		, CustomerScannerDialog.InterfaceCommunicator, CustomerDialog.CustomerInterfaceCommunicator {
	@BindView(R.id.customer_picker)
	public TextView mCustomerSpinner;

	@BindView(R.id.date_picker)
	public TextView mDatePickerView;

	@BindView(R.id.product_list)
	public RecyclerView mProductListView;

	@BindView(R.id.add_product)
	public TextView mAddProductView;

	@BindView(R.id.progressBarHolder)
	public FrameLayout mProgressBarHolderView;

	@BindView(R.id.customer_scanner)
	public ImageView mCustomerScanner;



	private MenuItem menuItem;

	/**
	 * A product dialog result is accepted only with this code, and onCustomerScannerRequestCode
	 * checks against the same value.
	 */
	private static final int REQUEST_ADD_PRODUCT = 300;

	private OrderProductAdapter adapter;

	/**
	 * Backs the adapter's rows and is also set as productResponse's data; whether it is empty
	 * decides whether submitting is allowed and whether back press shows a warning.
	 */
	private List<ProductItems> products;

	/**
	 * Read once in onCreate; every sync call is skipped while it is empty.
	 */
	private String accessToken;

	@Inject
	public Service service;

	private DamagePresenter damagePresenter;
	private CustomerPresenter customerPresenter;
	private SQLiteHandler sqLiteHandler;


	/**
	 * Holds a yyyy-MM-dd string; it starts as the calendar's current date and changes on each date
	 * pick.
	 */
	private String selectedDate;

	/**
	 * Stays null until a customer is chosen; submitDamage then saves the damage without a
	 * customer.
	 */
	private CustomerItems customerItems;

	/**
	 * Built again on every product addition and null before the first one; submitForm blocks
	 * submission until a product exists.
	 */
	private ProductResponse productResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_damage_manipulate);
		ButterKnife.bind(this);
		// Must run before the presenters are created below, because both take the injected
		// service.
		getDeps().inject(this);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(String.format("%s %s", getString(R.string._new), getString(R.string.damage)));

		customerPresenter = new CustomerPresenter(service, this);
		damagePresenter = new DamagePresenter(service, this);
		sqLiteHandler = new SQLiteHandler(this);

		//Retrieve Access token
		accessToken = SharedPreferenceHelper.getInstance(this).getUserAccessToken();

		prepareShowDate();
		// Creates the products list, which setRequestCode, submitForm and onBackPressed all read,
		// so it must exist before any dialog can return.
		prepareProductRecycler();

		mAddProductView.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				showProductDialog();
			}
		});

		mCustomerSpinner.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				showCustomerDialog();
			}
		});

		mCustomerScanner.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				showScannerCustomerDialog();
			}
		});
	}

	private void prepareProductRecycler() {
		products = new ArrayList<>();

		// Only row deletion is handled; quantity, price and discount callbacks from rows do
		// nothing on this screen.
		adapter = new OrderProductAdapter(DamageAEActivity.this, products, new ProductDeleteInterface() {
			@Override
			public void onProductDelete(ProductItems item, int position) {
				adapter.removeItem(position);
			}

			@Override
			public void onProductRelatedQty(ProductItems item, int position, String value) {

			}

			@Override
			public void onProductEditPrice(ProductItems item, int position, String value) {

			}

			@Override
			public void onProductDiscount(ProductItems item, int position, String value) {

			}
		});

		mProductListView.setLayoutManager(new LinearLayoutManager(DamageAEActivity.this));
		mProductListView.setHasFixedSize(false);
		// With nested scrolling off, the list scrolls with its parent layout instead of on its
		// own.
		mProductListView.setNestedScrollingEnabled(false);
		mProductListView.setItemAnimator(new DefaultItemAnimator());
		mProductListView.setAdapter(adapter);
	}

	private void prepareShowDate() {
		selectedDate = getCurrentDate();
		mDatePickerView.setText(selectedDate);
		mDatePickerView.setOnClickListener(view -> showDatePicker());
	}

	private void showDatePicker() {
		// The callback writes the chosen day into the shared calendar, so the next picker opens on
		// that day and getCurrentDate then returns it rather than today.
		DatePickerDialog datePickerDialog = new DatePickerDialog(DamageAEActivity.this, (view, year, monthOfYear, dayOfMonth) -> {
			calendar.set(Calendar.YEAR, year);
			// monthOfYear is zero-based, as Calendar.MONTH is, so it passes through unchanged; the
			// MM pattern then prints month 0 as "01".
			calendar.set(Calendar.MONTH, monthOfYear);
			calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

			// Locale.ENGLISH keeps the digits ASCII whatever the device locale.
			selectedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());

			if (selectedDate != null)
				mDatePickerView.setText(selectedDate);
			else
				mDatePickerView.setText(getCurrentDate());
		},
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH)
		);

		datePickerDialog.show();
	}

	private void showScannerCustomerDialog() {
		FragmentManager fm = getSupportFragmentManager();
		CustomerScannerDialog customerScannerDialog = CustomerScannerDialog.newInstance();
		customerScannerDialog.show(fm, "dialog_customer_scanner");
	}

	private void showCustomerDialog() {
		FragmentManager fm = getSupportFragmentManager();
		CustomerDialog customerPickerDialog = CustomerDialog.newInstance();
		customerPickerDialog.show(fm, "dialog_customer");
	}

	/**
	 * Formats whatever date the calendar holds, which after a pick is the picked day.
	 */
	private String getCurrentDate() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
	}

	private void showProductDialog() {
		FragmentManager fm = getSupportFragmentManager();
		Bundle bundle = new Bundle();
		ProductDialog productDialog = ProductDialog.newInstance();
		productDialog.setArguments(bundle);
		productDialog.show(fm, "damage_product_dialog");
	}

	/**
	 * Only checks that the list has at least one product; no customer is required.
	 */
	private boolean submitForm() {
		if (products.size() == 0) {
			Toast.makeText(this, "Select at least one product", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Sends every damage returned by the SQLite query, including the one just inserted, as the
	 * string form of a DamageResponse; the reply arrives in onDamageSuccess, onSuccess or
	 * onFailure.
	 */
	private void makeRequest() {
		//Sync all offline damages to the server
		//Get all damages from SQLITE that has been added offline
		List<DamageItems> offlineDamages = sqLiteHandler.getAllDamages(true, false, true, "");

		DamageResponse damageResponse = new DamageResponse();
		damageResponse.setData(offlineDamages);

		if (!accessToken.equals("")) {
			Timber.e("   : %s", damageResponse.toString());
			damagePresenter.addDamage(accessToken, damageResponse.toString());
		}
	}

	private void submitDamage() {
		//Insert a new damage into sqlite
		DamageResponse damageResponse = new DamageResponse();
		List<DamageItems> damageItemsList = new ArrayList<>();

		DamageItems damageItems = new DamageItems();
		// The damage number comes from SQLiteHandler, so numbering follows the local database.
		damageItems.setDamageNumber(String.valueOf(sqLiteHandler.getDamageNumber()));
		damageItems.setDamageDate(selectedDate);
		damageItems.setDamageIsNew("1");
		if(customerItems != null)
			damageItems.setDamageCustomer(customerItems.getId());
		damageItems.setDamageProductResponse(productResponse);
		damageItemsList.add(damageItems);

		damageResponse.setData(damageItemsList);

		// The row is stored locally before any connectivity check, so the damage is kept whether
		// the device is offline or a later sync fails.
		sqLiteHandler.insertDamage(damageResponse);

		if (ConnectivityUtil.isConnectionAvailable(this)) {
			if (!accessToken.equals("")) {
				// This local list hides the customerItems field; inside this block the name means
				// customers waiting to sync, not the selected customer.
				List<CustomerItems> customerItems = sqLiteHandler.enhancedGetAllCustomers(true);

				//Check customer(s) if available, if so proceed to sync all customer data only
				if (!customerItems.isEmpty()) {
					// Customers go first; makeRequest is then reached through the addCustomer
					// callback, so damages are sent only after the customer reply.
					CustomerResponse c = new CustomerResponse();
					c.setData(customerItems);

					//Sync all offline customers to the server
					customerPresenter.addCustomer(accessToken, c.toString());
				} else {
					//Proceed with damage sync operation
					makeRequest();
				}
			}
		} else {
			// Offline, the screen closes at once with RESULT_OK and leaves the damage in SQLite.
			Toast.makeText(DamageAEActivity.this, "Damage has been saved for offline usage", Toast.LENGTH_SHORT).show();
			Intent in = new Intent();
			setResult(RESULT_OK, in);
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.submit_menu, menu);
		// The menu item is kept so onOptionsItemSelected can disable and dim it.
		menuItem = menu.findItem(R.id.action_add);
		menuItem.getIcon().setAlpha(255);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_add:
				if (submitForm()) {
					// Disabling the item and dimming its icon from 255 to 130 blocks repeat taps
					// while the sync runs; nothing in this class enables it again.
					menuItem.setEnabled(false);
					menuItem.getIcon().setAlpha(130);

					submitDamage();
				}

				return true;
			case android.R.id.home:
				// The home arrow goes through onBackPressed so the data-loss prompt also shows
				// there.
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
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
	public void addCustomer(CustomerResponse response) {
		if (response != null && response.getData() != null) {
			//Update all customers who has been synced
			sqLiteHandler.updateCustomer(response);
		}

		//Proceed with Damage sync operation
		makeRequest();
	}

	@Override
	public void setRequestCode(int requestCode, ProductItems items, Bundle bundle) {
		if (requestCode == REQUEST_ADD_PRODUCT) {
			if (bundle != null) {
				ProductItems product = new ProductItems();

				productResponse = new ProductResponse();

				String productId = items.getProductID();
				String uomID = items.getUomId();

				product.setProductID(productId);
				product.setProductName(items.getProductName());
				product.setUserInputQuantity(items.getUserInputQuantity());
				product.setDetailUomId(uomID);
				product.setUomName(items.getUomName());
				product.setDetailDefaultQuantity(String.valueOf(bundle.getDouble("default_quantity")));
				product.setFormType("2");

				products.add(product);

				productResponse.setData(products);

				// Rebinds the whole list, not just the new last row.
				adapter.notifyDataSetChanged();

				Toast.makeText(DamageAEActivity.this, "Product added to order", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void getCustomers(CustomerResponse response) {

	}

	@Override
	public void onMessageSuccess(String message) {
		Toast.makeText(DamageAEActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBackPressed() {
		// With products on screen, confirming the dialog finishes with RESULT_OK; with none, the
		// activity finishes without setting a result.
		if(!products.isEmpty()) {
			GeneralUtil.showDialog(DamageAEActivity.this, getString(R.string.notice), getString(R.string.data_lost),
					R.drawable.ic_error_black_24dp, android.R.color.holo_red_dark, (dialogInterface, i) -> {
						dialogInterface.dismiss();
						setResult(RESULT_OK);
						finish();
					});
		}else{
			finish();
		}
	}

	@Override
	public void onSuccess() {
		Toast.makeText(DamageAEActivity.this, "Your damage has been sent successfully", Toast.LENGTH_SHORT).show();

		Intent in = new Intent();
		setResult(RESULT_OK, in);
		finish();
	}

	@Override
	public void getDamages(DamageResponse response) {

	}

	@Override
	public void onDamageSuccess(DamageResponse response) {
		if (response.getData() != null) {
			//Update all damage items which has been synced
			sqLiteHandler.updateDamage(response);
		}
	}

	@Override
	public void onFailure(String throwable) {
		Toast.makeText(DamageAEActivity.this, throwable, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDataAddedSuccessfully() {

	}

	@Override
	public Boolean doInBackground() {
		return null;
	}

	@Override
	public void onPostExecute(Boolean result) {

	}

	@Override
	public void onCustomerScannerRequestCode(int requestCode, String customerID) {
		if (requestCode == REQUEST_ADD_PRODUCT) {
			CustomerItems c = sqLiteHandler.getCustomerById(customerID);
			customerItems = c;

			if(customerItems != null)
				updateCustomerView(customerItems.getName());
		}
	}

	@Override
	public void setRequestCode(int requestCode, CustomerItems customerItems, Bundle bundle) {
		if (requestCode == 100) {
			updateCustomer(customerItems);
		}
	}

	@Override
	public void deleteCustomerDatabase() {

	}

	private void updateCustomer(CustomerItems index) {
		if (index != null) {
			customerItems = index;
			updateCustomerView(index.getName());
		}
	}

	private void updateCustomerView(String customerName) {
		mCustomerSpinner.setText(customerName);
	}
}
