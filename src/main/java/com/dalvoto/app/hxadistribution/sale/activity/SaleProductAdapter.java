/*
 * Shows the products of a sale as list rows and writes the user's price and discount edits back
 * into the product list. onCreateViewHolder picks one of two row layouts by isRequest.
 * onBindViewHolder shows the name with the unit of measure in red, then either fills quantity,
 * total, price and discount or shows only a "QTY." label. Each ViewHolder attaches text watchers
 * to its price and discount inputs; they update the product at the row's layout position and
 * forward the new text through ProductDeleteInterface. The adapter-wide onBind flag is set only
 * while inputs are being filled, so the watchers do not treat those setText calls as user edits.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductDeleteInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.List;
import java.util.Locale;

public class SaleProductAdapter extends RecyclerView.Adapter<SaleProductAdapter.ViewHolder> {

    private Context context;
    private ProductDeleteInterface deleteInterface;
    /**
     * Held by reference, since the constructor only assigns it, so the watchers' writes to price
     * and discount land in the caller's own items.
     */
    private List<ProductItems> products;
    /**
     * A single flag shared by every holder, not one per row; it is true only between the start and
     * end of filling a non-request row.
     */
    private boolean onBind;
    /**
     * Compared to "1" with equals in both create and bind, so it must not be null; "1" selects the
     * request layout and the quantity-only display.
     */
    private String isRequest;
    private SharedPreferenceHelper sharedPreferenceHelper;
    private AppPermissionHandler appPermissionHandler;

    public SaleProductAdapter(Context context, List<ProductItems> products, ProductDeleteInterface deleteInterface, String isRequest) {
        this.context = context;
        this.products = products;
        this.deleteInterface = deleteInterface;
        this.isRequest = isRequest;
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // "1" inflates item_list_rto_product and any other value inflates
        // item_list_invoice_product; both go to the same holder class, whose price, total and
        // discount fields are optional.
        if (isRequest.equals("1")){
            view = LayoutInflater.from(context).inflate(R.layout.item_list_rto_product, parent, false);
        }else {
            view = LayoutInflater.from(context).inflate(R.layout.item_list_invoice_product, parent, false);
        }

        return new ViewHolder(view, deleteInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item is stored in the holder before anything else, so the delete click and the
        // watchers refer to this row's product after recycling.
        ProductItems product = getItem(position);
        holder.bindContent(product);
        SpannableStringBuilder spanTxt = new SpannableStringBuilder();

        spanTxt.append(product.getProductName());
        spanTxt.append(" ");
        // For example, name "Rice" and unit "KG" give "Rice (KG)", with only "(KG)" coloured red.
        String title = "(" + product.getUomName() + ")";

        SpannableString uom = new SpannableString(title);
        uom.setSpan(new ForegroundColorSpan(Color.RED),
                0,
                title.length(),
                0);
        spanTxt.append(uom);

        holder.mNameView.setText(spanTxt, TextView.BufferType.SPANNABLE);

        appPermissionHandler = AppPermissionHandler.getInstance();

        // Non-request rows show editable price and discount values; request rows take the else
        // branch and only get a quantity label.
        if (!isRequest.equals("1"))
        {
            // Suppresses the text watchers while the views are being filled in
            onBind = true;

            holder.mQuantityView.setVisibility(View.VISIBLE);

            holder.mQuantityView.setText(product.getUserInputQuantity());

            if (holder.mProductPriceTotalView != null) {
                double productPriceAfterDiscount = GeneralUtil.Doublify(product.getTotalPriceWithVat());

                // The total text is parsed to a double and rounded to two decimals before display;
                // this view is not editable, so no watcher is involved.
                holder.mProductPriceTotalView.setText(String.valueOf(GeneralUtil.roundTwoDecimals(productPriceAfterDiscount)));
            }

            if (holder.mProductPriceView != null){
                String productPrice = holder.mProductPriceView.getText().toString();

                // Text is set only when it differs from the stored price, so a row whose input
                // already shows the stored value is left as it is.
                if (!productPrice.equals(product.getProductPriceWithVat())){

                    if ((GeneralUtil.Doublify(product.getProductPriceWithVat())%1)==0) {

                        holder.mProductPriceView.setText(product.getProductPriceWithVat());
                    }else {
                        holder.mProductPriceView.setText(product.getProductPriceWithVat());
                    }
                }

                // The input is editable if the user holds the "app_change_unit_sale_price"
                // permission or the product's own change-price flag is "1"; otherwise it only
                // displays the price. The flag must not be null.
                if (appPermissionHandler.isAllowed("app_change_unit_sale_price") || product.getProductChangePrice().equals("1")) {
                    holder.mProductPriceView.setEnabled(true);
                } else {
                    holder.mProductPriceView.setEnabled(false);
                }
            }

            if (holder.mProductDiscountView != null){

                String productDiscount = holder.mProductDiscountView.getText().toString();

                if (!productDiscount.equals(product.getUserInputDiscountPercentage())){
                    holder.mProductDiscountView.setText(product.getUserInputDiscountPercentage());
                }
            }

            // Cleared right after the last setText, so any later change to these inputs reaches
            // the afterTextChanged handlers as a user edit.
            onBind = false;
        }else{

            // For example, a quantity of "5" is shown as "QTY. 5".
            String quantity = String.format(Locale.ENGLISH, "%s %s",
                    "QTY.",
                    product.getUserInputQuantity());

            holder.mQuantityView.setText(quantity);
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * No bounds check is made; positions come from RecyclerView and stay below getItemCount.
     */
    private ProductItems getItem(int position) { return products.get(position); }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name)
        public TextView mNameView;

        @BindView(R.id.product_quantity)
        public TextView mQuantityView;

        @BindView(R.id.product_price_total)
        @Nullable
        public TextView mProductPriceTotalView;

        @BindView(R.id.product_edit_price)
        @Nullable
        public EditText mProductPriceView;

        @BindView(R.id.product_discount)
        @Nullable
        public EditText mProductDiscountView;

        @BindView(R.id.delete_product)
        public ImageView mDeleteProductView;

        /**
         * The product last passed to bindContent; the delete, price and discount callbacks send it
         * together with the current layout position.
         */
        private ProductItems productItems;

        public ViewHolder(View view, ProductDeleteInterface deleteInterface) {
            super(view);

            ButterKnife.bind(this, view);

            // Reports the bound product and its current layout position to the callback, and does
            // nothing if no callback was given.
            mDeleteProductView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (deleteInterface != null){
                        deleteInterface.onProductDelete(productItems, getLayoutPosition());
                    }
                }
            });

            priceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // During binding, this moves the cursor to the end of the text just set, so
                    // the caret sits after the value.
                    if (mProductPriceView != null && onBind){
                        mProductPriceView.setSelection(mProductPriceView.getText().toString().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Ignored during binding. Otherwise the raw text, which may be empty after a
                    // deletion, is stored as the price with VAT of the product at this row's
                    // layout position and then sent to the callback.
                    if (!onBind){

                        products.get(getLayoutPosition()).setProductPriceWithVat(editable.toString());

                        if (deleteInterface != null){
                            deleteInterface.onProductEditPrice(productItems, getLayoutPosition(), editable.toString());
                        }

                    }

                }
            };

            if (mProductPriceView != null)
            {
                mProductPriceView.addTextChangedListener(priceWatcher);
            }

            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mProductDiscountView != null && onBind){
                        mProductDiscountView.setSelection(mProductDiscountView.getText().toString().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (!onBind){

                        // This handler mirrors the price watcher: it writes the text to the
                        // product's discount percentage and reports it through onProductDiscount.
                        products.get(getLayoutPosition()).setUserInputDiscountPercentage(editable.toString());

                        if (deleteInterface != null){
                            deleteInterface.onProductDiscount(productItems, getLayoutPosition(), editable.toString());
                        }

                    }
                }
            };

            if (mProductDiscountView != null)
            {
                mProductDiscountView.addTextChangedListener(textWatcher);
            }


        }

        /**
         * Both fields are assigned once in the constructor, so each holder keeps the same two
         * watchers for its whole life, across rebinding to other products.
         */
        private final TextWatcher priceWatcher, textWatcher;

        /**
         * Called first in onBindViewHolder, so every callback from a recycled holder carries the
         * product now shown.
         */
        private void bindContent(ProductItems productItems)
        {
            this.productItems = productItems;
        }
    }
}
