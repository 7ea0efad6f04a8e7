/*
 * Drives a form for creating or editing a sales or purchase invoice, or a return of either, where
 * the user picks a customer or supplier, currency, date, products and discounts while VAT,
 * subtotal and rounded totals update on screen. Intent extras choose the mode in onCreate, which
 * also loads an existing invoice from SQLite when editing. Product picks, line edits and discount
 * typing all go through calculateOperationTotalVat and doProductCalculations, which adjust the
 * shared pref_vat_total and pref_sub_total fields one line at a time, and updateTotalView then
 * applies currency rounding. On submit, submitForm validates and then the subclass hooks
 * pushInventoryItem and makeRequest run; for sales, the customer list from
 * enhancedGetAllCustomers(true) is sent first when it is not empty.
 */
package com.dalvoto.app.hxadistribution.inventory.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dalvoto.app.hxadistribution.inventory.adapter.InventoryProductAdapter;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.person.PersonView;
import com.dalvoto.app.hxadistribution.person.dialog.PersonDialog;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.product.dialog.ProductDialog;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductDeleteInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.product.model.ProductResponse;
import com.dalvoto.app.hxadistribution.supplier.SupplierPresenter;
import com.dalvoto.app.hxadistribution.supplier.SupplierView;
import com.dalvoto.app.hxadistribution.supplier.dialog.SupplierDialog;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierResponse;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.GenerateItemsAsync;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.dalvoto.app.hxadistribution.widget.NestedEditText;
import com.zebra.sdk.printer.PrinterLanguage;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Base activity to add and edit an invoice
 */

