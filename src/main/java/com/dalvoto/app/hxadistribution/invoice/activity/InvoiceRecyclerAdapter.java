package com.dalvoto.app.hxadistribution.invoice.activity;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.OnLoadMoreListener;
import com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice.ReturnInvoiceAdapter;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;

import java.util.List;

/**
 * The invoice and purchase list rows. They are the return list's item_invoice rows
 * (ReturnInvoiceAdapter); this adds a single new invoice at the top and an optional load-more
 * callback when the list is scrolled to its end.
 */
public class InvoiceRecyclerAdapter extends ReturnInvoiceAdapter {

    private OnLoadMoreListener onLoadMoreListener;

    public InvoiceRecyclerAdapter(Context context, List<InvoiceItems> invoices, RecyclerView recyclerView, InvoiceRecyclerInterface invoiceRecyclerInterface) {
        super(context, invoices, invoiceRecyclerInterface);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires when a downward scroll reaches the end of the list.
                if (onLoadMoreListener != null && dy > 0 && !recyclerView.canScrollVertically(1)) {
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * null turns paging off.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The list is read newest first, so a newly saved invoice goes on top. The held list must be
     * mutable.
     */
    public void addInvoice(InvoiceItems invoiceItems) {
        getList().add(0, invoiceItems);
        notifyItemInserted(0);
    }
}
