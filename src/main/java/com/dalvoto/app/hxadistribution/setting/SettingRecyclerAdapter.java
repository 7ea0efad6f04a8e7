package com.dalvoto.app.hxadistribution.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;

import java.util.List;

/**
 * One row per setting, in the report list's row layout.
 */
public class SettingRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SettingActivityItems> itemsList;
    private final OnSettingItemClick onSettingItemClick;

    public SettingRecyclerAdapter(List<SettingActivityItems> itemsList, OnSettingItemClick onSettingItemClick) {
        this.itemsList = itemsList;
        this.onSettingItemClick = onSettingItemClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        SettingActivityItems settingItem = itemsList.get(i);
        ((TextView) viewHolder.itemView.findViewById(R.id.report_name)).setText(settingItem.getName());
        viewHolder.itemView.findViewById(R.id.report_item_layout).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onSettingItemClick.onItemSelected(settingItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }
}
