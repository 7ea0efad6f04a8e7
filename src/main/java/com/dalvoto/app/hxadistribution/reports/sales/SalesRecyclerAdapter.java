/*
 * Turns a list of SalesPaymentItem values into rows of the item_sales layout. Each row shows the
 * invoice count followed by the invoice string resource, then the net total and the total paid,
 * both formatted through GeneralUtil.formatDouble. The list is held by reference and read on every
 * bind, and its size is the row count.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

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
import com.dalvoto.app.hxadistribution.reports.modal.SalesPaymentItem;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.List;
import java.util.Locale;

public class SalesRecyclerAdapter extends RecyclerView.Adapter<SalesRecyclerAdapter.ViewHolder> {
    private final List<SalesPaymentItem> sales;
    /**
     * Used during binding to read the invoice string resource.
     */
    private final Context context;
    private LayoutInflater layoutInflater;

    public SalesRecyclerAdapter(Context context, List<SalesPaymentItem> sales) {
        this.sales = sales;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created from the first parent and reused for every later row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = layoutInflater.inflate(R.layout.item_sales, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SalesPaymentItem salesPaymentItem = getItem(position);

        // The count is cast to int, which drops any fractional part: a count of 12.0 becomes 12,
        // so the row reads 12 followed by the invoice string.
        String total = Integer.toString((int) salesPaymentItem.getInvoiceTotalCount());
        String invoice = String.format(Locale.ENGLISH, "%s %s", total, context.getResources().getString(R.string.invoice));

        holder.mTotalNumberView.setText(invoice);

        holder.mInvoiceNetTotalView.setText(GeneralUtil.formatDouble(salesPaymentItem.getInvoiceNetTotal()));
        holder.mTotalPaymentPaidView.setText(GeneralUtil.formatDouble(salesPaymentItem.getPaymentTotal()));
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    private SalesPaymentItem getItem(int position) {
        return sales.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.total_invoice_number)
        public TextView mTotalNumberView;

        @BindView(R.id.invoice_total)
        public TextView mInvoiceNetTotalView;

        @BindView(R.id.total_payment_paid)
        public TextView mTotalPaymentPaidView;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
