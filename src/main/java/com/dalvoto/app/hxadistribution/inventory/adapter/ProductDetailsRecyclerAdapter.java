/*
 * Shows a read-only list of product lines: the name with its unit in red, the quantity, the unit
 * price, the discount and the total. Amounts carry the product's currency symbol. The layout
 * inflater comes from the first parent's context and is kept for all later rows. Each bind reads
 * the item at that position and fills the five views of MyViewHolder. The discount view is shown
 * only to users with the "app_change_discount_invoice" permission.
 */
package com.dalvoto.app.hxadistribution.inventory.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ProductDetailsRecyclerAdapter extends RecyclerView.Adapter<ProductDetailsRecyclerAdapter.MyViewHolder> {

    private final List<ProductItems> products;
    /**
     * Created on the first onCreateViewHolder call and reused for every later row.
     */
    private LayoutInflater layoutInflater;
    /**
     * Fetched again on every bind.
     */
    private AppPermissionHandler appPermissionHandler;

    public ProductDetailsRecyclerAdapter(List<ProductItems> productItems) {
        this.products = productItems;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        final View view = layoutInflater.inflate(R.layout.item_inventory_details_products, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        // The position must be within the list's current size, because the item is read from it
        // directly.
        final ProductItems productItems = getItem(position);

        Timber.d("product items" + productItems);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(productItems.getProductName());
        builder.append(" ");
        final String text = "(" + productItems.getUomName() + ")";
        SpannableString name = new SpannableString(text);
        name.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, text.length(), 0);

        builder.append(name);

        myViewHolder.mNameView.setText(builder, TextView.BufferType.SPANNABLE);
        myViewHolder.mQuantityView.setText(productItems.getUserInputQuantity());
        // Only the exact string "0.0" takes the plain branch. For symbol "$", that shows "$ 0.0"
        // with a space. Any other value, including "0", is formatted by
        // GeneralUtil.formatStringToNum and placed right after the symbol with no space.
        if (!productItems.getProductPriceWithVat().equals("0.0")) {
            final String fmText = String.format(Locale.ENGLISH, "%s%s", productItems.getProductCurrencySymbol(), GeneralUtil.formatStringToNum(productItems.getProductPriceWithVat()));
            myViewHolder.mPriceView.setText(fmText);
        } else {
            myViewHolder.mPriceView.setText(productItems.getProductCurrencySymbol() + " " + productItems.getProductPriceWithVat());
        }
        appPermissionHandler = AppPermissionHandler.getInstance();
        if (appPermissionHandler.isAllowed("app_change_discount_invoice")) {
            myViewHolder.mDiscountView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.mDiscountView.setVisibility(View.GONE);
        }
        // A non-zero discount gets a leading percent sign, e.g. "5" becomes "%5". The exact string
        // "0" is shown unchanged.
        if (!productItems.getDetailDiscountPercentage().equals("0")) {
            final String fmText = String.format(Locale.ENGLISH, "%s%s", "%", productItems.getDetailDiscountPercentage());
            myViewHolder.mDiscountView.setText(fmText);
        } else {
            myViewHolder.mDiscountView.setText(productItems.getDetailDiscountPercentage());
        }
        // The same rule as the unit price: only "0.0" takes the plain branch with a space.
        if (!productItems.getTotalPriceWithVat().equals("0.0")) {
            final String fmText = String.format(Locale.ENGLISH, "%s%s", productItems.getProductCurrencySymbol(), GeneralUtil.formatStringToNum(productItems.getTotalPriceWithVat()));
            myViewHolder.mTotalPriceView.setText(fmText);
        } else {
            myViewHolder.mTotalPriceView.setText(productItems.getProductCurrencySymbol() + " " + productItems.getTotalPriceWithVat());
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private ProductItems getItem(int position) {
        return products.get(position);
    }

    /**
     * An inner (non-static) class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        public TextView mNameView;
        @BindView(R.id.product_quantity)
        public TextView mQuantityView;
        @BindView(R.id.product_price)
        public TextView mPriceView;
        @BindView(R.id.product_discount)
        public TextView mDiscountView;
        @BindView(R.id.product_price_total)
        public TextView mTotalPriceView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from the row view; every one of them is required.
            ButterKnife.bind(this, itemView);

        }
    }
}
