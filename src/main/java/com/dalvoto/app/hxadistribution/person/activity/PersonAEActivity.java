/*
 * Screen for entering a new person. On submit the form is validated, and the person is saved in
 * the local database unless one with the same name exists. Then, if a connection is available and
 * an access token is stored, every locally stored person is sent through PersonPresenter. The
 * server's reply reaches addPerson, which passes it to SQLiteHandler.updatePerson, and
 * onDataAddedSuccessfully closes the screen with RESULT_OK. Offline, the screen closes right after
 * the local insert. Going back asks for confirmation when the form holds typed data.
 */
package com.dalvoto.app.hxadistribution.person.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.person.PersonPresenter;
import com.dalvoto.app.hxadistribution.person.PersonView;
import com.dalvoto.app.hxadistribution.person.model.PersonItems;
import com.dalvoto.app.hxadistribution.person.model.PersonResponse;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.OnSingleClickListener;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PersonAEActivity extends BaseActivity implements  PersonView {


    private SQLiteHandler sqLiteHandler;
    private PersonPresenter personPresenter;
    private String accessToken;

    @BindView(R.id.person_name)
    public EditText mPersonNameView;

    @BindView(R.id.company_name)
    public EditText mCompanyNameView;

    @BindView(R.id.phone_number)
    public EditText mPhoneNumberView;

    @BindView(R.id.address)
    public EditText mAddressView;

    @BindView(R.id.submit_person)
    public Button mSubmitButton;

    @BindView(R.id.progressBarHolder)
    public FrameLayout mProgressViewHolderView;


    /**
     * Set by getDeps().inject(this) in onCreate, before the presenter is built from it.
     */
    @Inject
    public Service service;
    /**
     * Form values captured by submitForm or checkForEmptyForm; makeRequest reads them, so it
     * relies on submitForm having run first.
     */
    private String name;
    private String companyName;
    private String address;
    private String phoneNumber;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_ae);
        // Binding must happen before any of the view fields are used.
        ButterKnife.bind(this);

        // Injection comes before the PersonPresenter is constructed, otherwise the presenter would
        // receive a null service.
        getDeps().inject(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set the activity title.
        getSupportActionBar().setTitle(String.format("%s %s", getString(R.string._new),getString(R.string.person)));


        sqLiteHandler = new SQLiteHandler(this);

        personPresenter = new PersonPresenter(service, this);
        // Read once at creation, so a token stored later is not seen by this screen.
        accessToken = SharedPreferenceHelper.getInstance(PersonAEActivity.this).getUserAccessToken();
        // sending person

        mSubmitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
               // makeRequest runs only when submitForm accepts the input, and submitForm also
               // captures the field values makeRequest uses.
               if (submitForm())
                   makeRequest();
            }
        });

    }

    private void makeRequest() {

        // The entered person is wrapped in a one-item PersonResponse, with no id set, which is the
        // shape the local insert takes.
        PersonResponse personResponse = new PersonResponse();
        List<PersonItems> personItemsList = new ArrayList<>();
        PersonItems personItems = new PersonItems();

        personItems.setName(name);
        personItems.setCompanyName(companyName);
        personItems.setAddress(address);
        personItems.setPhoneNumber(phoneNumber);

        personItemsList.add(personItems);

        personResponse.setData(personItemsList);

        // A duplicate name stops everything here: nothing is inserted or sent and the screen stays
        // open.
        if (checkSamePersonAndInsertIntoDB(name, personResponse)) {

            if (ConnectivityUtil.isConnectionAvailable(this)) {

                // The upload carries every person in the local table, not just this one. The list
                // is read after the insert, so the new person is included.
                List<PersonItems> personItemsL = sqLiteHandler.enhancedGetAllPersons();

                PersonResponse personResponse1 = new PersonResponse();
                personResponse1.setData(personItemsL);

                // With an empty token nothing is sent, no progress indicator is shown and the
                // screen stays open.
                if (!accessToken.equals("")) {
                    makeRequest(accessToken, personResponse1);
                    Timber.e("NEW Person : %s", personResponse1.toString());
                }

            } else {
                // Offline, the person exists only locally, and the screen closes with RESULT_OK.
                Toast.makeText(this, "Person added successfully for offline usage", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent());
                finish();
            }

        }

    }

    /**
     * Name, company name and address are required and checked in that order, so only the first
     * missing field is reported. The phone number may be empty.
     */
    private boolean submitForm() {

        name = mPersonNameView.getText().toString();
        address = mAddressView.getText().toString();
        companyName = mCompanyNameView.getText().toString();

        phoneNumber = mPhoneNumberView.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "name can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(companyName)) {
            Toast.makeText(this, "company name can not be empty", Toast.LENGTH_SHORT).show();
            return false;

        }

        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "address can not be empty", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    /**
     * Returns false without inserting when the exact name already exists; otherwise it inserts the
     * person and returns true.
     */
    private boolean checkSamePersonAndInsertIntoDB(String name, PersonResponse personResponse) {
        if (sqLiteHandler.isPersonName(name)) {
            Toast.makeText(this, "Person already exists", Toast.LENGTH_SHORT).show();
            return false;
        } else
            sqLiteHandler.insertPersons(personResponse);

        return true;
    }

    private void makeRequest(String accessToken, PersonResponse personResponse) {
        // The request body is personResponse.toString(), so the format sent is whatever
        // PersonResponse's toString produces.
        personPresenter.addPerson(accessToken, personResponse.toString());

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Overrides required by the base type; they do nothing on this screen.
     */
    @Override
    public void onPostExecute(Boolean result) {

    }

    @Override
    public Boolean doInBackground() {
        return null;
    }


    @Override
    public void showAndWait() {
        mProgressViewHolderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mProgressViewHolderView.setVisibility(View.GONE);

    }

    /**
     * The download callbacks from PersonView are not used by this screen and do nothing.
     */
    @Override
    public void getPersons(PersonResponse persons) {

    }

    @Override
    public void deletePersonDatabase() {

    }

    @Override
    public void onMessageSuccess(String msg) {

    }

    /**
     * Applies the server's reply to local storage before onDataAddedSuccessfully closes the
     * screen. A null reply is skipped, and the screen still closes.
     */
    @Override
    public void addPerson(PersonResponse persons) {
        if (persons != null) {
            sqLiteHandler.updatePerson(persons);
        }
    }

    @Override
    public void onDataAddedSuccessfully() {
        Toast.makeText(this, "Person is sent successfully", Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    /**
     * Only a toast is shown. The locally inserted person stays in the database and the screen
     * stays open, so submitting again hits the duplicate-name check.
     */
    @Override
    public void onFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * True only when name, address and company name are all empty; the phone number is read but
     * not checked. Example: a form with only a phone number typed counts as empty.
     */
    private boolean checkForEmptyForm() {

        name = mPersonNameView.getText().toString();
        address = mAddressView.getText().toString();
        companyName = mCompanyNameView.getText().toString();
        phoneNumber = mPhoneNumberView.getText().toString();

        return TextUtils.isEmpty(name) &&
                TextUtils.isEmpty(address) &&
                TextUtils.isEmpty(companyName);
    }

    @Override
    public void onBackPressed() {

        // Any typed name, address or company brings up the confirmation dialog, whose listener
        // dismisses it and closes the screen with RESULT_OK.
        if (!checkForEmptyForm()) {
            GeneralUtil.showDialog(this, getString(R.string.notice), getString(R.string.data_lost), R.drawable.ic_error_black_24dp, android.R.color.holo_red_dark, ((dialog, which) -> {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }));
        } else
            finish();

    }
}
