/*
 * Base screen for a logged-in user that keeps a local SQLite store in step with the server.
 * onCreate reads the access token and new-device flag. If a token exists, verifyUserLogin builds
 * one presenter per data kind, and on a new device each data kind is fetched once. Presenters
 * report back through the view callbacks below, which write results into sqLiteHandler. The menu
 * lets the user re-fetch reference data or upload pending rows through a chain that runs
 * customers, then uploadData, with payments following invoices. loaderCount, isFailure and the
 * exist/notExist strings are shared by these callbacks, so a sync's progress bar, first-run
 * outcome and summary toast depend on them.
 */
package com.dalvoto.app.hxadistribution.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.currency.CurrencyPresenter;
import com.dalvoto.app.hxadistribution.currency.CurrencyView;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyResponse;
import com.dalvoto.app.hxadistribution.customer.CustomerPresenter;
import com.dalvoto.app.hxadistribution.customer.CustomerView;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.damage.DamagePresenter;
import com.dalvoto.app.hxadistribution.damage.DamageView;
import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;
import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;
import com.dalvoto.app.hxadistribution.invoice.InvoicePresenter;
import com.dalvoto.app.hxadistribution.invoice.InvoiceView;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.login.FireBasePresenter;
import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.payment.PaymentPresenter;
import com.dalvoto.app.hxadistribution.payment.PaymentView;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;
import com.dalvoto.app.hxadistribution.person.PersonPresenter;
import com.dalvoto.app.hxadistribution.person.PersonView;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.product.CategoryView;
import com.dalvoto.app.hxadistribution.product.ProductView;
import com.dalvoto.app.hxadistribution.product.activity.CategoryPresenter;
import com.dalvoto.app.hxadistribution.product.activity.ProductPresenter;
import com.dalvoto.app.hxadistribution.product.model.CategoryResponse;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.product.price.ProductPricePresenter;
import com.dalvoto.app.hxadistribution.product.price.ProductPriceView;
import com.dalvoto.app.hxadistribution.product.price.model.ProductPriceResponse;
import com.dalvoto.app.hxadistribution.rto.RtoPresenter;
import com.dalvoto.app.hxadistribution.rto.RtoView;
import com.dalvoto.app.hxadistribution.rto.modal.RtoItems;
import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;
import com.dalvoto.app.hxadistribution.sale.SalePresenter;
import com.dalvoto.app.hxadistribution.sale.SaleView;
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.sale.model.SaleResponse;
import com.dalvoto.app.hxadistribution.services.UserTrackingService;
import com.dalvoto.app.hxadistribution.supplier.SupplierPresenter;
import com.dalvoto.app.hxadistribution.supplier.SupplierView;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;
import com.dalvoto.app.hxadistribution.uom.ProductUomPresenter;
import com.dalvoto.app.hxadistribution.uom.ProductUomView;
import com.dalvoto.app.hxadistribution.uom.UomPresenter;
import com.dalvoto.app.hxadistribution.uom.UomView;
import com.dalvoto.app.hxadistribution.uom.modal.UomResponse;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.dalvoto.app.hxadistribution.visit.VisitPresenter;
import com.dalvoto.app.hxadistribution.visit.VisitView;
import com.dalvoto.app.hxadistribution.visit.model.VisitItems;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;
import com.dalvoto.app.hxadistribution.year.YearPresenter;
import com.dalvoto.app.hxadistribution.year.YearView;
import com.dalvoto.app.hxadistribution.year.model.YearResponse;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Abstract, so only a subclass is started. It acts as the view for every presenter it creates,
 * passing itself as the callback target in verifyUserLogin.
 */
