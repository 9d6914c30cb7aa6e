/*
 * Base for Robolectric tests that drive MainActivity against a local stub server. Before each test
 * it clears the app's singletons and logs by reflection and waits until the server accepts
 * connections. Tests then start the activity with startMain, may sign in with login, and call the
 * game page through mch. Background replies reach the app only when the main looper is idled, so
 * tests wait with idleUntil or move the clock with idleFor. find, latestPageUrl and logged then
 * read the resulting views, dialogs and log lines.
 */
package com.zalbezo.ljsl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalbezo.gp.utils.q;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the app in Robolectric against the stub server (stubs/EyouServer.java on port 8765).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetProcess() throws Exception {
        // Each test is a new start of the app's process: its singletons begin empty.
        setStatic(com.zalbezo.gp.EyouSDK.class, "instance", null);
        setStatic(com.zalbezo.gp.EyouPermission.class, "instance", null);
        setStatic(com.zalbezo.ljsl.analysis.Analysis.class, "ourInstance", null);
        setStatic(com.zalbezo.gp.b.AppConfig.class, "instance", null);
        // Clearing lastTime keeps a click time left by an earlier test from throttling the first
        // tap of this one.
        setStatic(com.zalbezo.gp.utils.ClickUtil.class, "lastTime", 0L);
        // Cleared so that logged() sees only this test's lines.
        ShadowLog.clear();
        // Polls for up to 15 seconds, every 200 ms; a connection that opens ends the wait and is
        // closed at once by the try-with-resources.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            try (Socket ignored = new Socket("localhost", 8765)) {
                return;
            } catch (java.io.IOException e) {
                assertTrue("stub server on 8765 (java stubs/EyouServer.java)", System.currentTimeMillis() < end);
                Thread.sleep(200);
            }
        }
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField plus setAccessible reaches private fields; a null target sets the
        // static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper until the condition holds; background answers arrive through it.
     */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass runs whatever is posted now and checks the condition, then sleeps 20 ms so
            // background threads can post more; after 10 seconds the assertion fails and names
            // what.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idleFor(long millis) {
        // Advances the paused looper's clock and runs the tasks due within that span; idleFor(0)
        // runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * MainActivity as LaunchActivity starts it, once the SDK server's settings are stored.
     */
    protected static MainActivity startMain(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The default "" never equals "1", so this waits until the stored settings arrive.
        idleUntil("init settings", () -> "1".equals(q.b(activity, "isShowContact", "")));
        return activity;
    }

    protected static MainActivity startMain() {
        return startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /**
     * Ends the splash, signs in with the Google account id on the login dialog and waits for the
     * game URL.
     */
    protected static void login(MainActivity activity, String googleId) {
        // 2100 ms moves past the splash delay, so the login dialog is the latest one. Its first
        // Button starts sign-in for a result, which is answered with RESULT_OK and the id extra.
        idleFor(2100);
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        assertTrue(loginDialog.isShowing());
        find(loginDialog.getWindow().getDecorView(), android.widget.Button.class).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", googleId));
        idleUntil("game URL", () -> shadowOf(gameWebView(activity)).getLastLoadedUrl() != null);
    }

    /**
     * The android.webkit.WebView inside the game's MCWebView.
     */
    protected static WebView gameWebView(MainActivity activity) {
        ViewGroup content = activity.findViewById(R.id.mc_layout_content);
        return find(content, WebView.class);
    }

    /**
     * Calls the page's JavaScript bridge "mch" as the page would.
     */
    protected static void mch(MainActivity activity, String method, Object... args) throws Exception {
        // Methods match by name and argument count only. Arguments are passed as given, so an int
        // parameter takes a boxed Integer. Idling afterwards runs any UI work the call posted.
        Object bridge = shadowOf(gameWebView(activity)).getJavascriptInterface("mch");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no mch." + method);
    }

    /**
     * The URL that the SDK page dialog (WebPageDialog) showing now has loaded.
     */
    protected static String latestPageUrl() {
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        return page == null ? "" : shadowOf(page).getLastLoadedUrl();
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first, checking the root before its children; the first match wins, and
        // null means there is none.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean logged(String tag, String text) {
        // True when any line logged under tag contains text.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }
}
