/*
 * Lists suppliers in the picker dialog, one name per row. Each holder keeps the SupplierItems
 * bound to it and reports a tap on the name through SupplierDialogInterface. filterList swaps in a
 * narrowed list and redraws all rows.
 */
package com.dalvoto.app.hxadistribution.supplier.dialog;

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
import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

public  class SupplierDialogRecyclerAdapter extends RecyclerView.Adapter<SupplierDialogRecyclerAdapter.ViewHolder> {

    /**
     * Replaced by filterList. getItemCount and getItem always read the current list.
     */
    private List<SupplierItems> suppliers;
    private final Context context;
    private final SupplierDialogInterface dialogInterface;

    public SupplierDialogRecyclerAdapter(Context context, List<SupplierItems> suppliers, SupplierDialogInterface dialogInterface){
        this.context = context;
        this.suppliers = suppliers;
        this.dialogInterface = dialogInterface;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spinner_customer, parent, false);
        return new ViewHolder(view, dialogInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull SupplierDialogRecyclerAdapter.ViewHolder holder, int position) {

        SupplierItems supplierItems = getItem(position);

        // Stored before the text is set, so the tap handler, made once per holder, sends the item
        // currently shown.
        holder.binContent(supplierItems);

        holder.mCustomerNameView.setText(supplierItems.getName());

    }


    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    private SupplierItems getItem(int position){
        return (suppliers.get(position));
    }


    /**
     * Keeps the given list by reference. notifyDataSetChanged redraws every row because no
     * per-item change is tracked.
     */
    public void filterList(List<SupplierItems> filterList) {

        suppliers = filterList;

        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.customer_title)
        public TextView mCustomerNameView;

        /**
         * Null until binContent first runs.
         */
        private SupplierItems supplierItems;


        public ViewHolder(View itemView, SupplierDialogInterface dialogInterface) {
            super(itemView);
            ButterKnife.bind(this, itemView);


            // Only the name view takes taps. With a null dialogInterface a tap does nothing.
            mCustomerNameView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if(dialogInterface != null){
                        dialogInterface.onSupplierSelect(supplierItems);
                    }
                }
            });

        }

        public void binContent(SupplierItems supplierItems){
            this.supplierItems = supplierItems;
        }
    }
}
