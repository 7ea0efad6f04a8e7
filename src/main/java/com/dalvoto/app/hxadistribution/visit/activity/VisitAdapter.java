/*
 * Binds each visit to a recycled row. The number is styled by upload state, and the customer name
 * comes from a shared id-to-name map the adapter only reads. setList swaps in a new list and
 * redraws every row. The map is not copied, so changes the owner makes to it show up on the next
 * bind.
 */
package com.dalvoto.app.hxadistribution.visit.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.visit.model.VisitItems;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One item_visit row per visit: number (blue and bold while not sent), customer name and date with
 * time.
 */
public class VisitAdapter extends RecyclerView.Adapter<VisitAdapter.ViewHolder> {

    private final Context mContext;
    private final Map<String, String> customerNames;
    /**
     * Held by reference and replaced whole by setList, never copied.
     */
    private List<VisitItems> visitItems;

    /**
     * customerNames maps customer id to name; a customer missing from it shows an empty name.
     */
    public VisitAdapter(Context context, List<VisitItems> visitItems, Map<String, String> customerNames) {
        this.mContext = context;
        this.visitItems = visitItems;
        this.customerNames = customerNames;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VisitItems item = visitItems.get(position);
        // The "%s %s" pattern puts a space after the sign, so visit number 12 shows as "# 12".
        holder.mVisitNumberView.setText(String.format(Locale.ENGLISH, "%s %s", "#", item.getVisitNb()));
        // A null value fails the equals check and falls to the plain style. Both branches set
        // colour and typeface so that a recycled row never keeps the bold blue of an earlier
        // visit.
        if ("1".equals(item.isNew())) {
            holder.mVisitNumberView.setTextColor(Color.BLUE);
            holder.mVisitNumberView.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mVisitNumberView.setTextColor(mContext.getResources().getColor(R.color.text_on_primary));
            holder.mVisitNumberView.setTypeface(null, Typeface.NORMAL);
        }
        holder.mCustomerNameView.setText(customerNames.get(item.getCustomerId()));
        // Date and time are joined by one space, with no parsing.
        holder.mVisitDateView.setText(String.format(Locale.ENGLISH, "%s %s", item.getDate(), item.getTime()));
    }

    @Override
    public int getItemCount() {
        return visitItems.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, because no per-item change is worked out.
     */
    public void setList(List<VisitItems> visitItems) {
        this.visitItems = visitItems;
        notifyDataSetChanged();
    }

    /**
     * Not static, so each holder belongs to an adapter instance. Its three fields are filled as
     * soon as it is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.customer_name)
        public TextView mCustomerNameView;
        @BindView(R.id.visit_date)
        public TextView mVisitDateView;
        @BindView(R.id.visit_number)
        public TextView mVisitNumberView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
