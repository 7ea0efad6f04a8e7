/*
 * Receives what VisitPresenter produces: visit responses fetched from or added to the server, plus
 * success, failure and wait-state signals, several of them redeclared from CustomerView.
 */
package com.dalvoto.app.hxadistribution.visit;

import com.dalvoto.app.hxadistribution.customer.CustomerView;
import com.dalvoto.app.hxadistribution.visit.model.VisitResponse;

public interface VisitView extends CustomerView{

    void getVisits(VisitResponse dataResponse);

    void addVisit(VisitResponse visitResponse);

    void onGetVisitsSuccessfully();

    @Override
    void onDataAddedSuccessfully();

    @Override
    void onFailure(String message);

    @Override
    void onMessageSuccess(String message);

    @Override
    void removeWait();

    @Override
    void showAndWait();

}
