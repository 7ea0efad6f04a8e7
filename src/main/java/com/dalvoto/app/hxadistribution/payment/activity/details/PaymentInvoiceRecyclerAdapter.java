/*
 * Shows the invoices a payment was applied to as RecyclerView rows, each with the invoice number
 * and the amount paid in the invoice's currency. It reads from a list that the activity owns and
 * fills, so changes there appear only after the activity notifies this adapter.
 */
package com.dalvoto.app.hxadistribution.payment.activity.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.List;
import java.util.Locale;

public class PaymentInvoiceRecyclerAdapter extends RecyclerView.Adapter<PaymentInvoiceRecyclerAdapter.MyViewHolder> {
	private final List<InvoiceItems> invoices;
	private LayoutInflater layoutInflater;

	public PaymentInvoiceRecyclerAdapter(List<InvoiceItems> invoices) {
		this.invoices = invoices;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Created lazily from the first parent's context and reused for later rows.
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(parent.getContext());
		}
		View view = layoutInflater.inflate(R.layout.item_payment_invoice_details, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		InvoiceItems invoiceItems = getItem(position);
		// Invoice number 1007 becomes "#  1007", with two spaces, because "# " already ends in
		// one.
		String invoiceNumber = String.format(Locale.ENGLISH, "%s %s", "# ", invoiceItems.getInvoiceNumber());
		holder.mNumberView.setText(invoiceNumber);

		// The symbol comes from the invoice rather than the payment, and the amount goes through
		// GeneralUtil.formatStringToNum before the two are joined.
		String paidAmount = String.format(Locale.ENGLISH, "%s %s", invoiceItems.getInvoiceCurrencySymbol(),
				GeneralUtil.formatStringToNum(invoiceItems.getInvoicePaymentPaidAmount()));
		holder.mPaidAmount.setText(paidAmount);
	}

	@Override
	public int getItemCount() {
		return invoices.size();
	}

	private InvoiceItems getItem(int position) {
		return invoices.get(position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.invoice_number)
		public TextView mNumberView;
		@BindView(R.id.invoice_paid_amount)
		public TextView mPaidAmount;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
