/*
 * Shows return invoices in a RecyclerView, one item_invoice row per InvoiceItems entry, and
 * reports row taps to an InvoiceRecyclerInterface. onCreateViewHolder inflates the row and reads
 * two display switches from shared preferences into adapter fields. onBindViewHolder combines
 * those switches with the item's purchase flag to choose which sections are visible, then fills in
 * the number, party, date, net, paid and remaining amounts. The backing list is shared with
 * callers: addReturnInvoice refills it in place, setList swaps it, and both refresh every row.
 */
package com.dalvoto.app.hxadistribution.invoice.activity.returnInvoice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.dalvoto.app.hxadistribution.invoice.activity.InvoiceRecyclerInterface;
import com.dalvoto.app.hxadistribution.invoice.model.InvoiceItems;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ReturnInvoiceAdapter extends RecyclerView.Adapter<ReturnInvoiceAdapter.ViewHolder> {
    /**
     * The layout inflater needed to instantiate the item views inside the Adapter.
     */
    private LayoutInflater layoutInflater;
    private SharedPreferenceHelper sharedPreferenceHelper;
    final private InvoiceRecyclerInterface invoiceRecyclerInterface;

    /**
     * Held by reference, not copied, so changes made through the caller's list or through
     * addReturnInvoice are seen here. getItemCount and getItem read it directly.
     */
    private List<InvoiceItems> returnInvoices;
    private final Context mContext;
    /**
     * Each flag holds "1" to show its section; any other value hides it. onCreateViewHolder fills
     * them, and RecyclerView creates a holder before binding it, so onBindViewHolder does not see
     * them unset.
     */
    private String showPerson;
    private String showPaidRemainInvoiceAmount;

    public ReturnInvoiceAdapter(Context context, List<InvoiceItems> returnInvoices, InvoiceRecyclerInterface invoiceRecyclerInterface) {
        this.returnInvoices = returnInvoices;
        this.invoiceRecyclerInterface = invoiceRecyclerInterface;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        View view = layoutInflater.inflate(R.layout.item_invoice, parent, false);
        // Preferences are read again for every new holder. Because the flags are adapter-wide,
        // every later bind uses the most recently read values.
        sharedPreferenceHelper = SharedPreferenceHelper.getInstance(mContext);

        showPerson = sharedPreferenceHelper.getPurchaseShowPerson();
        showPaidRemainInvoiceAmount = sharedPreferenceHelper.getShowPaidRemainInvoiceAmount();


        // A null or empty preference falls back to "0" (hidden), which keeps the equals calls in
        // onBindViewHolder from receiving null.
        if(showPerson==null||showPerson.equals(""))
        {
            showPerson="0";
        }

        if(showPaidRemainInvoiceAmount==null||showPaidRemainInvoiceAmount.equals(""))
        {
            showPaidRemainInvoiceAmount="0";
        }


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final InvoiceItems invoiceItems = getItem(position);


        // The holder keeps the item so that its click listener reports the row's current content
        // after recycling.
        holder.bindContent(invoiceItems);

        // For an invoice number of 1023 this gives "# 1023".
        String invoiceNumber =
                String.format(Locale.ENGLISH, "%s %s",
                        "#",
                        invoiceItems.getInvoiceNumber());
        holder.mCustomerNameView.setText(invoiceNumber);

        // Rows flagged new ("1") are drawn blue and bold. The else branch resets colour and weight
        // because a recycled holder may still carry the new-invoice styling.
        if (invoiceItems.getInvoiceIsNew().equals("1")) {
            holder.mCustomerNameView.setTextColor(Color.BLUE);
            holder.mCustomerNameView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mCustomerNameView.setTextColor(mContext.getResources().getColor(R.color.text_on_primary));
            holder.mCustomerNameView.setTypeface(null, Typeface.NORMAL);
        }

        // The person section appears only when the invoice is a purchase and showPerson is "1".
        // Every path sets the visibility explicitly, so recycled rows do not keep an earlier
        // state.
        if(invoiceItems.getInvoiceIsPurchase().equals("1"))
        {
            // show person
            if(showPerson.equals("1"))
            {
                holder.mPersonLayout.setVisibility(View.VISIBLE);

                // write the name
                holder.personTitle.setText(invoiceItems.getInvoicePersonName());
            }
            else
            {
                holder.mPersonLayout.setVisibility(View.GONE);
            }

        }
        else
        {
            // not show person
            holder.mPersonLayout.setVisibility(View.GONE);
        }

        // show Remain And Paid Invoices

        if(showPaidRemainInvoiceAmount.equals("1"))
        {
            holder. layout_paid_amount.setVisibility(View.VISIBLE);
            holder.   layout_remain_amount.setVisibility(View.VISIBLE);
        }
        else
        {
            holder. layout_paid_amount.setVisibility(View.GONE);
            holder.   layout_remain_amount.setVisibility(View.GONE);
        }

        // Purchase invoices are labelled and named by supplier, others by customer, using the same
        // flag that controls the person section.
        holder.customerSupplierTitle.setText(
                mContext.getString(
                        invoiceItems.getInvoiceIsPurchase().equals("1") ? R.string.supplier : R.string.customer
                )
        );
        String customerSupplierName = invoiceItems.getInvoiceIsPurchase().equals("1") ? invoiceItems.getInvoiceSupplierName() : invoiceItems.getInvoiceCustomerName();
        holder.mCustomerView.setText(customerSupplierName);
        holder.mInvoiceDateView.setText(invoiceItems.getInvoiceDate());

        // Amounts arrive as strings and must parse as numbers. A zero total shows the fixed text
        // "0.00" instead of going through the formatter.
        double netAmount = Double.parseDouble(invoiceItems.getInvoiceNetTotal());
        String amount = String.format(Locale.ENGLISH, "%s %s",
                invoiceItems.getInvoiceCurrencySymbol(),
                netAmount == 0 ? "0.00" : GeneralUtil.formatStringToNum(String.valueOf(netAmount))
        );
        holder.mInvoiceNetTotalView.setText(amount);

        // payment amounts
        double paymentAmount =
                Double.parseDouble(invoiceItems.getInvoiceCashPaidAmount())
                +
                Double.parseDouble(invoiceItems.getInvoiceChequePaidAmount())
                     +
                Double.parseDouble(invoiceItems.getInvoicePaymentPaidAmount());

        // Paid is the sum of the cash, cheque and payment amounts. For example, a net of "150.5"
        // with 50, 0 and 25 paid gives a paid amount of 75 and, below, a remaining amount of 75.5,
        // each shown after the currency symbol and a space.
        amount = String.format(Locale.ENGLISH, "%s %s",
                invoiceItems.getInvoiceCurrencySymbol(),
                paymentAmount == 0 ? "0.00" : GeneralUtil.formatDouble(paymentAmount)
        );
        holder.mPaidAmount.setText(amount);




        // remain amounts
        double remainingAmount = netAmount - paymentAmount;
        // Remaining is net minus paid, and it goes negative when more than the total was paid.
        // Only an exact zero gets the fixed "0.00" text.
        amount = String.format(Locale.ENGLISH, "%s %s",
                invoiceItems.getInvoiceCurrencySymbol(),
                remainingAmount == 0 ? "0.00" : GeneralUtil.formatDouble(remainingAmount)
        );
        holder.mRemainAmount.setText(amount);

        holder.edit_layer.setVisibility(View.GONE);
    }

    /**
     * Clears the existing list and copies the given entries into it, so anything else holding that
     * list sees the new contents. A null or empty argument only logs an error and leaves the rows
     * unchanged.
     */
    public void addReturnInvoice(List<InvoiceItems> returnInvoices) {
        if (returnInvoices != null && !returnInvoices.isEmpty()) {
            this.returnInvoices.clear();
            this.returnInvoices.addAll(returnInvoices);
            notifyDataSetChanged();
        } else {
            Timber.e("Adding empty return invoice list.");
        }
    }

    /**
     * Non-static, so the click listener can reach the adapter's invoiceRecyclerInterface.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.invoice_main_layout)
        public LinearLayout mMainLayoutView;
        @BindView(R.id.person_inv_layout)
        public LinearLayout mPersonLayout;
        @BindView(R.id.person_invoice_name)
        public TextView personTitle;
        @BindView(R.id.edit_inv_layer)
        public LinearLayout edit_layer;


        @BindView(R.id.customer_name)
        public TextView mCustomerNameView;
        @BindView(R.id.customer)
        public TextView mCustomerView;
        @BindView(R.id.invoice_date)
        public TextView mInvoiceDateView;
        @BindView(R.id.invoice_total)
        public TextView mInvoiceNetTotalView;
        @BindView(R.id.item_list_cust_supp)
        public TextView customerSupplierTitle;

        @BindView(R.id.layout_remain_amount)
        public LinearLayout layout_remain_amount;

        @BindView(R.id.layout_paid_amount)
        public LinearLayout layout_paid_amount;

        @BindView(R.id.paid_amount)
        public TextView mPaidAmount;

        @BindView(R.id.remain_amount)
        public TextView mRemainAmount;



        private InvoiceItems invoiceItems;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Taps go through OnSingleClickListener.onSingleClick and pass the item last given to
            // bindContent. With no interface set, the tap is ignored.
            mMainLayoutView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (invoiceRecyclerInterface != null) {
                        invoiceRecyclerInterface.onItemSelected(invoiceItems);
                    }
                }
            });

        }

        public void bindContent(InvoiceItems invoiceItems) {
            this.invoiceItems = invoiceItems;
        }

    }

    @Override
    public int getItemCount() {
        return returnInvoices.size();
    }

    private InvoiceItems getItem(int i) {
        return returnInvoices.get(i);
    }

    // Setter and Getter
    public List<InvoiceItems> getList() {
        return returnInvoices;
    }

    /**
     * Replaces the list reference instead of copying it, so later addReturnInvoice calls clear and
     * refill this new list.
     */
    public void setList(List<InvoiceItems> list) {
        this.returnInvoices = list;
        notifyDataSetChanged();
    }
}
