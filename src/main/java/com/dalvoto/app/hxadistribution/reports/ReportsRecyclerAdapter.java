/*
 * Lists reports by name and passes a tapped row to OnReportsItemClick. onBindViewHolder gives each
 * holder its item. The click listener, set once in the holder, reads that stored item, so recycled
 * rows report what they currently show. The adapter never copies or changes the list.
 */
package com.dalvoto.app.hxadistribution.reports;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.reports.modal.ReportActivityItems;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

/**
 * One row per report name. The list is shared with the caller, which fills it and notifies.
 */
public class ReportsRecyclerAdapter extends RecyclerView.Adapter<ReportsRecyclerAdapter.ViewHolder> {

    /**
     * The caller's own list object; changes show only after the caller notifies the adapter.
     */
    private final List<ReportActivityItems> itemsList;
    private final OnReportsItemClick onReportsItemClick;

    public ReportsRecyclerAdapter(List<ReportActivityItems> itemsList, OnReportsItemClick onReportsItemClick) {
        this.itemsList = itemsList;
        this.onReportsItemClick = onReportsItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        // The listener goes to each holder when it is created, since the holder sets its click
        // listener only then.
        return new ViewHolder(view, onReportsItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ReportActivityItems reportActivityItems = itemsList.get(i);
        // Must run on every bind; otherwise a recycled holder would report its earlier row.
        viewHolder.bindContent(reportActivityItems);
        viewHolder.mText.setText(reportActivityItems.getName());
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView mText;
        private ReportActivityItems reportActivityItems;

        public ViewHolder(View itemView, final OnReportsItemClick onReportsItemClick) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.report_item_layout);
            mText = itemView.findViewById(R.id.report_name);
            // The whole row layout takes the tap, not only the text.
            linearLayout.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // With a null listener, taps do nothing.
                    if (onReportsItemClick != null) {
                        onReportsItemClick.onItemSelected(reportActivityItems);
                    }
                }
            });
        }

        private void bindContent(ReportActivityItems reportActivityItems) {
            this.reportActivityItems = reportActivityItems;
        }
    }
}
