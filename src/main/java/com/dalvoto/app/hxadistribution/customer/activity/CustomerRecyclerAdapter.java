/*
 * Shows customers as list rows with name, phone, three balances and four action buttons, hiding
 * the parts the user's permissions do not allow. onCreateViewHolder inflates a row and wires its
 * click listeners once. onBindViewHolder stores the customer in the holder and then sets the texts
 * and visibilities, and the listeners pass that stored customer and the row position to
 * CustomerInterface. setIsActual must be called before any row is bound, because binding compares
 * isActual with equals. The rows can be replaced through setList, which swaps the list reference,
 * or addCustomer, which copies into the current list.
 */
package com.dalvoto.app.hxadistribution.customer.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.customer.model.CustomerItems;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

import timber.log.Timber;

public class CustomerRecyclerAdapter extends RecyclerView.Adapter<CustomerRecyclerAdapter.ViewHolder> {

    private final Context context;
    private final CustomerInterface customerInterface;
    /**
     * Shared permission instance, queried on every bind to decide which rows and buttons are
     * visible.
     */
    private final AppPermissionHandler appPermissionHandler;
    /**
     * The list passed in is kept by reference, so addCustomer's clear and addAll also change the
     * caller's list.
     */
    private List<CustomerItems> customers;
    /**
     * "1" selects the "_actual" permission keys and allows the actual-balance row; "0" selects the
     * plain keys. Any other value leaves the four buttons as the recycled holder last had them.
     */
    private String isActual;

    public CustomerRecyclerAdapter(Context context, List<CustomerItems> customers, CustomerInterface customerInterface) {
        this.context = context;
        this.customers = customers;
        this.customerInterface = customerInterface;
        this.appPermissionHandler = AppPermissionHandler.getInstance();
        appPermissionHandler.isUserAppPermissionEmpty(context);
    }

