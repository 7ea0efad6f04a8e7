/*
 * Shows a password-gated admin dialog whose Ok button copies the app's SQLite database file into
 * the app-specific external Documents folder as database_copy.db, and whose Share button sends
 * that copy to one fixed target package through a FileProvider content URI. The password is
 * computed from the activity's calendar each time the dialog is built. The alertDialog field is
 * assigned in showBackupDatabaseAlert and dismissed by shareBackupDatabase, so sharing only works
 * from inside a dialog that has already been created. Sharing also needs a successful backup
 * first, because it reads the file the backup writes.
 */
package com.dalvoto.app.hxadistribution.util.debug;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.dalvoto.app.hxadistribution.R;
import com.dalvoto.app.hxadistribution.base.BaseActivity;
import com.dalvoto.app.hxadistribution.util.DevicePermissionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BackupDatabase {

    private final BaseActivity activity;

    private AlertDialog alertDialog;

    /**
     * The cast throws ClassCastException unless the caller is a BaseActivity, which this class
     * needs for its calendar field and storage permission request.
     */
    public BackupDatabase(Activity activity) {
        this.activity = (BaseActivity) activity;
    }

    /**
     * Returns true only if the whole copy finishes; any open, read or write error is logged and
     * turns into false.
     */
    private boolean backupDatabaseFile() {

        // getDatabasePath only resolves the name to the app's databases directory, so a database
        // that was never created shows up as a FileNotFoundException on the next line.
        String inFileName = activity.getDatabasePath("hxa_distribution.db").getPath();

        File dbFile = new File(inFileName);

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dbFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }


        String outFileName = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "";

        OutputStream outputStream = null;

        outFileName = outFileName + "/database_copy.db";

        // FileOutputStream fails when the parent directory is missing, so the Documents folder is
        // created first; mkdir creates only that last directory level.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "");
        if (!file.exists()) {
            file.mkdir();
        }

        try {
            // Opening the stream truncates any earlier database_copy.db, so each backup replaces
            // the previous one.
            outputStream = new FileOutputStream(outFileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        // Transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];

        int length;

        try {
            // read returns -1 at end of file, which ends the loop; each pass copies up to 1024
            // bytes.
            while ((length = (fis != null ? fis.read(buffer) : 0)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            // Close the streams
            outputStream.flush();
            outputStream.close();
            fis.close();

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    private void shareBackupDatabase() {

        // Same path that backupDatabaseFile writes; if no backup has been made yet, the exists
        // check below skips everything with no message.
        String inFileName = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/database_copy.db";

        final File file = new File(inFileName);
        if (file.exists()) {
            // The authority, package name plus ".provider", must match the FileProvider authority
            // configured for the app, or getUriForFile throws.
            final Uri shareTempFile = FileProvider.getUriForFile(
                    activity,
                    activity.getPackageName() + ".provider",
                    file);
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // Without this grant the receiving app cannot open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("application/db");
            intent.putExtra(Intent.EXTRA_STREAM, shareTempFile);
            intent.setPackage("com.whatsapp");
            alertDialog.dismiss();
            activity.startActivity(intent);
        }
    }

    public void showBackupDatabaseAlert() {
        // When permission is missing, a request is started and the dialog is not shown; the user
        // has to open it again after granting.
        if (!DevicePermissionUtil.checkStoragePermissions(activity)) {
            activity.attemptToGetStoragePermission(activity.getWindow().getDecorView().findViewById(android.R.id.content));
            return;
        }

        // Admin password: month squared plus day of month
        int d = Integer.parseInt(new SimpleDateFormat("MM", Locale.ENGLISH).format(activity.calendar.getTime()));
        int ed = d * d;

        int dd = Integer.parseInt(new SimpleDateFormat("dd", Locale.ENGLISH).format(activity.calendar.getTime()));

        final String password = String.valueOf(ed + dd);

        LayoutInflater li = LayoutInflater.from(activity);
        View promptsView = li.inflate(R.layout.dialog_domain_input_, null);
        final EditText editText = promptsView.findViewById(R.id.edittext);
        TextView tv_title = promptsView.findViewById(R.id.title);

        RadioGroup radioGroup = promptsView.findViewById(R.id.choice);

        // The shared prompt layout has a choice group that this dialog does not use.
        radioGroup.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The positive button gets no listener here because it is replaced once the dialog is
        // shown; the neutral Share listener keeps the builder's default, so the dialog closes
        // after a tap.
        builder.setView(promptsView).setPositiveButton("Ok", null).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .setNeutralButton("Share", (dialog, which) -> {
                    if (editText.getText().toString().equals(password)) {
                        shareBackupDatabase();
                    } else {
                        Toast.makeText(activity, "Incorrect Admin Password", Toast.LENGTH_SHORT).show();
                    }
                }).setCancelable(false);

        // Create the Alert Dialog
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // getButton returns null until the dialog is shown, so the Ok override has to be set up
        // here.
        alertDialog.setOnShowListener(dialog -> {
            tv_title.setText("Admin Login");
            editText.setHint("Enter your password");

            Button buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // A direct click listener stops the dialog from closing after Ok, so the user can then
            // tap Share.
            buttonPositive.setOnClickListener(v -> {
                if (editText.getText().toString().equals(password)) {
                    // The backup runs synchronously on the UI thread before the toast appears.
                    Toast.makeText(activity, backupDatabaseFile() ? "Backup Successfully" : "Backup Failed", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "Incorrect Admin Password", Toast.LENGTH_SHORT).show();
                }

            });

        });
        // Show Alert Dialog
        alertDialog.show();
    }
}