public abstract class InventoryAEActivity<invoiceDetails> extends PrintingActivity implements
    ProductDialog.InterfaceCommunicator, CustomerDialog.CustomerInterfaceCommunicator,
    SupplierDialog.SupplierInterfaceCommunicator, CustomerScannerDialog.InterfaceCommunicator,CurrencyDialog.CurrencyInterfaceCommunicator,
        CustomerView,SupplierView,PersonView,PersonDialog.PersonInterfaceCommunicator {
   
    /**
     * Label above the party picker; onCreate switches it to the supplier string for purchase
     * invoices.
     */
    @BindView(R.id.customer_supplier_title)
    public TextView customerSupplierTitle;

    /**
     * Shows the chosen customer or supplier name; its text still equal to the select string is how
     * onBackPressed, submitForm and the product callback detect that no party has been chosen.
     */
    @BindView(R.id.customer_picker)
    public TextView mCustomerSpinner;

    @BindView(R.id.customer_scanner)
    public ImageView mCustomerScanner;

    @BindView(R.id.currency_picker)
    public TextView mCurrencySpinner;

    @BindView(R.id.person_picker)
    public TextView mPersonSpinner;

    /**
     * Filled by addDaysToCurrentDate from the party's due-date period and the selected invoice
     * date.
     */
    @BindView(R.id.due_date)
    public TextView mDueDateView;

    @BindView(R.id.date_picker)
    public TextView mDatePickerView;

    @BindView(R.id.add_product)
    public TextView mAddProductView;

    @BindView(R.id.disc_per_inv)
    public LinearLayout mDiscountPerInv;

    @BindView(R.id.disc_val_inv)
    public LinearLayout mDiscountValueInv;

    @BindView(R.id.total_vat_in)
    public LinearLayout mTotalVatInv;

    @BindView(R.id.cash_frame)
    public LinearLayout mCashFrame;

    @BindView(R.id.cheque_frame)
    public LinearLayout mChequeFrame;

    @BindView(R.id.person_layout)
    public LinearLayout mPersonLayout;

    @BindView(R.id.customer_supplier)
    public LinearLayout mCustomerSupplierLayout;

    /**
     * Running VAT total of all product lines; calculateOperationTotalVat reads it, applies one
     * signed amount and writes the result back, and onDiscountChangeUpdateVat resets it to zero
     * before adding every line again.
     */
    public Double pref_vat_total = 0.00 ;

    /**
     * Running subtotal of each line's VAT-inclusive price times quantity after its line discount,
     * before the invoice discount; maintained by doProductCalculations and reset to zero when the
     * last product is removed or the form is left.
     */
    private Double pref_sub_total = 0.00 ;

    /**
     * Invoice total after the invoice discount but before currency rounding, as last passed to
     * updateTotalView; the fill-amount buttons add invoiceCurrencyRound to it.
     */
    public Double pref_formatted_total = 0.00 ;

    @BindView(R.id.discount_percentage)
    public EditText mDiscountPercentageView;

    @BindView(R.id.discount_value)
    public EditText mDiscountValueView;

    @BindView(R.id.note_area)
    public NestedEditText mNoteArea;

    @BindView(R.id.sub_total)
    public TextView mSubTotalView;

    @BindView(R.id.vat_total)
    public TextView mVatTotalView;

    @BindView(R.id.quantity_total)
    public TextView mQuantityView;

    @BindView(R.id.product_related_qty_view)
    public TextView mRelatedQtyView;

    @BindView(R.id.total)
    public TextView mTotalView;

    @BindView(R.id.cash_amount)
    public EditText mCashAmountView;

    @BindView(R.id.cheque_amount)
    public EditText mChequeAmountView;

    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressBarHolderView;

    @BindView(R.id.product_list)
    public RecyclerView mProductListView;

    @BindView(R.id.fill_cash_amount)
    public TextView mFillCashAmount;

    @BindView(R.id.fill_check_amount)
    public TextView mFillCheckAmount;

    /**
     * True when the intent's IS_RETURN_OR_INVOICE extra is non-zero; returns skip the
     * negative-stock check in the product callback.
     */
    public boolean is_inv_return;
    /**
     * Invoice parsed from the invoice_json_data extra; set only in edit mode.
     */
    public InvoiceItems editInvoiceData;
    private AppPermissionHandler appPermissionHandler;
    public boolean is_edit;
    private ProductResponse productResponse;
    private Double totalVat;

    /**
     * Lines on the invoice in display order; this list object is handed to the adapter
     * constructor, and the adapter is notified after each add.
     */
    private List<ProductItems> productItemList = new ArrayList<>();
    /**
     * A separate list object, so adding or removing lines in productItemList leaves this snapshot
     * of the loaded lines unchanged.
     */
    private List<ProductItems> editedProductItemList = new ArrayList<>();

    private String discountPer;
    private String discountValue;
    /**
     * Shared by customer and supplier selection: updateSupplier fills the same fields, with
     * customerClassId set to an empty string.
     */
    private String customerDueDate, customerId, customerClassId, customerName;
    private String selectedDate;
    private String newFormattedDueDate;

    private String currencyId, currencyName;


    /**
     * Signed amount, as text, that turns the unrounded total into the rounded one; updateTotalView
     * recomputes it, and in edit mode it starts from the stored invoice value.
     */
    private String currencyRate,invoiceCurrencyRound = "0", currencySymbol, cashAmount, chequeAmount;

    /**
     * Mode flags held as "1"/"0" strings: isActual comes from the intent and, when "1", forces VAT
     * to zero; isPurchase defaults to "0"; isReturn mirrors is_inv_return.
     */
    private String isActual;
    private String isPurchase;
    private String isReturn;


    @Inject
    public Service service;

    private SQLiteHandler sqLiteHandler;

    private String accessToken;


    private SharedPreferenceHelper sharedPreferenceHelper;

    private InventoryProductAdapter inventoryProductAdapter;


    private String formattedVatTotal, formattedSubTotal;

    /**
     * Both stay null until the first product is added or an invoice is loaded for editing; the
     * discount watchers and the line-edit callbacks return early while they are null.
     */
    private Double finalVatTotal, finalSubTotal;


    private CustomerPresenter customerPresenter;

    private SupplierPresenter supplierPresenter;

    /**
     * Preference values read once in onCreate and compared against "1"/"0" strings;
     * defaultRoundType must parse as an integer because updateTotalView calls Integer.parseInt on
     * it.
     */
    private String showPerson, hideSupplier, defaultSupplierID,defaultCurrencyId, defaultCurrencyName, defaultCurrencySymbol,defaultCurrencyRound,defaultRoundType;
    private String currencyRound,personId,personName;
    /**
     * Set when the invoice or a line discount percentage exceeds 100; submitForm refuses to submit
     * while it is true.
     */
    private boolean isGreaterDiscPer;

    private boolean isRequiredRelatedQty, isPriceDecrease;

    private String priceOldValue, allowMinimumClass;

    /**
     * Per-mode switches for the related quantity column (sales, purchase, sales return, purchase
     * return); onCreate and submitForm both pick one by isPurchase and isReturn.
     */
    private String showInvRelatedQty, showPurRelatedQty, showReturnInvRelatedQty, showReturnPurRelatedQty;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_ae);
        // Views must be bound before anything below touches them, including prepareShowDate and
        // updateCurrency.
        ButterKnife.bind(this);
        sqLiteHandler = new SQLiteHandler(this);
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);
        appPermissionHandler = AppPermissionHandler.getInstance();
        showPerson = sharedPreferenceHelper.getPurchaseShowPerson();
        hideSupplier = sharedPreferenceHelper.getPurchaseHideSupplier();
        defaultSupplierID = sharedPreferenceHelper.getPurchaseDefautSupplierId();

        //get Related Qty Permission
        showInvRelatedQty = sharedPreferenceHelper.getInvoiceShowRelatedQty();//sales invoice
        showPurRelatedQty = sharedPreferenceHelper.getPurchaseShowRelatedQty();//purchase invoice
        showReturnInvRelatedQty = sharedPreferenceHelper.getReturnInvoiceShowRelatedQty();//return sales invoice
        showReturnPurRelatedQty = sharedPreferenceHelper.getReturnPurchaseShowRelatedQty();//return purchase invoice


        Intent preIntent = getIntent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Timber.d("showPurRelatedQty"+showPurRelatedQty);
        Timber.d("showInvRelatedQty"+showInvRelatedQty);
        Timber.d("showReturnInvRelatedQty"+showReturnInvRelatedQty);
        Timber.d("showReturnPurRelatedQty"+showReturnPurRelatedQty);

        isActual = preIntent.getStringExtra("is_actual_or_official");
        isPurchase = preIntent.getStringExtra("is_purchase_invoice");
        // A missing extra means a sales invoice; later code calls equals on isPurchase, so it is
        // never left null.
        isPurchase = isPurchase != null ? isPurchase : "0";


        // Purchases have no customer scanner; with the hide-supplier preference the whole party
        // row is hidden, and the product callback then skips its party-required check because
        // hideSupplier is "1".
        if (isPurchase.equals("1")) {
            mCustomerScanner.setEnabled(false);
            mCustomerScanner.setVisibility(View.GONE);
            customerSupplierTitle.setText(getString(R.string.supplier));

           if(hideSupplier.equals("1")){
               mCustomerSupplierLayout.setVisibility(View.GONE);
           }

        }


        /** Set Default Values when initiation **/
        pref_vat_total = 0.00;
        pref_sub_total = 0.00;
        pref_formatted_total = 0.00;

        accessToken = sharedPreferenceHelper.getUserAccessToken();

        defaultCurrencyId = sharedPreferenceHelper.getDefaultCurrencyId();
        defaultCurrencyName = sharedPreferenceHelper.getDefaultCurrencyName();
        defaultCurrencySymbol = sharedPreferenceHelper.getDefaultCurrencySymbol();
        defaultCurrencyRound = sharedPreferenceHelper.getDefaultCurrencyRound();
        defaultRoundType = sharedPreferenceHelper.getRoundType();

        // prepareShowDate sets selectedDate from calendar first; updateCurrency then applies the
        // default currency, which edit mode overrides further down.
        prepareShowDate();
        updateCurrency();


        //check if the user choose to return invoice
        Bundle bundle = getIntent().getExtras();

        // Any non-zero value of the extra marks a return; isReturn mirrors it as "1" or "0" for
        // the adapter and the string comparisons below.
        this.is_inv_return = preIntent.getIntExtra("IS_RETURN_OR_INVOICE", 0) != 0;
        this.isReturn = this.is_inv_return ? "1" : "0";

        // Only one of the four related-quantity preferences applies, chosen by purchase and return
        // mode; e.g. a purchase return shows the column only when showReturnPurRelatedQty is "1".
        if(isPurchase.equals("1")){
            if(showPurRelatedQty.equals("1") && isReturn.equals("0")){//if show invoice related qty is enabled
                mRelatedQtyView.setVisibility(View.VISIBLE);
            }else if(showReturnPurRelatedQty.equals("1") && isReturn.equals("1")){
                mRelatedQtyView.setVisibility(View.VISIBLE);
            }else{
                mRelatedQtyView.setVisibility(View.GONE);
            }
        }else{
            if(showInvRelatedQty.equals("1") && isReturn.equals("0")){//if show invoice related qty is enabled
                mRelatedQtyView.setVisibility(View.VISIBLE);
            }else if(showReturnInvRelatedQty.equals("1") && isReturn.equals("1")){
                mRelatedQtyView.setVisibility(View.VISIBLE);
            }else{
                mRelatedQtyView.setVisibility(View.GONE);
            }
        }


        // check if user choose to edit
        // Edit Invoice
        this.is_edit = !"0".equals(bundle.getString("edit_inv_id", "0"));
        if (this.is_edit) {
            String invoiceData = preIntent.getStringExtra("invoice_json_data");
            this.editInvoiceData = new Gson().fromJson(invoiceData, InvoiceItems.class);
            this.editInvoiceData.setProductResponse(sqLiteHandler.getInvoiceProductResponse(editInvoiceData.getInvoiceId()));

            if (isPurchase.equals("1")) {
                 // The party is resolved from SQLite so its due-date period and ids are set, then
                 // the picker text is overwritten with the name stored on the invoice.
                 updateSupplier(sqLiteHandler.getSupplierById(this.editInvoiceData.getInvoiceSupplierId()));
                 mCustomerSpinner.setText(this.editInvoiceData.getInvoiceSupplierName());
                if (showPerson.equals("1")) {
                    PersonItems personItems = sqLiteHandler.getPersonById(editInvoiceData.getPersonId());
                    Timber.d("person id"+editInvoiceData.getInvoicePersonName());
                     updatePerson(personItems);
                    mPersonSpinner.setText(this.editInvoiceData.getInvoicePersonName());
                }
            } else {
                 updateCustomer(sqLiteHandler.getCustomerById(this.editInvoiceData.getInvoiceCustomerId()));
                mCustomerSpinner.setText(this.editInvoiceData.getInvoiceCustomerName());
            }


            // productItemList is replaced here, before prepareProductRecycler runs further down,
            // so the adapter is built with the loaded lines.
            this.productResponse = sqLiteHandler.getInvoiceProductResponse(editInvoiceData.getInvoiceId());
            productItemList = this.productResponse.getData();
            editedProductItemList = new ArrayList<>(productItemList);
            // In actual mode VAT is zeroed on every loaded line, so later recalculations add no
            // VAT for them.
            if (isActual.equals("1")) {
                for (ProductItems productItems : productItemList) {
                    productItems.setProductVat("0");
                }
            }
            // Party pickers are locked while editing; the currency picker is locked a few steps
            // below as well.
            mCustomerSpinner.setEnabled(false);
            mCustomerScanner.setEnabled(false);

            mCurrencySpinner.setText(editInvoiceData.getInvoiceCurrencyName());
            this.currencyId = editInvoiceData.getInvoiceCurrencyId();
            this.currencyRate = editInvoiceData.getInvoiceCurrencyRate();
            // The rounding step is the invoice currency's, not the default one updateCurrency set.
            for (CurrencyItems currency : sqLiteHandler.getAllCurrencies()) {
                // If several currencies match, the last one wins; if none matches, currencyRound
                // keeps the default set by updateCurrency.
                if (currency.getCurrencyId().equals(currencyId)) {
                    this.currencyRound = currency.getCurrencyRound();
                }
            }
            this.invoiceCurrencyRound = editInvoiceData.getInvoiceCurrencyRound();
            this.currencySymbol = editInvoiceData.getInvoiceCurrencySymbol();
            this.currencyName = editInvoiceData.getInvoiceCurrencyName();
            mCurrencySpinner.setEnabled(false);
            mDiscountValueView.setText(editInvoiceData.getInvoiceDiscountValue());
            mDiscountPercentageView.setText(editInvoiceData.getInvoiceDiscountPercentage());
            mDatePickerView.setText(editInvoiceData.getInvoiceDate());

            selectedDate = editInvoiceData.getInvoiceDate();
            // The stored date is expected as yyyy-MM-dd; its parts move calendar so the date
            // picker opens on it. Calendar months are zero-based, hence the minus one, e.g. "07"
            // becomes 6.
            String[] selectedDateArray = selectedDate.split("-");
            calendar.set(Calendar.YEAR, Integer.parseInt(selectedDateArray[0]));
            calendar.set(Calendar.MONTH, Integer.parseInt(selectedDateArray[1]) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(selectedDateArray[2]));

            mDueDateView.setText(editInvoiceData.getInvoiceDueDate());
            mVatTotalView.setText(editInvoiceData.getInvoiceCurrencySymbol() + " " + editInvoiceData.getInvoiceVatTotal());
            mCashAmountView.setText(editInvoiceData.getInvoiceCashPaidAmount());
            mChequeAmountView.setText(editInvoiceData.getInvoiceChequePaidAmount());
            mNoteArea.setText(editInvoiceData.getNotes());
            mSubTotalView.setText(editInvoiceData.getInvoiceCurrencySymbol() + " " + editInvoiceData.getInvoiceSubTotal());
            // Seeding the running totals from the saved invoice lets later adds and removals
            // adjust them instead of recomputing all lines; it also makes finalSubTotal non-null,
            // so the discount watchers start working.
            pref_vat_total = finalVatTotal = Doublify(editInvoiceData.getInvoiceVatTotal());
            pref_sub_total = finalSubTotal = Doublify(editInvoiceData.getInvoiceSubTotal());

            finalSubTotal = Doublify(editInvoiceData.getInvoiceSubTotal());

            double finalTotal = Double.parseDouble(editInvoiceData.getInvoiceNetTotal());
            // The stored rounded total is shown, while pref_formatted_total keeps the unrounded
            // net total, matching how updateTotalView keeps the two apart.
            mTotalView.setText(editInvoiceData.getInvoiceCurrencySymbol() + " " + Double.parseDouble(editInvoiceData.getRoundedInvoiceNetTotal()));

            pref_formatted_total = Doublify(String.valueOf(finalTotal));
            // The sum of all loaded line quantities goes to updateQuantityView with 1, which adds
            // it to the number already shown, or sets it directly if the view text is not a
            // number.
            double totalQuantity = 0;
            for (ProductItems productItems : productItemList) {
                totalQuantity += Double.parseDouble(productItems.getUserInputQuantity());
            }
            updateQuantityView(String.valueOf(totalQuantity), 1);
        }

        //iF CUSTOMER NOT HAVE PEROMISSION TO VIEW
        if(appPermissionHandler.isAllowed("app_change_discount_invoice")){
            mDiscountValueInv.setVisibility(View.VISIBLE);
            mDiscountPerInv.setVisibility(View.VISIBLE);
        }else{
            mDiscountValueInv.setVisibility(View.GONE);
            mDiscountPerInv.setVisibility(View.GONE);
        }

        // The VAT row also stays hidden in actual mode, where every VAT percentage is zero.
        if(appPermissionHandler.isAllowed("app_view_vat_invoice") && !isActual.equals("1") ){
            mTotalVatInv.setVisibility(View.VISIBLE);
        }else{
            mTotalVatInv.setVisibility(View.GONE);
        }

        //hide cash and cheque payment without permission from version 15.3 on
        boolean isVersion15_3 = Doublify(sharedPreferenceHelper.getHxaVersion())>= 15.3;
        if(appPermissionHandler.isAllowed("app_invoice_cash_payment")|| !isVersion15_3){
            mCashFrame.setVisibility(View.VISIBLE);
            mChequeFrame.setVisibility(View.VISIBLE);
        }else{
            mCashFrame.setVisibility(View.GONE);
            mChequeFrame.setVisibility(View.GONE);
        }

        //Show/Hide Person Drop Down if enabled on purchase
        if(showPerson.equals("1") && isPurchase.equals("1")){
            mPersonLayout.setVisibility(View.VISIBLE);

        }


        /** Prepare RecyclerView **/
        prepareProductRecycler();

        /** attach onClick Listener **/
        mCustomerSpinner.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                /** Based on customer or supplier Dialog we want to Show **/
                if(isPurchase.equals("1")){
                    showSupplierDialog();
                }else{
                    showCustomerDialog();
                }
            }
        });

        mPersonSpinner.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPersonDialog();
            }
        });


        mCurrencySpinner.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCurrencyDialog();
            }
        });

        mAddProductView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showProductDialog();
            }
        });


        // Pre-selection from the intent runs before the discount watchers are attached below, so a
        // customer discount filled in here does not trigger a recalculation.
        updateInvoiceFromCustomer();


        // These are snapshots only; getDiscountPer and getDiscountValue read the views again when
        // called.
        discountPer = mDiscountPercentageView.getText().toString();
        discountValue = mDiscountValueView.getText().toString();

        mDiscountPercentageView.addTextChangedListener(percentageWatcher);
        mDiscountValueView.addTextChangedListener(valueWatcher);
        mCustomerScanner.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showScannerCustomerDialog();
            }
        });


        mFillCashAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the rounded total, which is the unrounded total plus the adjustment.
                // invoiceCurrencyRound is "0" until an edited invoice is loaded or a total is
                // updated.
                Double cashAmount = pref_formatted_total+ Double.parseDouble(invoiceCurrencyRound);
                mCashAmountView.setText(cashAmount.toString());
            }
        });

        mFillCheckAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double checkAmount = pref_formatted_total + Double.parseDouble(invoiceCurrencyRound);
                mChequeAmountView.setText(checkAmount.toString());
            }
        });

    }

    public LinearLayout getmCashFrame(){
        return mCashFrame;
    }

    public LinearLayout getmChequeFrame(){
        return mChequeFrame;
    }

    /**
     * Applies the stored default currency one field at a time; an empty preference leaves the
     * matching field unchanged, and the rate is fixed at "1" for the default currency.
     */
    private void updateCurrency() {
        if (!defaultCurrencyId.equals("")) {
            currencyId = defaultCurrencyId;
            currencyRate = "1";
            currencyRound = defaultCurrencyRound;

        }

        if (!defaultCurrencyName.equals("")) {
            mCurrencySpinner.setText(defaultCurrencyName);

        }

        if (!defaultCurrencySymbol.equals("")) {
            currencySymbol = defaultCurrencySymbol;
        }

    }



    /**
     * The adapter gets the line list, the delete and edit callbacks, and the purchase and return
     * flags. Change animations are turned off so refreshItem after a price, discount or
     * related-quantity edit redraws the row in place; the cast assumes the default item animator
     * is in use.
     */
    private void prepareProductRecycler() {
        inventoryProductAdapter = new InventoryProductAdapter(this, productItemList, productDeleteInterface,getIsPurchase(),getIsReturn());
        mProductListView.setLayoutManager(new LinearLayoutManager(this));
        mProductListView.setHasFixedSize(false);
        mProductListView.setNestedScrollingEnabled(false);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator)mProductListView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mProductListView.setAdapter(inventoryProductAdapter);
    }

    /** Show Product Dialog for product Selection **/
    private void showProductDialog() {
        // Passes the current currency and the customer's class id, which is empty for suppliers;
        // the chosen product returns through setRequestCode with code 300.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString(" currency_id", currencyId);
        bundle.putString("customer_id", customerClassId);
        bundle.putString("currency_rate", currencyRate);
        bundle.putString("currency_symbol", currencySymbol);
        bundle.putString("invoice_is_purchase",isPurchase);
        ProductDialog productDialog = ProductDialog.newInstance();
        productDialog.setArguments(bundle);
        productDialog.show(fragmentManager, "dialog_product");
    }

    /** Show Scanner Customer Dialog**/
    private void showScannerCustomerDialog() {
        // A scanned customer returns through onCustomerScannerRequestCode with code 300.
        FragmentManager fragmentManager = getSupportFragmentManager();
        CustomerScannerDialog customerScannerDialog = CustomerScannerDialog.newInstance();
        customerScannerDialog.show(fragmentManager, "dialog_customer_scanner");
    }

    /** Show Customer Dialog
     * Get the Customer
     */
    private void showCustomerDialog() {

        // The pick comes back through setRequestCode(int, CustomerItems, Bundle) with code 200.
        FragmentManager fragmentManager = getSupportFragmentManager();
        CustomerDialog customerDialog = CustomerDialog.newInstance();
        customerDialog.show(fragmentManager, "dialog_customer");
    }

    /* Show Person Dialog*/
    private void showPersonDialog() {
        // The pick comes back through setRequestCode(int, PersonItems, Bundle) with code 200.
        FragmentManager fragmentManager = getSupportFragmentManager();
        PersonDialog personDialog = PersonDialog.newInstance();
        personDialog.show(fragmentManager, "dialog_person");
    }

    /** Show Supplier Dialog
     * Get the Supplier
     */
    private void showSupplierDialog() {
        // The pick comes back through setRequestCode(int, SupplierItems, Bundle) with code 200.
        FragmentManager fragmentManager = getSupportFragmentManager();
        SupplierDialog supplierDialog = SupplierDialog.newInstance();
        supplierDialog.show(fragmentManager, "dialog_supplier");
    }

    /** Show Currency Dialog to etrieve user choice **/
    private void showCurrencyDialog() {
        // The choice arrives in setCurrencyRequestCode with code 100.
        FragmentManager fragmentManager = getSupportFragmentManager();
        CurrencyDialog currencyDialog = CurrencyDialog.newInstance();
        currencyDialog.show(fragmentManager, "dialog_currency");
    }

    /**
     * Rounds the total to a multiple of currencyRound and stores the signed difference in
     * invoiceCurrencyRound. Round type 0 rounds to nearest (a remainder of at least half a step
     * goes up), 1 rounds up whenever there is a remainder, and any other integer rounds down.
     * Example: step 0.25 and total 10.3 leave a remainder of about 0.05; type 0 gives 10.25 with
     * an adjustment of about -0.05, type 1 gives 10.5 with about +0.2.
     */
    private void updateTotalView(Double totalDouble) {
        // currencyRound must be numeric text; a step of zero or less turns rounding off and sets
        // the adjustment to "0".
        double round = Double.parseDouble(currencyRound);
        if (round > 0) {
            Double diffRoundDouble = totalDouble % round;
            Double totalRoundDouble = totalDouble / round;
            double finalTotal = Math.floor(totalRoundDouble);
            Timber.d(" finalTotal "+finalTotal);
            Timber.d(" totalDouble"+totalDouble);


            // Because && binds tighter than ||, this reads: remainder above zero and (half a step
            // reached with type 0, or type 1).
            if (diffRoundDouble > 0 && (diffRoundDouble >= (round/2) && Integer.parseInt(defaultRoundType) == 0 || Integer.parseInt(defaultRoundType) == 1)){
                finalTotal+=1;
            }
            if(Integer.parseInt(defaultRoundType) == 0){
                Timber.d("yess round upppp");
            }

            if(defaultRoundType == "0"){
                Timber.d("yess round upppp equallll");
            }

            // finalTotal counts whole steps, so multiplying back by the step gives the rounded
            // total; the stored difference is a double and need not be an exact decimal.
            invoiceCurrencyRound = (Double.toString((finalTotal * round) - totalDouble));
            Timber.d(" round Type"+ defaultRoundType);
            Timber.d("test round"+ invoiceCurrencyRound);
            Timber.d("final total round"+finalTotal);
            Timber.d("final diff round"+ diffRoundDouble);

        } else {
            invoiceCurrencyRound = "0";
        }

        // The unrounded total is kept for the fill buttons, while the view shows total plus
        // adjustment.
        pref_formatted_total = totalDouble;
        String totalTemp = String.format(Locale.ENGLISH, "%s %s",
                currencySymbol, totalDouble+Double.parseDouble(invoiceCurrencyRound));
        mTotalView.setText(totalTemp);

    }

    /**Set date view **/
    private void prepareShowDate(){
        // The invoice date starts from calendar, which showDatePicker and edit mode also move;
        // tapping the view opens the picker.
        selectedDate = getCurrentDate();
        mDatePickerView.setText(selectedDate);
        mDatePickerView.setOnClickListener(view -> showDatePicker());
    }


    private void showDatePicker() {
        // Opens on the date held in calendar and writes the pick back into it, so reopening starts
        // from the last choice; the due date is recomputed from the new date and the party's
        // due-date period.
        DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear,
                                                   dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
            selectedDate = sdf.format(calendar.getTime());
            if (selectedDate != null) {
                mDatePickerView.setText(selectedDate);
                mDueDateView.setText(addDaysToCurrentDate(customerDueDate, selectedDate));
            } else {
                mDatePickerView.setText(getCurrentDate());
            }
        };

        new DatePickerDialog(this, date, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private String getCurrentDate() {
        // Formats calendar rather than the system clock, so after a date pick or an edit load it
        // returns that date.
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);
        return sdf.format(calendar.getTime());
    }

    /**
     * Update Due Date View
     **/
    private void updateDueDateView() {
        // Relies on selectedDate already being set, which prepareShowDate does in onCreate before
        // any party is applied.
        mDueDateView.setText(addDaysToCurrentDate(customerDueDate, selectedDate));
    }

    private void updateDiscountPercentageView(String discountPercentage) {
        // The percentage watcher is detached while the text is set from code; otherwise writing
        // the percentage would recompute the value, whose watcher would write the percentage
        // again.
        mDiscountPercentageView.removeTextChangedListener(percentageWatcher);
        mDiscountPercentageView.setText(discountPercentage);
        mDiscountPercentageView.addTextChangedListener(percentageWatcher);
    }

    private void updateDiscountValueView(String discountValue) {
        // Same detaching for the value field, used when doProductCalculations or the percentage
        // watcher writes the derived amount.
        mDiscountValueView.removeTextChangedListener(valueWatcher);
        mDiscountValueView.setText(discountValue);
        mDiscountValueView.addTextChangedListener(valueWatcher);
    }

    /**
     * Update SubTotal View
     **/
    private void updateSubTotalView(Double subTotal) {
        String subTotalTemp = String.format(Locale.ENGLISH, "%s %s", currencySymbol, GeneralUtil.formatDouble(subTotal));
        mSubTotalView.setText(subTotalTemp);
    }

    /**
     * Update Vat Total
     **/
    private void updateVatTotal(Double vatTotal) {
        String vatTemp = String.format(Locale.ENGLISH, "%s %s", currencySymbol, GeneralUtil.formatDouble(vatTotal));
        mVatTotalView.setText(vatTemp);
    }

    /**add days to date **/
    private String addDaysToCurrentDate(String dueDateDays, String currentDate) {
        // Adds dueDateDays to a yyyy-MM-dd date and caches the result in newFormattedDueDate,
        // which is also the return value. With null days nothing is computed and the previous due
        // date is returned (null before any); a parse failure shows a toast and likewise returns
        // the previous value. A non-numeric day count makes parseInt throw.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        if (dueDateDays != null) {
            try {
                Date date = formatter.parse(currentDate);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int dueDays = Integer.parseInt(dueDateDays);
                // Setting DAY_OF_YEAR past the end of the year rolls into the following year,
                // because Calendar is lenient by default.
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + dueDays);
                newFormattedDueDate = formatter.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(this, "Invalid date format", Toast.LENGTH_SHORT).show();
            }
        }
        return newFormattedDueDate;
    }

    /**Action bar **/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.submit_menu, menu);
        MenuItem item = menu.findItem(R.id.action_add);
        // Full opacity marks the submit action as active; addAction dims it to 130 when it
        // disables the item.
        item.getIcon().setAlpha(255);
        return true;
    }

    /**Action bar click **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                addAction(item);
                return true;
            case android.R.id.home:
                // Stored invoice totals are cleared before the back handling runs; the
                // confirmation path clears them again when the user accepts.
                sharedPreferenceHelper.clearInvoiceTotal();
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs only when submitForm passes. The item is disabled first so it cannot be tapped again,
     * then pushInventoryItem runs before any network step. Online with a non-empty token,
     * purchases go straight to makeRequest; sales first send the customer list when it has
     * entries, and addCustomer continues with makeRequest. With an empty token nothing follows
     * pushInventoryItem, and offline only a toast is shown.
     */
    private void addAction(MenuItem item) {
        /** submit form **/
        if (submitForm()) {
            item.setEnabled(false);
            item.getIcon().setAlpha(130);
            pushInventoryItem();
            if (ConnectivityUtil.isConnectionAvailable(this)) {
                if (!accessToken.equals("")) {
                        if (isPurchase.equals("1")) {
                            makeRequest(accessToken);
                        } else {
                            List<CustomerItems> customerItemsList = sqLiteHandler.enhancedGetAllCustomers(true);
                            if (!customerItemsList.isEmpty()) {
                                CustomerResponse customerResponse = new CustomerResponse();
                                customerResponse.setData(customerItemsList);
                                // Made here, not in onCreate: subclasses inject service only after
                                // this class's onCreate has run.
                                customerPresenter = new CustomerPresenter(service, this);
                                customerPresenter.addCustomer(accessToken, customerResponse.toString());
                            } else {
                                makeRequest(accessToken);
                            }
                        }
                }
            } else {
                noConnectivityAvailableResult();
            }
        }
    }

    /**
     * Only shows a toast; the activity stays open.
     */
    public void noConnectivityAvailableResult() {
        makeToast("Added successfully for offline usage");
    }

    /**
     * Subclass hook, called after validation and before any network request.
     */
    public abstract void pushInventoryItem();

    /**
     * Subclass hook that sends the invoice with the access token; reached from addAction directly
     * or through addCustomer and addPerson.
     */
    public abstract void makeRequest(String token);

    public abstract void  onFinishOk(boolean isPrint);


    /**
     * on back pressed
     **/
    @Override
    public void onBackPressed() {
        // An untouched form (party still showing the select text and no lines) closes at once;
        // anything else asks for confirmation first. Both paths reset the running totals, clear
        // the stored invoice totals and finish with RESULT_CANCELED.
        if(mCustomerSpinner.getText().equals(getString(R.string.select)) && productItemList.isEmpty()){
            setResult(RESULT_CANCELED);
            pref_vat_total = 0.00;
            pref_sub_total = 0.00;
            pref_formatted_total = 0.00;
            sharedPreferenceHelper.clearInvoiceTotal();
            finish();
        }else{
            GeneralUtil.showDialog(this, getString(R.string.notice),
                    getString(R.string.data_lost),
                    R.drawable.ic_error_black_24dp,
                    android.R.color.holo_red_dark,
                    (dialog1, which) -> {
                        dialog1.dismiss();
                        pref_vat_total = 0.00;
                        pref_sub_total = 0.00;
                        pref_formatted_total = 0.00;
                        sharedPreferenceHelper.clearInvoiceTotal();
                        setResult(RESULT_CANCELED);
                        finish();
                    });
        }
    }

    public void makeToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /** Get Given Customer Request Code **/
    @Override
    public void setRequestCode(int requestCode, CustomerItems customerItems, Bundle bundle) {
        // Code 200 marks a pick from the customer dialog; any other code is ignored.
        if (requestCode == 200) { /*Call back from customer Dialog Fragment*/
            updateCustomer(customerItems);
        }
    }

    @Override
    public void setRequestCode(int requestCode, PersonItems personItems, Bundle bundle){
        if (requestCode == 200) { /*Call back from person Dialog Fragment*/
            updatePerson(personItems);
        }
    }

    /** Get Given Supplier Request Code **/
    @Override
    public void setRequestCode(int requestCode, SupplierItems supplierItems, Bundle bundle) {
        if (requestCode == 200) { /*Call back from supplier Dialog Fragment*/
            updateSupplier(supplierItems);
        }
    }


    /**
     * Get Given Product Request Code
     **/
    @Override
    public void setRequestCode(int requestCode, ProductItems productItems, Bundle bundle) {
        // Code 300 with a bundle marks a product pick. The bundle carries the entered quantity,
        // prices, unit and VAT, while productItems supplies the stock quantity, conversion amount
        // and minimum price.
        if (requestCode == 300 && bundle != null) {
            /*Call back from PRODUCT Dialog Fragment*/

            if(mCustomerSpinner.getText().equals(getString(R.string.select)) && hideSupplier.equals("0")){
                if(isPurchase.equals("1")){
                    makeToast(getString(R.string.warning_supplier));
                    showSupplierDialog();
                }else{
                    makeToast(getString(R.string.warning_customer));
                    showCustomerDialog();
                }
                return;
            }

            AppPermissionHandler appPermissionHandler = AppPermissionHandler.getInstance();
            // The negative-stock check applies only from version 15.2, without the allow-negative
            // permission, and only to sales that are not returns. Quantities are compared in the
            // smallest unit: e.g. stock 100 with an existing line of 3 at conversion 12 leaves 64,
            // so a request of 6 at conversion 12 (72) is refused.
            boolean isVersion15_2 = Doublify(sharedPreferenceHelper.getHxaVersion())>= 15.2;
            if(isVersion15_2 && !appPermissionHandler.isAllowed("app_invoice_allow_negative_qty") && !is_inv_return && !isPurchase.equals("1")){//Negative Permission
                Double inventoryProductQty = Doublify(productItems.getProductQuantity());
                if(!productItemList.isEmpty()){
                    for(ProductItems productItems1 : productItemList){
                        if(productItems1.getProductID().equals(productItems.getProductID())){
                            inventoryProductQty -= Doublify(productItems1.getUserInputQuantity())* Doublify(productItems1.getConversionAmount());//in smallest appUnit
                        }
                    }
                }
                // In edit mode, matching lines in editedProductItemList are added back. That
                // list holds the lines loaded with the invoice.
                if(this.is_edit && !editedProductItemList.isEmpty()){

                    for(ProductItems productItems1 : editedProductItemList){
                        if(productItems1.getProductID().equals(productItems.getProductID())){
                            inventoryProductQty = inventoryProductQty + Doublify(productItems1.getUserInputQuantity())* Doublify(productItems1.getConversionAmount());//in smallest appUnit
                        }
                    }
                }

                if((Doublify(bundle.getString("quantity")) * Doublify(productItems.getConversionAmount())) > inventoryProductQty){
                    makeToast(getString(R.string.product_quantity_hint_negative));
                    return;
                }

            }

            // Once a line is added, party, currency and scanner are locked; deleting the last line
            // unlocks them again.
            mCustomerSpinner.setEnabled(false);
            mCurrencySpinner.setEnabled(false);
            mCustomerScanner.setEnabled(false);
            // The invoice discount is read now, before the line is built, and captured for use
            // inside doInBackground.
            final String invoiceDiscountPer = mDiscountPercentageView.getText().toString();
            // The line is built in doInBackground and applied to the list, adapter and totals in
            // onPostExecute.
            new GenerateItemsAsync(new GenerateItemsAsync.GenerateItemsAsyncListener() {

                private String productQuantity;
                private ProductItems item;
                private Double productVatValue;
                private String relatedProductQuantity;

                @Override
                public Boolean doInBackground() {
                    item = new ProductItems();
                    String productID = bundle.getString("id");
                    item.setProductID(productID);
                    String productName = bundle.getString("name");
                    item.setProductName(productName);
                    Double productPrice = bundle.getDouble("price");
                    item.setProductPrice(String.valueOf(productPrice));
                    // In actual mode the VAT-inclusive price equals the net price and the VAT
                    // percentage is "0".
                    Double productPriceWithVat = isActual.equals("1") ? productPrice : bundle.getDouble("price_vat");
                    item.setProductPriceWithVat(String.valueOf(productPriceWithVat));
                    productQuantity = bundle.getString("quantity");
                    item.setUserInputQuantity(productQuantity);

                    double defaultQty = bundle.getDouble("default_quantity");
                    item.setDetailDefaultQuantity(String.valueOf(defaultQty));
                    String uomId = bundle.getString("uom_id");
                    item.setDetailUomId(uomId);
                    String uomName = bundle.getString("uom_name");
                    item.setUomName(uomName);
                    item.setConversionAmount(productItems.getConversionAmount());

                    item.setMinimumProductPrice(productItems.getMinimumProductPrice());

                    String productVatPercentage = isActual.equals("1") ? "0" : bundle.getString("product_vat_percentage");
                    item.setProductVat(productVatPercentage);
                    item.setDetailVatPercentage(productVatPercentage);
                    Double productTotalPrice = bundle.getDouble("total_price");
                    // The invoice discount is applied to the line total before VAT. Example: total
                    // 200 with a 10% discount gives 180; VAT of 11% adds 19.8, for 199.8.
                    Double itemDiscountAmount = productTotalPrice * Doublify(invoiceDiscountPer) / 100;
                    Double priceWithDiscount = productTotalPrice - itemDiscountAmount;
                    productVatValue = priceWithDiscount * (Doublify(productVatPercentage)) / 100;
                    Double totalPriceWithVat = priceWithDiscount + productVatValue;

                    item.setTotalPrice(String.valueOf(priceWithDiscount));
                    item.setTotalPriceWithVat(String.valueOf(totalPriceWithVat));
                    item.setDetailsVatValue(String.valueOf(productVatValue));

                    // A new line starts with no line discount; onProductDiscount sets one later.
                    item.setDetailDiscountPercentage("0");
                    item.setDetailDiscountValue("0");
                    String productChangePrice = bundle.getString("product_price_force");
                    item.setProductChangePrice(productChangePrice);

                    //related Product
                    String productRelatedID = bundle.getString("related_product_id");
                    item.setRelatedProductId(productRelatedID);
                    // Related quantity starts at "0", which submitForm rejects for lines whose
                    // related product is required while the column is enabled.
                    item.setRelatedProductQty("0");
                    String productRelatedRequired = bundle.getString("required_related_prod");
                    item.setRelatedProductRequired(productRelatedRequired);


                    Timber.d("message item::"+item);

                    return true;
                }

                @Override
                public void onPostExecute(Boolean message) {
                    if (message) {
                        // productResponse is rebuilt around the same list, so getProductResponse
                        // returns every line including this one.
                        productResponse = new ProductResponse();
                        productItemList.add(item);
                        productResponse.setData(productItemList);
                        inventoryProductAdapter.notifyDataSetChanged();
                        updateQuantityView(productQuantity, 1);
                        // VAT is added before the subtotal; each helper updates only its own
                        // running total, so the order does not change either result.
                        calculateOperationTotalVat("+", productVatValue);
                        /// compute the vat of the  item
                        doProductCalculations("+", item, true);
                    }

                }

            }).execute();

        }

    }

    private ProductDeleteInterface productDeleteInterface = new ProductDeleteInterface() {
        @Override
        public void onProductDelete(ProductItems productModel, int position) {

            // Removing the only line resets every total and view to zero and unlocks party,
            // currency and scanner instead of subtracting. Otherwise the line's VAT is rebuilt
            // from its stored total and VAT percent and subtracted, its subtotal contribution is
            // taken off, and its quantity is subtracted from the quantity view.
            if (productItemList.size() == 1) {

                updateSubTotalView(0.00);
                updateTotalView(0.00);
                updateDiscountPercentageView("");
                updateDiscountValueView("");
                updateVatTotal(0.00);
                pref_vat_total = 0.00;
                pref_sub_total = 0.00;
                pref_formatted_total = 0.00;
                finalSubTotal = 0.00;
                finalVatTotal = 0.00;
                mCustomerSpinner.setEnabled(true);
                mCurrencySpinner.setEnabled(true);
                mCustomerScanner.setEnabled(true);

                updateQuantityView("0", 0);

            } else {

                Double productTotalPrice = Doublify(productModel.getTotalPrice());

                Double vatPercentage = Doublify(productModel.getProductVat());
                // getTotalPrice already holds the price after line and invoice discounts, so e.g.
                // 180 at 11% subtracts 19.8.
                totalVat = productTotalPrice * vatPercentage / 100;

                calculateOperationTotalVat("-", totalVat);
                doProductCalculations("-", productModel, true);
                updateQuantityView(productModel.getUserInputQuantity(), -1);
            }
            // The row is removed only after the totals are adjusted, so the calculations above
            // still read productModel's values.
            inventoryProductAdapter.removeItem(position);
            mDiscountValueView.requestFocus();

        }

        @Override
        public void onProductRelatedQty(ProductItems productModel, int position, String qty){
            Timber.d("value of related qty" + qty);
            // Only the related quantity changes; totals are unaffected.
            productModel.setRelatedProductQty(qty);
            inventoryProductAdapter.refreshItem(position);
        }

        @Override
        public void onProductEditPrice(ProductItems productModel, int position, String newPrice) {
            // finalVatTotal is null until a product has been added or an invoice loaded, so edits
            // before that are ignored.
            if(finalVatTotal == null){
                return;
            }
            Timber.d("valufinalVatTotale"+ newPrice);

            //old vat value
            Double productDetailsVatValue = Doublify(productModel.getDetailsVatValue());
            //minus oldvat
            calculateOperationTotalVat("-",productDetailsVatValue);
            // The old contribution is subtracted while productModel still holds the old price,
            // because doProductCalculations reads the line's current fields; changing the price
            // first would subtract the wrong amount.
            doProductCalculations("-",productModel,false);
            //change price
            productModel.setProductPriceWithVat(newPrice);

            //calculate new vat value
            //revert pice without vat
            Double priceWithoutVat = ((Doublify(newPrice) * 100) /
                    (Doublify(productModel.getDetailVatPercentage()) + 100));

            productModel.setProductPrice(String.valueOf(priceWithoutVat));

            //calculate vat
            Double detailsVatValue , totalPriceWithVat, discountValue, totalPrice;

            // The line discount value is net price times line discount percent times quantity;
            // e.g. 100 at 5% for 3 units gives 15, leaving 285 before the invoice discount.
            discountValue =  Doublify(productModel.getProductPrice()) * Doublify(productModel.getDetailDiscountPercentage()) /100 * Doublify(productModel.getUserInputQuantity());

            Double itemTotalPrice = Doublify(productModel.getProductPrice())* Doublify(productModel.getUserInputQuantity()) - discountValue;

            Double itemDiscountAmount = itemTotalPrice * Doublify(mDiscountPercentageView.getText().toString()) / 100;
            Double priceWithDiscount = itemTotalPrice - itemDiscountAmount;
            detailsVatValue = priceWithDiscount * (Doublify(productModel.getProductVat())) / 100;
            totalPrice = priceWithDiscount;
            totalPriceWithVat = priceWithDiscount + detailsVatValue;

            //set new price values and update recyclerview
            productModel.setDetailDiscountValue(String.valueOf(discountValue));
            productModel.setDetailsVatValue(String.valueOf(detailsVatValue));
            productModel.setTotalPrice(String.valueOf(totalPrice));
            productModel.setTotalPriceWithVat(String.valueOf(totalPriceWithVat));
            calculateOperationTotalVat("+",detailsVatValue);
            doProductCalculations("+",productModel,false);
            inventoryProductAdapter.refreshItem(position);
        }

        @Override
        public void onProductDiscount(ProductItems productModel, int position, String discountPer) {
            if(finalVatTotal == null){
                return;
            }

            // A percentage over 100 is refused before any total changes, and the flag blocks
            // submission until a valid value arrives.
            if(Doublify(discountPer) > 100){
                makeToast("Discount cannot be greater than initial price");
                isGreaterDiscPer = true;
                return;
            }

            isGreaterDiscPer = false;
            //old vat value
            Double productDetailsVatValue = Doublify(productModel.getDetailsVatValue());
            //minus oldvat
            calculateOperationTotalVat("-",productDetailsVatValue);
            // As in onProductEditPrice, the subtraction runs while the old percentage is still on
            // the line.
            doProductCalculations("-",productModel,false);

            productModel.setDetailDiscountPercentage(discountPer);

            Double discountValue =  Doublify(productModel.getProductPrice()) * Doublify(productModel.getDetailDiscountPercentage()) /100 * Doublify(productModel.getUserInputQuantity());

            productModel.setDetailDiscountValue(String.valueOf(discountValue));

            Double itemTotalPrice = Doublify(productModel.getProductPrice())* Doublify(productModel.getUserInputQuantity()) - discountValue;

            Double itemDiscountAmount = itemTotalPrice * Doublify(mDiscountPercentageView.getText().toString()) / 100;
            Double priceWithDiscount = itemTotalPrice - itemDiscountAmount;
            Double detailsVatValue = priceWithDiscount * (Doublify(productModel.getProductVat())) / 100;
            Double totalPriceWithVat = priceWithDiscount + detailsVatValue;

            productModel.setDetailsVatValue(String.valueOf(detailsVatValue));
            productModel.setTotalPrice(String.valueOf(priceWithDiscount));
            productModel.setTotalPriceWithVat(String.valueOf(totalPriceWithVat));
            calculateOperationTotalVat("+",detailsVatValue);
            doProductCalculations("+",productModel,false);
            inventoryProductAdapter.refreshItem(position);
        }

    };


    /**
     * calculates total vat of invoice product
     *
     * @param operation   add and subtract
     * @param totalVatAmount vat amount to add or subtract
     */
    private void calculateOperationTotalVat(String operation, Double totalVatAmount) {
        // Any operation other than "-" counts as addition. E.g. a running VAT of 30 with "-" and
        // 19.8 leaves 10.2, which is shown and written back to pref_vat_total.
        Double addSubValue = 0.0;
        if (operation.equals("-")) {
            addSubValue = -1.0;
        } else {
            addSubValue = 1.0;
        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.applyPattern("#.###");

        finalVatTotal = pref_vat_total;
        finalVatTotal += totalVatAmount * addSubValue;
        formattedVatTotal = String.format(Locale.ENGLISH, "%s %s", currencySymbol, decimalFormat.format(finalVatTotal));
        updateVatTotal(finalVatTotal);
        pref_vat_total = finalVatTotal;
    }

    /**
     * do the operation of total price without vat
     * @param operation add and subtract
     * @param productModel product list clicked
     * @param showAdapter show a toast message
     */
    private void doProductCalculations(String operation, ProductItems productModel, boolean showAdapter) {
        // Adjusts the running subtotal by one line's VAT-inclusive amount after its line discount,
        // then applies the invoice discount percentage from the view to the whole subtotal, writes
        // the discount value, and updates the total. Example: price with VAT 11, quantity 2 and a
        // 10% line discount add 19.8; on a subtotal of 19.8 a 5% invoice discount shows 0.99 and a
        // total of 18.81 before rounding.
        Double addSubValue = 0.0;
        if (operation.equals("-")) {
            addSubValue = -1.0;
        } else {
            addSubValue = 1.0;
        }

        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.applyPattern("#.###");

        discountPer = mDiscountPercentageView.getText().toString();


        Double productInitialPrice = Doublify(productModel.getProductPriceWithVat()) * Doublify(productModel.getUserInputQuantity());
        Double productItemDiscount = productInitialPrice * (1 - (Doublify(productModel.getDetailDiscountPercentage()) / 100));
        //prepare product display initial value

        Double productNewPrice = Doublify(productModel.getProductPrice()) * Doublify(productModel.getUserInputQuantity());
        Double productItemDiscountPerItem = productNewPrice * Doublify(productModel.getDetailDiscountPercentage()) / 100;

        finalSubTotal = pref_sub_total;
        finalSubTotal += (addSubValue) * productItemDiscount;


        Double productDiscountAmount = 0.0;
        //calculate discount value
        if (!TextUtils.isEmpty(discountPer)) {
            // An empty percentage field means no invoice discount.
            productDiscountAmount = (finalSubTotal * Doublify(discountPer)) / 100;
        }

        Double amountAfterDiscount = finalSubTotal - productDiscountAmount;
        // Written through updateDiscountValueView so the value watcher does not write back into
        // the percentage field.
        updateDiscountValueView(decimalFormat.format(productDiscountAmount));

        formattedSubTotal = String.format(Locale.ENGLISH, "%s %s",
                currencySymbol, decimalFormat.format(amountAfterDiscount));
        Timber.d("messsage:::::"+ pref_sub_total);
        Timber.d("currencround:::::"+ currencyRound);
        // The subtotal view shows the amount before the invoice discount, while the total reflects
        // it.
        updateSubTotalView(finalSubTotal);
        pref_sub_total = finalSubTotal;

        updateTotalView(amountAfterDiscount);

        // showAdapter only controls the added or removed toast; price and discount edits pass
        // false.
        if (showAdapter ) {

            if (operation.equals("-")) {
                makeToast("Product removed from invoice");
            } else {
                makeToast(getString(R.string.warning_added_product));
            }
        }

    }

    /**
     * changed discount and update ui
     */
    private void onDiscountChangeUpdateVat() {

        // Recomputes every line from its net price, quantity, line discount and the current
        // invoice percentage, rewriting each line's VAT and totals, then replaces the running VAT
        // with their sum by zeroing pref_vat_total first. The subtotal is not touched, because it
        // is kept before the invoice discount.
        double totalVatAmount = 0;
        for (ProductItems item : productItemList) {
            double productInitialPrice = Doublify(item.getProductPrice()) * Doublify(item.getDetailDiscountPercentage()) / 100 * Doublify(item.getUserInputQuantity());
            double productTotalPrice = Doublify(item.getProductPrice())* Doublify(item.getUserInputQuantity()) - productInitialPrice;
            double productDiscount = productTotalPrice * Doublify(mDiscountPercentageView.getText().toString()) / 100;
            Double finalTotalPrice = productTotalPrice - productDiscount;
            Double vatPercentage = Doublify(item.getProductVat()) * finalTotalPrice / 100;
            totalVatAmount += vatPercentage;
            Double totalPriceWithVat = finalTotalPrice + vatPercentage;

            item.setDetailsVatValue(String.valueOf(vatPercentage));
            item.setTotalPrice(String.valueOf(finalTotalPrice));
            item.setTotalPriceWithVat(String.valueOf(totalPriceWithVat));
        }
        pref_vat_total = 0.00;
        calculateOperationTotalVat("+", totalVatAmount);
        inventoryProductAdapter.notifyDataSetChanged();
    }

    /**
     *
     * listener to discount In percentage
     */
    private final TextWatcher percentageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // No subtotal yet means nothing to discount; the typed text just stays in the field.
            if (finalSubTotal == null) {
                return;
            }
            Double productDiscountAmount = 0.0;
            //calculate discount value
            productDiscountAmount =finalSubTotal* Doublify(String.valueOf(s)) / 100;
            Double amountAfterDiscount = finalSubTotal - productDiscountAmount;

            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            decimalFormat.applyPattern("#.###");
            updateDiscountValueView(decimalFormat.format(productDiscountAmount));
            onDiscountChangeUpdateVat();
            updateTotalView(amountAfterDiscount);

            // The warning and flag come after recalculating, so an entry over 100 still updates
            // the screen but blocks submission.
            if (Doublify(String.valueOf(s)) > 100) {
                makeToast("Discount cannot be greater than initial price");
                isGreaterDiscPer = true;
            }else{
                isGreaterDiscPer = false;
            }

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    private final TextWatcher valueWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            if (finalSubTotal == null) {
                return;
            }
            Double discountValue = Doublify(String.valueOf(s));
            Double amountAfterDiscount = finalSubTotal - discountValue;
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
            decimalFormat.applyPattern("#.000");

            //calculate percentage from value
            Double percentage = (Doublify(String.valueOf(s)) * 100) / finalSubTotal;


            // String.valueOf keeps full double precision, e.g. 10 on a subtotal of 30 writes
            // 33.333333333333336.
            updateDiscountPercentageView(String.valueOf(percentage));
            onDiscountChangeUpdateVat();
            updateTotalView(amountAfterDiscount);

            if(percentage > 100){
                makeToast("Discount cannot be greater than initial price");
                isGreaterDiscPer = true;
            }else{
                isGreaterDiscPer = false;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void updateCustomerView() {
        mCustomerSpinner.setText(customerName);
    }

    private void updatePersonView() {
        mPersonSpinner.setText(personName);
    }

    private void updateCurrencyView() {

        mCurrencySpinner.setText(currencyName);
    }

    private void updateQuantityView(String quantity, int isRemove) {
        // isRemove is 1 to add, -1 to subtract and 0 to overwrite: e.g. with 5 shown, ("2", -1)
        // leaves 3.0 and ("0", 0) shows 0.0. The zero case goes through the exception into the
        // catch, which sets the value directly; the catch also covers view text that is not a
        // number.
        try {
            if (isRemove == 0) {
                throw new Exception("zero quantity");
            }
            Double quantityValue = Double.parseDouble(quantity) * isRemove;
            Double currentQuantity = Double.parseDouble(mQuantityView.getText().toString());
            mQuantityView.setText(String.valueOf(quantityValue + currentQuantity));
        } catch (Exception e) {
            Double quantityValue = Double.parseDouble(quantity);
            mQuantityView.setText(String.valueOf(quantityValue));
        }

    }


    /**
     * Submit the invoice form
     **/
    public boolean submitForm() {


        // Checks run in order, and the first failure shows a toast and returns false: date inside
        // the current year, customer chosen for sales, person chosen when required on purchases,
        // at least one line, no discount over 100, then per line the required related quantity and
        // the minimum price.
        cashAmount = mCashAmountView.getText().toString();
        chequeAmount = mChequeAmountView.getText().toString();

        // Check Date
        if (!GeneralUtil.isInsideCurrentYear(this, selectedDate)) {
            makeToast(String.format("Date outside current year."));
            return false;
        }

        //check if the customer is selected
        if(mCustomerSpinner.getText().equals(getString(R.string.select)) && isPurchase.equals("0")){
            makeToast(String.format("%s %s", getString(R.string.select),getString(R.string.customer)));
            return false;
        }

        if(mPersonSpinner.getText().equals(getString(R.string.select)) && showPerson.equals("1") && isPurchase.equals("1")){
            makeToast(String.format("%s %s", getString(R.string.select),getString(R.string.person)));
            return false;
        }

        //check if product is empty inventory
        if (productItemList.isEmpty()) {
            makeToast("Please add at least one product");
            return false;
        }

        if(isGreaterDiscPer){
            makeToast("Discount cannot be greater than initial price");
            return false;
        }

        for(ProductItems productItems : productItemList){
            Timber.d("relate product"+productItems.getRelatedProductId());
            Timber.d("relate product req"+productItems.getRelatedProductRequired());
            Timber.d("relate product qty"+productItems.getRelatedProductQty());
            Timber.d("price"+productItems.getProductPrice());
            Timber.d("minimum"+productItems.getMinimumProductPrice());

            if(isPurchase.equals("1")){//Check purchase related qty
                if(showPurRelatedQty.equals("1") && isReturn.equals("0")){
                    // The rule applies only when the mode's related-quantity column is shown;
                    // lines without the required flag pass.
                    if(productItems.getRelatedProductRequired() !=null && productItems.getRelatedProductRequired().equals("1") && productItems.getRelatedProductQty().equals("0")){
                        makeToast("Product " + productItems.getProductName() +", Related Qty cannot be Zero");
                        return false;
                    }
                }else if(showReturnPurRelatedQty.equals("1") && isReturn.equals("1")){
                    if(productItems.getRelatedProductRequired() !=null && productItems.getRelatedProductRequired().equals("1") && productItems.getRelatedProductQty().equals("0")){
                        makeToast("Product " + productItems.getProductName() +", Related Qty cannot be Zero");
                        return false;
                    }
                }
            }else{
                if(showInvRelatedQty.equals("1") && isReturn.equals("0")){
                    if(productItems.getRelatedProductRequired() !=null && productItems.getRelatedProductRequired().equals("1") && productItems.getRelatedProductQty().equals("0")){
                        makeToast("Product " + productItems.getProductName() +", Related Qty cannot be Zero");
                        return false;
                    }
                }else if(showReturnInvRelatedQty.equals("1") && isReturn.equals("1")){
                    if(productItems.getRelatedProductRequired() !=null && productItems.getRelatedProductRequired().equals("1") && productItems.getRelatedProductQty().equals("0")){
                        makeToast("Product " + productItems.getProductName() +", Related Qty cannot be Zero");
                        return false;
                    }
                }


            }



            // Compared on the net price, e.g. a net price of 95 against a minimum of 100 is
            // refused.
            if(Doublify(productItems.getProductPrice()) < Doublify(productItems.getMinimumProductPrice())){
                makeToast("Product " + productItems.getProductName() +", Price cannot be less than price {"+productItems.getMinimumProductPrice()+"}");
                Timber.d("hrere value less ");
                return false;
            }
        }

        return true;

    }

    @Override
    public void showAndWait() {
        mProgressBarHolderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mProgressBarHolderView.setVisibility(View.GONE);
    }

    /**
     * These view callbacks have no work to do in this form.
     */
    @Override
    public void deleteCustomerDatabase() {

    }

    @Override
    public void deletePersonDatabase() {

    }

    @Override
    public void deleteSupplierDatabase() {

    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean result) {

    }

    @Override
    public void getCustomers(CustomerResponse customerResponse) {

    }

    @Override
    public void getPersons(PersonResponse personResponse) {

    }

    @Override
    public void getSuppliers(SupplierResponse supplierResponse) {

    }

    /**
     * Reached after the customer list is sent from addAction; the response is stored when it has
     * data, and the invoice request follows even when the response is null.
     */
    @Override
    public void addCustomer(CustomerResponse customerResponse) {
        if (customerResponse != null) {
            if (customerResponse.getData() != null) {
                sqLiteHandler.updateCustomer(customerResponse);
            }
        }
        makeRequest(accessToken);
    }

    /**
     * Also continues with makeRequest; no person upload is started in this class.
     */
    @Override
    public void addPerson(PersonResponse personResponse) {
        if (personResponse!= null) {
            if (personResponse.getData() != null) {
                sqLiteHandler.updatePerson(personResponse);
            }
        }
        makeRequest(accessToken);

    }

    /** Data was added successfully **/
    @Override
    public void onDataAddedSuccessfully() {
        makeToast("Added successfully");
    }

    /**
     * Any failure shows the message and then closes the form with RESULT_OK.
     */
    @Override
    public void onFailure(String message) {
        makeToast(message);
        setResult(RESULT_OK);
        finish();
    }

    /** Get the selected Currency **/
    @Override
    public void setCurrencyRequestCode(int requestCode, CurrencyItems currencyItems, Bundle bundle) {
        // Code 100 with a bundle carries the picked currency; its rate, symbol and rounding step
        // replace the defaults for new lines and for rounding from here on.
        if(requestCode == 100 && bundle !=null){ /*Call back from currency Dialog Fragment*/

            currencyId = bundle.getString("currency_id");
            currencyRate = bundle.getString("currency_rate");
            currencySymbol = bundle.getString("currency_symbol");
            currencyName = bundle.getString("currency_name");
            currencyRound = bundle.getString("currency_round");
            updateCurrencyView();
        }

    }

    @Override
    public abstract byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage);

    @Override
    public void onPrintComplete() {
        super.onPrintComplete();
    }

    @Override
    public void onMessageSuccess(String message) {}

    @Override
    public void onCustomerScannerRequestCode(int requestCode, String customerId) {
        // A scanned id is looked up in the local customer table; an unknown id is ignored.
        if(requestCode == 300){
            CustomerItems customerItems = sqLiteHandler.getCustomerById(customerId);
            if(customerItems !=null){
                updateCustomer(customerItems);
            }

        }
    }

    /**
     * Applies a party passed in by the caller as JSON: supplier and, if enabled, person for
     * purchases, customer otherwise. Gson returns null for a missing extra, and the update methods
     * ignore null.
     */
    private void updateInvoiceFromCustomer(){
        /**Check if sales order is passed **/
        Intent intent = getIntent();
        if(intent !=null){
            if(isPurchase.equals("1")){
                String purchaseData = intent.getStringExtra("supplier_invoice_data");
                SupplierItems supplierItems = new Gson().fromJson(purchaseData, SupplierItems.class);
                updateSupplier(supplierItems);
                if(showPerson.equals("1")){
                    String personData = intent.getStringExtra("Person_invoice_data");
                    PersonItems personItems = new Gson().fromJson(personData, PersonItems.class);
                    updatePerson(personItems);
                }

            }else{
                String customerData = intent.getStringExtra("customer_invoice_data");
                CustomerItems customerItems = new Gson().fromJson(customerData, CustomerItems.class);
                updateCustomer(customerItems);
            }
        }


    }





    /**
     * Stores the customer's due period, ids and name, fills the invoice discount from the
     * customer's discount unless it is "0", then recomputes the due date. Once the watchers are
     * attached, setting the discount text also fires the percentage watcher.
     */
    private void updateCustomer(CustomerItems customerItems){
        if(customerItems !=null){
            customerDueDate = customerItems.getCustomerDueDatePeriod();
            customerId = customerItems.getId();
            customerClassId = customerItems.getClassId();
            customerName = customerItems.getName();
            if(!customerItems.getCustomerDiscount().equals("0")){
               mDiscountPercentageView.setText(customerItems.getCustomerDiscount());
            }else{
                mDiscountPercentageView.setText("");
            }

            updateDueDateView();
            updateCustomerView();

        }
    }

    private void updatePerson(PersonItems personItems){
        if(personItems !=null){
            personId = personItems.getId();
            personName = personItems.getName();
            updatePersonView();
        }
    }

    /**
     * Suppliers reuse the customer fields; the empty class id is what the product dialog receives,
     * and any invoice discount is cleared.
     */
    private void updateSupplier(SupplierItems supplierItems){
       Timber.d("supplier item"+supplierItems);
        if(supplierItems !=null){
            customerDueDate = supplierItems.getSupplierDueDatePeriod();
            customerId = supplierItems.getId();
            customerClassId = "";
            customerName = supplierItems.getName();
            mDiscountPercentageView.setText("");
            updateDueDateView();
            updateCustomerView();

        }
    }



    public String getDiscountPer() {
        // Reads the view each time, so callers get the latest text.
        discountPer = mDiscountPercentageView.getText().toString();
        return discountPer;
    }

    public String getDiscountValue() {
        discountValue = mDiscountValueView.getText().toString();
        return discountValue;
    }

    public String getCashAmount() {
        cashAmount = mCashAmountView.getText().toString();
        return cashAmount;
    }

    public String getChequeAmount() {
        chequeAmount = mChequeAmountView.getText().toString();
        return chequeAmount;
    }


    public String getNote() {
        return mNoteArea.getText().toString();
    }

    public String getSelectedDate() {
        return selectedDate;
    }

    public String getNewFormattedDueDate() {
        // Last value computed by addDaysToCurrentDate; null if no party with a due period has been
        // applied yet.
        return newFormattedDueDate;
    }

    public String getCurrencyRate() {
        return currencyRate;
    }

    /**
     * Signed rounding adjustment from updateTotalView, as text.
     */
    public String getInvoiceCurrencyRound() { return  invoiceCurrencyRound; }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPersonId() {
        return personId;
    }

    public Double getFinalSubTotal() {
        // Null until a product is added or an invoice is loaded for editing.
        return finalSubTotal;
    }

    public ProductResponse getProductResponse() {
        // Null in a new invoice until the first product is added.
        return productResponse;
    }



    public String getIsActual() {
        return isActual;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public String getIsReturn() {
        return isReturn;
    }

    public String getCurrencySymbol(){return currencySymbol;}
}
