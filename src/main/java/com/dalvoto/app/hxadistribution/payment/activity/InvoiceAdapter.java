/*
 * RecyclerView adapter that lists invoices, each row showing its number, its remaining amount
 * formatted by GeneralUtil, and a delete icon. The adapter keeps the caller's list itself rather
 * than a copy, so removeItem edits that same list before notifying the view. A tap on a row's
 * delete icon goes to the InvoiceInterface with the row's bound invoice and its layout position.
 * The adapter never removes a row on its own; a row disappears only when removeItem is called.
 */
package com.dalvoto.app.hxadistribution.payment.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

import timber.log.Timber;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.ViewHolder> {
    private final List<InvoiceItems> invoices;
    private final InvoiceInterface invoiceInterface;
    private LayoutInflater layoutInflater;

    public InvoiceAdapter(List<InvoiceItems> invoices, InvoiceInterface invoiceInterface) {
        this.invoices = invoices;
        this.invoiceInterface = invoiceInterface;
    }

    @NonNull
    @Override
    public InvoiceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        final View view = layoutInflater.inflate(R.layout.item_list_payment_invoice, parent, false);
        return new ViewHolder(view, invoiceInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final InvoiceItems invoiceItems = getItem(position);
        // Storing the item in the holder lets the delete listener, which is set once at
        // construction, report whichever invoice the recycled row currently shows.
        holder.bindContent(invoiceItems);
        holder.mNumberView.setText(invoiceItems.getInvoiceNumber());
        holder.mTotalView.setText(GeneralUtil.formatStringToNum(invoiceItems.getInvoiceRemainAmount()));

    }

    /**
     * An out-of-range position such as -1 or size() is logged as an error with a stack trace
     * instead of throwing, and the list is left unchanged.
     */
    public void removeItem(int position) {
        if (position >= 0 && position < invoices.size()) {
            invoices.remove(position);
            notifyItemRemoved(position);
        } else {
            Timber.e(new RuntimeException(), "Removing invoices list item at non existing position. ");
        }
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    private InvoiceItems getItem(int position) {
        return invoices.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invoice_number)
        public TextView mNumberView;
        @BindView(R.id.invoice_total)
        public TextView mTotalView;
        @BindView(R.id.delete_invoice)
        public ImageView mDeleteInvoiceView;

        private InvoiceItems invoiceItems;

        public ViewHolder(View view, InvoiceInterface invoiceInterface) {
            super(view);
            ButterKnife.bind(this, view);
            mDeleteInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null interface, a delete tap does nothing.
                    if (invoiceInterface != null) {
                        // The position sent is the row's layout position, which the receiver can
                        // pass straight to removeItem.
                        invoiceInterface.onDeleteInvoice(invoiceItems, getLayoutPosition());
                    }
                }
            });
        }

        public void bindContent(InvoiceItems invoiceItems) {
            this.invoiceItems = invoiceItems;
        }
    }
}
