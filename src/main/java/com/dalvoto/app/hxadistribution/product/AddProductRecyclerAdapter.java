/*
 * RecyclerView adapter that lists products and lets the user add one with a typed quantity.
 * onBindViewHolder hands each row its ProductItems and draws the name with a red unit suffix,
 * optionally prefixed by the quantity divided by the conversion amount. A click on a row's add
 * button checks the quantity and stores it on the bound item. It then fills the item's minimum
 * price, currency and rate, either from SQLite or from defaults, and passes the item to
 * ProductAddInterface. The list can be swapped through filterList, setList or filterBarcode.
 */
package com.dalvoto.app.hxadistribution.product;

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
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.product.interfaces.ProductAddInterface;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.List;

import timber.log.Timber;

public class AddProductRecyclerAdapter extends RecyclerView.Adapter<AddProductRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final ProductAddInterface productAddInterface;

    /**
     * Not final because the three list-replacing methods swap it; getItemCount and getItem always
     * read the current reference.
     */
    private List<ProductItems> invoices;

    public AddProductRecyclerAdapter(Context context, List<ProductItems> invoices,
                              ProductAddInterface productAddInterface) {
        this.context = context;
        this.invoices = invoices;
        this.productAddInterface = productAddInterface;
    }

    @NonNull
    @Override
    public AddProductRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_list_product_invoice, parent, false);

        return new ViewHolder(view, productAddInterface);
    }


    @Override
    public void onBindViewHolder(@NonNull AddProductRecyclerAdapter.ViewHolder holder, int position) {
        ProductItems items = getItem(position);

        // The holder keeps this item so its click handler later reads the row's current product;
        // rebinding a recycled holder replaces it.
        holder.bindContent(items);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(items.getProductName());
        ssb.append(" ");
        // Under the app_item_dialog_show_qty permission the quantity is shown in units: quantity
        // 24 and conversion amount 12 give 24 / 12 = 2, rounded by roundTwoDecimals and followed
        // by a space; otherwise the prefix is empty.
        final String uomText = AppPermissionHandler.getInstance().isAllowed("app_item_dialog_show_qty") ?
                (GeneralUtil.roundTwoDecimals(GeneralUtil.Doublify(items.getProductQuantity()) / GeneralUtil.Doublify(items.getConversionAmount()))) + " "
                :
                "";
        final String uomName_ = "(" + uomText + items.getUomName() + ")";
        SpannableString string = new SpannableString(uomName_);
        // The red span covers the whole parenthesised part, from index 0 to its length, while the
        // product name before it keeps the default colour.
        string.setSpan(new ForegroundColorSpan(Color.RED), 0, uomName_.length(), 0);

        ssb.append(string);

        holder.mProductNameView.setText(ssb, TextView.BufferType.SPANNABLE);
        holder.mBarcodeView.setText(items.getUomBarcode());
    }

    @Override
    public int getItemCount() {
        return this.invoices.size();
    }

    /**
     * filterList and setList behave the same: replace the list and redraw every row.
     */
    public void filterList(List<ProductItems> filteredList) {
        this.invoices = filteredList;
        notifyDataSetChanged();
    }

    public void setList(List<ProductItems> filteredList) {
        this.invoices = filteredList;
        notifyDataSetChanged();

    }

    /**
     * Unlike the two methods above, this only replaces the list reference and sends no change
     * notification.
     */
    public void filterBarcode(List<ProductItems> product_barcode) {
        this.invoices = product_barcode;

    }

    private ProductItems getItem(int position) {
        return invoices.get(position);
    }

    /**
     * Inner, not static, because the click handler uses the adapter's context for toasts and
     * SQLite access.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_title)
        public TextView mProductNameView;

        @BindView(R.id.product_barcode)
        public TextView mBarcodeView;

        @BindView(R.id.quantity)
        public EditText mQuantityView;

        /**
         * Set only by bindContent; the click handler dereferences it, so the holder must be bound
         * before its button can act.
         */
        private ProductItems productItems;

        @BindView(R.id.add_product_button)
        public FrameLayout mAddProductBtn;
        private SQLiteHandler sqLiteHandler;
        private SharedPreferenceHelper sharedPreferenceHelper;
        private AppPermissionHandler appPermissionHandler;
        private String allowMinimumClass;

        /**
         * The listener is captured once per holder, so every row created by this adapter reports
         * to the same ProductAddInterface.
         */
        public ViewHolder(View view, ProductAddInterface productAddInterface) {
            super(view);
            ButterKnife.bind(this, itemView);

            mQuantityView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    /// nothing
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    /// Nothing
                }
            });

            mAddProductBtn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With no listener a click does nothing, not even quantity validation.
                    if (productAddInterface != null) {
                        try {
                            final String trim = mQuantityView.getText().toString();
                            // Empty text, or a value Doublify maps to zero or below, shows a toast
                            // and returns before anything is stored.
                            if (trim.isEmpty() || GeneralUtil.Doublify(trim) <= 0.0) {
                                Toast.makeText(context, "Please enter a valid product quantity.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The SQLite handler and both helpers are obtained on every valid
                            // click and kept in the holder's fields.
                            sqLiteHandler = new SQLiteHandler(context);
                            sharedPreferenceHelper = SharedPreferenceHelper.getInstance(context);
                            appPermissionHandler = AppPermissionHandler.getInstance();
                            /// set quantity value
                            productAddInterface.setQuantityValue(trim);
                            // The quantity is given to the listener and stored on the item before
                            // the minimum price is filled, so onAddProduct receives an item that
                            // carries both.
                            productItems.setUserInputQuantity(trim);

                            // get min price and set
                            allowMinimumClass = sharedPreferenceHelper.getMinimumClassId();
                            /// Check if the variable is not empty, and app_allow_decrease_price permission is not allowed
                            if (!"".equals(allowMinimumClass) && !appPermissionHandler.isAllowed("app_allow_decrease_price")) {
                                // Runs only when a minimum class id is stored and price decrease
                                // is not permitted: the price row for that class, product and unit
                                // supplies the minimum price, currency and rate.
                                final ProductItems pItem = sqLiteHandler.getProductItemPrice(allowMinimumClass, productItems.getProductID(), productItems.getUomId());
                                productItems.setMinimumProductPrice(pItem.getMinimumProductPrice());
                                productItems.setMinimumProductCurrency(pItem.getMinimumProductCurrency());
                                productItems.setMinimumProductCurrencyRate(pItem.getMinimumProductCurrencyRate());
                            } else {
                                // Otherwise no floor applies: minimum price "0" in the default
                                // currency at rate "1".
                                productItems.setMinimumProductPrice("0");
                                productItems.setMinimumProductCurrency(sharedPreferenceHelper.getDefaultCurrencyId());
                                productItems.setMinimumProductCurrencyRate("1");
                            }
                            Timber.d("minmin price in min:::::" + productItems.getMinimumProductPrice());
                            productAddInterface.onAddProduct(productItems);
                            // Clearing the field after a successful add means a second click is
                            // rejected by the empty check until a new quantity is typed.
                            mQuantityView.setText("");
                        } catch (IndexOutOfBoundsException err) {
                            // Only IndexOutOfBoundsException from the steps above becomes this
                            // toast; other exceptions are not caught here.
                            Toast.makeText(context, "Product not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }

        public void bindContent(ProductItems productItems) {
            this.productItems = productItems;
        }
    }
}
