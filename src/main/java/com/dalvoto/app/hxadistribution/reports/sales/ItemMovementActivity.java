/*
 * Loads the item movement page through WebPageActivity.loadPage, building the query from the
 * "is_actual_or_official" extra. For example, "1" gives
 * "report_item_movement&is_actual_or_official=1". With no extra, Java string joining gives "=null"
 * at the end.
 */
package com.dalvoto.app.hxadistribution.reports.sales;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.WebPageActivity;
import com.dalvoto.app.hxadistribution.networking.Service;

import javax.inject.Inject;

/**
 * Item movement report: the server's page report_item_movement,
 * for the official ("0") or actual ("1") side given in the "is_actual_or_official" extra.
 */
public class ItemMovementActivity extends WebPageActivity {

    @BindView(R.id.progressBar)
    public FrameLayout mProgressView;
    @Inject
    public Service service;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // service is injected before loadPage runs.
        getDeps().inject(this);
        loadPage(R.string.item_movement, mProgressView,
                "report_item_movement&is_actual_or_official=" + getIntent().getStringExtra("is_actual_or_official"));
    }
}
