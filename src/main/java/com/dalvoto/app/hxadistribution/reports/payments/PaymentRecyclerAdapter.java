/*
 * Shows one list row per payment summary, each with a payment count and a total amount. The
 * caller's list is kept by reference, so getItemCount and binding read whatever it holds at that
 * moment. The inflater is created from the first parent's context and reused for later rows.
 */
package com.dalvoto.app.hxadistribution.reports.payments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;

import java.util.List;
import java.util.Locale;

public class PaymentRecyclerAdapter extends RecyclerView.Adapter<PaymentRecyclerAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;

    private final List<PaymentItems> payments;

    public PaymentRecyclerAdapter(List<PaymentItems> payments) {
        this.payments = payments;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Lazily created on the first row and reused for every later row.
        if (this.layoutInflater == null) {
            this.layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_report_payment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PaymentItems item = this.getItem(position);
        // The count is cast to int so no decimal part shows: a value of 3.0 gives "3", and the row
        // reads "3 payments".
        String paymentCount = Integer.toString((int) item.getPaymentTotalNumber());
        String paymentCountText = String.format(Locale.ENGLISH, "%s %s", paymentCount, "payments");
        holder.mNumberView.setText(paymentCountText);
        // Two decimals in English locale, so the separator is a dot and 1234.5 shows as "1234.50".
        holder.mTotalView.setText(String.format(Locale.ENGLISH, "%.2f", item.getPaymentTotalAmount()));
    }

    @Override
    public int getItemCount() {
        return this.payments.size();
    }

    /**
     * No bounds check here; position comes from RecyclerView and stays below getItemCount.
     */
    private PaymentItems getItem(int position) {
        return this.payments.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.total_payment_number) public TextView mNumberView;
        @BindView(R.id.total_payment_paid) public TextView mTotalView;

        public ViewHolder(View view) {
            super(view);
            // Fills mNumberView and mTotalView from the row view; both are null until this call.
            ButterKnife.bind(this, view);
        }
    }
}
