/*
 * Activity for entering or editing a sales or purchase invoice, or a return; it extends
 * InventoryAEActivity and acts as the InvoiceView for InvoicePresenter. onCreate reads the intent
 * flags, injects Service and sets the title, and submitForm adds a check that payments do not
 * exceed the total. pushInventoryItem saves the invoice to the SQLite store and then calls
 * startZebraHandler; onZebraReadyToPrint reads the saved row back to build printer bytes.
 * makeRequest uploads the stored invoices of the current kind through the presenter, and
 * addInvoice writes the server reply back into SQLite.
 */
package com.dalvoto.app.hxadistribution.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.activity.InventoryAEActivity;
import com.dalvoto.app.hxadistribution.invoice.InvoicePresenter;
import com.dalvoto.app.hxadistribution.invoice.InvoiceView;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceResponse;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class InvoiceAEActivity extends InventoryAEActivity implements InvoiceView {


    /**
     * Intent extra key holding an int; 0 opens a regular invoice and any other value opens a
     * return.
     */
    public static final String IS_RETURN_OR_INVOICE = "IS_RETURN_OR_INVOICE";
    /**
     * The return choice as the string "1" or "0" for SQLite queries and item fields; isReturnFlag
     * holds the same choice as a boolean.
     */
    private String isReturn;
    private InvoicePresenter invoicePresenter;
    private String accessToken;
    private boolean isReturnFlag;
    private SQLiteHandler sqLiteHandler;
    /**
     * Row id from the last insert or edit, used to reload the invoice for printing and sent back
     * to the caller; it is 0 until pushInventoryItem runs.
     */
    private long insertedInvoiceId = 0;
    private String defaultSupplierID;
    private String hideSupplier;
    private SharedPreferenceHelper sharedPreferenceHelper;

    @Inject
    public Service service;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills service, which the presenter created at the end of this method keeps.
        getDeps().inject(this);
        Intent intent = getIntent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Any non-zero value selects a return; a missing extra defaults to 0, which means a
        // regular invoice.
        isReturnFlag = intent.getIntExtra(IS_RETURN_OR_INVOICE, 0) == 0 ? false : true;
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(this);

        hideSupplier = sharedPreferenceHelper.getPurchaseHideSupplier();
        defaultSupplierID = sharedPreferenceHelper.getPurchaseDefautSupplierId();

        // The is_actual_or_official extra must be present; "1" selects the actual label and any
        // other value the official one.
        String is_actual = intent.getStringExtra("is_actual_or_official").equals("1") ? getString(R.string.actual) : getString(R.string.official);

        String is_purchase = intent.getStringExtra("is_purchase_invoice");

        // A missing is_purchase_invoice extra is treated as "0", a sales document.
        if(is_purchase == null){
            is_purchase = "0";
        }
        // Returns are always titled as new, even when is_edit is set; only regular documents can
        // get the edit title.
        if (isReturnFlag) {
            isReturn = "1";
            String inv_flag = is_purchase.equals("1") ? getString(R.string.purchase_return) : getString(R.string.invoice_return);
            getSupportActionBar().setTitle(String.format("%s %s %s", getString(R.string._new), is_actual, inv_flag));
        } else {
            isReturn = "0";
            String inv_flag = is_purchase.equals("1") ? getString(R.string.purchase) : getString(R.string.invoice);

            if (is_edit) {
                getSupportActionBar().setTitle(String.format("%s %s %s", getString(R.string._edit), is_actual, inv_flag));
            } else {
                getSupportActionBar().setTitle(String.format("%s %s %s", getString(R.string._new), is_actual, inv_flag));
            }
        }

        invoicePresenter = new InvoicePresenter(service, this);

        sqLiteHandler = new SQLiteHandler(this);

    }

    @Override
    public boolean submitForm() {
        // The payment check runs only if the base form checks pass, because && stops at the first
        // false.
        if (super.submitForm() && verifyTotalPayment()) {
            return true;
        }
        return false;
    }

    private boolean verifyTotalPayment() {
        double diff = 0;
        double pmt = 0;
        // Cash plus cheque may exceed pref_formatted_total plus the currency round value by at
        // most 0.0001. Example: a total of 100, round 0.5 and payments of 60 and 40.6 give 100.6
        // minus 100.5, a difference of 0.1, so the form is rejected.
        double invoiceTotal = Double.parseDouble(getInvoiceCurrencyRound());

        pmt += Doublify(getCashAmount()) + Doublify(getChequeAmount());
        diff = pmt - (pref_formatted_total + invoiceTotal);
        // The small margin absorbs floating-point error, so payments exactly equal to the total
        // are accepted.
        if (diff > 0.0001) {
            makeToast("Paid amount can not be greater than invoice total");
            return false;
        }
        return true;
    }

    @Override
    public void pushInventoryItem() {

        // Builds one InvoiceItems record from the form and wraps it in an InvoiceResponse for
        // SQLiteHandler.
        InvoiceResponse invoiceResponse = new InvoiceResponse();
        List<InvoiceItems> invoiceItems = new ArrayList<>();
        InvoiceItems invoiceItem = new InvoiceItems();

        // An edit keeps the existing invoice id; a new entry takes the number returned by
        // getInvoiceNumber for its return, actual and purchase combination.
        if (is_edit) {
            invoiceItem.setInvoiceId(editInvoiceData.getInvoiceId());
        } else {
            invoiceItem.setInvoiceNumber(String.valueOf(sqLiteHandler.getInvoiceNumber(isReturn, getIsActual(), getIsPurchase())));
        }
        invoiceItem.setInvoiceDate(getSelectedDate());
        invoiceItem.setInvoiceDueDate(getNewFormattedDueDate());
        // Purchases record a supplier: the selected customer id is used when no default supplier
        // is set and hideSupplier is "0", otherwise the default supplier id. Sales record the
        // customer id instead.
        if(getIsPurchase().equals("1")){
            if((defaultSupplierID.equals("") || defaultSupplierID == null) && hideSupplier.equals("0")){
                invoiceItem.setInvoiceSupplierId(getCustomerId());
            }else {
                invoiceItem.setInvoiceSupplierId(defaultSupplierID);
            }
        }else{
            invoiceItem.setInvoiceCustomerId(getCustomerId());
        }
        invoiceItem.setInvoiceCurrencyId(getCurrencyId());
        invoiceItem.setInvoiceCurrencyRate(getCurrencyRate());
        invoiceItem.setInvoiceCurrencyRound(getInvoiceCurrencyRound());
        // Empty discount and payment fields are stored as "0", so each of these fields always
        // holds a numeric string.
        if (!TextUtils.isEmpty(getDiscountPer())) {
            invoiceItem.setInvoiceDiscountPercentage(getDiscountPer());
        } else {
            invoiceItem.setInvoiceDiscountPercentage("0");
        }
        if (!TextUtils.isEmpty(getDiscountValue())) {
            invoiceItem.setInvoiceDiscountValue(getDiscountValue());
        } else {
            invoiceItem.setInvoiceDiscountValue("0");
        }
        invoiceItem.setInvoiceSubTotal(String.valueOf(getFinalSubTotal()));
        invoiceItem.setInvoiceNetTotal(String.valueOf(pref_formatted_total));
        if (!TextUtils.isEmpty(getCashAmount())) {
            invoiceItem.setInvoiceCashPaidAmount(getCashAmount());
        } else {
            invoiceItem.setInvoiceCashPaidAmount("0");
        }
        if (!TextUtils.isEmpty(getChequeAmount())) {
            invoiceItem.setInvoiceChequePaidAmount(getChequeAmount());
        } else {
            invoiceItem.setInvoiceChequePaidAmount("0");
        }
        invoiceItem.setInvoiceIsNew("1");
        invoiceItem.setInvoiceIsReturn(isReturn);
        invoiceItem.setInvoiceIsPurchase(getIsPurchase());
        // Only new invoices start with a paid amount of "0"; edits leave this field unset here.
        if (!is_edit) {
            invoiceItem.setInvoicePaymentPaidAmount("0");

        }


        invoiceItem.setInvoiceVatTotal(String.valueOf(pref_vat_total));
        invoiceItem.setProductResponse(getProductResponse());
        invoiceItem.setIsActual(getIsActual());
        invoiceItem.setInvoiceIsPurchase(getIsPurchase());
        invoiceItem.setNotes(getNote());
        invoiceItem.setPersonId(getPersonId());

        // On edit the previous record is attached, so editInvoice receives both the old and the
        // new values.
        if (is_edit) {
            invoiceItem.setOldInvoiceItem(editInvoiceData);
        }

        invoiceItems.add(invoiceItem);
        invoiceResponse.setInvoices(invoiceItems);

        Timber.e("Submit Product Response Data: " + getProductResponse());
        Timber.e("Submit Inovoice Data: " + new Gson().toJson(invoiceResponse));

        // The returned row id is kept for printing and for the result intent.
        if (is_edit) {
            insertedInvoiceId = sqLiteHandler.editInvoice(invoiceResponse);
        } else {
            insertedInvoiceId = sqLiteHandler.insertInvoice(invoiceResponse, false);
        }

        // Printing starts only after the row is saved, because onZebraReadyToPrint reads it back
        // by insertedInvoiceId.
        super.startZebraHandler();
    }

    @Override
    public void makeRequest(String accessToken) {
        InvoiceResponse invoiceResponse = new InvoiceResponse();
        // Loads invoices from SQLite for the current return, actual and purchase flags; they are
        // sent as text from InvoiceResponse.toString, with the flags converted to booleans.
        List<InvoiceItems> invoiceItems = sqLiteHandler.enhancedGetAllInvoices(true, isReturn, getIsActual(), getIsPurchase(), "");
        invoiceResponse.setInvoices(invoiceItems);
        invoicePresenter.addInvoices(this, accessToken, invoiceResponse.toString(), isReturnFlag, getIsPurchase().equals("1") ? true : false);
    }

    @Override
    public void addInvoice(InvoiceResponse invoiceResponse, boolean isReturn, boolean isPurchase) {

        accessToken = sharedPreferenceHelper.getUserAccessToken();
        // The reply is applied to the local rows only when it holds an invoice list.
        if ((invoiceResponse != null) && (invoiceResponse.getInvoices() != null)) {
            sqLiteHandler.updateInvoice(invoiceResponse);
        }
    }

    @Override
    public void onFinishOk(boolean canDirectPrint) {
        // When direct printing is not possible, the activity shows a Bluetooth warning and
        // finishes with the saved id; when canDirectPrint is true, this method does nothing.
        if(!canDirectPrint){
            Intent data = new Intent();

            // The toast is wrapped so that a failure to show it cannot stop the result from being
            // returned.
            try{
                Toast.makeText(this, getString(R.string.warning_allow_bluetooth), Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Timber.d("Error Toast: " + e);
            }

            data.putExtra("submit_inv_id", String.valueOf(insertedInvoiceId));
            data.putExtra("is_edit", is_edit);
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
        List<InvoiceItems> invoiceItems;
        // Reloads the saved invoice by insertedInvoiceId and formats the first match for the given
        // printer language, so the query must return at least one row.
        invoiceItems = sqLiteHandler.getInvoicesWithCondition(false, isReturn, true, " and invoice_id = '" + insertedInvoiceId + "' ", true, getIsActual(), getIsPurchase(), "");

        return PrintHelper.getPrintInvoiceBytes(this, invoiceItems.get(0), printerLanguage);
    }

    @Override
    public void onPrintComplete() {
        super.onPrintComplete();
        // After printing, clears the stored invoice total and returns the saved id and the is_edit
        // flag to the caller with RESULT_OK.
        sharedPreferenceHelper.clearInvoiceTotal();

        Intent data = new Intent();
        data.putExtra("submit_inv_id", String.valueOf(insertedInvoiceId));
        data.putExtra("is_edit", is_edit);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * This activity only uploads, so the list callbacks have empty bodies.
     */
    @Override
    public void getInvoices(InvoiceResponse invoiceResponse) {

    }

    @Override
    public void getReturnInvoices(InvoiceResponse invoiceResponse) {

    }


    @Override
    public void onGetInvoicesSuccessfully() {

    }


    @Override
    public Boolean doInBackground() {
        return null;
    }


    @Override
    public void onPostExecute(Boolean result) {

    }

}
