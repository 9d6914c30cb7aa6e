/*
 * Exercises the game page's bridge calls and the SDK methods beside them, with each test starting
 * MainActivity afresh through startMain. Results are read from toasts, dialogs, loaded URLs,
 * started or stopped services, stored q values and event log lines. Listener callbacks record into
 * arrays or into PayAnswers. Several tests pace their calls with idleFor(1000), because repeated
 * taps within a second are dropped.
 */
package com.zalbezo.ljsl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.utils.q;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The game page's calls through its bridge "mch", and the SDK calls beside them.
 */
public class GamePageTest extends AppTest {
    /**
     * Base of the SDK page URLs served by the stub server; expected URLs are this plus a path and
     * a query.
     */
    private static final String PAGE = "http://localhost:8765/page/";

    /**
     * Collects failure messages one per line, so tests count failed tries by splitting on
     * newlines; a success fails the test.
     */
    private static class PayAnswers implements OnGooglePayListener {
        final StringBuilder failures = new StringBuilder();

        @Override
        public void onSuccess(String json) {
            throw new AssertionError("the billing stand-in never pays");
        }

        @Override
        public void onFailed(String msg) {
            failures.append(msg).append('\n');
        }
    }

    @Test
    public void payChecksFieldsAndLockThenGoesToGoogleBillingOrThePayPage() throws Exception {
        MainActivity activity = startMain();
        PayAnswers answers = new PayAnswers();
        EyouSDK.getInstance().setOnGooglePayListener(answers);

        // With the fourth argument empty, the call is refused with a toast.
        mch(activity, "pay", "s1", "r1", "u1", "", "6.99", "sku1", "order1", "");
        assertEquals("payParam is null", ShadowToast.getTextOfLatestToast());

        mch(activity, "pay", "s1", "r1", "u1", "gem", "6.99", "sku1", "order1", "");
        assertTrue(answers.failures.toString().contains("unpaid"));
        // Both orders of the two event parameters are accepted, since either may be logged first.
        assertTrue(logged("AppEventsLogger", "eyou_pay amount=6.99 cpOrderId=order1")
                || logged("AppEventsLogger", "eyou_pay cpOrderId=order1 amount=6.99"));

        // The server locks this user: the next try is refused.
        mch(activity, "pay", "s1", "r1", "locked-user", "gem", "6.99", "sku1", "order2", "");
        // The lock is stored as "1" under the user id itself, written once the server's answer
        // arrives.
        idleUntil("pay check", () -> "1".equals(q.b(activity, "locked-user", "0")));
        // Counts the failures before the refused try, so the next check can show that it added
        // none.
        int tries = answers.failures.toString().split("\n").length;
        mch(activity, "pay", "s1", "r1", "locked-user", "gem", "6.99", "sku1", "order3", "");
        assertEquals(activity.getString(R.string.paydb_error), ShadowToast.getTextOfLatestToast());
        assertEquals(tries, answers.failures.toString().split("\n").length);

        // Six hours after the lock the user may pay again.
        String sevenHoursAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() - 7 * 3600 * 1000L));
        // A lock time seven hours old, in the yyyy-MM-dd HH:mm form, puts the lock past its six
        // hours.
        q.a(activity, "locktime", sevenHoursAgo);
        mch(activity, "pay", "s1", "r1", "locked-user", "gem", "6.99", "sku1", "order4", "");
        // This try reaches billing again and adds exactly one failure.
        assertEquals(tries + 1, answers.failures.toString().split("\n").length);

        // With meta-data "eyoupay" set the pay page opens instead.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("eyoupay", "eyou");
        // The last argument is passed on as ctext in the page URL; the amount, product and order
        // do not appear in it.
        mch(activity, "pay", "s1", "r1", "u1", "gem", "6.99", "sku1", "order5", "c5");
        assertEquals(PAGE + "pay?serverId=s1&roleId=r1&sdkuid=u1&ctext=c5", latestPageUrl());
    }

    @Test
    public void morePayOpensPayPageAndTellsListenerOnClose() throws Exception {
        MainActivity activity = startMain();
        boolean[] closed = {false};
        EyouSDK.getInstance().setOnMorePayListener(() -> closed[0] = true);
        mch(activity, "morePay", "s1", "r1", "u1", "c1");
        assertEquals(PAGE + "pay?serverId=s1&roleId=r1&sdkuid=u1&ctext=c1", latestPageUrl());
        // idleFor(0) runs anything the dismissal posted before the listener flag is checked.
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(0);
        assertTrue(closed[0]);
    }

    @Test
    public void takeConfigHandsSwitchesToPageRecordsRoleAndRoutesBackKey() throws Exception {
        MainActivity activity = startMain();
        mch(activity, "takeConfig", "s1", "r1", "u1");
        assertTrue(logged("MCSDK", "isTWDCurrency : false"));
        // The switches reach the page asynchronously, as a javascript: URL that calls uploadConfig
        // with four string flags.
        idleUntil("switches", () -> shadowOf(gameWebView(activity)).getLastLoadedUrl().startsWith("javascript:uploadConfig"));
        assertEquals("javascript:uploadConfig('true','true','false','true')", shadowOf(gameWebView(activity)).getLastLoadedUrl());

        // Started services are read in order: the analysis service first, then EYOUService with
        // the role report.
        assertTrue(shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName().endsWith("MCService"));
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(EYOUService.class.getName(), service.getComponent().getClassName());
        assertEquals("r1", q.b(activity, "roleId", ""));
        // Robolectric records started services without running them, so the test builds and starts
        // EYOUService itself and waits until it stops itself.
        ServiceController<EYOUService> report = Robolectric.buildService(EYOUService.class, service).create().startCommand(0, 1);
        idleUntil("role report", () -> shadowOf(report.get()).isStoppedBySelf());

        // With the game loaded, the back key is handed to the page's onBackPressed and no alert
        // dialog appears.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idleFor(0);
        assertEquals("javascript:onBackPressed()", shadowOf(gameWebView(activity)).getLastLoadedUrl());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void giftCustomerServiceAndGooglePlayOpenTheirPages() throws Exception {
        MainActivity activity = startMain();
        mch(activity, "startForGift", "s1", "r1", "u1", "c1");
        assertEquals(PAGE + "gift?serverId=s1&roleId=r1&sdkuid=u1&ctext=c1", latestPageUrl());
        // A second tap within a second is dropped.
        Dialog gift = ShadowDialog.getLatestDialog();
        mch(activity, "startForGift", "s2", "r2", "u2", "c2");
        assertTrue(gift == ShadowDialog.getLatestDialog());

        // Moving the clock by a second lets the next call pass the tap throttle.
        idleFor(1000);
        mch(activity, "openCustomerService", "s1", "r1", "u1");
        // The IM page URL arrives after the call returns, so the test waits for it.
        idleUntil("IM page", () -> latestPageUrl().startsWith(PAGE + "im?"));
        assertTrue(latestPageUrl().contains("server=s1&role=r1&uid=u1"));

        idleFor(1000);
        mch(activity, "goGooglePlay");
        // Robolectric has no app for the market: scheme, so goGooglePlay falls back to the https
        // store page for this app's package.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalbezo.ljsl", store.getDataString());
    }

    @Test
    public void pushLaunchWithPackageOpensItsStorePageAndFinishes() {
        // A launch that carries eTag and ePackage opens the store page of that package and
        // finishes the activity.
        MainActivity activity = startMain(new Intent().putExtra("eTag", "t1").putExtra("ePackage", "com.example.other"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.other", store.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sdkCallsBeside() throws Exception {
        MainActivity activity = startMain();
        EyouSDK sdk = EyouSDK.getInstance();
        PayAnswers answers = new PayAnswers();
        sdk.setOnGooglePayListener(answers);
        boolean[] told = new boolean[3];
        sdk.setOnPayDialogListener(() -> told[0] = true);
        // googlePay fails at billing with a message that names the sku, and it tells the
        // pay-dialog listener.
        sdk.googlePay(activity, "s1", "r1", "u1", "gem", "1", "o1", "sku1", "");
        assertTrue(answers.failures.toString().contains("sku1"));
        assertTrue(told[0]);

        sdk.setOnAliPayListener(() -> told[1] = true);
        PayParam param = new PayParam();
        param.serverId = "s1";
        param.roleid = "r1";
        param.sdkuid = "u1";
        param.amount = "30";
        sdk.eyouCNPay(activity, param);
        // eyouCNPay shows a chooser whose first item is Google Play. Item 1 opens the bank pay
        // page, and dismissing that page tells the listener set through setOnAliPayListener.
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Google Play", shadowOf(chooser).getItems()[0]);
        shadowOf(chooser).clickOnItem(1);
        assertTrue(latestPageUrl().startsWith(PAGE + "bankpay?serverId=s1&roleId=r1&sdkuid=u1"));
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(0);
        assertTrue(told[1]);

        ArrayList<String> skus = new ArrayList<>();
        skus.add("sku1");
        sdk.getGooglePrice(skus, new com.zalbezo.gp.listener.OnQueryPricesListener() {
            @Override
            public void onSuccess(java.util.Map<String, String> prices) {
                throw new AssertionError("no store here");
            }

            @Override
            public void onFailed(String msg) {
                told[2] = true;
            }
        });
        // This is checked without idling, so the price failure is reported on the calling thread.
        assertTrue(told[2]);

        sdk.levelTrack(activity, "s1", "r1", "12", "img", "30");
        sdk.timeTrack(activity, "s1", "r1", "online", "img", "45");
        // Each track call logs an event whose text includes its number parameter.
        assertTrue(logged("AppEventsLogger", "eyou_level") && logged("AppEventsLogger", "levelNum=12"));
        assertTrue(logged("AppEventsLogger", "eyou_time") && logged("AppEventsLogger", "timeNum=45"));

        // These come from the stored server settings: more-pay is on and both currency switches
        // are off.
        assertTrue(sdk.isOpenMorePay(activity));
        assertFalse(sdk.isCurrency(activity));
        assertFalse(sdk.isTWDCurrency(activity));
        // The advertising id is stored in the background, so the test waits until it is non-empty.
        idleUntil("advertising id", () -> !"".equals(q.b(activity, "advertId", "")));

        sdk.showSplash(activity);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // 2100 ms passes the splash's timer, after which the splash has closed itself.
        idleFor(2100);
        assertFalse(splash.isShowing());

        sdk.showPermissionDialog(activity);
        // The permission dialog's message names RECORD_AUDIO.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("RECORD_AUDIO"));
    }

    @Test
    public void floatingButtonShowsAfterLoginOpensUserPageAndGoesOnDestroy() throws Exception {
        MainActivity activity = startMain();
        login(activity, "g-5");
        // The first Button in the window's views is the floating button, which is visible once
        // signed in.
        Button button = find(activity.getWindow().getDecorView(), Button.class);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Entering the game keeps the role on the button and hides it.
        mch(activity, "takeConfig", "s1", "r1", "u1");
        assertEquals(View.GONE, button.getVisibility());
        button.performClick();
        // Tapping the button opens the user page with the values given to takeConfig.
        assertEquals(PAGE + "user?user=s1&role=r1&server=u1", latestPageUrl());

        mch(activity, "logout", 0);
        assertEquals(View.GONE, button.getVisibility());
        // onDestroy removes the button from its parent and stops EYOUService.
        EyouSDK.getInstance().onDestroy();
        assertNull(button.getParent());
        assertEquals(EYOUService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }
}
