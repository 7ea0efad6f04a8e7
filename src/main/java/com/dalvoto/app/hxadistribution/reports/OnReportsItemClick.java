/*
 * Receives the report row the user tapped in the reports list.
 */
package com.dalvoto.app.hxadistribution.reports;

import com.dalvoto.app.hxadistribution.reports.modal.ReportActivityItems;

public interface OnReportsItemClick {
    void onItemSelected(ReportActivityItems actionItem);
}
