/*
 * Shows the products of an inventory document as editable rows: each row has the name with its
 * unit in red, the quantity, price, discount, related quantity and a rounded total. The list is
 * shared with the caller by reference; the caller changes items and then calls refreshItem, and
 * removeItem changes the list itself. onBindViewHolder turns on the holder's onBind flag before it
 * writes into the fields and turns it off at the end. That stops the holder's text watchers from
 * sending those writes back through ProductDeleteInterface. Which fields show or can be edited
 * depends on the purchase and return flags, the stored preferences and the user's permissions.
 */
package com.dalvoto.app.hxadistribution.inventory.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductDeleteInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.List;

import timber.log.Timber;

public class InventoryProductAdapter extends RecyclerView.Adapter<InventoryProductItem> {
    private final Context context;
    private final List<ProductItems> products;
    /**
     * Compared with "1" when binding: "1" uses the purchase preferences, any other value uses the
     * invoice preferences.
     */
    private final String isPurchase;
    /**
     * Compared with "0" and "1" when binding; any other value hides the related-quantity field.
     */
    private final String isReturn;
    /**
     * Filled again from SharedPreferenceHelper on every bind, so a changed setting applies the
     * next time a row is bound.
     */
    private String showPerson, showInvRelatedQty, showPurRelatedQty, showReturnInvRelatedQty, showReturnPurRelatedQty;
    private final ProductDeleteInterface deleteInterface;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * Fetched again on every bind rather than once in the constructor.
     */
    private AppPermissionHandler appPermissionHandler;

    public InventoryProductAdapter(
            Context context,
            List<ProductItems> productItems,
            ProductDeleteInterface productDeleteInterface, String isPurchase,
            String isReturn) {
        this.context = context;
        this.products = productItems;
        this.deleteInterface = productDeleteInterface;
        this.isPurchase = isPurchase;
        this.isReturn = isReturn;
        this.sharedPreferenceHelper = SharedPreferenceHelper.getInstance(context);

    }

