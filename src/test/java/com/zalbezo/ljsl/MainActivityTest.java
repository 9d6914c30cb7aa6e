package com.zalbezo.ljsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalbezo.gp.utils.q;
import com.zalbezo.ljsl.view.MCLoginView;
import com.zalbezo.ljsl.view.MCWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    private static MCLoginView loginView(MainActivity activity) {
        return find(activity.findViewById(R.id.mc_layout_content), MCLoginView.class);
    }

    @Test
    public void startShowsLoginScreenInitsSdkAndLogsThenSplashOpensLogin() {
        MainActivity activity = startMain();
        MCLoginView login = loginView(activity);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(View.VISIBLE, login.loginBtnView.getVisibility());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertEquals("1", q.b(activity, "isShowFloat", ""));
        idleUntil("setup and init logs", () -> logged("MCSDK", "http status:200, step_name:应用启动")
                && logged("MCSDK", "http status:200, step_name:SDK初始化开始"));

        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        idleFor(2100);
        assertFalse(splash.isShowing());
        Dialog loginDialog = ShadowDialog.getLatestDialog();
        assertTrue(loginDialog != splash && loginDialog.isShowing());
        idleUntil("login click logs", () -> logged("MCSDK", "step_name:点击SDK登录/注册")
                && logged("MCSDK", "step_name:调用SDK登录"));
    }

    @Test
    public void signInLoadsGameUrlAndPageFinishHidesLoginThenLogoutShowsItAgain() throws Exception {
        MainActivity activity = startMain();
        login(activity, "g-1001");
        WebView web = gameWebView(activity);
        // The page with the bridge reads no local files.
        assertFalse(web.getSettings().getAllowFileAccess() || web.getSettings().getAllowFileAccessFromFileURLs());
        Uri game = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("g-1001", game.getQueryParameter("openId"));
        assertEquals("1", game.getQueryParameter("login_type"));
        assertEquals("eyouweiduan", game.getQueryParameter("pfName"));
        MCLoginView login = loginView(activity);
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());

        shadowOf(web).getWebViewClient().onPageFinished(web, game.toString());
        assertEquals(View.GONE, login.getVisibility());
        idleUntil("login log", () -> logged("MCSDK", "step_name:SDK登录成功"));

        mch(activity, "showLoginPage");
        assertEquals(View.VISIBLE, login.getVisibility());
        assertFalse((Boolean) q.b(activity, "autoLogin", true));
        Dialog before = ShadowDialog.getLatestDialog();
        login.loginBtnView.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != before && again.isShowing());
    }

    @Test
    public void savedAccountLogsInAtOnceWhileAutoLoginIsOn() throws Exception {
        MainActivity first = startMain();
        login(first, "g-7");
        assertTrue((Boolean) q.b(first, "autoLogin", false));

        resetProcess();
        MainActivity next = startMain();
        idleFor(2100);
        Uri game = Uri.parse(shadowOf(gameWebView(next)).getLastLoadedUrl());
        assertEquals("g-7", game.getQueryParameter("openId"));
    }

    @Test
    public void failedSignInToastsAndLogsFailure() {
        MainActivity activity = startMain();
        idleFor(2100);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.Button.class).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sign-in failed"));
        assertNull(shadowOf(gameWebView(activity)).getLastLoadedUrl());
        idleUntil("failure log", () -> logged("MCSDK", "step_name:SDK登录/注册请求返回值错误"));
    }

    @Test
    public void backKeyAndExitGameAskBeforeFinishing() throws Exception {
        MainActivity activity = startMain();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("確定退出遊戲？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        mch(activity, "exitGame");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit != dialog);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedImageReachesThePageAndCancelHandsNull() {
        MainActivity activity = startMain();
        WebView web = gameWebView(activity);
        Uri[][] received = new Uri[2][];
        ValueCallback<Uri[]> page = value -> received[0] = value == null ? new Uri[0] : value;
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, page, null);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        assertSame(image, received[0][0]);
        assertNull(MCWebView.valueCallbackV5);

        shadowOf(web).getWebChromeClient().onShowFileChooser(web, value -> received[1] = value, null);
        received[1] = new Uri[]{image};
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertNull(received[1]);
    }
}
