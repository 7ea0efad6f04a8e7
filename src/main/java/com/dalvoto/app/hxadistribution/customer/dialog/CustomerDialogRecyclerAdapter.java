/*
 * Lists customer names in the selection dialog and reports a tapped name through
 * CustomerDialogInterface. Each holder sets its click listener once when created. Each bind stores
 * the row's customer in the holder so that the listener reports the current one. filterList swaps
 * in a new list and redraws every row.
 */
package com.dalvoto.app.hxadistribution.customer.dialog;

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
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

public class CustomerDialogRecyclerAdapter extends RecyclerView.Adapter<CustomerDialogRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final CustomerDialogInterface dialogInterface;
    /**
     * Not final because filterList replaces it; the dialog keeps the full list separately.
     */
    private List<CustomerItems> customers;

    public CustomerDialogRecyclerAdapter(Context context, List<CustomerItems> customers, CustomerDialogInterface dialogInterface) {
        this.context = context;
        this.customers = customers;
        this.dialogInterface = dialogInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner_customer, parent, false);
        return new ViewHolder(view, dialogInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomerItems customerItems = getItem(position);
        // The customer is stored before the text is set, so the name listener reports this row's
        // customer.
        holder.binContent(customerItems);
        holder.mCustomerNameView.setText(customerItems.getName());
    }

    @Override
    public int getItemCount() {
        return customers.size();
    }

    private CustomerItems getItem(int position) {
        return customers.get(position);
    }

    /**
     * The new list must not be null, since getItemCount calls size on it; with an empty list no
     * rows are shown.
     */
    public void filterList(List<CustomerItems> newList){
        this.customers = newList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.customer_title)
        public TextView mCustomerNameView;
        private CustomerItems customerItems;

        public ViewHolder(View v, CustomerDialogInterface dialogInterface) {
            super(v);
            ButterKnife.bind(this, v);
            // Only the name text is clickable, not the whole row.
            mCustomerNameView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (dialogInterface != null) {
                        dialogInterface.onCustomerSelect(customerItems);
                    }
                }
            });
        }

        public void binContent(CustomerItems customerItems) {
            this.customerItems = customerItems;
        }
    }
}
