/*
 * Asks the user to pick online or local mode and enter a company name or server address, then
 * checks the entry with a server. On success it stores the connection settings in
 * SharedPreferenceHelper and rebuilds activity.deps. The Ok handler branches on isLocal, which the
 * radio listener keeps in step with the checked choice: online sends the name to getURls, while
 * local appends a path and calls validateIpAddress. Both requests run on an IO thread and report
 * on the main thread, driving the host activity's progress dialog. Both callbacks use alertDialog,
 * so show() must run before either of them.
 */
package com.dalvoto.app.hxadistribution.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dalvoto.app.hxadistribution.ApplicationController;
import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.deps.DaggerDeps;
import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.main.model.UrlItems;
import com.dalvoto.app.hxadistribution.main.model.UrlResponse;
import com.dalvoto.app.hxadistribution.networking.NetworkModule;
import com.dalvoto.app.hxadistribution.networking.NetworkService;
import com.dalvoto.app.hxadistribution.util.ConnectivityUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CompanyInputDialog {

    /**
     * Cast from the constructor argument; passing an activity that is not a BaseActivity fails
     * with ClassCastException when the dialog is created.
     */
    private final BaseActivity activity;
    /**
     * Assigned in show(); the request callbacks dismiss it on success.
     */
    private AlertDialog alertDialog;
    /**
     * True when the local option is checked. The preset step and the radio listener set it, and
     * the Ok handler reads it.
     */
    private boolean isLocal = false;
    private final SharedPreferenceHelper preferenceHelper;

    public CompanyInputDialog(Activity activity) {

        this.activity = (BaseActivity) activity;
        this.preferenceHelper = SharedPreferenceHelper.getInstance(activity);

    }

    public void show() {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_domain_input_, null);
        EditText domainNameView = dialogView.findViewById(R.id.edittext);
        TextView dialogTitle = dialogView.findViewById(R.id.title);
        LinearLayout choiceBox = dialogView.findViewById(R.id.choice_box);
        RadioGroup choiceGroup = dialogView.findViewById(R.id.choice);
        RadioButton onlineChoice = dialogView.findViewById(R.id.online);

        // Presets the form from the stored app type. "online" checks online and fills in the saved
        // company name. Any other non-empty type is treated as local: it disables the online
        // option and fills in the saved input URL. An empty type checks online and leaves the
        // field empty.
        if (!preferenceHelper.getAppType().equals("")) {
            if (preferenceHelper.getAppType().equals("online")) {
                choiceGroup.check(R.id.online);
                domainNameView.setText(preferenceHelper.getCompanyName());

            } else {
                onlineChoice.setEnabled(false);
                choiceGroup.check(R.id.local);
                isLocal = true;
                domainNameView.setText(preferenceHelper.getInputUrl());
            }

        } else {
            choiceGroup.check(R.id.online);
        }

        domainNameView.setVisibility(View.VISIBLE);
        // Switching choice updates isLocal, changes the title and refills the field from the
        // stored value for that mode. The title only changes here, so until the first switch it
        // keeps the layout's text.
        choiceGroup.setOnCheckedChangeListener((group, checkedId) -> {
            isLocal = (checkedId == R.id.local);
            if (!preferenceHelper.getAppType().equals("")) {
                if (preferenceHelper.getAppType().equals("local")) {
                    RadioButton online = group.findViewById(R.id.online);
                    online.setEnabled(false);
                }
            }
            domainNameView.setText("");
            if (isLocal) {
                dialogTitle.setText("Enter the corresponding ip address");
                domainNameView.setText(preferenceHelper.getInputUrl());
            } else {
                dialogTitle.setText(activity.getString(R.string.enter_company_name));
                domainNameView.setText(preferenceHelper.getCompanyName());
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The positive button gets a null listener here and is wired in the show listener instead,
        // which keeps the dialog open after a click until a request succeeds. Cancel finishes the
        // host activity, and with both cancel flags off, back presses and outside taps do not
        // close the dialog.
        builder.setView(dialogView)
                .setPositiveButton("Ok", null)
                .setNegativeButton("Cancel", (dialog, which) -> activity.finish())
                .setCancelable(false);
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        // getButton only returns the button once the dialog is shown, which is why the wiring
        // happens in the show listener.
        alertDialog.setOnShowListener(dialog -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setOnClickListener(v -> {
                        String inputText = domainNameView.getText().toString();
                        if (!validateUrl(domainNameView)) return;

                        Timber.d("input url" + inputText);
                        Timber.d("input url is local" + isLocal);
                        // With no connection, an online click does nothing and shows no message.
                        if (!isLocal) {
                            if (ConnectivityUtil.isConnectionAvailable(activity)) {
                                UrlItems urlItems = new UrlItems("hxa_distribution", inputText);
                                getURls(urlItems, "online");

                            }
                        } else {
                            if (URLUtil.isValidUrl(inputText)) {
                                String inputUrl = domainNameView.getText().toString();
                                // The raw entry is kept apart from the suffixed URL: the stored
                                // input URL is compared with the raw text, while the app URL saves
                                // the suffixed form.
                                String url = inputText.concat("/app/distribution/");
                                validateIpAddress(url, "local", inputUrl);
                            } else
                                Toast.makeText(activity, "Not valid IP Address!", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
        alertDialog.show();
    }

    /**
     * Checks the address by calling validateIpAddress on a client built for inputServerUrl rather
     * than the default client. The host activity's progress dialog stays up until a result or
     * error arrives.
     */
    private void validateIpAddress(String inputServerUrl, String appType, String inputUrl) {
        ((BaseActivity) activity).progressDialog.show();
        ApplicationController
                .getLocalClient(inputServerUrl)
                .create(NetworkService.class)
                .validateIpAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<UrlResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) activity).progressDialog.dismiss();
                        Timber.e("Get ip address Error: %s", e.getMessage());
                        // The dialog stays open after an error so the user can correct the
                        // address.
                        Toast.makeText(activity, "Request Error, Not valid HXA URL!" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UrlResponse response) {
                        ((BaseActivity) activity).progressDialog.dismiss();
                        // Any value other than "ok" only hides the progress, leaving the dialog
                        // open with no message.
                        if (response.getIsValid().equals("ok")) {
                            Toast.makeText(activity, "App is ready to be used.", Toast.LENGTH_SHORT).show();
                            // If the entry matches the stored input URL, saving and navigation are
                            // skipped and the dialog just closes. Otherwise the suffixed URL, the
                            // type, the raw entry and the company name "Local" are saved.
                            if (!preferenceHelper.getInputUrl().equals(inputUrl)) {
                                preferenceHelper.saveAppUrl(inputServerUrl);
                                preferenceHelper.saveAppType(appType);
                                preferenceHelper.saveInputUrl(inputUrl);
                                preferenceHelper.saveCompanyName("Local");
                                // A fresh component, with new cached network objects, replaces the
                                // activity's deps after the new settings are saved.
                                activity.deps = DaggerDeps.builder().networkModule(new NetworkModule(activity)).build();
                                if (!preferenceHelper.getAppUrl().equals("")) {
                                    preferenceHelper.saveOnlyOneTime(true);
                                }
                                // Drops the stored access token, then opens LoginActivity;
                                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                                // LoginActivity in the task.
                                preferenceHelper.clearAccessToken();
                                Intent intent = new Intent(activity, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);
                            }
                            alertDialog.dismiss();
                        }
                    }
                });

    }

    /**
     * Only a zero-length entry is rejected, which marks the field and focuses it. Whitespace such
     * as " " passes because TextUtils.isEmpty checks length only. Clearing the error first removes
     * a mark left by an earlier attempt.
     */
    private boolean validateUrl(EditText inputText) {
        inputText.setError(null);
        String name = inputText.getText().toString();
        if (TextUtils.isEmpty(name)) {
            inputText.setError(activity.getString(R.string.required_field));
            inputText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Online lookup through the default client. A response with url items saves them and closes
     * the dialog, and one without them leaves the dialog open with a message. An error reports the
     * company as not found.
     */
    private void getURls(UrlItems urlItems, String appType) {
        ((BaseActivity) activity).progressDialog.show();
        ApplicationController
                .getClient()
                .create(NetworkService.class)
                .getUrls(urlItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable::error)
                .subscribe(new Subscriber<UrlResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((BaseActivity) activity).progressDialog.dismiss();
                        Timber.e("Get urls Error: %s", e.getMessage());
                        Toast.makeText(activity, "Company name not found", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(UrlResponse response) {
                        ((BaseActivity) activity).progressDialog.dismiss();
                        if (response != null && response.getUrlItems() != null) {
                            Timber.d("messageeeee" + response.getUrlItems().getCompanyName());
                            saveUrlsAndProceed(response, appType);
                            Toast.makeText(activity, "App is ready to be used.", Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                        } else {
                            Toast.makeText(activity, "Company url does not exist.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Unlike the local path, this saves the values whether or not they changed, leaves the input
     * URL and access token alone, and does not open LoginActivity. It stores the URL and name
     * returned by the server rather than the user's text.
     */
    private void saveUrlsAndProceed(UrlResponse response, String appType) {
        preferenceHelper.saveAppUrl(response.getUrlItems().getHxaUrl());
        preferenceHelper.saveAppType(appType);
        preferenceHelper.saveCompanyName(response.getUrlItems().getCompanyName());
        activity.deps = DaggerDeps.builder().networkModule(new NetworkModule(activity)).build();
        if (!preferenceHelper.getAppUrl().equals("")) {
            preferenceHelper.saveOnlyOneTime(true);
        }
    }
}
