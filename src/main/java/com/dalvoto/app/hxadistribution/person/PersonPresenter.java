/*
 * Connects person screens to the network Service. Each call shows the view's progress indicator
 * and starts a request with a callback. On success or error, the callback drives the view through
 * a fixed sequence of calls and then hides the indicator. The view does the storage and UI work,
 * while this class only orders the calls. Each request's Subscription is added to the one
 * CompositeSubscription created with the presenter.
 */
package com.dalvoto.app.hxadistribution.person;

import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PersonPresenter {

    private final CompositeSubscription subscriptions;
    private final Service service;
    private final PersonView personView;

    public PersonPresenter(Service service, PersonView view) {
        this.service = service;
        this.personView = view;
        this.subscriptions = new CompositeSubscription();
    }

    /**
     * completeData is not sent to the service; it is handed back unchanged to onMessageSuccess
     * after a successful download.
     */
    public void getPersons(String token, String completeData) {
        personView.showAndWait();

        Subscription getPersonsSubscription = service.getPersons(
                new Service.GetPersonsCallBack() {
                    @Override
                    public void onSuccess(PersonResponse personResponse) {

                        // The view is told to clear local persons before it receives the new list,
                        // so the delete cannot remove the freshly received rows.
                        personView.deletePersonDatabase();
                        personView.getPersons(personResponse);
                        personView.onMessageSuccess(completeData);
                        personView.removeWait();

                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        // removeWait is called on both the success and the error path, so the
                        // progress indicator is hidden after either callback.
                        personView.onFailure(networkError.getAppErrorMessage());
                        personView.removeWait();

                    }
                }
                , token
        );

        subscriptions.add(getPersonsSubscription);

    }

    /**
     * The body is forwarded as given, together with the token. On success the view first applies
     * the server's response and is then told the add succeeded.
     */
    public void addPerson(String token, String body) {

        personView.showAndWait();

        Subscription addPersonSubscription = service.addPerson(
                new Service.AddPersonCallBack() {
                    @Override
                    public void onSuccess(PersonResponse personResponse) {
                        personView.addPerson(personResponse);
                        personView.onDataAddedSuccessfully();
                        personView.removeWait();
                    }

                    @Override
                    public void onError(NetworkError networkError) {
                        personView.onFailure(networkError.getAppErrorMessage());
                        personView.removeWait();
                    }
                }, token, body
        );

        subscriptions.add(addPersonSubscription);

    }


}
