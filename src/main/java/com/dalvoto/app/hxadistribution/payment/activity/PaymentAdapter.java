/*
 * RecyclerView adapter for payment rows. Each row shows "#" with the payment number, the customer,
 * the payment date, and the currency symbol with the formatted paid total. New payments, flagged
 * "1", get a bold blue number, and payments with no invoices get a light gray row. setList
 * replaces the list reference, while addPayment clears and refills whichever list is current, so a
 * list handed in earlier is changed in place. A row tap passes its bound payment to
 * PaymentInterface.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import com.dalvoto.app.hxadistribution.payment.modal.payment.PaymentItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.ViewHolder> {
    /**
     * Used only to resolve the text_on_primary color for payments that are not new.
     */
    private final Context mContext;
    /**
     * Not final because setList swaps it; getList returns this same reference, not a copy.
     */
    private List<PaymentItems> paymentItems;
    private final PaymentInterface paymentInterface;
    private LayoutInflater layoutInflater;

    public PaymentAdapter(Context mContext, List<PaymentItems> paymentItems, PaymentInterface paymentInterface) {
        this.paymentItems = paymentItems;
        this.paymentInterface = paymentInterface;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public PaymentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        final View view = layoutInflater.inflate(R.layout.item_payment, parent, false);
        return new ViewHolder(view, paymentInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final PaymentItems payment = getItem(position);
        holder.bindContent(payment);
        // The format adds a leading space, so payment number 42 shows as " # 42".
        String paymentNumber = String.format(Locale.ENGLISH," %s %s", "#", payment.getPaymentNumber());
        holder.mPaymentNumberView.setText(paymentNumber);
        // Rows are recycled, so both branches set the color and typeface; without the else branch,
        // a reused row would stay bold blue.
        if (payment.getPaymentIsNew().equals("1")) {
            holder.mPaymentNumberView.setTextColor(Color.BLUE);
            holder.mPaymentNumberView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mPaymentNumberView.setTextColor(mContext.getResources().getColor(R.color.text_on_primary));
            holder.mPaymentNumberView.setTypeface(null, Typeface.NORMAL);
        }
        holder.mCustomerNameView.setText(payment.getCustomerName());
        holder.mPaymentDueDate.setText(payment.getPaymentDate());
        String netValue = String.format(Locale.ENGLISH,"%s %s", payment.getCurrencySymbol(), GeneralUtil.formatStringToNum(payment.getPaymentPaidTotal()));
        holder.mTotalPaidView.setText(netValue);
        // An empty invoice list gives a light gray background. Otherwise the background captured
        // from the layout when the holder was created is restored, which removes the gray from a
        // recycled row. getInvoiceResponse must return a non-null value here.
        if (payment.getInvoiceResponse().getInvoices().size() == 0) {
            holder.mPaymentContainer.setBackground(new ColorDrawable(Color.LTGRAY));
        } else {
            holder.mPaymentContainer.setBackground(holder.mDefaultBackground);
        }

    }

    /**
     * Replaces the contents of the current list in place, so anyone else holding that list sees
     * the change. A null or empty input is logged and leaves the rows as they were.
     */
    public void addPayment(List<PaymentItems> paymentItemsList) {
        if (paymentItemsList != null && !paymentItemsList.isEmpty()) {
            paymentItems.clear();
            paymentItems.addAll(paymentItemsList);
            notifyDataSetChanged();
        } else {
            Timber.e("Adding empty payment list.");
        }
    }

    private PaymentItems getItem(int position) {
        return paymentItems.get(position);
    }

    public List<PaymentItems> getList() {
        return paymentItems;
    }

    /**
     * The given list itself becomes the backing list, so the caller's later edits appear after the
     * next notify.
     */
    public void setList(List<PaymentItems> paymentItemsList) {
        this.paymentItems = paymentItemsList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paymentItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.payment_number)
        public TextView mPaymentNumberView;
        @BindView(R.id.customer_name)
        public TextView mCustomerNameView;
        @BindView(R.id.payment_due_date)
        public TextView mPaymentDueDate;
        @BindView(R.id.payment_paid)
        public TextView mTotalPaidView;
        @BindView(R.id.payment_container)
        public LinearLayout mPaymentContainer;

        private PaymentItems paymentItems;
        /**
         * Captured once from the inflated layout so onBindViewHolder can restore it after a gray
         * background.
         */
        private final Drawable mDefaultBackground;

        public ViewHolder(View view, PaymentInterface productInterface) {
            super(view);
            ButterKnife.bind(this, view);
            mDefaultBackground = mPaymentContainer.getBackground();
            view.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (productInterface != null) {
                        // Inside the holder, paymentItems is the single bound payment, which hides
                        // the adapter's list field of the same name. The listener, set once,
                        // therefore reports whatever payment the recycled row currently shows.
                        productInterface.onPaymentSelected(paymentItems);
                    }
                }
            });
        }

        public void bindContent(PaymentItems paymentItems) {
            this.paymentItems = paymentItems;
        }
    }
}
