/*
 * Callback that hands a selected SettingActivityItems entry to a listener.
 */
package com.dalvoto.app.hxadistribution.setting;

public interface OnSettingItemClick {
    void onItemSelected(SettingActivityItems settingItem);
}
