/*
 * Shows a paged, pull-to-refresh list of the user's notifications fetched from the app server.
 * onCreate reads the access token and base URL from preferences and starts the first fetch. It
 * also wires a scroll listener and a refresh listener, each of which starts another fetchData
 * task. Each task posts the current page number, parses the JSON reply and appends rows to
 * arrayList, which the adapter shares by reference. The task moves mCurrentPage on only when the
 * server reports more pages, and the isLoading flag stops the listeners from starting a second
 * fetch while one is running.
 */
package com.dalvoto.app.hxadistribution.notification;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    public ListView listView;
    private String accessToken,appUrl;
    public ArrayList<NotificationModel> arrayList;
    public SharedPreferenceHelper preferenceHelper;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * True while a fetchData task is running; both listeners check it so only one page request
     * runs at a time.
     */
    public boolean isLoading = false;
    /**
     * Next page to request: starts at 1, goes back to 1 on refresh and goes up after each reply
     * whose is_more is 1.
     */
    private int mCurrentPage=1;
    /**
     * Copy of the last reply's is_more value; it stays 0 until the first reply arrives, so
     * scrolling cannot start a page load before then.
     */
    public int isMore=0;
    public NotificationAdapter adapter;
    private ProgressBar mLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        listView = findViewById(R.id.listView);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        mLoading = findViewById(R.id.progressBarNotification);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.notification);

        // get preferenceHelper
        preferenceHelper = SharedPreferenceHelper.getInstance(this);
        accessToken = preferenceHelper.getUserAccessToken();
        appUrl = preferenceHelper.getAppUrl();
        arrayList = new ArrayList<>();

        // The task starts before the adapter exists, which works because onPostExecute runs on the
        // main thread only after onCreate has returned.
        new fetchData().execute();

        adapter=new NotificationAdapter(NotificationActivity.this,arrayList);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) { }
            // Example: with 10 rows, the first visible row at 5 and 5 rows visible, 5 + 5 >= 10,
            // so the next page is requested if is_more was 1 and no fetch is running.
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // load the next page once the end of the list is visible
                if (firstVisibleItem + visibleItemCount >= totalItemCount && isMore==1 && !isLoading) {
                    new fetchData().execute();
                }
            }
        });
        listView.setAdapter(adapter);

        swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        {
                            // A refresh during a running fetch only stops its spinner, since
                            // clearing the list now would let the running fetch append its rows to
                            // the emptied list.
                            if (isLoading) {
                                swipeRefresh.setRefreshing(false);
                                return;
                            }
                            // The list is emptied and the page reset before fetching, so the
                            // refreshed data starts again from page 1 instead of being added after
                            // the old rows.
                            arrayList.clear();
                            adapter.notifyDataSetChanged();
                            mCurrentPage = 1;
                            new fetchData().execute();
                        }
                    }
                }
        );
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onPreExecute marks loading on the main thread, doInBackground makes the HTTP POST on a
     * worker thread, and onPostExecute parses and appends on the main thread.
     */
    public class fetchData extends AsyncTask<String, String, String> {
        public void onPreExecute() {
            super.onPreExecute();
            if (swipeRefresh == null)return;

            //start loading
            isLoading = true;
            mLoading.setVisibility(View.VISIBLE);
        }

        /**
         * Returns the reply body on HTTP 200, the string "error" for any other status, and an
         * empty string if the request throws; the last two both fail JSON parsing in
         * onPostExecute.
         */
        public String doInBackground(String... arg0) {
            String response = "";
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(appUrl + "index.php?action=get_app_notification_list").openConnection();
                connection.setRequestProperty("Accesstoken", accessToken);
                connection.setRequestMethod("POST");
                // The body is "page=N", for example "page=2" for the second page; mCurrentPage is
                // read here on the worker thread.
                String postData = "page=" + mCurrentPage;
                connection.setDoOutput(true);
                connection.getOutputStream().write(postData.getBytes("UTF-8"));
                int HttpResponse = connection.getResponseCode();
                if (HttpResponse == HttpURLConnection.HTTP_OK) {
                    InputStreamReader in = new InputStreamReader(connection.getInputStream());
                    BufferedReader reader = new BufferedReader(in);
                    StringBuilder responseBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) responseBuilder.append(line);
                    reader.close();
                    response = responseBuilder.toString();
                } else response = "error";
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
            }
            return response;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                NotificationModel model;

                JSONObject jsonObject = new JSONObject(result);
                // A reply without data or is_more throws JSONException here, before any row is
                // added, so the list stays as it was.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                isMore = jsonObject.getInt("is_more");

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonObject = jsonArray.getJSONObject(i);
                    String notificationId = jsonObject.getString("notification_id");
                    String notificationText = jsonObject.getString("message");
                    String notificationStatus = jsonObject.getString("status");
                    String comment = jsonObject.getString("comment");
                    String notificationDate = jsonObject.getString("date_time");
                    String view_ntf = jsonObject.getString("view_ntf");
                    model = new NotificationModel();
                    model.setNotificationId(notificationId);
                    model.setNotificationName(notificationText);
                    model.setNotificationStatusID(notificationStatus);
                    String status;

                    // Maps the code to a label: "0" is Sent, "1" is Received, "2" is Accepted, and
                    // any other value is Rejected; the raw code is kept separately for the
                    // adapter's button logic.
                    if(notificationStatus.equals("0")){
                        status  = "Sent";
                    }else if (notificationStatus.equals("1")){
                        status  = "Received";
                    }
                    else {
                        status  = notificationStatus.equals("2") ? "Accepted" : "Rejected";
                    }
                    model.setNotificationStatus(status);
                    model.setNotificationComments(comment);
                    model.setNotificationDate(notificationDate);
                    model.setNotificationViewStatus(view_ntf);
                    arrayList.add(model);
                }
                adapter.notifyDataSetChanged();
                // Only a page that reports more pages moves the counter on, so after page 1 the
                // next scroll load asks for page 2.
                if (isMore == 1) mCurrentPage++;
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // These lines run after the catch, so a failed or unparsable reply still clears the
            // loading flag and hides both spinners, and the user can try again by refreshing.
            isLoading = false;
            swipeRefresh.setRefreshing(false);
            mLoading.setVisibility(View.GONE);
        }
    }
}
