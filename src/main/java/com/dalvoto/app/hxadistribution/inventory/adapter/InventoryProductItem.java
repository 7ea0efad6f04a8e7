/*
 * Holds one editable product row. It sends the user's edits and delete taps, together with the
 * bound item and the row's current layout position, to a ProductDeleteInterface. Three
 * TextWatchers are attached in the constructor: one each for price, discount and related quantity.
 * They share the onBind flag, which the adapter sets while it fills the fields. While the flag is
 * set, the watchers only move the cursor to the end of the text; when it is clear, they report the
 * new text. bindContent has to run before any edit so the callbacks receive the right item.
 */
package com.dalvoto.app.hxadistribution.inventory.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductDeleteInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import timber.log.Timber;

public class InventoryProductItem extends RecyclerView.ViewHolder {
    /**
     * Nullable fields may be missing from the inflated layout and stay null; the watcher setup and
     * the adapter check them before use.
     */
    @Nullable
    @BindView(R.id.product_edit_price)
    public EditText mProductPriceView;
    @Nullable
    @BindView(R.id.product_discount)
    public EditText mProductDiscountView;
    @BindView(R.id.product_name)
    public TextView mNameView;
    @BindView(R.id.product_quantity)
    public TextView mQuantityView;
    @BindView(R.id.delete_product)
    public ImageView mDeleteProductView;
    @Nullable
    @BindView(R.id.product_price_total)
    public TextView mProductPriceTotalView;
    @Nullable
    @BindView(R.id.product_related_qty)
    public EditText mProductRelatedQty;

    /**
     * textWatcher watches the discount field. All three are kept as fields and returned by the
     * getters below, so a caller can detach them.
     */
    private final TextWatcher textWatcher, priceWatcher, relatedWatcher;
    private ProductItems productItems;
    /**
     * True only while the adapter is writing values into the fields; it decides whether a text
     * change is reported.
     */
    private boolean onBind;

    /**
     * @param itemView the view located within the RecyclerView
     */
    public InventoryProductItem(View itemView, final ProductDeleteInterface productDeleteInterface) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The item and position are read when the tap happens, so the row reports whatever item is
        // bound at that moment.
        mDeleteProductView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (productDeleteInterface != null)
                    productDeleteInterface.onProductDelete(productItems, getLayoutPosition());
            }
        });

        relatedWatcher =
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // During a bind, this puts the cursor after the new text instead of where
                        // the old text left it.
                        if (!(mProductRelatedQty == null) && onBind) {
                            mProductRelatedQty.setSelection(mProductRelatedQty.getText().toString().length());

                        }
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Only edits made while onBind is false are sent. The raw text is passed
                        // on, which may be empty.
                        if (!onBind) {
                            if (productDeleteInterface != null)
                                productDeleteInterface.onProductRelatedQty(productItems, getLayoutPosition(), s.toString());
                        }
                    }
                };
        // Attached only if the layout has the field, so rows without it get no related-quantity
        // callbacks.
        if (mProductRelatedQty != null)
            mProductRelatedQty.addTextChangedListener(relatedWatcher);


        priceWatcher =
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (!(mProductPriceView == null) && onBind) {
                            mProductPriceView.setSelection(mProductPriceView.getText().toString().length());

                        }
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Sends the typed price through onProductEditPrice, with the same onBind
                        // guard as the other watchers.
                        if (!onBind) {
                            if (productDeleteInterface != null)
                                productDeleteInterface.onProductEditPrice(productItems, getLayoutPosition(), s.toString());
                        }
                    }
                };
        Timber.d("seconddddddddddddddddddd");
        if (mProductPriceView != null) {
            mProductPriceView.addTextChangedListener(priceWatcher);
        }

        textWatcher =
                new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        if (!(mProductDiscountView == null) && onBind) {
                            mProductDiscountView.setSelection(mProductDiscountView.getText().toString().length());

                        }
                    }

                    @Override
                    public void beforeTextChanged(
                            CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Sends the discount text through onProductDiscount.
                        if (!onBind) {
                            if (productDeleteInterface != null)
                                productDeleteInterface.onProductDiscount(productItems, getLayoutPosition(), s.toString());
                        }
                    }
                };
        if (mProductDiscountView != null)
            mProductDiscountView.addTextChangedListener(textWatcher);

    }

    /**
     * @param model The model where data should be pulled from
     */
    public void bindContent(ProductItems model) {
        // Must be called on every bind, since the holder is reused for other positions and the
        // callbacks send this item.
        productItems = model;
    }

    public TextWatcher getTextWatcher() {
        return textWatcher;
    }

    public TextWatcher getPriceWatcher() {
        return priceWatcher;
    }

    public TextWatcher getRelatedWatcher() {
        return relatedWatcher;
    }

    public ProductItems getProductItems() {
        return productItems;
    }

    public boolean isOnBind() {
        return onBind;
    }

    /**
     * Has the same effect as bindContent.
     */
    public void setProductItems(ProductItems products) {
        this.productItems = products;
    }

    public void setOnBind(boolean onBind) {
        this.onBind = onBind;
    }
}
