/*
 * Shows a list of suppliers, each row with a name, phone number, address and two buttons: one
 * creates a purchase invoice, the other a purchase return. onCreateViewHolder inflates a row and
 * builds a ViewHolder around the shared SupplierInterface. onBindViewHolder stores the row's
 * SupplierItems in the holder, fills the text, and shows or hides each button by the isActual mode
 * and the user's permissions. A button tap goes back through SupplierInterface with the stored
 * item and the row's layout position.
 */
package com.dalvoto.app.hxadistribution.supplier.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.supplier.model.SupplierItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

public class SupplierRecyclerAdapter extends RecyclerView.Adapter<SupplierRecyclerAdapter.ViewHolder> {


    private final Context context;
    private List<SupplierItems> suppliers;
    private final SupplierInterface supplierInterface;
    private final AppPermissionHandler appPermissionHandler;
    /**
     * Mode string read on every bind. "0" and "1" select different permission keys. It must be set
     * through setIsActual before the first row is bound, because equals is called on it.
     */
    private String isActual;

    public SupplierRecyclerAdapter(Context context, List<SupplierItems> suppliers, SupplierInterface supplierInterface) {
        this.context = context;
        this.suppliers = suppliers;
        this.supplierInterface = supplierInterface;

        this.appPermissionHandler = AppPermissionHandler.getInstance();
        // Runs once per adapter, before any isAllowed lookup made while binding rows.
        this.appPermissionHandler.isUserAppPermissionEmpty(context);
    }

    public void setIsActual(String isActual) {
        this.isActual = isActual;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_supplier, viewGroup, false);
        return new ViewHolder(view, supplierInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The item is stored in the holder first, because its click listeners are made only once
        // per holder. This way a tap reports the item now shown, not one bound earlier to a
        // recycled view.
        SupplierItems supplierItems = getItem(i);
        viewHolder.bindContent(supplierItems);

        viewHolder.mNameView.setText(supplierItems.getName());
        // Color and typeface are set on every bind, so a recycled row gets the same name styling
        // each time.
        viewHolder.mNameView.setTextColor(context.getResources().getColor(R.color.text_on_primary));
        viewHolder.mNameView.setTypeface(null, Typeface.NORMAL);

        viewHolder.mSupplierMobileView.setText(supplierItems.getPhoneNumber());
        viewHolder.mSupplierAddressView.setText(supplierItems.getAddress());

        // Mode "0" checks the base invoice permissions, and mode "1" checks the same actions with
        // an "_actual" suffix. Any other value changes neither button. A button whose permission
        // is refused becomes GONE, so it takes no space in the row.
        if (isActual.equals("0")) {

            if (appPermissionHandler.isAllowed("app_return_purchase_invoice")) {
                viewHolder.mCreateReturnInvoiceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCreateReturnInvoiceView.setVisibility(View.GONE);
            }
            if (appPermissionHandler.isAllowed("app_purchase_invoice")) {
                viewHolder.mCreateInvoiceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCreateInvoiceView.setVisibility(View.GONE);
            }

        } else if (isActual.equals("1")) {

            if (appPermissionHandler.isAllowed("app_return_purchase_invoice_actual")) {
                viewHolder.mCreateReturnInvoiceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCreateReturnInvoiceView.setVisibility(View.GONE);
            }
            if (appPermissionHandler.isAllowed("app_purchase_invoice_actual")) {
                viewHolder.mCreateInvoiceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mCreateInvoiceView.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount() {
        return suppliers.size();
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setList(List<SupplierItems> suppliers) {
        this.suppliers = suppliers;
        notifyDataSetChanged();
    }

    private SupplierItems getItem(int i) {
        return (suppliers.get(i));
    }

    /**
     * Inner class, so each holder belongs to one adapter. ButterKnife binds its view fields in the
     * constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Item last passed to bindContent. It is null until the first bind and is read by both
         * click listeners when they fire.
         */
        private SupplierItems supplierItems;

        @BindView(R.id.supplier_name)
        public TextView mNameView;
        @BindView(R.id.supplier_mobile)
        public TextView mSupplierMobileView;
        @BindView(R.id.address_name)
        public TextView mSupplierAddressView;
        @BindView(R.id.create_invoice)
        public FrameLayout mCreateInvoiceView;
        @BindView(R.id.create_invoice_return)
        public FrameLayout mCreateReturnInvoiceView;

        public ViewHolder(View itemView, SupplierInterface supplierInterface) {

            super(itemView);
            // Binding comes before the listeners are set, since it fills the view fields they
            // attach to.
            ButterKnife.bind(this, itemView);

            mCreateInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null SupplierInterface a tap does nothing.
                    if (supplierInterface != null) {
                        // getLayoutPosition is read when the tap happens, so it gives the row's
                        // position in the latest layout rather than the position at bind time.
                        supplierInterface.onCreateInvoice(supplierItems, getLayoutPosition());
                    }
                }
            });

            mCreateReturnInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (supplierInterface != null) {
                        supplierInterface.onCreateInvoiceReturn(supplierItems, getLayoutPosition());
                    }
                }
            });
        }

        /**
         * Called from onBindViewHolder before the row's text is set, and read later by the click
         * listeners.
         */
        public void bindContent(SupplierItems supplierItems) {
            this.supplierItems = supplierItems;
        }
    }
}