    public void setIsActual(String isActual) {
        this.isActual = isActual;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_customer, parent, false);
        // Click listeners are created here, once per holder, not on each bind.
        return new ViewHolder(view, customerInterface);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The customer is stored in the holder first, so later clicks report the row's current
        // customer rather than one from an earlier bind.
        CustomerItems customerItems = getItem(position);
        holder.bindContent(customerItems);
        holder.mNameView.setText(customerItems.getName());
        // New customers ("1") get blue bold names. The else branch resets color and typeface,
        // because a recycled holder would otherwise keep an earlier row's bold style.
        if (customerItems.getIsNew().equals("1")) {
            holder.mNameView.setTextColor(Color.BLUE);
            holder.mNameView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mNameView.setTextColor(context.getResources().getColor(R.color.text_on_primary));
            holder.mNameView.setTypeface(null, Typeface.NORMAL);
        }
        // The company view is filled with the phone number.
        holder.mCompanyView.setText(customerItems.getPhoneNumber());
        holder.mBalanceView.setText(GeneralUtil.formatDouble(customerItems.getCustomerBalance()));
        holder.mOfficialView.setText(GeneralUtil.formatDouble(customerItems.getOfficialBalance()));
        holder.mActualView.setText(GeneralUtil.formatDouble(customerItems.getActualBalance()));
        // Both branches set visibility explicitly because holders are reused; a row hidden for one
        // bind would otherwise stay hidden.
        if (appPermissionHandler.isAllowed("app_customer_balance_real")) {
            holder.mReal.setVisibility(View.VISIBLE);
        } else {
            holder.mReal.setVisibility(View.GONE);
        }
        if (appPermissionHandler.isAllowed("app_customer_balance_official")) {
            holder.mOfficial.setVisibility(View.VISIBLE);
        } else {
            holder.mOfficial.setVisibility(View.GONE);
        }
        // The actual-balance row needs both isActual "1" and its permission; with isActual "0" it
        // is hidden whatever the permission says.
        if (isActual.equals("1")) {
            if (appPermissionHandler.isAllowed("app_customer_balance_actual")) {
                holder.mActual.setVisibility(View.VISIBLE);
            } else {
                holder.mActual.setVisibility(View.GONE);
            }
        } else {
            holder.mActual.setVisibility(View.GONE);
        }
        // For "0" the buttons follow app_return, app_invoices, app_payments and app_sales. For "1"
        // they follow the "_actual" keys, where the sale button uses app_sales_order_actual.
        if (isActual.equals("0")) {
            if (appPermissionHandler.isAllowed("app_return")) {
                holder.mCreateReturnInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateReturnInvoiceView.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_invoices")) {
                holder.mCreateInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateInvoiceView.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_payments")) {
                holder.mPaymentViewBtn.setVisibility(View.VISIBLE);
            } else {
                holder.mPaymentViewBtn.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_sales")) {
                holder.mSaleViewBtn.setVisibility(View.VISIBLE);
            } else {
                holder.mSaleViewBtn.setVisibility(View.GONE);
            }
        } else if (isActual.equals("1")) {

            if (appPermissionHandler.isAllowed("app_return_actual")) {
                holder.mCreateReturnInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateReturnInvoiceView.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_invoices_actual")) {
                holder.mCreateInvoiceView.setVisibility(View.VISIBLE);
            } else {
                holder.mCreateInvoiceView.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_payments_actual")) {
                holder.mPaymentViewBtn.setVisibility(View.VISIBLE);
            } else {
                holder.mPaymentViewBtn.setVisibility(View.GONE);
            }

            if (appPermissionHandler.isAllowed("app_sales_order_actual")) {
                holder.mSaleViewBtn.setVisibility(View.VISIBLE);
            } else {
                holder.mSaleViewBtn.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemCount() {
        return customers.size();
    }

    /**
     * Null or empty input is only logged and the current rows stay, so this cannot empty the list;
     * otherwise the new items replace the contents of the existing list object.
     */
    public void addCustomer(List<CustomerItems> customerItems) {

        if (customerItems != null && !customerItems.isEmpty()) {
            customers.clear();
            customers.addAll(customerItems);
            notifyDataSetChanged();
        } else {
            Timber.e("Adding empty customers list.");
        }
    }

    /**
     * Unlike addCustomer this swaps the reference. The new list must not be null, since
     * getItemCount calls size on it.
     */
    public void setList(List<CustomerItems> customers) {
        this.customers = customers;
        notifyDataSetChanged();
    }

    private CustomerItems getItem(int position) {
        return customers.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.customer_name)
        public TextView mNameView;
        @BindView(R.id.customer_balance)
        public TextView mBalanceView;
        @BindView(R.id.official_balance)
        public TextView mOfficialView;
        @BindView(R.id.actual_balance)
        public TextView mActualView;
        @BindView(R.id.customer_company)
        public TextView mCompanyView;
        @BindView(R.id.create_invoice)
        public FrameLayout mCreateInvoiceView;
        @BindView(R.id.create_invoice_return)
        public FrameLayout mCreateReturnInvoiceView;
        @BindView(R.id.create_payment)
        public FrameLayout mPaymentViewBtn;
        @BindView(R.id.create_sale)
        public FrameLayout mSaleViewBtn;
        @BindView(R.id.real)
        public LinearLayout mReal;
        @BindView(R.id.official)
        public LinearLayout mOfficial;
        @BindView(R.id.actual)
        public LinearLayout mActual;

        /**
         * Set by bindContent on each bind and null before the first one; every listener passes
         * this value.
         */
        private CustomerItems customerItems;

        public ViewHolder(View v, CustomerInterface customerInterface) {
            super(v);
            ButterKnife.bind(this, v);
            // A tap on the whole row reports a selection. getLayoutPosition gives the row's
            // position as of the latest layout pass.
            v.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (customerInterface != null)
                        customerInterface.onCustomerSelected(customerItems, getLayoutPosition());
                }
            });
            // Each button listener checks the callback for null, since the adapter may be built
            // without one.
            mCreateInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (customerInterface != null)
                        customerInterface.onCreateInvoice(customerItems, getLayoutPosition());
                }
            });
            mCreateReturnInvoiceView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (customerInterface != null)
                        customerInterface.onCreateInvoiceReturn(customerItems, getLayoutPosition());
                }
            });
            mPaymentViewBtn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (customerInterface != null)
                        customerInterface.onCreatePayment(customerItems, getLayoutPosition());
                }
            });

            mSaleViewBtn.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    if (customerInterface != null)
                        customerInterface.onCreateSale(customerItems, getLayoutPosition());
                }
            });

        }

        /**
         * Must run before the row is shown, so that clicks report the customer currently bound to
         * this holder.
         */
        public void bindContent(CustomerItems customerItems) {
            this.customerItems = customerItems;
        }
    }
}
