/*
 * Connects the view fields of an InventoryAEActivity to views in its layout, and releases them
 * later. The one-argument constructor searches the window's decor view, so setContentView must
 * already have run; the two-argument form searches any root view given. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws if the id is missing or the view is not of
 * the requested class, quoting the field label in the message. unbind sets the same fields back to
 * null and clears the stored target, so calling it twice fails.
 */
package com.dalvoto.app.hxadistribution.inventory.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.widget.NestedEditText;

public class InventoryAEActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind recognises a binding
   * that was already released.
   */
  private InventoryAEActivity target;

  @UiThread
  public InventoryAEActivity_ViewBinding(InventoryAEActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found, but only once the content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryAEActivity_ViewBinding(InventoryAEActivity target, View source) {
    this.target = target;

    target.mPersonLayout = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonLayout'", LinearLayout.class);
    target.mCustomerSupplierLayout = Utils.findRequiredViewAsType(source, R.id.customer_supplier, "field 'mCustomerSupplierLayout'", LinearLayout.class);
    target.customerSupplierTitle = Utils.findRequiredViewAsType(source, R.id.customer_supplier_title, "field 'customerSupplierTitle'", TextView.class);
    // The person, customer and currency pickers, and the date fields after them, are bound as
    // plain TextViews, so the activity works with them through their text and click handling
    // rather than through a spinner widget API.
    target.mPersonSpinner = Utils.findRequiredViewAsType(source, R.id.person_picker, "field 'mPersonSpinner'", TextView.class);
    target.mCustomerSpinner = Utils.findRequiredViewAsType(source, R.id.customer_picker, "field 'mCustomerSpinner'", TextView.class);
    target.mCurrencySpinner = Utils.findRequiredViewAsType(source, R.id.currency_picker, "field 'mCurrencySpinner'", TextView.class);
    target.mDatePickerView = Utils.findRequiredViewAsType(source, R.id.date_picker, "field 'mDatePickerView'", TextView.class);
    target.mDueDateView = Utils.findRequiredViewAsType(source, R.id.due_date, "field 'mDueDateView'", TextView.class);
    target.mSubTotalView = Utils.findRequiredViewAsType(source, R.id.sub_total, "field 'mSubTotalView'", TextView.class);
    target.mProductListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mProductListView'", RecyclerView.class);
    target.mAddProductView = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'mAddProductView'", TextView.class);
    // The two discount inputs and, further down, the cash and cheque amounts are EditTexts, so the
    // user can type values into them.
    target.mDiscountValueView = Utils.findRequiredViewAsType(source, R.id.discount_value, "field 'mDiscountValueView'", EditText.class);
    target.mDiscountPercentageView = Utils.findRequiredViewAsType(source, R.id.discount_percentage, "field 'mDiscountPercentageView'", EditText.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotalView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.quantity_total, "field 'mQuantityView'", TextView.class);
    target.mCashAmountView = Utils.findRequiredViewAsType(source, R.id.cash_amount, "field 'mCashAmountView'", EditText.class);
    target.mChequeAmountView = Utils.findRequiredViewAsType(source, R.id.cheque_amount, "field 'mChequeAmountView'", EditText.class);
    // A FrameLayout for the progress overlay, shown and hidden by the activity while work is in
    // progress.
    target.mProgressBarHolderView = Utils.findRequiredViewAsType(source, R.id.progressBarHolder, "field 'mProgressBarHolderView'", FrameLayout.class);
    target.mVatTotalView = Utils.findRequiredViewAsType(source, R.id.vat_total, "field 'mVatTotalView'", TextView.class);
    // The note field uses the app's own NestedEditText, so the class passed here must match that
    // widget or the lookup fails.
    target.mNoteArea = Utils.findRequiredViewAsType(source, R.id.note_area, "field 'mNoteArea'", NestedEditText.class);
    target.mCashFrame = Utils.findRequiredViewAsType(source, R.id.cash_frame, "field 'mCashFrame'", LinearLayout.class);
    target.mChequeFrame = Utils.findRequiredViewAsType(source, R.id.cheque_frame, "field 'mChequeFrame'", LinearLayout.class);
    // These LinearLayouts are containers for whole rows, so the activity can hide a discount, VAT
    // or payment section in one step instead of hiding each child.
    target.mDiscountValueInv = Utils.findRequiredViewAsType(source, R.id.disc_val_inv, "field 'mDiscountValueInv'", LinearLayout.class);
    target.mDiscountPerInv = Utils.findRequiredViewAsType(source, R.id.disc_per_inv, "field 'mDiscountPerInv'", LinearLayout.class);
    target.mTotalVatInv = Utils.findRequiredViewAsType(source, R.id.total_vat_in, "field 'mTotalVatInv'", LinearLayout.class);
    // The customer scanner is an ImageView, the only image bound here.
    target.mCustomerScanner = Utils.findRequiredViewAsType(source, R.id.customer_scanner, "field 'mCustomerScanner'", ImageView.class);
    target.mRelatedQtyView = Utils.findRequiredViewAsType(source, R.id.product_related_qty_view, "field 'mRelatedQtyView'", TextView.class);
    target.mFillCashAmount = Utils.findRequiredViewAsType(source, R.id.fill_cash_amount, "field 'mFillCashAmount'", TextView.class);
    target.mFillCheckAmount = Utils.findRequiredViewAsType(source, R.id.fill_check_amount, "field 'mFillCheckAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryAEActivity target = this.target;
    // Stops a repeated unbind from passing silently; the second call throws instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the activity whatever happens
    // next.
    this.target = null;

    // Every field bound in the constructor is nulled, in the same order, so the activity holds no
    // view references after unbind and any later use of these fields meets null.
    target.mPersonLayout = null;
    target.mCustomerSupplierLayout = null;
    target.customerSupplierTitle = null;
    target.mPersonSpinner = null;
    target.mCustomerSpinner = null;
    target.mCurrencySpinner = null;
    target.mDatePickerView = null;
    target.mDueDateView = null;
    target.mSubTotalView = null;
    target.mProductListView = null;
    target.mAddProductView = null;
    target.mDiscountValueView = null;
    target.mDiscountPercentageView = null;
    target.mTotalView = null;
    target.mQuantityView = null;
    target.mCashAmountView = null;
    target.mChequeAmountView = null;
    target.mProgressBarHolderView = null;
    target.mVatTotalView = null;
    target.mNoteArea = null;
    target.mCashFrame = null;
    target.mChequeFrame = null;
    target.mDiscountValueInv = null;
    target.mDiscountPerInv = null;
    target.mTotalVatInv = null;
    target.mCustomerScanner = null;
    target.mRelatedQtyView = null;
    target.mFillCashAmount = null;
    target.mFillCheckAmount = null;
  }
}
