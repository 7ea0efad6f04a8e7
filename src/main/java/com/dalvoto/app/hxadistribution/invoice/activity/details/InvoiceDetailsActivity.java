/*
 * Shows one invoice or return in the inventory details screen. getDetails rebuilds the
 * InvoiceItems from the JSON extra and attaches its product lines from the local SQLite database.
 * fillDetails then reads that object to fill the header, money rows, product list and action bar
 * title. onZebraReadyToPrint turns the same object into printer bytes. The shared invoiceItems and
 * title fields link these steps, so fillDetails and printing depend on getDetails having run
 * first.
 */
package com.dalvoto.app.hxadistribution.invoice.activity.details;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.inventory.activity.details.InventoryDetailsActivity;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.printing.PrintHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;
import com.zebra.sdk.printer.PrinterLanguage;

import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class InvoiceDetailsActivity extends InventoryDetailsActivity {

  /**
   * Null until getDetails parses the extra; fillDetails checks for null before touching any view,
   * and printing reads the same object.
   */
  private InvoiceItems invoiceItems;
  private SQLiteHandler sqLiteHandler;
  /**
   * Chosen in onCreate from the intent extras; fillDetails appends " # " and the invoice number
   * before putting it on the action bar.
   */
  private String title;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Made before super.onCreate, which starts the background getDetails that reads it.
    sqLiteHandler = new SQLiteHandler(this);
    super.onCreate(savedInstanceState);
    // "1" means purchase; a missing extra becomes "0", so the equals calls below never see null.
    String type = this.intent.getStringExtra("is_purchase_invoice");

    if (type == null) {
      type = "0";
    }
    // Any non-zero value picks the return wording; ReturnInvoiceActivity sends 1 here.
    if (this.intent.getIntExtra("is_return_details", 0) != 0) {
      title = type.equals("1") ? getString(R.string.purchase_return) : getString(R.string.invoice_return);
    } else {
      title = type.equals("1") ? getString(R.string.purchase) : getString(R.string.invoice);
    }

  }


  @Override
  public void getDetails() {
    if (this.intent != null) {
      // The extra holds Gson JSON of an InvoiceItems. ReturnInvoiceActivity builds it with toJson.
      String dataJSON = intent.getStringExtra("invoice_json_data");
      this.invoiceItems = new Gson().fromJson(dataJSON, InvoiceItems.class);
      // Product lines are not taken from the JSON but loaded from the local database by invoice
      // id, replacing any product response the JSON carried.
      this.invoiceItems.setProductResponse(this.sqLiteHandler.getInvoiceProductResponse(this.invoiceItems.getInvoiceId()));
    }
  }

  @Override
  public void fillDetails() {
    if (this.invoiceItems != null) {
      Timber.e("data query"+new Gson().toJson(this.invoiceItems));

      if (this.intent.getIntExtra("is_return_details", 0) != 0) {
        // The purchase check here uses the invoice's own flag, not the intent extra that onCreate
        // used for the title.
        mNumberTagView.setText(this.invoiceItems.getInvoiceIsPurchase().equals("1") ? R.string.purchase_return : R.string.invoice_return);
      } else {
        mNumberTagView.setText(this.invoiceItems.getInvoiceIsPurchase().equals("1") ? R.string.purchase : R.string.invoice);
      }


      // For purchases the party heading becomes supplier, matching the supplier name chosen a few
      // lines below.
      if(this.invoiceItems.getInvoiceIsPurchase().equals("1")) {
        viewTitle.setText(getString(R.string.supplier));
      }
      // An isActual of "1" hides the VAT row.
      if (this.invoiceItems.getIsActual().equals("1")) {
        mVatView.setVisibility(View.GONE);
      }
      mPersonView.setText(this.invoiceItems.getInvoicePersonName());
      // An invoice number "1042" displays as " # 1042", including the leading space.
      String number = String.format(Locale.ENGLISH, " %s %s", "#", this.invoiceItems.getInvoiceNumber());
      mNumberView.setText(number);
      String customerName = this.invoiceItems.getInvoiceIsPurchase().equals("1") ? this.invoiceItems.getInvoiceSupplierName() : this.invoiceItems.getInvoiceCustomerName();
      mCustomerView.setText(customerName);
      mDateView.setText(this.invoiceItems.getInvoiceDate());
      mDueDateView.setText(this.invoiceItems.getInvoiceDueDate());


      // Each money row uses this pattern. Any value other than the exact string "0.0" goes through
      // formatStringToNum with the currency symbol in front. "0.0" itself is shown raw, e.g. "$
      // 0.0". Strings such as "0" or "0.00" take the formatted branch.
      if (!this.invoiceItems.getInvoiceSubTotal().equals("0.0")) {
        String subTotalValue = String.format(Locale.ENGLISH, "%s %s", this.invoiceItems.getInvoiceCurrencySymbol(),
          GeneralUtil.formatStringToNum(this.invoiceItems.getInvoiceSubTotal()));
        mSubtotalView.setText(subTotalValue);
      } else {
        mSubtotalView.setText(this.invoiceItems.getInvoiceCurrencySymbol() + " " + this.invoiceItems.getInvoiceSubTotal());
      }

      // The discount branch is keyed on the percentage, not the value. A percentage of "0" shows a
      // bare "0" with no symbol. A value of "0" under a non-zero percentage shows "0.00" without
      // calling formatStringToNum.
      if (!this.invoiceItems.getInvoiceDiscountPercentage().equals("0")) {
        String singleDiscountValue = this.invoiceItems.getInvoiceDiscountValue().equals("0") ? "0.00"
          : GeneralUtil.formatStringToNum(this.invoiceItems.getInvoiceDiscountValue());
        String discountValue = String.format(Locale.ENGLISH, "%s %s", this.invoiceItems.getInvoiceCurrencySymbol()
          , singleDiscountValue);
        mDiscountView.setText(discountValue);
      } else {
        mDiscountView.setText("0");
      }

      if (!this.invoiceItems.getInvoiceVatTotal().equals("0.0")) {
        String vatValue = String.format(Locale.ENGLISH, "%s %s", this.invoiceItems.getInvoiceCurrencySymbol(),
          GeneralUtil.formatStringToNum(this.invoiceItems.getInvoiceVatTotal()));
        mTotalVatView.setText(vatValue);
      } else {
        mTotalVatView.setText(this.invoiceItems.getInvoiceCurrencySymbol() + " " + this.invoiceItems.getInvoiceVatTotal());
      }

      if (!this.invoiceItems.getRoundedInvoiceNetTotal().equals("0.0")) {
        // The net total round-trips through double, so "12" becomes "12.0" before formatting; a
        // non-numeric string throws NumberFormatException.
        double total = Double.parseDouble(this.invoiceItems.getRoundedInvoiceNetTotal());
        String netTotal=String.format(Locale.ENGLISH, "%s %s", this.invoiceItems.getInvoiceCurrencySymbol(),
          GeneralUtil.formatStringToNum(String.valueOf(total)));
        mTotalView.setText(netTotal);
      } else {
        mTotalView.setText(this.invoiceItems.getInvoiceCurrencySymbol() + " " + this.invoiceItems.getRoundedInvoiceNetTotal());
      }

      if (!this.invoiceItems.getInvoiceCashPaidAmount().equals("0.0")) {
        String cashValue = String.format(Locale.ENGLISH, "%s %s", this.invoiceItems.getInvoiceCurrencySymbol(),
          GeneralUtil.formatStringToNum(this.invoiceItems.getInvoiceCashPaidAmount()));
        mCashView.setText(cashValue);
      } else {
        mCashView.setText(this.invoiceItems.getInvoiceCurrencySymbol() + " " + this.invoiceItems.getInvoiceCashPaidAmount());
      }

      if (!this.invoiceItems.getInvoiceChequePaidAmount().equals("0.0")) {
        String chequeValue = String.format(Locale.ENGLISH, "%s %s", this.invoiceItems.getInvoiceCurrencySymbol(),
          GeneralUtil.formatStringToNum(this.invoiceItems.getInvoiceChequePaidAmount()));
        mChequeView.setText(chequeValue);
      } else {
        mChequeView.setText(this.invoiceItems.getInvoiceCurrencySymbol() + " " + this.invoiceItems.getInvoiceChequePaidAmount());
      }

      if (this.invoiceItems.getProductResponse() != null) {
        // Every product line takes the invoice's currency symbol before being appended to the
        // parent's list and the adapter is told to redraw.
        for (ProductItems items : this.invoiceItems.getProductResponse().getData()) {
          items.setProductCurrencySymbol(this.invoiceItems.getInvoiceCurrencySymbol());
        }
        products.addAll(this.invoiceItems.getProductResponse().getData());
        productDetailsRecyclerAdapter.notifyDataSetChanged();
      }

      mNoteArea.setText(this.invoiceItems.getNotes());
      // The number is appended each time fillDetails runs.
      title = title + " # " + this.invoiceItems.getInvoiceNumber();
      Objects.requireNonNull(getSupportActionBar()).setTitle(title);
      // Computed only after the products were added, so the total includes them.
      updateQuantityView(getTotalQuantity());
    }
  }

  @Override
  public byte[] onZebraReadyToPrint(PrinterLanguage printerLanguage) {
    // Uses the invoiceItems built by getDetails; PrintHelper receives it as is.
    return PrintHelper.getPrintInvoiceBytes(this, this.invoiceItems, printerLanguage);
  }
}