public abstract class MainActivity extends BaseActivity implements CustomerView, SupplierView, ProductView, CurrencyView, YearView,
        ProductPriceView, InvoiceView, RtoView, DamageView, PaymentView, UomView, ProductUomView, VisitView, SaleView, PersonView, CategoryView {
    /**
     * Holds the new-device flag from preferences. Only the value "1" triggers the first-run fetch,
     * the location notice and the first-run handling in removeWait and onFailure.
     */
    public String isNewDevice;
    /**
     * Count of outstanding showAndWait calls. The progress bar hides and the menu re-enables only
     * when removeWait brings it to zero or below.
     */
    public int loaderCount = 0;
    /**
     * Set by onFailure during a first-run sync. When loaderCount reaches zero, removeWait then
     * logs the user out instead of clearing the new-device flag.
     */
    public boolean isFailure = false;
    /**
     * True when the stored version is at least 17.3. It gates supplier, person, purchase and
     * return-purchase fetching in checkIfNewDeviceAndFetchData, and supplier and person fetching
     * in initGetRequest.
     */
    public boolean isPurchaseExist = false;
    public boolean isCategoryExist = false;
    @Inject
    public Service service;
    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressView;
    /**
     * Both this field and sharedPreferenceHelper are assigned from
     * SharedPreferenceHelper.getInstance(this) in onCreate. Token, flag and year data are read and
     * written through this one.
     */
    public SharedPreferenceHelper preferenceHelper;
    private SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * The lists below hold the rows read from SQLite by the most recent sync or upload pass. They
     * are reassigned on each pass.
     */
    private List<SaleItems> sales;
    private List<InvoiceItems> invoices;
    private List<RtoItems> requestOrders;
    private List<DamageItems> damages;
    private List<InvoiceItems> returnInvoices;
    private List<PaymentItems> payments;
    private List<VisitItems> visits;
    private List<PaymentItems> accounts;
    private List<InvoiceItems> purchases;
    private List<InvoiceItems> returnPurchases;
    private CustomerPresenter customerPresenter;
    private SupplierPresenter supplierPresenter;
    private PersonPresenter personPresenter;
    private ProductPresenter productPresenter;
    private CurrencyPresenter currencyPresenter;
    private ProductPricePresenter productPricePresenter;
    private YearPresenter yearPresenter;
    private InvoicePresenter invoicePresenter;
    private SalePresenter salePresenter;
    private RtoPresenter rtoPresenter;
    private DamagePresenter damagePresenter;
    private PaymentPresenter paymentPresenter;
    private UomPresenter uomPresenter;
    private ProductUomPresenter productUomPresenter;
    private VisitPresenter visitPresenter;

    private SQLiteHandler sqLiteHandler;
    private String accessToken;
    private FireBasePresenter fireBasePresenter;
    private CategoryPresenter categoryPresenter;

    /**
     * Stays null until onCreateOptionsMenu runs, so enableMenuOptionsItem does nothing before the
     * menu exists.
     */
    private Menu optionsMenu;
    /**
     * Accumulate comma-terminated labels of the data kinds found empty or sent during an upload.
     * uploadData turns them into its summary toast, and initUploading resets both.
     */
    private String notExist = "";
    private String exist = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Version gates are computed before anything else, so checkIfNewDeviceAndFetchData sees
        // them. A Doublify result of 18.0, for example, enables purchases (at least 17.3) but not
        // categories (below 18.5).
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        if (Doublify(sharedPreferenceHelper.getHxaVersion()) >= 17.3) {
            this.isPurchaseExist = true;
        }
        if (Doublify(sharedPreferenceHelper.getHxaVersion()) >= 18.5) {
            this.isCategoryExist = true;
        }

        // accessToken must be read before the Firebase listener and checkUserLoggedIn, since both
        // compare it with "".
        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        accessToken = preferenceHelper.getUserAccessToken();
        isNewDevice = preferenceHelper.getDefaultIsNewDevice();

        // The language switch is applied only when a language has been stored.
        String lang = preferenceHelper.getLanguage();
        if (lang != null) {
            GeneralUtil.switchLang(this, lang);
        }

        // The instance-ID request completes asynchronously, so its listener can run after the rest
        // of onCreate.
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                // A failed token request is only logged, and the stored Firebase token stays
                // unchanged.
                if (!task.isSuccessful()) {
                    Timber.d(String.valueOf(task.getException()));
                    return;
                }
                String token = task.getResult().getToken();
                // The token is saved and sent to the server only when a user is logged in and the
                // stored token is empty or differs from the new one. An unchanged token causes no
                // server call.
                if (!accessToken.equals("") && (sharedPreferenceHelper.getFireBaseToken().equals("") || !sharedPreferenceHelper.getFireBaseToken().equals(token))) {
                    sharedPreferenceHelper.saveFireBaseToken(token);
                    fireBasePresenter.updateFireBaseToken(accessToken, token);
                    Toast.makeText(MainActivity.this, token, Toast.LENGTH_SHORT).show();
                }

            }
        });

        // checkUserLoggedIn already started LoginActivity when it returns false. In that case no
        // presenters or SQLite handler are created.
        if (checkUserLoggedIn()) {
            // The home_frame view is passed on so that attemptToStartLocationService has a view to
            // work with.
            View parentView = getWindow().getDecorView().findViewById(R.id.home_frame);
            verifyUserLogin(parentView);
        }
    }

    private void verifyUserLogin(final View view) {
        // Injection must come first, because every presenter below takes the injected service in
        // its constructor.
        getDeps().inject(this);
        customerPresenter = new CustomerPresenter(service, this);
        personPresenter = new PersonPresenter(service, this);
        supplierPresenter = new SupplierPresenter(service, this);
        productPresenter = new ProductPresenter(service, this);
        categoryPresenter = new CategoryPresenter(service, this);
        currencyPresenter = new CurrencyPresenter(service, this);
        productPricePresenter = new ProductPricePresenter(service, this);
        invoicePresenter = new InvoicePresenter(service, this);
        salePresenter = new SalePresenter(service, this);
        rtoPresenter = new RtoPresenter(service, this);
        damagePresenter = new DamagePresenter(service, this);
        paymentPresenter = new PaymentPresenter(service, this);
        yearPresenter = new YearPresenter(service, this);
        uomPresenter = new UomPresenter(service, this);
        productUomPresenter = new ProductUomPresenter(service, this);
        visitPresenter = new VisitPresenter(service, this);
        fireBasePresenter = new FireBasePresenter(service);
        // sqLiteHandler is created before checkIfNewDeviceAndFetchData, which clears local tables
        // through it.
        sqLiteHandler = new SQLiteHandler(this);
        // The first-run fetch starts before the permission notice is shown, so the downloads run
        // while the dialog is open.
        checkIfNewDeviceAndFetchData();

        final AppPermissionHandler appPermissionHandler = AppPermissionHandler.getInstance();
        // isUserAppPermissionEmpty is given this activity before isAllowed is consulted below.
        appPermissionHandler.isUserAppPermissionEmpty(this);

        // On a new device the location notice is shown first, and tracking starts only after the
        // user taps OK. Otherwise tracking starts straight away when "app_location_tracking" is
        // allowed.
        if (!isNewDevice.equals("") && isNewDevice.equals("1")) {
            new AlertDialog.Builder(this)
                    .setTitle("Notice!")
                    .setMessage("This app collects location data to enable send new customer location, add customer visit and sales man track " +
                            "even when the app is closed or not in use.")
                    .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (appPermissionHandler.isAllowed("app_location_tracking")) {
                                attemptToStartLocationService(view);
                            }
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .show();
        } else {
            if (appPermissionHandler.isAllowed("app_location_tracking")) {
                attemptToStartLocationService(view);
            }
        }

    }

    /**
     * Opens the system app-details screen, from which the user can grant a denied permission by
     * hand.
     */
    private void goToApplicationPhoneSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is written out here, so the settings page opened is the one for this
        // literal package.
        final Uri uri = Uri.fromParts("package", "com.dalvoto.app.hxadistribution", null);
        intent.setData(uri);
        // FLAG_ACTIVITY_NEW_TASK launches the settings screen in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Timber.i("OnRequestPermissionsResult");

        // All four request codes share one branch: on a grant, UserTrackingService is started.
        switch (requestCode) {
            case 125:
            case 126:
            case 127:
            case 128: {
                // An empty grantResults array means the request was interrupted, so nothing is
                // started or shown.
                if (grantResults.length <= 0) {
                    Timber.i("User interaction was cancelled.");
                } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.startService(new Intent(MainActivity.this, UserTrackingService.class));
                } else {
                    // A denial shows an indefinite snackbar whose action leads to the app settings
                    // screen.
                    Snackbar.make(this.getWindow().getDecorView().findViewById(android.R.id.content), getString(R.string.permission_denied),
                            Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.setting), view -> goToApplicationPhoneSetting())
                            .show();
                }
                return;
            }
            // Any other request code is passed on to the superclass.
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void checkIfNewDeviceAndFetchData() {
        // Runs only for the value "1", so the full download happens once per new-device state.
        if (!isNewDevice.equals("") && isNewDevice.equals("1")) {
            yearPresenter.getYears(accessToken, "Year synchronized successfully");
            customerPresenter.getCustomers(accessToken, "Customer synchronized successfully");
            if (this.isPurchaseExist) {
                supplierPresenter.getSuppliers(accessToken, "Supplier synchronized successfully");
                personPresenter.getPersons(accessToken, "Person synchronized successfully");
            }
            if (this.isCategoryExist) {
                categoryPresenter.getCategory(accessToken, "Category synchronized successfully");
            }
            productPresenter.getProducts(accessToken, "Product synchronized successfully");
            Timber.d("Finished getCurrency getCurrency getCurrency ::::::::");
            currencyPresenter.getCurrency(accessToken, "Currency synchronized successfully");
            productPricePresenter.getProductPrices(accessToken, "Product Price synchronized successfully");
            uomPresenter.getUom(accessToken, "Unit of measurements synchronized successfully");
            productUomPresenter.getProductUom(accessToken, "Product Uom synchronized successfully");
            // Local invoice details and headers are emptied before the invoice, purchase and
            // return fetches are issued, so their callbacks fill emptied tables. The same pattern
            // follows for sales, requests, damages, visits and payments.
            sqLiteHandler.deleteAllInvoiceDetails();
            sqLiteHandler.deleteAllInvoices();
            // The getInvoices and getReturnInvoices callbacks both call insertInvoice with true.
            invoicePresenter.getInvoices(accessToken, "Invoice synchronized successfully");
            if (this.isPurchaseExist) {
                invoicePresenter.getPurchases(accessToken, "Purchase synchronized successfully");
            }
            invoicePresenter.getReturnInvoices(accessToken, "Return Invoice synchronized successfully");
            if (this.isPurchaseExist) {
                invoicePresenter.getReturnPurchases(accessToken, "Return Purchase synchronized successfully");
            }
            sqLiteHandler.deleteAllSaleDetails();
            sqLiteHandler.deleteAllSales();
            salePresenter.getSales(accessToken, "Sale synchronized successfully");
            sqLiteHandler.deleteAllRequestDetails();
            sqLiteHandler.deleteAllRequests();
            rtoPresenter.getRequestsOrders(accessToken, "Request order synchronized successfully");
            sqLiteHandler.deleteAllDamageDetails();
            sqLiteHandler.deleteAllDamages();
            damagePresenter.getDamages(accessToken, "Damage synchronized successfully");
            sqLiteHandler.deleteAllVisits();
            visitPresenter.getVisits(accessToken, "Visit synchronized successfully");
            // Payment details, payment-invoice links and payments are all cleared before
            // getPayment. The payment-account fetch then follows.
            sqLiteHandler.deleteAllPaymentDetails();
            sqLiteHandler.deleteAllPaymentInvoices();
            sqLiteHandler.deleteAllPayments();
            paymentPresenter.getPayment(accessToken, "Payment synchronized successfully");
            paymentPresenter.getPaymentAccount(accessToken, "Payment Account synchronized successfully");
        }
    }

    //Check user status
    private boolean checkUserLoggedIn() {
        // An empty token starts LoginActivity with NEW_TASK and CLEAR_TASK, so this screen is
        // removed from the back stack, and returns false.
        if (accessToken.equals("")) {
            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // The menu is kept so enableMenuOptionsItem can lock both sync actions while requests run.
        optionsMenu = menu;

        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // get_products re-downloads reference data and upload sends pending local rows. Any other
        // item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.get_products:
                initGetRequest();
                return true;
            case R.id.upload:
                initUploading();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void enableMenuOptionsItem(boolean state) {
        // Both items change together, so a running fetch or upload cannot be started again from
        // the menu.
        if (optionsMenu != null) {
            optionsMenu.findItem(R.id.get_products).setEnabled(state);
            optionsMenu.findItem(R.id.upload).setEnabled(state);
        }
    }

    private void initGetRequest() {
        // With no connection only a toast is shown, and the menu is left as it was.
        if (ConnectivityUtil.isConnectionAvailable(MainActivity.this)) {
            enableMenuOptionsItem(false);
            // Each query passes true, apparently to ask for rows still pending upload. Each result
            // must be non-null, because checkNotEmptyList calls isEmpty on it.
            List<CustomerItems> customers = sqLiteHandler.enhancedGetAllCustomers(true);
            invoices = sqLiteHandler.enhancedGetAllInvoices(true, "0", "", "all", "");
            returnInvoices = sqLiteHandler.enhancedGetAllInvoices(true, "1", "", "all", "");
            sales = sqLiteHandler.enhancedGetAllSales(true, "");
            requestOrders = sqLiteHandler.getAllRTOs(true, false, true, "");
            damages = sqLiteHandler.getAllDamages(true, false, true, "");
            visits = sqLiteHandler.getPendingVisit(true);
            payments = sqLiteHandler.enhancedAllPayments(true);
            // Reference data is re-fetched only when none of the eight pending lists has rows. A
            // single unsent visit, for example, blocks the fetch and shows the pending-data
            // warning instead.
            if (!checkNotEmptyList(customers) && !checkNotEmptyList(invoices) && !checkNotEmptyList(returnInvoices) && !checkNotEmptyList(payments) && !checkNotEmptyList(damages) && !checkNotEmptyList(requestOrders) && !checkNotEmptyList(visits) && !checkNotEmptyList(sales)) {
                // With an empty token the menu stays disabled and no request is sent. This cannot
                // happen on a normal path, because checkUserLoggedIn stops earlier.
                if (!accessToken.equals("")) {
                    yearPresenter.getYears(accessToken, "Year synchronized successfully");
                    paymentPresenter.getPaymentAccount(accessToken, "Payment Account synchronized successfully");
                    customerPresenter.getCustomers(accessToken, "Customer synchronized successfully");
                    if (this.isPurchaseExist) {
                        supplierPresenter.getSuppliers(accessToken, "Supplier synchronized successfully");
                    }
                    if (this.isPurchaseExist) {
                        personPresenter.getPersons(accessToken, "Person synchronized successfully");
                    }
                    if (this.isCategoryExist) {
                        categoryPresenter.getCategory(accessToken, "Category synchronized successfully");
                    }
                    productPresenter.getProducts(accessToken, "Product synchronized successfully");
                    currencyPresenter.getCurrency(accessToken, "Currency synchronized successfully");
                    productPricePresenter.getProductPrices(accessToken, "Product Price synchronized successfully");
                    uomPresenter.getUom(accessToken, "Unit of measurements synchronized successfully");
                    productUomPresenter.getProductUom(accessToken, "Product Uom synchronized successfully");
                }

            } else {
                // Re-enabled here because no request was issued and removeWait will not run.
                enableMenuOptionsItem(true);
                makeToast(getString(R.string.warning_pending_data));
            }
        } else {
            makeToast(getString(R.string.no_internet));
        }
    }

    private void initUploading() {
        // Both summary strings are reset, so labels from an earlier upload do not leak into this
        // one.
        notExist = "";
        exist = "";
        if (ConnectivityUtil.isConnectionAvailable(this)) {
            if (!accessToken.equals("")) {
                enableMenuOptionsItem(false);
                List<CustomerItems> customers = sqLiteHandler.enhancedGetAllCustomers(true);
                // Customers are sent first. The addCustomer callback appends "Customer, " and
                // continues with uploadData, so the remaining uploads start only after the
                // customer response.
                if (checkNotEmptyList(customers)) {
                    CustomerResponse received = new CustomerResponse();
                    received.setData(customers);
                    customerPresenter.addCustomer(accessToken, received.toString());
                } else {
                    // With no pending customers, uploadData runs directly and this label appears
                    // in the "No New" message.
                    notExist += "Customer, ";
                    uploadData();
                }
            }
        } else {
            makeToast(getString(R.string.no_internet));
        }
    }

    /**
     * Reads each pending kind in turn. It sends every kind that has rows and records a label in
     * exist or notExist, then shows one summary toast. Visits are serialized with Gson, the others
     * with toString.
     */
    private void uploadData() {
        requestOrders = sqLiteHandler.getAllRTOs(true, false, true, "");
        if (checkNotEmptyList(requestOrders)) {
            RtoResponse response = new RtoResponse();
            response.setData(requestOrders);
            rtoPresenter.requestOrder(accessToken, response.toString());
            exist += "orders, ";
        } else {
            notExist += "orders, ";
        }

        damages = sqLiteHandler.getAllDamages(true, false, true, "");
        if (checkNotEmptyList(damages)) {
            DamageResponse response = new DamageResponse();
            response.setData(damages);
            damagePresenter.addDamage(accessToken, response.toString());
            exist += "damages, ";
        } else {
            notExist += "damages, ";
        }

        // The fourth argument changes between "0" and "1" to split sales invoices from purchases,
        // and the second splits ordinary rows from returns.
        invoices = sqLiteHandler.enhancedGetAllInvoices(true, "0", "", "0", "");
        if (checkNotEmptyList(invoices)) {
            InvoiceResponse response = new InvoiceResponse();
            response.setInvoices(invoices);
            Timber.d("message invoice::%s", invoices);
            Timber.d("message response::%s", response.toString());
            // The two trailing flags mark this as neither a return nor a purchase. The addInvoice
            // callback uses that to trigger makePaymentRequest.
            invoicePresenter.addInvoices(MainActivity.this, accessToken, response.toString(), false, false);
            exist += "invoices, ";
        } else {
            // Payments are chained after invoices, so with no pending invoices they are sent from
            // here instead of from the addInvoice callback.
            notExist += "invoices, ";
            makePaymentRequest();
        }

        purchases = sqLiteHandler.enhancedGetAllInvoices(true, "0", "", "1", "");
        if (checkNotEmptyList(purchases)) {
            InvoiceResponse response = new InvoiceResponse();
            response.setInvoices(purchases);
            invoicePresenter.addInvoices(MainActivity.this, accessToken, response.toString(), false, true);
            exist += "purchases, ";
        } else {
            notExist += "purchases, ";
        }

        sales = sqLiteHandler.enhancedGetAllSales(true, "");

        if (checkNotEmptyList(sales)) {
            SaleResponse response = new SaleResponse();
            response.setSaleItemsList(sales);
            salePresenter.addSales(accessToken, response.toString(), false);
            exist += "sales, ";
        } else {
            notExist += "sales, ";
        }

        returnInvoices = sqLiteHandler.enhancedGetAllInvoices(true, "1", "", "0", "");
        if (checkNotEmptyList(returnInvoices)) {
            InvoiceResponse response = new InvoiceResponse();
            response.setInvoices(returnInvoices);
            invoicePresenter.addInvoices(MainActivity.this, accessToken, response.toString(), true, false);
            exist += "return invoice, ";
        } else {
            notExist += "return invoice, ";
        }

        returnPurchases = sqLiteHandler.enhancedGetAllInvoices(true, "1", "", "1", "");
        if (checkNotEmptyList(returnPurchases)) {
            InvoiceResponse response = new InvoiceResponse();
            response.setInvoices(returnPurchases);
            invoicePresenter.addInvoices(MainActivity.this, accessToken, response.toString(), true, true);
            exist += "return purchase, ";
        } else {
            notExist += "return purchase, ";
        }

        visits = sqLiteHandler.getPendingVisit(true);
        if (checkNotEmptyList(visits)) {
            VisitResponse response = new VisitResponse();
            response.setVisits(visits);
            // Visits are serialized with Gson, while the other kinds use their response's
            // toString.
            visitPresenter.addVisits(accessToken, new Gson().toJson(response));
            exist += "visit, ";
        } else {
            notExist += "visit, ";
        }

        // Any sent kind produces the success toast, and the menu is left for removeWait to
        // re-enable.
        if (!exist.equals("")) {
            // The label is trimmed and its trailing comma dropped. For example, "orders, sales, "
            // becomes "orders, sales," and then "orders, sales".
            exist = exist.trim();
            makeToast(String.format(Locale.ENGLISH, " %s synchronised successfully", exist.substring(0, exist.length() - 1)));
        } else {
            enableMenuOptionsItem(true);
            // When nothing was sent, no request will call removeWait, so the menu is re-enabled
            // here before the "No New" message.
            if (!notExist.equals("")) {
                notExist = notExist.trim();
                makeToast(String.format(Locale.ENGLISH, " No New %s available ", notExist.substring(0, notExist.length() - 1)));
            }
        }
    }

    /**
     * Called either from uploadData when no invoices are pending or from addInvoice after an
     * ordinary invoice upload. It appends its label to the shared summary strings.
     */
    private void makePaymentRequest() {
        payments = sqLiteHandler.enhancedAllPayments(true);
        if (checkNotEmptyList(payments)) {
            PaymentResponse response = new PaymentResponse();
            response.setPayments(payments);
            paymentPresenter.addPayment(accessToken, response.toString());
            exist += "payment, ";
        } else {
            notExist += "payment, ";
        }
    }

    /**
     * Returns true for a list with at least one element. A null list throws NullPointerException
     * from isEmpty.
     */
    private boolean checkNotEmptyList(List<?> list) {
        return !list.isEmpty();
    }

    @Override
    public void onDataAddedSuccessfully() {

    }

    @Override
    public void showAndWait() {
        // The progress holder is looked up again on every call before it is made visible.
        mProgressView = this.findViewById(R.id.progressBarHolder);
        mProgressView.setVisibility(View.VISIBLE);
        loaderCount++;
    }

    /**
     * Pairs with showAndWait. The counter only returns to zero if every showAndWait call is
     * matched by one removeWait call.
     */
    @Override
    public void removeWait() {
        loaderCount--;

        // Uses "<= 0", so extra removeWait calls still leave the screen unlocked.
        if (loaderCount <= 0) {
            mProgressView.setVisibility(View.GONE);
            enableMenuOptionsItem(true);
            // First-run outcome is settled only once every outstanding request has finished.
            if (isNewDevice.equals("1")) {
                // With no failure the device is marked "0" and isNewDevice is re-read, so later
                // syncs skip the first-run branches.
                if (!isFailure) {
                    preferenceHelper.alterIsNewDevice("0");
                    isNewDevice = preferenceHelper.getDefaultIsNewDevice();
                } else {
                    preferenceHelper.clearAccessToken();
                    preferenceHelper.saveUID("");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    /**
     * Each fetch callback below writes only when both the response and its payload list are
     * non-null. A failed or empty reply leaves the tables unchanged.
     */
    @Override
    public void getCategory(CategoryResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertCategory(response);
        }
    }

    /**
     * The delete callbacks below empty one local table each. A presenter calls them through its
     * view interface.
     */
    @Override
    public void deleteCategoryDatabase() {
        sqLiteHandler.deleteAllCategory();
    }

    @Override
    public void onGetSalesSuccessfully() {

    }

    /**
     * An upload response updates local sale rows through updateSale, while a fetch response
     * inserts new rows through insertSale.
     */
    @Override
    public void addSale(SaleResponse response, boolean isReturn) {
        if (response != null && response.getSaleItemsList() != null) {
            sqLiteHandler.updateSale(response);
        }
    }

    @Override
    public void getSales(SaleResponse response) {
        if (response != null && response.getSaleItemsList() != null) {
            sqLiteHandler.insertSale(response);
        }
    }

    @Override
    public void getReturnSales(SaleResponse response) {

    }

    @Override
    public void onGetVisitsSuccessfully() {

    }

    /**
     * Uploaded visits come back here and update local rows. Fetched visits arrive in getVisits and
     * are inserted.
     */
    @Override
    public void addVisit(VisitResponse response) {
        if (response != null && response.getVisits() != null) {
            sqLiteHandler.updateVisit(response);
        }
    }

    @Override
    public void getVisits(VisitResponse response) {
        if (response != null && response.getVisits() != null) {
            sqLiteHandler.insertVisits(response);
        }
    }

    /**
     * Damage uploads update existing rows, and getDamages inserts fetched ones.
     */
    @Override
    public void onDamageSuccess(DamageResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.updateDamage(response);
        }
    }

    @Override
    public void getDamages(DamageResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertDamage(response);
        }
    }

    @Override
    public void getProductUom(UomResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertProductUom(response);
        }
    }

    @Override
    public void getUom(UomResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertUom(response);
        }
    }

    /**
     * Updates local invoices from the response and shows any server error shortened to at most 250
     * characters. A 400-character message, for example, becomes 247 characters plus "...".
     */
    @Override
    public void addInvoice(InvoiceResponse response, boolean isReturn, boolean isPurchase) {
        if (response != null) {
            if (response.getInvoices() != null) {
                sqLiteHandler.updateInvoice(response);
            }
            if (response.getInvoiceError() != null) {
                Toast.makeText(getApplicationContext(), StringUtils.abbreviate(response.getInvoiceError(), 250), Toast.LENGTH_LONG).show();
            }
        }
        // Payments follow only an ordinary invoice upload, whatever the response held. Return and
        // purchase uploads do not trigger them.
        if (!isReturn && !isPurchase) {
            makePaymentRequest();
        }
    }

    @Override
    public void onGetInvoicesSuccessfully() {

    }

    @Override
    public void getInvoices(InvoiceResponse response) {
        if (response != null && response.getInvoices() != null) {
            sqLiteHandler.insertInvoice(response, true);
        }
    }

    @Override
    public void getReturnInvoices(InvoiceResponse response) {
        if (response != null && response.getInvoices() != null) {
            sqLiteHandler.insertInvoice(response, true);
        }
    }

    /**
     * The token "Customer, " is appended even when the response or its data is null. The upload
     * chain then continues with uploadData either way.
     */
    @Override
    public void addCustomer(CustomerResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.updateCustomer(response);
        }
        exist += "Customer, ";
        uploadData();
    }

    /**
     * Follows the same pattern as addCustomer: it records the Person label and continues with
     * uploadData.
     */
    @Override
    public void addPerson(PersonResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.updatePerson(response);
        }
        MainActivity.this.exist += "Person, ";
        uploadData();
    }

    @Override
    public void getProducts(ProductResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertProducts(response);
        }
    }

    /**
     * Only the first year entry is used, and its start and end dates are stored in preferences. An
     * empty or null list leaves the stored dates unchanged.
     */
    @Override
    public void getYears(YearResponse response) {
        if (response != null && response.getData() != null && !response.getData().isEmpty()) {
            preferenceHelper.setStartYearDate(response.getData().get(0).getStartDate());
            preferenceHelper.setEndYearDate(response.getData().get(0).getEndDate());
        }

    }

    @Override
    public void getCustomers(CustomerResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertCustomers(response);
        }
    }

    @Override
    public void getPersons(PersonResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertPersons(response);
        }
    }

    @Override
    public void getSuppliers(SupplierResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertSuppliers(response);
        }
    }

    /**
     * Payment accounts are inserted only from a non-null data list.
     */
    @Override
    public void getPaymentAccount(PaymentResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertPayAccounts(response);
        }

    }

    @Override
    public void deleteProductDatabase() {
        sqLiteHandler.deleteAllProducts();
    }

    @Override
    public void deleteCustomerDatabase() {
        sqLiteHandler.deleteAllCustomers();
    }

    @Override
    public void deletePersonDatabase() {
        sqLiteHandler.deleteAllPersons();
    }

    @Override
    public void deleteSupplierDatabase() {
        sqLiteHandler.deleteAllSuppliers();
    }

    @Override
    public void deletePaymentAcctDatabase() {
        sqLiteHandler.deleteAllPayAccount();
    }

    /**
     * Presenters pass their success text here. Each fetch in this screen supplies a text such as
     * "Customer synchronized successfully".
     */
    @Override
    public void onMessageSuccess(String message) {
        makeToast(message);
    }

    @Override
    public void onDeleteProductUomDb() {
        sqLiteHandler.deleteAllProductUOMS();
    }

    @Override
    public void onDeleteUomDb() {
        sqLiteHandler.deleteAllUOMS();
    }


    @Override
    public void deleteAllCurrencies() {
        sqLiteHandler.deleteAllCurrencies();
    }

    @Override
    public void getCurrencies(CurrencyResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertCurrency(response);
        }
    }

    @Override
    public void deleteAllProductPrices() {
        sqLiteHandler.deleteAllProductPrices();
    }

    @Override
    public void getProductPricesList(ProductPriceResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertProductPrices(response);
        }
    }

    /**
     * Updates local payments from a payment upload. Any server error is shown shortened to at most
     * 250 characters.
     */
    @Override
    public void onPaymentSuccess(PaymentResponse response) {
        if (response != null) {
            if (response.getPayments() != null) {
                sqLiteHandler.updatePayment(response);
            }
            if (response.getPaymentError() != null) {
                Toast.makeText(getApplicationContext(), StringUtils.abbreviate(response.getPaymentError(), 250), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void getPayments(PaymentResponse response) {
        if (response != null && response.getPayments() != null) {
            sqLiteHandler.insertPayments(response, true);
        }
    }

    @Override
    public void onRtoSuccess(RtoResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.updateRto(response);
        }
    }

    @Override
    public void getRtos(RtoResponse response) {
        if (response != null && response.getData() != null) {
            sqLiteHandler.insertRTO(response);
        }
    }

    /**
     * A generic success that is not tied to one data kind.
     */
    @Override
    public void onSuccess() {
        makeToast("Data added successfully");
    }

    /**
     * The message is always shown as a toast.
     */
    @Override
    public void onFailure(String message) {
        makeToast(message);

        // Failures are recorded only during a first-run sync. There, removeWait turns the flag
        // into a logout once all requests finish.
        if (isNewDevice.equals("1")) {
            isFailure = true;
        }

    }

    /**
     * Asks for confirmation first. On confirmation the access token is cleared and LoginActivity
     * is opened with CLEAR_TOP.
     */
    public void logoutUser() {
        GeneralUtil.showDialog(this, getString(R.string.notice), getString(R.string.log_out),
                R.drawable.ic_error_black_24dp, android.R.color.holo_red_dark, (dialog, which) -> {
                    dialog.dismiss();
                    preferenceHelper.clearAccessToken();
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                });
    }


    /**
     * Uses the application context, so the toast does not depend on this activity's window.
     */
    private void makeToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

}
