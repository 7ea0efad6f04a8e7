/*
 * Shows currency names in a RecyclerView and reports taps through a CurrencyInterface. Each
 * ViewHolder gets the callback once, when it is created. Each bind then gives the holder its
 * current item, so a tap reports the item most recently bound to that holder. filterList swaps in
 * a new list reference and redraws every row.
 */
package com.dalvoto.app.hxadistribution.currency.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.currency.model.CurrencyItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

public class CurrencyRecyclerAdapter extends RecyclerView.Adapter<CurrencyRecyclerAdapter.ViewHolder>{
    /**
     * Replaced by filterList; getItemCount and getItem always read the current list.
     */
    private List<CurrencyItems> currencies;
    private LayoutInflater layoutInflater;
    private final CurrencyInterface currencyInterface;

    public CurrencyRecyclerAdapter(List<CurrencyItems> currencies, CurrencyInterface CurrencyInterface) {
        this.currencies = currencies;
        this.currencyInterface = CurrencyInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent's context and reused for later rows.
        if (layoutInflater == null){
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_spinner_customer, parent, false);
        return new ViewHolder(view, currencyInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Binding the item before a tap is possible keeps the click listener from reporting a
        // stale or null item.
        CurrencyItems item = getItem(position);
        holder.bindContent(item);
        holder.mCurrencyNameView.setText(item.getCurrencyName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.customer_title)
        public TextView mCurrencyNameView;
        private CurrencyItems currencyItems;

        public ViewHolder(@NonNull View itemView, CurrencyInterface currencyInterface) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Only taps on the name text trigger selection.
            mCurrencyNameView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null callback, taps are ignored.
                    if (currencyInterface != null) {
                        currencyInterface.onCurrencySelected(currencyItems);
                    }
                }
            });
        }

        public void bindContent(CurrencyItems items) {
            currencyItems = items;
        }
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    private CurrencyItems getItem(int position) {
        return currencies.get(position);
    }

    /**
     * The list passed in is used directly rather than copied, and every row is rebound.
     */
    public void filterList(List<CurrencyItems> list){
         currencies = list;
         notifyDataSetChanged();
    }
}
