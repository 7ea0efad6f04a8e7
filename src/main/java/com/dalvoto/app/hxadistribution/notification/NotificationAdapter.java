/*
 * Binds each notification row to its views and carries out the two actions a row offers. getView
 * fills in the row text and shows the accept and reject buttons only for notifications still
 * awaiting a decision. It also hooks those buttons and the details link to this adapter's dialog
 * methods. viewNtfDialog shows a server page for one notification in a WebView dialog, sending the
 * access token as a header. alertDialog asks for a comment and, on OK, makeRequest posts the new
 * status on a worker thread; a reply other than "error" sends the user to HomeActivity.
 */
package com.dalvoto.app.hxadistribution.notification;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class NotificationAdapter extends BaseAdapter {
    /**
     * This is the same list object the activity appends to, so the activity's notifyDataSetChanged
     * call is enough to show new rows.
     */
    public ArrayList<NotificationModel> arrayList;
    private String accessToken,appUrl;
    public SharedPreferenceHelper preferenceHelper;
    /**
     * These view fields are overwritten by every getView call and point at the views of whichever
     * row was bound last; each row's listeners and visibility are set right after the lookup,
     * before the next call replaces them.
     */
    public Button mAcceptButton, mRejectButton;
    public LinearLayout mButtonLayout, mViewNtf;
    public TextView mViewDetailsNtf;
    /**
     * Reused across dialogs; each viewNtfDialog call puts the current token under the same key,
     * replacing the earlier value.
     */
    public Map<String, String> extraHeaders = new HashMap<>();
    public Context context;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * convertView is reused when the list passes one, so every visibility is set in both branches
     * below; otherwise a recycled row would keep the state of the row it last showed.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.activity_notification_list, parent, false);

        TextView name = convertView.findViewById(R.id.name);
        TextView status = convertView.findViewById(R.id.status);
        TextView comment = convertView.findViewById(R.id.comment);
        TextView dateTime = convertView.findViewById(R.id.date_time);
        mViewDetailsNtf = convertView.findViewById(R.id.view_details_ntf);
        mButtonLayout = convertView.findViewById(R.id.button_layout);
        mViewNtf = convertView.findViewById(R.id.view_ntf);
        mAcceptButton = convertView.findViewById(R.id.accept_button);
        mRejectButton = convertView.findViewById(R.id.reject_button);

        name.setText(arrayList.get(position).getNotificationName());
        status.setText(arrayList.get(position).getNotificationStatus());
        comment.setText(arrayList.get(position).getNotificationComments());
        dateTime.setText(arrayList.get(position).getNotificationDate());

        // Listeners capture this call's position, and a recycled view gets new listeners the next
        // time it is bound.
        mViewDetailsNtf.setOnClickListener(c -> viewNtfDialog(arrayList.get(position).getNotificationId()));
        // Accept sends code "2" and reject sends "3", the same codes the activity labels Accepted
        // and Rejected.
        mAcceptButton.setOnClickListener(j -> alertDialog(arrayList.get(position).getNotificationId(),"2"));
        mRejectButton.setOnClickListener(k -> alertDialog(arrayList.get(position).getNotificationId(),"3"));

        // A notification with code "2" or "3" has its decision buttons hidden; "0", "1" or any
        // other code keeps them visible.
        if (arrayList.get(position).getNotificationStatusID().equals("2") || arrayList.get(position).getNotificationStatusID().equals("3")) {
            mButtonLayout.setVisibility(View.GONE);
        }else{
            mButtonLayout.setVisibility(View.VISIBLE);
        }

        // The view-details area is shown only when view_ntf is present and not "0"; null or "0"
        // hides it.
        if (arrayList.get(position).getNotificationViewStatus() != null){
            if(arrayList.get(position).getNotificationViewStatus().equals("0")) mViewNtf.setVisibility(View.GONE);
                else mViewNtf.setVisibility(View.VISIBLE);
        }else{
            mViewNtf.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Opens the server's details page for ntf_id in a WebView inside a dialog, for example appUrl
     * + "index.php?action=webview_view_notification_details&ntf_id=42" for id "42"; the token and
     * URL are read from preferences again on every call.
     */
    public void viewNtfDialog(String ntf_id) {

        preferenceHelper = SharedPreferenceHelper.getInstance(context);
        accessToken = preferenceHelper.getUserAccessToken();
        appUrl = preferenceHelper.getAppUrl();
        String URL_NTF = appUrl+"index.php?action=webview_view_notification_details&ntf_id="+ntf_id;

        extraHeaders.put("Accesstoken", accessToken);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        WebView wv = new WebView(context);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.loadUrl(URL_NTF,extraHeaders);
        wv.setHorizontalScrollBarEnabled(false);
        // Loading the URL in the same view and returning true keeps link navigation inside the
        // dialog instead of handing it to another app.
        wv.setWebViewClient(new WebViewClient() {

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        builder.setView(wv);

        builder.setTitle("Notification Details!")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(true);
        builder.setNegativeButton("Close",
                (dialog, which) -> dialog.cancel());
        AlertDialog alert = builder.create();
        // Dialog buttons exist only once the dialog is shown, so the Close button is styled in the
        // show listener rather than before show().
        alert.setOnShowListener(dialog -> {
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#FF0000"));
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(25);
                }
        );
        alert.show();
    }

    /**
     * Status is the code to send, "2" or "3" from getView; the dialog cannot be dismissed by
     * tapping outside it or by back, only by OK or Cancel.
     */
    public void alertDialog(String ntf_id, String Status){
        LayoutInflater inflater = LayoutInflater.from(context);
        final View textEntryView = inflater.inflate(R.layout.alert_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(textEntryView);
        EditText nameField = textEntryView.findViewById(R.id.notification_comment);

        alert.setTitle("Notice!")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(false);

        alert.setPositiveButton("OK",
                (dialog, whichButton) -> {
                    // The request runs on a background thread; the reply is handled back on the
                    // main thread.
                    String commentText = nameField.getText().toString();
                    // The comment text is read before the thread starts because the EditText is a
                    // view and must be read on the main thread.
                    new Thread(() -> {
                        String updateResult = makeRequest(ntf_id,Status, commentText);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            Timber.d("temp:::%s",updateResult);
                            // makeRequest returns "error" only for a non-200 status or an
                            // exception, so any 200 reply counts as success here whatever its body
                            // says, and that body is appended to the toast.
                            if (updateResult.equals("error")) {
                                Toast.makeText(context, updateResult, Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context, "Status Updated Successfully"+"::"+updateResult, Toast.LENGTH_LONG).show();
                                // On success the user is sent to HomeActivity, started from the
                                // context the adapter was built with.
                                Intent intent = new Intent(context, HomeActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }).start();
                });
        alert.setNegativeButton("Cancel",
                (dialog, whichButton) -> dialog.cancel());
        AlertDialog alertRegister = alert.create();
        alertRegister.show();
    }
    /**
     * Posts a form-encoded status update and returns the reply body on HTTP 200, otherwise
     * "error"; only the comment is URL-encoded, while id and status are appended as given.
     */
    private String makeRequest(String id,String status, String comment) {
        String response = "error";
        // Lifts this thread's StrictMode limits so the network call below is allowed there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // url and token may not be loaded yet if the details dialog was never opened
        preferenceHelper = SharedPreferenceHelper.getInstance(context);
        accessToken = preferenceHelper.getUserAccessToken();
        appUrl = preferenceHelper.getAppUrl();

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(appUrl+"index.php?action=update_app_notification_status").openConnection();
            connection.setRequestProperty("Accesstoken", accessToken);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            // Example: id "17", status "2" and comment "ok thanks" give
            // "notification_id=17&notification_status=2&notification_comment=ok+thanks".
            String postData = "notification_id=" + id + "&notification_status=" + status + "&notification_comment=" + URLEncoder.encode(comment, String.valueOf(StandardCharsets.UTF_8));
            connection.setDoOutput(true);
            // try-with-resources closes the output stream, so the whole body is written before the
            // response code is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData.getBytes(StandardCharsets.UTF_8));
            }
            int HttpResult = connection.getResponseCode();
            if (HttpResult == HttpURLConnection.HTTP_OK) {
                InputStreamReader in = new InputStreamReader(connection.getInputStream());
                try (BufferedReader reader = new BufferedReader(in)) {
                    StringBuilder responseBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) responseBuilder.append(line);
                    response = responseBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return response;
    }
}
