/*
 * Lists invoices that can be chosen for a payment, one item_payment_invoice row each, and marks
 * with a visible overlay those whose ids appear in a caller-supplied list. Taps are forwarded to a
 * PaymentInvoiceInterface along with the adapter position and the bound item. The adapter never
 * changes the id list itself, so a selection shows only after that list changes and the rows are
 * rebound.
 */
package com.dalvoto.app.hxadistribution.invoice.dialog;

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
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.widget.recyclerview.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PaymentInvoiceAdapter extends SelectableAdapter<PaymentInvoiceAdapter.ViewHolder> {
    private final List<InvoiceItems> invoices;
    private final PaymentInvoiceInterface paymentInvoiceInterface;
    /**
     * Ids of the invoices drawn as selected. It is held by reference and may be null, in which
     * case no row is marked.
     */
    private final ArrayList<String> invoiceIds;

    /**
     * The layout inflater needed to instantiate the item views inside the Adapter.
     */
    private LayoutInflater layoutInflater;

    public PaymentInvoiceAdapter(List<InvoiceItems> invoices, ArrayList<String> invoiceIds, PaymentInvoiceInterface paymentInvoiceInterface) {
        this.invoices = invoices;
        this.invoiceIds = invoiceIds;
        this.paymentInvoiceInterface = paymentInvoiceInterface;
    }

    @NonNull
    @Override
    public PaymentInvoiceAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_payment_invoice, parent, false);
        // Each holder receives the listener when it is created, instead of reading it from the
        // adapter at tap time.
        return new ViewHolder(view, paymentInvoiceInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull final PaymentInvoiceAdapter.ViewHolder holder, int position) {
        InvoiceItems invoiceItems = getItem(position);
        // These are debug logs only; the reads do not affect what is shown.
        Timber.d("message get round"+invoiceItems.getInvoiceCurrencyRound());
        Timber.d("message get round"+invoiceItems.getRoundedInvoiceNetTotal());
        Timber.d("message get remain"+invoiceItems.getInvoiceRemainAmount());
        holder.bindContent(invoiceItems);
        //noinspection SetTextI18n
        holder.mNumberView.setText(invoiceItems.getInvoiceNumber());
        holder.mDateView.setText(invoiceItems.getInvoiceDate());
        holder.mDueDateView.setText(invoiceItems.getInvoiceDueDate());
        // Total and remain are passed as strings to the shared number formatter, with no parsing
        // here.
        holder.mTotalView.setText(GeneralUtil.formatStringToNum(invoiceItems.getRoundedInvoiceNetTotal()));
        holder.mRemainView.setText(GeneralUtil.formatStringToNum(invoiceItems.getInvoiceRemainAmount()));

        // Selection is matched by invoice id, not by position. Unselected rows use INVISIBLE,
        // which keeps the overlay's space in the layout.
        if (invoiceIds != null && invoiceIds.contains(invoiceItems.getInvoiceId())) {
            holder.mSelectedOverlayView.setVisibility(View.VISIBLE);
        } else {
            holder.mSelectedOverlayView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null invoice list counts as empty instead of failing.
        if (invoices != null) {
            return invoices.size();
        }
        return 0;
    }

    private InvoiceItems getItem(int i) {
        return invoices.get(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selected_overlay)
        public View mSelectedOverlayView;
        @BindView(R.id.invoice_number)
        public TextView mNumberView;
        @BindView(R.id.invoice_date)
        public TextView mDateView;
        @BindView(R.id.due_date_period)
        public TextView mDueDateView;
        @BindView(R.id.invoice_total)
        public TextView mTotalView;
        @BindView(R.id.invoice_remain)
        public TextView mRemainView;
        private InvoiceItems invoiceItems;

        public ViewHolder(View view, final PaymentInvoiceInterface paymentInvoiceInterface) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (paymentInvoiceInterface != null) {
                        // The position can be RecyclerView.NO_POSITION (-1) when the row's place
                        // is not known at tap time. invoiceItems is the last item passed to
                        // bindContent.
                        paymentInvoiceInterface.onSelectedItem(getAdapterPosition(), invoiceItems);
                    }
                }
            });
        }

        public void bindContent(InvoiceItems content) {
            this.invoiceItems = content;
        }
    }
}
