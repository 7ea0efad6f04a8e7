/*
 * Connects the public @BindView fields of InventoryDetailsActivity to views in its layout, and
 * releases them. The one-argument constructor searches the window's decor view, so the content
 * view must already be set, as onCreate does before binding. Each lookup throws if an id is
 * missing or the view has the wrong class, naming the field in the message. unbind nulls each of
 * these fields and clears the target, and a second call throws.
 */
package com.dalvoto.app.hxadistribution.inventory.activity.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.widget.NestedEditText;

public class InventoryDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards, and unbind relies on that to detect a
   * repeated call.
   */
  private InventoryDetailsActivity target;

  @UiThread
  public InventoryDetailsActivity_ViewBinding(InventoryDetailsActivity target) {
    // The decor view covers the whole window, so every id in activity_inventory_details can be
    // found once it is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryDetailsActivity_ViewBinding(InventoryDetailsActivity target, View source) {
    this.target = target;

    // Each id here matches the id in the field's @BindView annotation in the activity; changing
    // one without the other makes this lookup fail when the activity starts.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title_cust_supp, "field 'viewTitle'", TextView.class);
    target.mNumberTagView = Utils.findRequiredViewAsType(source, R.id.invoice_number_tag, "field 'mNumberTagView'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'mNumberView'", TextView.class);
    target.mCustomerView = Utils.findRequiredViewAsType(source, R.id.invoice_customer, "field 'mCustomerView'", TextView.class);
    target.mPersonView = Utils.findRequiredViewAsType(source, R.id.invoice_person_name, "field 'mPersonView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'mDateView'", TextView.class);
    target.mDueDateView = Utils.findRequiredViewAsType(source, R.id.invoice_due_date, "field 'mDueDateView'", TextView.class);
    // This is the RecyclerView that prepareRecycler configures, so binding must run before
    // prepareRecycler or that method would meet a null list view.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.product_list, "field 'mListView'", RecyclerView.class);
    target.mSubtotalView = Utils.findRequiredViewAsType(source, R.id.invoice_sub_total, "field 'mSubtotalView'", TextView.class);
    target.mDiscountView = Utils.findRequiredViewAsType(source, R.id.invoice_discount_value, "field 'mDiscountView'", TextView.class);
    target.mTotalVatView = Utils.findRequiredViewAsType(source, R.id.invoice_total_vat, "field 'mTotalVatView'", TextView.class);
    target.mTotalView = Utils.findRequiredViewAsType(source, R.id.invoice_total, "field 'mTotalView'", TextView.class);
    target.mCashView = Utils.findRequiredViewAsType(source, R.id.invoice_cash_amount, "field 'mCashView'", TextView.class);
    target.mChequeView = Utils.findRequiredViewAsType(source, R.id.invoice_cheque_amount, "field 'mChequeView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.quantity_total, "field 'mQuantityView'", TextView.class);
    // Bound as the app's NestedEditText; a different widget class under note_area would make the
    // lookup throw.
    target.mNoteArea = Utils.findRequiredViewAsType(source, R.id.note_area, "field 'mNoteArea'", NestedEditText.class);
    target.mCashFrame = Utils.findRequiredViewAsType(source, R.id.cash_frame, "field 'mCashFrame'", LinearLayout.class);
    target.mChequeFrame = Utils.findRequiredViewAsType(source, R.id.cheque_frame, "field 'mChequeFrame'", LinearLayout.class);
    // Row containers that onCreate shows or hides by permission, and the person layout it shows or
    // hides by setting.
    target.mDiscInvView = Utils.findRequiredViewAsType(source, R.id.total_disc_view_inv, "field 'mDiscInvView'", LinearLayout.class);
    target.mVatView = Utils.findRequiredViewAsType(source, R.id.total_vat_view, "field 'mVatView'", LinearLayout.class);
    target.mPersonLayoutView = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'mPersonLayoutView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryDetailsActivity target = this.target;
    // A second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so any later access to these views in
    // the activity finds null.
    target.viewTitle = null;
    target.mNumberTagView = null;
    target.mNumberView = null;
    target.mCustomerView = null;
    target.mPersonView = null;
    target.mDateView = null;
    target.mDueDateView = null;
    target.mListView = null;
    target.mSubtotalView = null;
    target.mDiscountView = null;
    target.mTotalVatView = null;
    target.mTotalView = null;
    target.mCashView = null;
    target.mChequeView = null;
    target.mQuantityView = null;
    target.mNoteArea = null;
    target.mCashFrame = null;
    target.mChequeFrame = null;
    target.mDiscInvView = null;
    target.mVatView = null;
    target.mPersonLayoutView = null;
  }
}
