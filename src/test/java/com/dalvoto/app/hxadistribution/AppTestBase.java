package com.dalvoto.app.hxadistribution;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvoto.app.hxadistribution.login.LoginActivity;
import com.dalvoto.app.hxadistribution.main.HomeActivity;
import com.dalvoto.app.hxadistribution.util.AppPermissionHandler;
import com.dalvoto.app.hxadistribution.util.SharedPreferenceHelper;
import com.dalvoto.app.hxadistribution.util.sqlLiteUtil.SQLiteHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server, started in-process on a free
 * loopback port for each test with the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StandInServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        // The app keeps these two as process-wide singletons; each test gets a fresh application.
        clearStatic(SharedPreferenceHelper.class, "instance");
        clearStatic(AppPermissionHandler.class, "instance");
        app = RuntimeEnvironment.getApplication();
        server = StandInServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected SharedPreferenceHelper prefs() {
        return SharedPreferenceHelper.getInstance(app);
    }

    protected SQLiteHandler db() {
        return new SQLiteHandler(app);
    }

    /** Runs the main looper until the condition holds; the network runs on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started from " + from.getClass().getSimpleName(), next != null);
        assertTrue("started " + next.getComponent().getClassName(),
                next.getComponent().getClassName().equals(expected.getName()));
        return start(expected, next);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks as a user would: time moves on first, as the app's single-click guard (800 ms) asks. */
    protected static void tap(View view) {
        assertTrue("no view to tap", view != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        idle();
    }

    /** Taps the home grid tile with the given title. */
    protected static void openTile(Activity home, @StringRes int title) {
        RecyclerView grid = home.findViewById(R.id.fragment_list);
        String name = home.getString(title);
        waitUntil("tiles", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 5000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (name.contentEquals(((TextView) tile.findViewById(R.id.item_text)).getText())) {
                tap(tile.findViewById(R.id.main_list_linear_layout));
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        idle();
    }

    /** Points the app at the stand-in server as the local-server choice of the company dialog does. */
    protected void useServer() {
        prefs().saveAppUrl(server.baseUrl());
        prefs().saveAppType("local");
        prefs().saveOnlyOneTime(true);
    }

    /** Signs in through the login screen, then lets the home screen finish its first download. */
    protected HomeActivity signIn(String user, String password) {
        useServer();
        LoginActivity login = start(LoginActivity.class, new Intent(app, LoginActivity.class));
        type(login, R.id.username, user);
        type(login, R.id.password, password);
        click(login, R.id.login_button);
        waitUntil("login", () -> !prefs().getUserAccessToken().isEmpty());
        HomeActivity home = follow(login, HomeActivity.class);
        waitUntil("first download", () -> home.loaderCount <= 0 && "0".equals(prefs().getDefaultIsNewDevice()));
        return home;
    }

    protected HomeActivity signIn() {
        return signIn("demo", "demo123");
    }
}
