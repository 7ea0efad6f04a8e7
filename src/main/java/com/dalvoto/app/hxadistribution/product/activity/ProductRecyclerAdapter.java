/*
 * Shows ProductItems in a RecyclerView, one row per item with its name, quantity with unit, and
 * currency-prefixed price. Rows are inflated from item_list_product. Each ViewHolder remembers the
 * item last bound to it, so its click listener passes that item to the ProductRecyclerInterface.
 * setList replaces the backing list and redraws every row.
 */
package com.dalvoto.app.hxadistribution.product.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.product.model.ProductItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;
import java.util.Locale;

public class ProductRecyclerAdapter extends RecyclerView.Adapter<ProductRecyclerAdapter.ViewHolder> {

    private final ProductRecyclerInterface productRecyclerInterface;
    /**
     * The list is held by reference as given, and setList replaces it outright.
     */
    private List<ProductItems> list;
    private LayoutInflater layoutInflater;

    public ProductRecyclerAdapter(final List<ProductItems> list, final ProductRecyclerInterface productRecyclerInterface) {
        this.list = list;
        this.productRecyclerInterface = productRecyclerInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater is created once, from the first parent's context, and reused for later
        // rows.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(viewGroup.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_list_product, viewGroup, false);
        return new ViewHolder(view, productRecyclerInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        ProductItems item = getItem(position);
        // Holders are reused across positions, so bindContent must run on every bind for a click
        // to report this row's current item.
        viewHolder.bindContent(item);
        // mQuantity shows the product name, and mPrice shows quantity and unit; e.g. quantity 5
        // and unit "Box" give "5 Box".
        viewHolder.mQuantity.setText(item.getProductName());
        String prod_price_cost = String.format(Locale.ENGLISH, "%s %s", item.getProductQuantity(), item.getUomName());
        viewHolder.mPrice.setText(prod_price_cost);
        // The price string goes through GeneralUtil.formatStringToNum and is then prefixed with
        // the currency symbol and a space.
        String formattedPrice = GeneralUtil.formatStringToNum(item.getProductPrice());
        formattedPrice = String.format(Locale.ENGLISH, "%s %s", item.getProductCurrencySymbol(), formattedPrice);
        viewHolder.mProductPriceView.setText(formattedPrice);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private ProductItems getItem(int position) {
        return list.get(position);
    }

    public void setList(List<ProductItems> items) {
        list = items;
        // No per-item changes are computed, so all rows are rebound.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_list_linear_layout)
        public LinearLayout mLayoutView;

        @BindView(R.id.product_quantity)
        public TextView mQuantity;

        @BindView(R.id.product_price)
        public TextView mPrice;

        @BindView(R.id.price)
        public TextView mProductPriceView;

        private ProductItems productItems;

        public ViewHolder(View view, final ProductRecyclerInterface productRecyclerInterface) {
            super(view);
            ButterKnife.bind(this, view);
            mLayoutView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null callback, taps on the row are ignored.
                    if (productRecyclerInterface != null) {
                        productRecyclerInterface.onProductSelected(productItems);
                    }
                }
            });
        }


        public void bindContent(ProductItems productItems) {
            this.productItems = productItems;
        }
    }
}
