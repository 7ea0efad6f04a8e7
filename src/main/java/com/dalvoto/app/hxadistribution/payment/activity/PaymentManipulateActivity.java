/*
 * Builds a new payment for one customer: the user picks a customer, currency, date, optional
 * invoices and one or more cash or cheque lines, and the screen keeps a running total of those
 * lines. On submit, the payment is stored in the local SQLite store and printing is started
 * through PrintingActivity. When a connection and access token are present, unsynced customers,
 * then invoices, then payments are uploaded in a chain driven by presenter callbacks. The running
 * total lives both in finalTotal and in shared preferences; onCreate clears the stored total and
 * every exit path clears it again. Once an invoice or payment line is added, the customer,
 * currency and scanner pickers are disabled so the selection the lines depend on cannot change
 * underneath them.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.PrintingActivity;
import com.dalvoto.app.hxadistribution.currency.dialog.CurrencyDialog;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyItems;
import com.dalvoto.app.hxadistribution.customer.CustomerPresenter;
import com.dalvoto.app.hxadistribution.customer.CustomerView;
import com.dalvoto.app.hxadistribution.customer.dialog.CustomerDialog;
import com.dalvoto.app.hxadistribution.customer.dialog.scanner.CustomerScannerDialog;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.customer.model.CustomerResponse;
import com.dalvoto.app.hxadistribution.invoice.InvoicePresenter;
import com.dalvoto.app.hxadistribution.invoice.InvoiceView;
import com.dalvoto.app.hxadistribution.invoice.dialog.PaymentInvoicesDialog;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.payment.PaymentPresenter;
import com.dalvoto.app.hxadistribution.payment.PaymentView;
import com.dalvoto.app.hxadistribution.payment.activity.paymentmethod.RpActivity;
import com.dalvoto.app.hxadistribution.payment.activity.paymentmethod.RpAdapter;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailResponse;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentResponse;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.DateUtils;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class PaymentManipulateActivity extends PrintingActivity implements PaymentView, InvoiceView, CustomerDialog.CustomerInterfaceCommunicator,
        CurrencyDialog.CurrencyInterfaceCommunicator, PaymentInvoicesDialog.PaymentInvoicesInterfaceCommunicator, CustomerScannerDialog.InterfaceCommunicator, CustomerView {

    /**
     * Customer
     */
    @BindView(R.id.customer_picker)
    public TextView mCustomerPickerView;

    /**
     * Shows the chosen customer's balance, formatted by GeneralUtil.formatStringToNum.
     */
    @BindView(R.id.customer_balance)
    public TextView mCustomerBalanceView;

    /**
     * Opens the scanner dialog; a scanned id is resolved to a customer through the local store.
     */
    @BindView(R.id.customer_scanner)
    public ImageView mCustomerScanner;

    /**
     * Currency
     */
    @BindView(R.id.currency_picker)
    public TextView mCurrencyPickerView;


    /**
     * Invoice
     */
    @BindView(R.id.add_invoice)
    public TextView mInvoicePickerView;

    /**
     * Lists the invoices chosen in PaymentInvoicesDialog; removing a row re-enables the pickers.
     */
    @BindView(R.id.invoices_list)
    public RecyclerView mInvoiceListView;


    /**
     * Payment
     */
    @BindView(R.id.add_received_payment)
    public TextView mPaymentPickerView;

    /**
     * Lists the cash and cheque lines added through RpActivity; each row's amount is part of the
     * total.
     */
    @BindView(R.id.payment_list)
    public RecyclerView mPaymentListView;

    /**
     * Shows selectedDate; tapping it opens the date picker.
     */
    @BindView(R.id.date_picker)
    public TextView mDatePickerView;

    /**
     * Shows the running total of all payment lines.
     */
    @BindView(R.id.total)
    public TextView mTotalView;

    /**
     * Made visible by showAndWait and hidden by removeWait while a presenter request runs.
     */
    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressBarHolderView;

    /**
     * Declaring variables
     */
    private String selectedDate,isActual;
    /**
     * Invoices attached to this payment, shared with invoiceAdapter; setPaymentInvoiceRequestCode
     * replaces the whole list on each selection.
     */
    private List<InvoiceItems> invoices;
    /**
     * Payment lines shared with rpAdapter and also placed into paymentDetailResponse; submitForm
     * requires it to be non-empty.
     */
    private List<PaymentDetailItems> paymentDetails;
    /**
     * Created anew for each added payment line, but always wraps the same paymentDetails list, so
     * it holds every line.
     */
    private PaymentDetailResponse paymentDetailResponse;
    private InvoiceAdapter invoiceAdapter;
    private RpAdapter rpAdapter;
    private String customerId;
    private String currencyId, defaultCurrencyId, defaultCurrencyName, defaultCurrencySymbol;
    /**
     * Kept as a string and passed as-is to the invoice dialog and the saved payment; the default
     * currency sets it to "1".
     */
    private String currencyRate;
    private String currencySymbol;
    /**
     * Request code that ties the RpActivity result back to onActivityResult.
     */
    private final int PICK_PAYMENT_METHOD = 1;
    private SharedPreferenceHelper sharedPreferenceHelper;
    private String accessToken,prefTotal;
    /**
     * Running total of payment lines; null until the first line is added, and reset to 0.0 when
     * the last line is removed.
     */
    private Double finalTotal;
    /**
     * Passed to the invoice dialog as the ids list; removing an invoice row also removes its id
     * here.
     */
    private final ArrayList<String> invoiceIdsList = new ArrayList<>();
    /**
     * Carries the chosen invoices into the saved payment; stays null until an invoice selection
     * arrives.
     */
    private InvoiceResponse paymentInvoiceResponse;
    private PaymentPresenter paymentPresenter;
    private CustomerPresenter customerPresenter;
    private InvoicePresenter invoicePresenter;
    private SQLiteHandler sqLiteHandler;
    /**
     * Row id returned by insertPayments; onZebraReadyToPrint reads the payment back by this id, so
     * it must be set before printing starts.
     */
    private long inserted_payment_id=0;


    @Inject
    public Service service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind the views before any listener or text is set on them, and
        // injection must run before the presenters are built from service.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_manipulate);
        ButterKnife.bind(this);
        getDeps().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // "1" marks an actual payment and any other value an official one; the value also selects
        // the payment number series and the local query filters.
        isActual = getIntent().getStringExtra("is_actual_or_official");
        String toolbarTitle=isActual.equals("1") ? getString(R.string.actual):getString(R.string.official);

        // Joins the "new" string, the actual or official label and the "payment" string with
        // single spaces to form the action bar title.
        String actionbarTitle = String.format("%s %s %s",
                getString(R.string._new), toolbarTitle, getString(R.string.payment)
        );

        getSupportActionBar().setTitle(actionbarTitle);

        // The three presenters report back to this activity through the PaymentView, InvoiceView
        // and CustomerView callbacks.
        sqLiteHandler = new SQLiteHandler(this);
        paymentPresenter = new PaymentPresenter(service, this);
        invoicePresenter = new InvoicePresenter(service, this);
        customerPresenter = new CustomerPresenter(service, this);

        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        accessToken = sharedPreferenceHelper.getUserAccessToken();
        defaultCurrencyId = sharedPreferenceHelper.getDefaultCurrencyId();
        defaultCurrencyName = sharedPreferenceHelper.getDefaultCurrencyName();
        defaultCurrencySymbol = sharedPreferenceHelper.getDefaultCurrencySymbol();

        /***
         * clear previous details total and add to one being added
         * */
        sharedPreferenceHelper.clearInvoiceTotal();

        // Sets selectedDate to today so a payment submitted without touching the date still has
        // one.
        prepareShowDate();

        mCustomerPickerView.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCustomerDialog();
            }
        });

        mCurrencyPickerView.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCurrencyDialog();
            }
        });

        // Applies the default currency before any customer or invoice is chosen, so currencyId and
        // currencyRate are set for the invoice dialog.
        updatePaymentCurrency();

        mInvoicePickerView.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The customer label still showing the "select" string means no customer has been
                // picked yet, so the customer dialog is opened instead of the invoice dialog.
                if (mCustomerPickerView.getText().equals(getString(R.string.select))) {
                    showCustomerDialog();
                    Toast.makeText(PaymentManipulateActivity.this, getString(R.string.warning_customer), Toast.LENGTH_LONG).show();
                } else {
                    showInvoiceDialog(customerId, currencyId, currencyRate,invoiceIdsList);
                }
            }
        });

        prepareInvoiceRecycler();

        mPaymentPickerView.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent paymentMethodIntent = new Intent(PaymentManipulateActivity.this,  RpActivity.class);
                startActivityForResult(paymentMethodIntent, PICK_PAYMENT_METHOD);
            }
        });

        mCustomerScanner.setOnClickListener( new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showScannerCustomerDialog();
            }
        });

        // Pre-fills the customer from the intent when the screen was opened from a customer.
        updatePaymentFromCustomer();

        preparePaymentRecycler();

    }


    /**
     * Reads the "customer_payment_data" JSON extra and parses it with Gson into CustomerItems;
     * when the extra is absent Gson returns null and updateCustomer does nothing.
     */
    private void updatePaymentFromCustomer() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            String bundle = mIntent.getStringExtra("customer_payment_data");
            Timber.e("Log object %s", bundle);
            CustomerItems bundleCustomerItems = new Gson().fromJson(bundle, CustomerItems.class);
            updateCustomer(bundleCustomerItems);
        }
    }

    private void prepareShowDate() {

        selectedDate = DateUtils.getCurrentDate();
        mDatePickerView.setText(selectedDate);
        mDatePickerView.setOnClickListener(view -> showDatePicker());

    }

    private void showScannerCustomerDialog() {

        FragmentManager fm = getSupportFragmentManager();
        CustomerScannerDialog customerScannerDialog = CustomerScannerDialog.newInstance();
        customerScannerDialog.show(fm, "dialog_customer_scanner");

    }

    private void showCustomerDialog() {

        FragmentManager fm = getSupportFragmentManager();
        CustomerDialog customerDialog = CustomerDialog.newInstance();
        customerDialog.show(fm, "dialog_customer");

    }

    private void showCurrencyDialog() {

        FragmentManager fm = getSupportFragmentManager();
        CurrencyDialog currencyDialog = CurrencyDialog.newInstance();
        currencyDialog.show(fm, "dialog_currency");

    }

    /**
     * Hands the chosen customer, currency, rate, actual or official flag and the ids list to the
     * invoice dialog as arguments; its selection comes back through setPaymentInvoiceRequestCode
     * with request code 300.
     */
    private void showInvoiceDialog(String customerId, String currencyId, String currencyRate,ArrayList<String> invoice_ids) {

        FragmentManager fm = getSupportFragmentManager();
        Bundle iData = new Bundle();
        iData.putString("customer_id", customerId);
        iData.putString("currency_id", currencyId);
        iData.putString("currency_rate", currencyRate);
        iData.putString("is_actual_or_official",isActual);
        iData.putStringArrayList("array_invoice_ids",invoice_ids);

        PaymentInvoicesDialog paymentInvoicesDialog = PaymentInvoicesDialog.newInstance();
        paymentInvoicesDialog.setArguments(iData);
        paymentInvoicesDialog.show(fm, "invoice_dialog");

    }

    private void showDatePicker() {

        // The picker reports a zero-based month, which Calendar.MONTH also uses, so i1 is stored
        // unchanged; for example, picking 5 March gives i1 = 2 and formats as yyyy-03-05.
        DatePickerDialog.OnDateSetListener date = (datePicker, i, i1, i2) -> {

            // Writing the choice into calendar makes the next opening of the picker start from the
            // last chosen date, since the dialog below is built from calendar's fields.
            calendar.set(Calendar.YEAR, i);
            calendar.set(Calendar.MONTH, i1);
            calendar.set(Calendar.DAY_OF_MONTH, i2);

            String myFormat = "yyyy-MM-dd";
            // Locale.ENGLISH keeps the digits in the yyyy-MM-dd string Western whatever the device
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            selectedDate = sdf.format(calendar.getTime());

            if (selectedDate != null) {
                mDatePickerView.setText(selectedDate);
            } else {
                mDatePickerView.setText(DateUtils.getCurrentDate());
            }

        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(PaymentManipulateActivity.this, date, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();

    }

    /**
     * Updating labels in payment details
     */
    private void updateCustomerView(String customerName) {
        mCustomerPickerView.setText(customerName);
    }

    /**
     * Updating labels in payment details
     */
    private void updateCustomerBalanceView(String customerBalance) {
        mCustomerBalanceView.setText(GeneralUtil.formatStringToNum(customerBalance));
    }

    /**
     * Updating Currency labels in payment view
     */
    private void updateCurrencyView(String currencyName) {
        mCurrencyPickerView.setText(currencyName);
    }

    /**
     * Updating Default Currency in payment view
     */
    private void updatePaymentCurrency() {

        // An empty stored default leaves the matching field untouched, so currencyId, currencyRate
        // and currencySymbol stay null until a currency is picked from the dialog.
        if (!defaultCurrencyId.equals("")) {
            currencyId = defaultCurrencyId;
            currencyRate = "1";
        }

        if (!defaultCurrencyName.equals("")) {
            updateCurrencyView(defaultCurrencyName);
        }

        if (!defaultCurrencySymbol.equals("")) {
            currencySymbol = defaultCurrencySymbol;
        }
    }

    /**
     * Updating Customer Widgets
     *
     * @param customerItems updateCustomer items
     */
    private void updateCustomer(CustomerItems customerItems) {

        // A null customer, such as a missing intent extra or an unknown scanned id, leaves the
        // labels and customerId as they were.
        if (customerItems != null) {

            customerId = customerItems.getId();
            String customerName = customerItems.getName();
            double customerBalance = customerItems.getCustomerBalance();
            updateCustomerView(customerName);
            // The balance is turned into a string so updateCustomerBalanceView can format it the
            // same way as the total.
            updateCustomerBalanceView(String.valueOf(customerBalance));
        }

    }

    /**
     * Method to setup Invoices Recycler
     */
    private void prepareInvoiceRecycler() {

        invoices = new ArrayList<>();

        // The row-delete callback removes the row, drops its id from invoiceIdsList and unlocks
        // the customer, currency and scanner pickers, even if payment lines remain.
        invoiceAdapter = new InvoiceAdapter(invoices, (items, position) -> {

            /**
             * Remove item from recycler view
             */
            invoiceAdapter.removeItem(position);

            /**
             * clear invoice id
             * */
            invoiceIdsList.remove(items.getInvoiceId());

            mCustomerPickerView.setEnabled(true);
            mCurrencyPickerView.setEnabled(true);
            mCustomerScanner.setEnabled(true);

        });

        mInvoiceListView.setAdapter(invoiceAdapter);
        mInvoiceListView.setHasFixedSize(false);
        mInvoiceListView.setNestedScrollingEnabled(false);
        mInvoiceListView.setItemAnimator(new DefaultItemAnimator());
        mInvoiceListView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Method to setup Payment Recycler
     */
    private void preparePaymentRecycler() {

        paymentDetails = new ArrayList<>();

        // Removing a line either resets everything, when it is the only line, or subtracts its
        // amount from the stored total.
        rpAdapter = new RpAdapter(paymentDetails, (position, paymentItems) -> {

            // With one line left, the total is cleared to an empty label, the stored total is
            // wiped and finalTotal is set to 0.0, so the next added line starts from zero.
            if (paymentDetails.size() == 1) {

                mCustomerPickerView.setEnabled(true);
                mCurrencyPickerView.setEnabled(true);
                mCustomerScanner.setEnabled(true);

                updateTotalView("");
                /**
                 * clear invoice total
                 * */
                sharedPreferenceHelper.clearInvoiceTotal();
                finalTotal = 0.0;
            } else {

                // Example: stored total "150.0" and a removed line of 50 leaves 100.0 on screen
                // and in preferences.
                subtractTotal(Doublify(paymentItems.getAmount()));

            }

            /**
             * Remove item from recycler view
             */
            rpAdapter.removeItem(position);
        });

        mPaymentListView.setAdapter(rpAdapter);
        mPaymentListView.setHasFixedSize(false);
        mPaymentListView.setNestedScrollingEnabled(false);
        mPaymentListView.setItemAnimator(new DefaultItemAnimator());
        mPaymentListView.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Replaces id, rate and symbol together so the three always describe the same currency; a null
     * selection changes nothing.
     */
    private void updateCurrency(CurrencyItems currencyItems) {

        if (currencyItems != null) {

            currencyId = currencyItems.getCurrencyId();
            currencyRate = currencyItems.getCurrencyRate();
            currencySymbol = currencyItems.getCurrencySymbol();
            String currencyName = currencyItems.getCurrencyName();

            updateCurrencyView(currencyName);

        }
    }

    private void updateTotalView(String subTotal) {

        mTotalView.setText(GeneralUtil.formatStringToNum(subTotal));
    }

    /**
     * The stored preference total takes priority over finalTotal; when preferences are empty and
     * finalTotal is null, the amount itself becomes the total with its sign unchanged.
     */
    private void subtractTotal(Double subtotalAmount) {

        prefTotal = sharedPreferenceHelper.getDefaultInvoiceTotal();
        if (!prefTotal.equals("")) {
            finalTotal = Doublify(prefTotal);
        }

        if (finalTotal != null) {
            finalTotal -= subtotalAmount;
        } else {
            finalTotal = (subtotalAmount);
        }

        updateTotalView(String.valueOf(finalTotal));

        sharedPreferenceHelper.saveInvoiceTotal(String.valueOf(finalTotal));

    }

    /**
     * Adds in the same way subtractTotal subtracts. Example: after onCreate clears the stored
     * total, a first cash line of 100 gives 100.0, and a cheque of 50 then reads "100.0" back and
     * gives 150.0, which is shown and saved.
     */
    private void addTotal(Double subtotalAmount) {

        prefTotal = sharedPreferenceHelper.getDefaultInvoiceTotal();
        if (!prefTotal.equals("")) {
            finalTotal = Doublify(prefTotal);
        }

        if (finalTotal != null) {
            finalTotal += subtotalAmount;
        } else {
            finalTotal = (subtotalAmount);
        }

        Timber.e("Final sub total : %s", finalTotal);

        updateTotalView(String.valueOf(finalTotal));

        sharedPreferenceHelper.saveInvoiceTotal(String.valueOf(finalTotal));

    }

    /**
     * Request code 100 marks a customer chosen in CustomerDialog; other codes are ignored here.
     */
    @Override
    public void setRequestCode(int requestCode, CustomerItems customerItems, Bundle data) {

        if (requestCode == 100) {
            updateCustomer(customerItems);
        }
    }

    @Override
    public void setPaymentInvoiceRequestCode(int requestCode, Bundle iData) {

        if (requestCode == 300) {
            if (iData != null) {
                // The new selection replaces the previous one instead of adding to it, and the
                // pickers are locked because the invoices belong to the chosen customer and
                // currency.
                invoices.clear();
                mCustomerPickerView.setEnabled(false);
                mCurrencyPickerView.setEnabled(false);
                mCustomerScanner.setEnabled(false);

                paymentInvoiceResponse = new InvoiceResponse();
                // Each call builds a fresh response marked as arranged; when the selection is
                // empty, its invoice list is never set.
                paymentInvoiceResponse.setIsArranged("1");
                ArrayList<InvoiceItems> invoiceItems = iData.getParcelableArrayList("selected_invoices");

                int count = (invoiceItems != null) ? invoiceItems.size() : 0;
                for (int i = 0; i < count; i++) {
                    invoices.add(invoiceItems.get(i));
                    // Each selected invoice is flagged as a payment invoice, and the response
                    // points at the shared invoices list, so later removals from the list also
                    // show in it.
                    invoiceItems.get(i).setIsPayment("1");
                    paymentInvoiceResponse.setInvoices(invoices);
                }

                /**
                 *Reload recycler
                 */
                invoiceAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Checks run in this order and the first failure shows a toast and stops: date inside the
     * current year, a customer chosen, and at least one payment line. Invoices are optional.
     */
    private boolean submitForm() {

        if (!GeneralUtil.isInsideCurrentYear(this,selectedDate) ) {
            Toast.makeText(this, String.format("Date outside current year."), Toast.LENGTH_LONG).show();
            return false;
        }

        if (mCustomerPickerView.getText().equals(getString(R.string.select))) {
            Toast.makeText(this, getString(R.string.warning_customer), Toast.LENGTH_LONG).show();
            return false;
        }

        if(paymentDetails.isEmpty()){

            Toast.makeText(this, "Make at least one payment", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Check result OK
        if (requestCode == PICK_PAYMENT_METHOD && resultCode == RESULT_OK) {
            if (data != null) {

                // A missing method extra defaults to 0, which is treated as cash.
                int payType = data.getIntExtra("payment_method", 0);

                String cashAmount = data.getStringExtra("cash_amount");

                String chequeAmount = data.getStringExtra("cheque_amount");
                String chequeNumber = data.getStringExtra("cheque_number");
                String chequeDueDate = data.getStringExtra("cheque_due_date");
                String payAccountId = data.getStringExtra("payment_account_id");

                Timber.d("message sql==="+payAccountId);
                paymentDetailResponse = new PaymentDetailResponse();

                PaymentDetailItems paymentDetailItems = new PaymentDetailItems();

                /**
                 * Payment method (cash/cheque)
                 */
                if (payType ==0){
                    paymentDetailItems.setIsCheque("0");
                    paymentDetailItems.setPaymentMethodName("Cash");
                }else{
                    paymentDetailItems.setIsCheque("1");
                    paymentDetailItems.setPaymentMethodName("Cheque");
                }


                /**
                 * Cheque number
                 */
                if (!TextUtils.isEmpty(chequeNumber)) {
                    paymentDetailItems.setChequeNumber(chequeNumber);
                }

                /**
                 * Cheque due date
                 */
                if (!TextUtils.isEmpty(chequeDueDate)) {
                    paymentDetailItems.setChequeDueDate(chequeDueDate);
                }


                // Only the amount that matches the method is used, and an empty amount adds
                // nothing to the total.
                if (payType  == 0 && !TextUtils.isEmpty(cashAmount)) {
                    paymentDetailItems.setAmount(cashAmount);
                    addTotal(Doublify(cashAmount));
                }

                if (payType  == 1 && !TextUtils.isEmpty(chequeAmount)) {
                    paymentDetailItems.setAmount(chequeAmount);
                    addTotal(Doublify(chequeAmount));
                }

                paymentDetailItems.setPayAccountId(payAccountId);
                // The line is added to the shared list, so rpAdapter and paymentDetailResponse
                // both see it.
                paymentDetails.add(paymentDetailItems);

                paymentDetailResponse.setPaymentDetails(paymentDetails);

                /**
                 *Add and reload list
                 */
                rpAdapter.notifyDataSetChanged();

                    /*
                     *Disable customer picker
                     */
                mCustomerPickerView.setEnabled(false);
                mCurrencyPickerView.setEnabled(false);
                mCustomerScanner.setEnabled(false);

            }
        }
        // Results for other request codes, or a cancelled pick, go straight to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Saves the form as one new payment in SQLite and then starts printing; it does no network
     * work itself.
     */
    private void pushPayment(){

        // A null finalTotal gives the string "null" here, though submitForm ensures at least one
        // line was added.
        String rawSubTotal = String.valueOf(finalTotal);

        List<PaymentItems> payments = new ArrayList<>();
        PaymentResponse paymentResponse = new PaymentResponse();
        PaymentItems paymentItems = new PaymentItems();

        /**
         * CustomerId,PaymentDate,CurrencyId,CurrencyRate,IsNew,PaidTotal
         * */

        paymentItems.setPaymentNumber(String.valueOf(sqLiteHandler.getPaymentNumber(isActual)));
        paymentItems.setPaymentCustomerId(customerId);
        paymentItems.setPaymentDate(selectedDate);
        paymentItems.setPaymentCurrencyId(currencyId);
        paymentItems.setPaymentCurrencyRate(currencyRate);
        paymentItems.setPaymentIsNew("1");
        paymentItems.setPaymentPaidTotal(rawSubTotal);

        Timber.d("message invoice" + invoices);
        Timber.d("message paymentInvoiceResponse" + paymentInvoiceResponse);

        /*
         * inserting an invoice with no invoice
         * */
        if (invoices.isEmpty()) {
            paymentItems.setHasInvoice("1");
        } else {
            paymentItems.setHasInvoice("0");
        }

        paymentItems.setInvoiceResponse(paymentInvoiceResponse);

        paymentItems.setPaymentDetailResponse(paymentDetailResponse);

        paymentItems.setIsActual(isActual);

        payments.add(paymentItems);

        paymentResponse.setPayments(payments);

        /*
         * Inserting Data into SQLite Database
         * */
        inserted_payment_id = sqLiteHandler.insertPayments(paymentResponse,false);

        super.startZebraHandler();
    }

    /**
     * Sends the payments that getAllPayments returns for these flags and the current series as one
     * request; an empty token sends nothing, and onPaymentSuccess stores the server's reply.
     */
    private void makeRequest(String accessToken) {

        if (!accessToken.equals("")) {

            /**Modal*/
            PaymentResponse paymentResponse = new PaymentResponse();
            List<PaymentItems> paymentLists = sqLiteHandler.getAllPayments(true,false,isActual,true);
            paymentResponse.setPayments(paymentLists);

            paymentPresenter.addPayment(accessToken, paymentResponse.toString());

        }
    }

    /**
     * Second step of the upload chain: uploads the invoices this query returns, whose reply leads
     * to addInvoice and then makeRequest; with none to send it goes straight to the payment
     * upload.
     */
    private void makeInvoiceRequest() {

        /**Modal*/
        List<InvoiceItems> invoiceLists = sqLiteHandler.enhancedGetAllInvoices(true,"0",isActual,"0","");
        if (!invoiceLists.isEmpty()){
            InvoiceResponse invoiceResponse = new InvoiceResponse();
            invoiceResponse.setInvoices(invoiceLists);
            invoicePresenter.addInvoices(this, accessToken, invoiceResponse.toString(),false,false);
        }else{
            makeRequest(accessToken);
        }
    }

    @Override
    public void onBackPressed() {

        // Any entered data, meaning a chosen customer, a payment line or an invoice, triggers a
        // data-loss confirmation before closing.
        Timber.e("%s %s %s", mCustomerPickerView.getText(), paymentDetails.size(), invoices.size());

        if (!mCustomerPickerView.getText().equals(getString(R.string.select)) || !paymentDetails.isEmpty()
                || !invoices.isEmpty()) {

            GeneralUtil.showDialog(PaymentManipulateActivity.this, getString(R.string.notice), getString(R.string.data_lost), R.drawable.ic_error_black_24dp, android.R.color.holo_red_dark, (dialog, which) -> {

                // The stored total is cleared on both exit paths so the next payment screen does
                // not start from this one's sum.
                sharedPreferenceHelper.clearInvoiceTotal();

                dialog.dismiss();
                finish();
            });

        } else {
            sharedPreferenceHelper.clearInvoiceTotal();
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //inflate the menu; this adds the items to the action bar
        getMenuInflater().inflate(R.menu.submit_menu, menu);

        // show add menu item as enabled
        menu.findItem(R.id.action_add).getIcon().setAlpha(255);

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_add:

                // The submit item is disabled and dimmed before saving so that a second tap cannot
                // insert the same payment twice.
                if (submitForm()) {

                    item.setEnabled(false);
                    item.getIcon().setAlpha(130);
                    pushPayment();
                    // Without a connection the payment stays only in SQLite and a toast confirms
                    // it was kept for offline use.
                    if (ConnectivityUtil.isConnectionAvailable(this)) {
                        if (!accessToken.equals("")) {

                            // First step of the upload chain: customers from this query are sent
                            // first, and their reply leads through addCustomer to the invoice and
                            // payment uploads.
                            List<CustomerItems> customerLists = sqLiteHandler.enhancedGetAllCustomers(true);

                            if (!customerLists.isEmpty()) {
                                /**Modal*/
                                CustomerResponse customerResponse = new CustomerResponse();
                                customerResponse.setData(customerLists);

                                customerPresenter.addCustomer(accessToken, customerResponse.toString());
                            } else {
                                makeInvoiceRequest();
                            }
                        }
                    }else {
                        Toast.makeText(this, "No internet connection, Payment added successfully for offline usage ", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            case android.R.id.home:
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
    public void onPaymentSuccess(PaymentResponse paymentResponse) {

        if (paymentResponse != null && paymentResponse.getPayments() != null) {
            sqLiteHandler.updatePayment(paymentResponse);
        }

    }

    @Override
    public void onSuccess() {
        Toast.makeText(this, "Payment has been sent successfully", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addCustomer(CustomerResponse customerResponse) {
        if (customerResponse != null && customerResponse.getData() != null) {
            sqLiteHandler.updateCustomer(customerResponse);
        }
        makeInvoiceRequest();
    }

    @Override
    public void addInvoice(InvoiceResponse invoiceResponse, boolean need_to_return, boolean isArrange) {
        if (invoiceResponse != null && invoiceResponse.getInvoices() != null) {
            sqLiteHandler.updateInvoice(invoiceResponse);
        }
        makeRequest(accessToken);
    }

    @Override
    public void setCurrencyRequestCode(int requestCode, CurrencyItems currencyItems, Bundle data) {
        if (requestCode == 200) {
            updateCurrency(currencyItems);
        }
    }

    @Override
    public void getPayments(PaymentResponse paymentResponse) {

    }

    @Override
    public void getInvoices(InvoiceResponse invoiceResponse) {

    }

    /**
     * Shows presenter errors as a toast; the upload chain stops here because no next step is
     * called.
     */
    @Override
    public void onFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        return PrintHelper.getPrintPaymentBytes(this,(PaymentItems) sqLiteHandler.getPaymentsWithCondition(false,true," and payment_id = '"+inserted_payment_id+"' ",isActual).get(0), printerLanguage);
    }

    @Override
    public void onCustomerScannerRequestCode(int requestCode, String requestResult) {
        if (requestCode == 300) {
            CustomerItems customerItems = sqLiteHandler.getCustomerById(requestResult);
            if (customerItems != null) {
                updateCustomer(customerItems);
            }
        }
    }

    @Override
    public void deleteCustomerDatabase() {

    }

    @Override
    public void deletePaymentAcctDatabase() {

    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onDataAddedSuccessfully() {

    }

    @Override
    public void onGetInvoicesSuccessfully() {

    }

    @Override
    public void onPostExecute(Boolean aBoolean) {

    }

    @Override
    public void getReturnInvoices(InvoiceResponse invoiceResponse) {

    }

    @Override
    public void getCustomers(CustomerResponse customerResponse) {

    }

    @Override
    public void getPaymentAccount(PaymentResponse paymentResponse) {

    }

    @Override
    public void onMessageSuccess(String message) {

    }
}
