package com.dalvoto.app.hxadistribution.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.dialogs.CompanyInputDialog;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.reports.ReportsRecyclerAdapter;
import com.dalvoto.app.hxadistribution.reports.modal.ReportActivityItems;
import com.dalvoto.app.hxadistribution.util.AppConstant;
import com.dalvoto.app.hxadistribution.util.GeneralUtil;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.debug.BackupDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings list: the app language, the company / server, and the database backup.
 */
public class SettingActivity extends BaseActivity implements OnSettingItemClick {

    private static final int LANGUAGE = 1;
    private static final int COMPANY = 2;
    private static final int BACKUP_DATABASE = 3;

    // The codes GeneralUtil.switchLang applies at start (MainActivity.onCreate).
    private static final String[] LANGUAGE_CODES = {AppConstant.ENGLISH, AppConstant.ARABIC, AppConstant.FRENCH};

    @BindView(R.id.list_reports)
    public RecyclerView mListView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        List<ReportActivityItems> itemsList = new ArrayList<>();
        itemsList.add(new SettingActivityItems(LANGUAGE, getString(R.string.settings_language)));
        itemsList.add(new SettingActivityItems(COMPANY, getString(R.string.settings_company)));
        itemsList.add(new SettingActivityItems(BACKUP_DATABASE, getString(R.string.settings_backup_database)));

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(new ReportsRecyclerAdapter(itemsList, item -> onItemSelected((SettingActivityItems) item)));
    }

    @Override
    public void onItemSelected(SettingActivityItems settingItem) {
        switch (settingItem.getId()) {
            case LANGUAGE:
                showLanguageDialog();
                break;
            case COMPANY:
                // Opens with the stored company name or server address.
                new CompanyInputDialog(this).show();
                break;
            case BACKUP_DATABASE:
                // Asks for its own admin password.
                new BackupDatabase(this).showBackupDatabaseAlert();
                break;
        }
    }

    private void showLanguageDialog() {
        String[] names = {getString(R.string.language_english), getString(R.string.language_arabic),
                getString(R.string.language_french)};
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_language)
                .setItems(names, (dialog, which) -> {
                    SharedPreferenceHelper.getInstance(this).setLanguage(LANGUAGE_CODES[which]);
                    GeneralUtil.switchLang(this, LANGUAGE_CODES[which]);
                    // Home is built again, so it shows the chosen language.
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                })
                .show();
    }

    @Override
    public Boolean doInBackground() {
        return null;
    }

    @Override
    public void onPostExecute(Boolean state) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
