/*
 * Shows each String[] in a product list as one row of item_stock_products. Element 0 is the name,
 * and elements 1 and 2 are joined with a space to form the quantity text. The list is held by
 * reference, and its size is the row count.
 */
package com.dalvoto.app.hxadistribution.reports.stockItems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;

import java.util.List;
import java.util.Locale;

public class StockProductsRecyclerAdapter extends RecyclerView.Adapter<StockProductsRecyclerAdapter.ViewHolder> {
    private final List<String[]> products;
    private final Context context;
    private LayoutInflater layoutInflater;

    public StockProductsRecyclerAdapter(Context context, List<String[]> products) {
        this.products = products;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created from the first parent, then reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_stock_products, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] stockItems = getItem(position);

        holder.mNameView.setText(stockItems[0]);
        // Each array needs at least three elements: a row {"A", "5", "B"} shows 5 B, and a shorter
        // array throws while binding.
        String quantity = String.format(Locale.ENGLISH, "%s %s", stockItems[1], stockItems[2]);
        holder.mQuantityView.setText(quantity);

    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private String[] getItem(int position) {
        return products.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.product_name)
        public TextView mNameView;

        @BindView(R.id.product_quantity)
        public TextView mQuantityView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
