package com.dalvoto.app.hxadistribution.reports.modal;

/**
 * One row of the report list: the id picks the report to open, the name is shown.
 */
public class ReportActivityItems {

    private final int id;
    private final String name;

    public ReportActivityItems(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
