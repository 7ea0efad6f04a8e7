/*
 * Signs the user in. The screen checks that both fields are filled, injects the Service from the
 * app's dependency graph and makes sure a device id is stored. It then sends the credentials with
 * that id and the stored messaging token. On success it saves the returned access token and user
 * settings through SharedPreferenceHelper and opens HomeActivity as a new task. On failure it
 * hides the progress overlay and shows the error text in a toast.
 */
package com.dalvoto.app.hxadistribution.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.login.model.Data;
import com.dalvoto.app.hxadistribution.login.model.LoginResponse;
import com.dalvoto.app.hxadistribution.login.model.UserData;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.networking.NetworkError;
import com.dalvoto.app.hxadistribution.networking.Service;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.util.UUID;

import javax.inject.Inject;

/**
 * Signs the user in on the stored company server and saves what the server returns about the
 * user. The device keeps one unique id until a failed first download clears it.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Set only inside attemptLogin, after the getDeps check, so it stays null until the first
     * attempt gets that far.
     */
    @Inject
    public Service service;
    private EditText mUsername;
    private EditText mPassword;
    private FrameLayout mProgressView;
    private SharedPreferenceHelper preferenceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        mUsername = findViewById(R.id.username);
        mPassword = findViewById(R.id.password);
        mProgressView = findViewById(R.id.progressBarHolder);
        Button loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(v -> attemptLogin());
    }

    private void attemptLogin() {
        // The non-short-circuit | runs both checks, so two empty fields are both marked at once;
        // with || only the username would be marked.
        if (!isFilled(mUsername) | !isFilled(mPassword)) return;
        // Without a stored server there is nothing to sign in to; the company dialog asks for it.
        if (getDeps() == null) return;
        // Injection happens just before service is first used, once getDeps is known to return a
        // non-null value.
        getDeps().inject(this);
        // A new random id is made only when the stored one is empty; later attempts send the saved
        // id again.
        if (preferenceHelper.getUID().equals("")) {
            preferenceHelper.saveUID(UUID.randomUUID().toString());
        }
        // The overlay stays visible until one of the two callbacks hides it.
        mProgressView.setVisibility(View.VISIBLE);
        // LoginResponse doubles as the request body, holding the username, the password, the
        // device id and the messaging token.
        LoginResponse request = new LoginResponse(mUsername.getText().toString(), mPassword.getText().toString(),
                preferenceHelper.getUID(), preferenceHelper.getFireBaseToken());
        service.login(new Service.LoginCallBack() {
            @Override
            public void onError(NetworkError error) {
                mProgressView.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, error.getAppErrorMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(LoginResponse loginResponse) {
                mProgressView.setVisibility(View.GONE);
                saveUser(loginResponse.getData());
                Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK empties the back stack, so pressing back on the home
                // screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, request);
    }

    /**
     * Both overrides come from BaseActivity; returning null and doing nothing gives this screen no
     * background work.
     */
    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean state) {

    }

    private boolean isFilled(EditText editText) {
        // Clearing the error first removes a mark left by an earlier attempt once the field has
        // been filled.
        editText.setError(null);
        // TextUtils.isEmpty checks only the length, so a field holding just spaces passes.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            editText.setError(getString(R.string.required_field));
            return false;
        }
        return true;
    }

    /**
     * The values are passed in a fixed order, and that order must match saveUserInfo's parameters;
     * the whole UserData goes last.
     */
    private void saveUser(Data data) {
        UserData user = data.getUserData();
        preferenceHelper.saveUserInfo(data.getAccessToken(),
                user.getDefaultCurrencyId(), user.getDefaultClassId(), user.getDefaultRoundType(), user.getClassId(),
                user.getDefaultCurrencyName(), user.getDefaultCurrencySymbol(), user.getDefaultCurrencyRound(),
                user.getIsAllowedRequest(), user.getIsNewDevice(), user.getOrgName(), user.getOrgAddress(),
                user.getOrgPhone(), user.getOrgEmail(), user.getUserID(), user.getUserName(),
                user.getPrintIsHideHeader(), user.getPrintIsHideVat(), user.getAutoProductOnScanBarcode(),
                user.getMinimumClassId(), user.getPurchaseDefaultSupplierId(), user.getPurchaseShowPerson(),
                user.getPurchaseHideSupplier(), user.getInvoiceShowRelatedQty(), user.getPurchaseShowRelatedQty(),
                user.getReturnInvoiceShowRelatedQty(), user.getReturnPurchaseShowRelatedQty(),
                user.getShowPaidRemainInvoiceAmount(), user.getAppPermissions(), user);
    }
}
