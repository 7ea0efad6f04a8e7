/*
 * Runs the app's launcher activity under Robolectric with native graphics and follows up to five
 * screens that each one starts. It then prints the last screen's view tree, with ids, bounds and
 * text, and saves it as a PNG. If a dialog is still showing, it prints and saves that dialog as
 * well. A launch.server property is saved as the app URL before anything starts. Calling main runs
 * the test through JUnit, prints any failure traces and exits with 0 or 1.
 */
package com.dalvoto.app.hxadistribution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * The start: runs the app's launcher activity under Robolectric (the host), follows the screens it
 * hands over to, prints the view tree of the last one and of any dialog on it, and writes
 * target/launch.png. -Dlaunch.server=URL stores URL as the company server first.
 * Run with: mvn -B -q test-compile exec:exec@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty default means no override. A value without a trailing slash gets one, so
        // "host:8080" is saved as "host:8080/".
        String server = System.getProperty("launch.server", "");
        if (!server.isEmpty()) {
            SharedPreferenceHelper.getInstance(app).saveAppUrl(server.endsWith("/") ? server : server + "/");
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // Five hops at most, so a screen that keeps starting others cannot loop forever. The chain
        // stops when no activity was started or the intent has no explicit component, because
        // start() needs a class name to load.
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = start(next);
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        print(root, "");
        write(root, "target/launch.png");
        // The latest dialog may belong to an earlier screen or may already be dismissed, so it is
        // only reported while showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "");
            write(dialog.getWindow().getDecorView(), "target/launch-dialog.png");
        }
    }

    /**
     * Loads the activity class named by the intent's component, drives it through create, start,
     * resume and visible, then idles the main looper so posted work has run before the caller
     * inspects it.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids are looked up. NO_ID and other non-positive ids print no "#id" part.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
                + " [" + view.getLeft() + "," + view.getTop() + "," + view.getRight() + "," + view.getBottom() + "]" + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    /**
     * getResourceEntryName throws a RuntimeException for ids that are not resource ids, for
     * example those from View.generateViewId. The numeric id is printed then.
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private static void write(View root, String path) throws Exception {
        // A view that has not been laid out has zero width or height, and Bitmap.createBitmap
        // rejects that, so nothing is written.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + path);
    }

    /**
     * Exit code 1 on any failed test lets a build step detect a broken launch.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
