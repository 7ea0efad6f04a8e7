/*
 * Lists sales as clickable rows showing number, customer, date and net total, and reports the
 * tapped sale through SaleRecyclerInterface. onBindViewHolder stores the row's SaleItems in the
 * holder before filling its views. The click listener, set once in the holder constructor, reads
 * that stored item. The data can be swapped for another list with setList or refilled in place
 * with addSale; each change is followed by a full refresh.
 */
package com.dalvoto.app.hxadistribution.sale.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.dalvoto.app.hxadistribution.sale.model.SaleItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class SaleRecyclerAdapter extends RecyclerView.Adapter<SaleRecyclerAdapter.ViewHolder> {

    private final Context context;
    /**
     * Held by reference: addSale clears and refills this same list object, so the caller's list
     * and the one returned by getList change with it.
     */
    private List<SaleItems> saleItemsList;
    private final SaleRecyclerInterface saleRecyclerInterface;



    public SaleRecyclerAdapter(final Context context,
                               final List<SaleItems> saleItemsList,
                               final SaleRecyclerInterface saleRecyclerInterface) {

        this.context = context;
        this.saleItemsList = saleItemsList;
        this.saleRecyclerInterface = saleRecyclerInterface;

    }

    @NonNull
    @Override
    public SaleRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup,
                                                                 final int i)
    {
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.item_invoice, viewGroup, false);

        return new ViewHolder(view, saleRecyclerInterface);

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        SaleItems sale = getItem(position);

        // The sale is stored first, so a click on a recycled row selects the sale now shown rather
        // than an earlier one.
        holder.binContent(sale);

        // For example, sale number "1024" is shown as "# 1024".
        String saleId = String.format(Locale.ENGLISH, "%s %s", "#", sale.getSaleNumber());

        holder.mCustomerNameView.setText(saleId);

        // New sales ("1") get bold blue text. The else branch resets colour and typeface because a
        // recycled row may still show the style of an earlier new sale.
        if (sale.getSaleIsNew().equals("1")){
            holder.mCustomerNameView.setTextColor(Color.BLUE);
            holder.mCustomerNameView.setTypeface(null, Typeface.BOLD);
        } else  {
            holder.mCustomerNameView.setTextColor(context.getResources().getColor(R.color.text_on_primary));
            holder.mCustomerNameView.setTypeface(null, Typeface.NORMAL);
        }

        holder.mCustomerView.setText(sale.getSaleCustomerName());

        holder.mSaleDateView.setText(sale.getSaleDate());

        // The text is the currency symbol, a space, and the net total formatted by
        // GeneralUtil.formatStringToNum.
        String netTotal = String.format(Locale.ENGLISH, "%s %s",
                sale.getSaleCurrencySymbol(),
                GeneralUtil.formatStringToNum(sale.getSaleNetTotal()));

        holder.mSaleNetTotalView.setText(netTotal);

        // These four sections are hidden on every bind, and nothing in this adapter shows them
        // again.
        holder.mPersonLayout.setVisibility(View.GONE);

        holder.layout_paid_amount.setVisibility(View.GONE);

        holder.layout_remain_amount.setVisibility(View.GONE);

        holder.edit_layer.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return saleItemsList.size();
    }

    public void addSale(final List<SaleItems> sales)
    {
        // A null or empty list leaves the shown rows as they are and only logs an error, so
        // addSale cannot be used to clear the list.
        if (sales != null && !sales.isEmpty())
        {
            // The list is cleared before adding, so the call replaces the rows instead of
            // appending to them.
            saleItemsList.clear();

            saleItemsList.addAll(sales);

            notifyDataSetChanged();
        }
        else
        {
            Timber.e("Adding empty sale list.");
        }
    }

    /**
     * Returns the live list rather than a copy; changes made through it appear only after the
     * adapter is notified.
     */
    public List<SaleItems> getList() {
        return saleItemsList;
    }

    /**
     * Replaces the reference instead of copying into the old list. Unlike addSale it also accepts
     * an empty list, but the list must not be null because getItemCount calls size on it.
     */
    public void setList(final List<SaleItems> saleItemsList)
    {
        this.saleItemsList = saleItemsList;

        notifyDataSetChanged();
    }

    private SaleItems getItem(final int position) {

        return saleItemsList.get(position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.invoice_main_layout)
        public LinearLayout mMainLayoutView;

        @BindView(R.id.edit_inv_layer)
        public LinearLayout edit_layer;

        @BindView(R.id.customer_name)
        public TextView mCustomerNameView;

        @BindView(R.id.customer)
        public TextView mCustomerView;

        @BindView(R.id.invoice_date)
        public TextView mSaleDateView;

        @BindView(R.id.invoice_total)
        public TextView mSaleNetTotalView;

        @BindView(R.id.layout_remain_amount)
        public LinearLayout layout_remain_amount;

        @BindView(R.id.layout_paid_amount)
        public LinearLayout layout_paid_amount;

        @BindView(R.id.person_inv_layout)
        public LinearLayout mPersonLayout;

        @BindView(R.id.person_invoice_name)
        public TextView personTitle;

        private SaleItems saleItems;

        public ViewHolder(View view, final SaleRecyclerInterface saleRecyclerInterface) {

            super(view);

            ButterKnife.bind(this, view);

            mMainLayoutView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Sends the sale stored by binContent, and does nothing when no callback was
                    // given.
                    if (saleRecyclerInterface != null){
                        saleRecyclerInterface.onItemSelected(saleItems);
                    }
                }
            });

        }

        /**
         * Called by onBindViewHolder on every bind, so the click handler always sees the sale
         * currently shown.
         */
        public void binContent(final SaleItems saleItems) {
            this.saleItems = saleItems;

        }
    }
}
