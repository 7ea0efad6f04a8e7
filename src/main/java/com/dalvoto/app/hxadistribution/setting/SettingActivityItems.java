package com.dalvoto.app.hxadistribution.setting;

/**
 * One row of the settings list: the id picks the action, the name is shown.
 */
public class SettingActivityItems {

    private final int id;
    private final String name;

    public SettingActivityItems(int id, String name) {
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
