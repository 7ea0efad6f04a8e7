/*
 * Callbacks that YearPresenter drives: wait-state toggles, delivery of the year response, and
 * success or failure messages.
 */
package com.dalvoto.app.hxadistribution.year;

import com.dalvoto.app.hxadistribution.year.model.YearResponse;

public interface YearView {

    void showAndWait();
    void removeWait();
    void getYears(YearResponse yearResponse);
    void onMessageSuccess(String msg);
    void onFailure(String msg);

}
