package com.dalvoto.app.hxadistribution.rto.activity;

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
import com.dalvoto.app.hxadistribution.rto.modal.RtoItems;

import java.util.List;
import java.util.Locale;

/**
 * One item_damage row per transfer request: number (blue and bold while not sent) and date. A
 * request has no customer, so that line is hidden.
 */
public class RtoAdapter extends RecyclerView.Adapter<RtoAdapter.ViewHolder> {

    private final Context mContext;
    private List<RtoItems> rtoItems;

    public RtoAdapter(Context context, List<RtoItems> rtoItems) {
        this.mContext = context;
        this.rtoItems = rtoItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_damage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RtoItems item = rtoItems.get(position);
        holder.mRequestNumber.setText(String.format(Locale.ENGLISH, "%s %s", "#", item.getRequestNumber()));
        if ("1".equals(item.getRequestIsNew())) {
            holder.mRequestNumber.setTextColor(Color.BLUE);
            holder.mRequestNumber.setTypeface(null, Typeface.BOLD);
        } else {
            holder.mRequestNumber.setTextColor(mContext.getResources().getColor(R.color.text_on_primary));
            holder.mRequestNumber.setTypeface(null, Typeface.NORMAL);
        }
        holder.mCustomerNameView.setVisibility(View.GONE);
        holder.mRequestDate.setText(item.getRequestDate());
    }

    @Override
    public int getItemCount() {
        return rtoItems.size();
    }

    public void setList(List<RtoItems> rtoItems) {
        this.rtoItems = rtoItems;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.request_number)
        public TextView mRequestNumber;
        @BindView(R.id.customer_name)
        public TextView mCustomerNameView;
        @BindView(R.id.request_date)
        public TextView mRequestDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
