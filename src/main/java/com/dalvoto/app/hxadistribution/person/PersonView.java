/*
 * Callbacks through which PersonPresenter drives a person screen: progress display, the results of
 * downloading and adding persons, and failure messages.
 */
package com.dalvoto.app.hxadistribution.person;

import com.dalvoto.app.hxadistribution.person.model.PersonResponse;

public interface PersonView {

    void showAndWait();

    void removeWait();

    // person api response
    void getPersons(PersonResponse persons);
    void deletePersonDatabase();
    void onMessageSuccess(String msg);

    // add person
    void addPerson(PersonResponse persons);
    void onDataAddedSuccessfully();

    //Failure
    void onFailure (String message);
}
