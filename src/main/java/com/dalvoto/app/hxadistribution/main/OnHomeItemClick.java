/*
 * Callback that receives the item of a tapped home list row.
 */
package com.dalvoto.app.hxadistribution.main;

import com.dalvoto.app.hxadistribution.main.model.HomeFragmentItems;

public interface OnHomeItemClick {

    void onItemSelected(HomeFragmentItems fragmentItems);

}
