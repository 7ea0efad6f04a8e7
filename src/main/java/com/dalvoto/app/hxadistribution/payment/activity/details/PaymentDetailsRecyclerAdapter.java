/*
 * Turns a list of payment lines into RecyclerView rows showing the method, the cheque number and
 * due date for a cheque, and the amount with its currency symbol. The list is shared with the
 * activity, which fills it and calls notifyDataSetChanged, and the row count follows the list's
 * current size.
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
import com.dalvoto.app.hxadistribution.payment.modal.details.PaymentDetailItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;

import java.util.List;
import java.util.Locale;

public class PaymentDetailsRecyclerAdapter extends RecyclerView.Adapter<PaymentDetailsRecyclerAdapter.MyViewHolder> {
	private final List<PaymentDetailItems> paymentDetails;
	private LayoutInflater layoutInflater;

	public PaymentDetailsRecyclerAdapter(List<PaymentDetailItems> paymentDetails) {
		this.paymentDetails = paymentDetails;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The inflater is created once from the first parent's context and reused for every later
		// row.
		if (layoutInflater == null) {
			layoutInflater = LayoutInflater.from(parent.getContext());
		}
		View view = layoutInflater.inflate(R.layout.item_payment_details, parent, false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		PaymentDetailItems paymentDetailItems = getItem(position);
		// Only the string "1" marks a cheque; any other value is shown as cash.
		if (paymentDetailItems.getIsCheque().equals("1")) {
			holder.mMethodView.setText(R.string.cheque);

			String chequeDueDate = paymentDetailItems.getChequeDueDate();
			holder.mChequeDueDateView.setText(chequeDueDate);

			// Cheque number 5501 with "# " gives "#  5501", with two spaces, because the format
			// adds its own space.
			String chequeNumber = String.format(Locale.ENGLISH, "%s %s", "# ", paymentDetailItems.getChequeNumber());
			holder.mChequeNumberView.setText(chequeNumber);
		} else {
			holder.mMethodView.setText(R.string.cash);
			// A recycled holder may still show an earlier cheque row, so the cheque views are
			// cleared for cash.
			holder.mChequeDueDateView.setText(null);
			holder.mChequeNumberView.setText(null);
		}

		// Both branches share the amount text: the symbol and the formatted amount, joined by one
		// space.
		String paymentAmount =
				String.format(Locale.ENGLISH, "%s %s", paymentDetailItems.getCurrencySymbol(), GeneralUtil.formatStringToNum(paymentDetailItems.getAmount()));
		holder.mPaymentAmountView.setText(paymentAmount);
	}

	@Override
	public int getItemCount() {
		return paymentDetails.size();
	}

	private PaymentDetailItems getItem(int position) {
		return paymentDetails.get(position);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.payment_method)
		public TextView mMethodView;
		@BindView(R.id.cheque_number)
		public TextView mChequeNumberView;
		@BindView(R.id.cheque_due_date)
		public TextView mChequeDueDateView;
		@BindView(R.id.payment_amount)
		public TextView mPaymentAmountView;

		public MyViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
