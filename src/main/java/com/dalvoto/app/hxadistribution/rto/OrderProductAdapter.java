/*
 * Shows the products of a transfer request as list rows, each with the product name, the unit of
 * measure in red, a quantity label and a delete button. The adapter keeps the list it is given and
 * edits that same list, so removeItem changes the caller's list too. Each holder remembers the
 * item last bound to it. It forwards delete clicks, and price and discount edits where the layout
 * has those fields, to the ProductDeleteInterface along with the row's current position. The
 * adapter's onBind flag is set while a row is being filled so the holders' text watchers can tell
 * binding apart from typing.
 */
package com.dalvoto.app.hxadistribution.rto;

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
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class OrderProductAdapter extends RecyclerView.Adapter<OrderProductAdapter.ViewHolder> {

    private final List<ProductItems> products;
    private final Context context;
    private final ProductDeleteInterface deleteInterface;
    private final SharedPreferenceHelper sharedPreferenceHelper;
    /**
     * All holders of this adapter share this flag, and it is true only between its two assignments
     * in onBindViewHolder. While it is true, the price and discount watchers skip their callbacks
     * and move the cursor to the end of the text instead.
     */
    private boolean onBind;

    public OrderProductAdapter(Context context,  List<ProductItems> products, ProductDeleteInterface deleteInterface) {
        this.context = context;
        this.products = products;
        this.deleteInterface = deleteInterface;
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Timber.e("order");

        View itemView = LayoutInflater.from(context).inflate(R.layout.item_list_rto_product, parent, false);
        return new ViewHolder(itemView, deleteInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // bindContent runs first so that later click and edit callbacks from this holder refer to
        // the item shown now, not to one bound before the holder was recycled.
        ProductItems item = getItem(position);

        holder.bindContent(item);

        // Builds the name label as the product name, a space and the unit name in parentheses,
        // e.g. 'Milk (Box)', with the span colouring the whole '(Box)' part red.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        CharSequence s = item.getProductName();
        stringBuilder.append(s).append(" ");

        String uomNameText = "(" + item.getUomName() + ")";
        SpannableString uomNameSpannableString = new SpannableString(uomNameText);
        ForegroundColorSpan fcsYellow = new ForegroundColorSpan(Color.RED);
        uomNameSpannableString.setSpan(fcsYellow, 0, uomNameText.length(), 0);
        stringBuilder.append(uomNameSpannableString);

        holder.mNameView.setText(stringBuilder, TextView.BufferType.SPANNABLE);

        onBind = true;
        // A stored quantity of '2.0' gives 'QTY. 2.0'. Locale.ENGLISH keeps the formatting the
        // same on every device language.
        String quantityValue = String.format(Locale.ENGLISH, "%s %s", "QTY.", item.getUserInputQuantity());
        holder.mQuantityView.setText(quantityValue);
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Removes the row, animates the removal, then rebinds the rows from position onward so their
     * stored positions stay current. The guard only checks that the list is not empty, so position
     * must still be a valid index.
     */
    public void removeItem(int position) {
        if (products.size() > 0) {
            products.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, products.size());
        } else {
            Timber.e(new RuntimeException(), "Removing product list item at non existing position");
        }
    }

    private ProductItems getItem(int position) {
        return products.get(position);
    }

    /**
     * Non-static so the watchers can read the adapter's onBind flag. It holds the row's views and
     * the item from the latest bindContent call.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        public TextView mNameView;
        @BindView(R.id.product_quantity)
        public TextView mQuantityView;

        @Nullable
        @BindView(R.id.product_price_total)
        public TextView mProductPriceTotalView;
        @Nullable
        @BindView(R.id.product_edit_price)
        public EditText mProductPriceView;
        @Nullable
        @BindView(R.id.product_discount)
        public EditText mProductDiscountView;

        @BindView(R.id.delete_product)
        public ImageView mDeleteProductView;

        private ProductItems productItems;
        private final TextWatcher priceWatcher;
        private final TextWatcher textWatcher;

        public ViewHolder(View view, ProductDeleteInterface deleteInterface) {
            super(view);

            // Fills the @BindView fields through the generated binding class; this must happen
            // before the listeners below use those views.
            ButterKnife.bind(this, view);

            mDeleteProductView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Reports the item from the latest bind and the holder's current layout
                    // position; with no interface set, the click does nothing.
                    if (deleteInterface != null) {
                        deleteInterface.onProductDelete(productItems, getLayoutPosition());
                    }
                }
            });

            priceWatcher = new TextWatcher() {

                // Sends each finished price change to onProductEditPrice with the current item and
                // position, as raw text that may be empty. Changes made while onBind is true are
                // not sent.
                public void afterTextChanged(Editable field) {
                    if (!onBind) {
                        if (deleteInterface != null) {
                            deleteInterface.onProductEditPrice(productItems, getLayoutPosition(), field.toString());
                        }

                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // While binding, puts the cursor after the last character so editing continues
                    // at the end of the text.
                    if (mProductPriceView != null && onBind) {
                        mProductPriceView.setSelection(mProductPriceView.getText().toString().length());
                    }
                }

            };
            // The price field is optional in the layout, so the watcher is attached only when it
            // exists.
            if (mProductPriceView != null) {
                mProductPriceView.addTextChangedListener(priceWatcher);
            }

            textWatcher = new TextWatcher() {

                // Works like the price watcher but sends the discount text to onProductDiscount.
                public void afterTextChanged(Editable field) {
                    if (!onBind) {
                        if (deleteInterface != null) {
                            deleteInterface.onProductDiscount(productItems, getLayoutPosition(), field.toString());
                        }

                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mProductDiscountView != null && onBind) {
                        mProductDiscountView.setSelection(mProductDiscountView.getText().toString().length());
                    }
                }

            };
            if (mProductDiscountView != null)
                mProductDiscountView.addTextChangedListener(textWatcher);
        }

        /**
         * Must run on every bind before the row is clicked or edited, because all three callbacks
         * read this field.
         */
        private void bindContent(ProductItems productItems) {
            this.productItems = productItems;
        }
    }
}