    @NonNull
    @Override
    public InventoryProductItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Timber.e("inventory");
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_invoice_product, parent, false);
        return new InventoryProductItem(view, this.deleteInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull InventoryProductItem viewHolder, int position) {
        // Takes the item straight from the shared list, so the position must fall inside the
        // list's current size.
        final ProductItems productItems = getItem(position);

        viewHolder.bindContent(productItems);

        // Builds the label as the name, a space, then the unit in parentheses in opaque red, e.g.
        // "Milk (Box)" with "(Box)" in red.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(productItems.getProductName());
        builder.append(" ");
        final String text = "(" + productItems.getUomName() + ")";
        SpannableString name = new SpannableString(text);
        name.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, text.length(), 0);

        builder.append(name);
        appPermissionHandler = AppPermissionHandler.getInstance();

        showPerson = sharedPreferenceHelper.getPurchaseShowPerson();
        showInvRelatedQty = sharedPreferenceHelper.getInvoiceShowRelatedQty();
        showPurRelatedQty = sharedPreferenceHelper.getPurchaseShowRelatedQty();
        showReturnInvRelatedQty = sharedPreferenceHelper.getReturnInvoiceShowRelatedQty();
        showReturnPurRelatedQty = sharedPreferenceHelper.getReturnPurchaseShowRelatedQty();

        Timber.d("isReturn::" + isReturn);
        Timber.d("showInvRelatedQty::" + showInvRelatedQty);
        Timber.d("showPurRelatedQty::" + showPurRelatedQty);
        Timber.d("showReturnInvRelatedQty::" + showReturnInvRelatedQty);
        Timber.d("showReturnPurRelatedQty::" + showReturnPurRelatedQty);
        // Hides the discount field unless the user has the "app_change_disc_item" permission.
        if (appPermissionHandler.isAllowed("app_change_disc_item")) {
            viewHolder.mProductDiscountView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mProductDiscountView.setVisibility(View.GONE);
        }
        viewHolder.mNameView.setText(builder, TextView.BufferType.SPANNABLE);
        // Must be set before any setText below, or each write would reach the watchers and be
        // reported as a user edit.
        viewHolder.setOnBind(true);
        viewHolder.mQuantityView.setVisibility(View.VISIBLE);
        viewHolder.mQuantityView.setText(productItems.getUserInputQuantity());
        // Cleared to "0" first; the item's own related quantity replaces it further down.
        viewHolder.mProductRelatedQty.setText(String.valueOf(0));

        // Related quantity is shown when the preference for this document kind and direction is
        // "1". For example, isPurchase "0", isReturn "1" and an invoice-return preference of "1"
        // shows it. A return flag other than "0" or "1" hides it.
        if (isPurchase.equals("1")) {
            if (showPurRelatedQty.equals("1") && isReturn.equals("0")) {
                viewHolder.mProductRelatedQty.setVisibility(View.VISIBLE);
            } else if (showReturnPurRelatedQty.equals("1") && isReturn.equals("1")) {
                viewHolder.mProductRelatedQty.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mProductRelatedQty.setVisibility(View.GONE);
            }
        } else {
            if (showInvRelatedQty.equals("1") && isReturn.equals("0")) {
                viewHolder.mProductRelatedQty.setVisibility(View.VISIBLE);
            } else if (showReturnInvRelatedQty.equals("1") && isReturn.equals("1")) {
                viewHolder.mProductRelatedQty.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mProductRelatedQty.setVisibility(View.GONE);
            }
        }

        // A related product id of "0" means there is no linked product, so the field is shown but
        // cannot be typed into.
        if (productItems.getRelatedProductId().equals("0")) {
            viewHolder.mProductRelatedQty.setEnabled(false);
        } else {
            viewHolder.mProductRelatedQty.setEnabled(true);
        }
        EditText mProductRelatedQty = viewHolder.mProductRelatedQty;
        if (mProductRelatedQty != null) {
            mProductRelatedQty.setText(productItems.getRelatedProductQty());
        }

        TextView mProductPriceTotalView = viewHolder.mProductPriceTotalView;
        if (mProductPriceTotalView != null) {
            // The total is always passed through GeneralUtil.roundTwoDecimals before it is shown.
            mProductPriceTotalView.setText(String.valueOf(GeneralUtil.roundTwoDecimals(productItems.getTotalPriceWithVat())));
        }
        EditText mProductPriceView = viewHolder.mProductPriceView;
        if (mProductPriceView != null) {
            // The text is only rewritten when it differs from the item's price. This leaves the
            // field alone while it already matches what the user typed.
            if (!mProductPriceView.getText().toString().equals(productItems.getProductPriceWithVat())) {
                // A whole number such as "12.0" (12.0 % 1 == 0) is shown as stored. A value such
                // as "12.5" goes through roundTwoDecimals first.
                if (GeneralUtil.Doublify(productItems.getProductPriceWithVat()) % 1 == 0) {
                    viewHolder.mProductPriceView.setText(productItems.getProductPriceWithVat());
                } else {
                    viewHolder.mProductPriceView.setText(String.valueOf(GeneralUtil.roundTwoDecimals(productItems.getProductPriceWithVat())));
                }
            }
            // The price can be edited if the user has the "app_change_unit_price" permission or
            // the product's own change-price flag is "1".
            if (appPermissionHandler.isAllowed("app_change_unit_price") || productItems.getProductChangePrice().equals("1")) {
                viewHolder.mProductPriceView.setEnabled(true);
            } else {
                viewHolder.mProductPriceView.setEnabled(false);
                Timber.d("No Change Price..");
            }
            Timber.d("Is Change Price.." + productItems.getProductChangePrice());
        }
        if (viewHolder.mProductDiscountView != null) {
            // As with the price, the discount is only rewritten when it differs.
            if (!viewHolder.mProductDiscountView.getText().toString().equals(productItems.getDetailDiscountPercentage())) {
                viewHolder.mProductDiscountView.setText(productItems.getDetailDiscountPercentage());
            }
        }


        // Turned back off so that later typing in this row reaches the watchers.
        viewHolder.setOnBind(false);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private ProductItems getItem(int position) {
        return products.get(position);
    }

    /**
     * Rebinds one row so it shows the item's current values; the item must already have been
     * changed in the shared list.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * An out-of-range position removes nothing and logs a RuntimeException, e.g. position 3 in a
     * list of size 3. A valid removal changes the caller's list and then tells the RecyclerView to
     * rebind the rows from that position on.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < products.size()) {
            products.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, products.size());
        } else {
            Timber.e(new RuntimeException(), "Removing product list item at non existing position");
        }
    }

}
