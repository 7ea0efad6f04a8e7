/*
 * Feeds a list of products to a RecyclerView with one row per product, showing the name with its
 * unit in red and the quantity. The list is held by reference, so its owner fills it and calls
 * notifyDataSetChanged to update the rows.
 */
package com.dalvoto.app.hxadistribution.damage.activity.details;

import android.graphics.Color;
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

import java.util.List;
import java.util.Locale;

public class DamageDetailsProductsAdapter extends RecyclerView.Adapter<DamageDetailsProductsAdapter.ViewHolder> {

    /**
     * The list is not copied: changes made by the owner show up here once the adapter is notified.
     */
    private final List<ProductItems> products;
    private LayoutInflater layoutInflater;

    public DamageDetailsProductsAdapter(List<ProductItems> products) {
        this.products=products;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused for later rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = layoutInflater.inflate(R.layout.item_rto_details_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductItems productItems = getItem(position);

        // For product Soap with unit Box the name view shows "Soap (Box)", with only "(Box)" in
        // red.
        String customColoredString = "(" + productItems.getUomName() + ")";
        SpannableStringBuilder str = new SpannableStringBuilder();

        str.append(productItems.getProductName());
        str.append(" ");
        // Span to show the unit name in red
        SpannableString spanRedText = new SpannableString(customColoredString);
        // The span covers the whole bracketed unit, from index 0 to its length.
        spanRedText.setSpan(new ForegroundColorSpan(Color.RED), 0, customColoredString.length(), 0);
        str.append(spanRedText);

        holder.mNameView.setText(str, TextView.BufferType.SPANNABLE);

        // "Qty. " already ends in a space and the pattern adds another, so quantity 5 gives "Qty.
        // 5".
        String qtyStr = String.format(Locale.ENGLISH, "%s %s","Qty. " ,productItems.getUserInputQuantity());
        holder.mQtyView.setText(qtyStr);
    }

    private ProductItems getItem(int position) {
        return products.get(position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        public TextView mNameView;
        @BindView(R.id.product_qty)
        public TextView mQtyView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
