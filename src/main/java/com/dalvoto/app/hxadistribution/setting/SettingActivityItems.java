package com.dalvoto.app.hxadistribution.setting;

import com.dalvoto.app.hxadistribution.reports.modal.ReportActivityItems;

/**
 * One row of the settings list: the id picks the action, the name is shown. A report-list row, so
 * the settings list is shown by ReportsRecyclerAdapter.
 */
public class SettingActivityItems extends ReportActivityItems {

    public SettingActivityItems(int id, String name) {
        super(id, name);
    }
}
