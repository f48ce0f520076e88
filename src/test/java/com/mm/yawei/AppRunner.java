package com.mm.yawei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mm.yawei.activity.LogoActivity;
import com.mm.yawei.model.User;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Does the host's part for the start and the tests: runs the replacement server on this machine and points the
 * app at it (yawei.server), lets the main looper and the background requests run, and opens the screens the app
 * starts.
 */
public final class AppRunner {

    private static StubServer server;

    private AppRunner() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("yawei.server", server.getUrl());
        return server;
    }

    /**
     * Test setup: registers the user with the replacement server (when new), logs in over HTTP and keeps the
     * user in the app, as a signed-in session of the app holds it.
     */
    public static User signIn(String mobile, String password) {
        try {
            post("account/randomcheckcode", "=" + mobile);
            String code = server().lastCode(mobile);
            JSONObject check = post("account/checkcode", "username=" + mobile + "&code=" + code);
            String tempToken = check.getJSONArray("data").getJSONObject(0).getString("temp_token");
            post("account/register", "temp_token=" + tempToken + "&username=" + mobile + "&password=" + password
                    + "&nickname=测试用户&sex=男&address=南湖路1号");
            JSONObject login = post("account/login", "username=" + mobile + "&password=" + password);
            User user = new User(login.getJSONArray("data").getJSONObject(0));
            BaseApplication.getInstance().setUserProfile(user);
            return user;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JSONObject post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server().getUrl() + "/app/api/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        }
    }

    /** Runs the main looper (and its clock, for animations and timers) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests under way come back, and the main looper's clock run for the given time. */
    public static void settle(Duration time) {
        for (long left = time.toMillis(); left > 0; left -= 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            sleep();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the given one started last, or returns null when it started none. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher and returns the main screen it opens (with the server's settings loaded). */
    public static Activity mainScreen() {
        server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        waitFor(() -> shadowOf(logo).peekNextStartedActivity() != null);
        return follow(logo);
    }

    /** A finger's pull down over the view, far enough to start a refresh. */
    public static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float[] ys = { 10, 40, 400, 400 };
        int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 50, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Scrolls the list to the row (the last row loads the next page), as a finger would, and lets it lay out. */
    public static void scrollTo(ListView list, int position) {
        list.setSelection(position);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The screen as text: each view with an id, its id name and its text. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), out, "  ");
        return out.toString();
    }

    private static void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            out.append(indent).append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                out.append(": ").append(((TextView) view).getText());
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent + "  ");
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
