/*
 * Hosts the game: onCreate sets up device data and analytics, shows a splash, and when the splash
 * ends presses the login button itself. A successful EyouSDK login yields an openId, which
 * configUrl turns into query parameters on the server-list URL and loadGame loads into a web view
 * stacked under the login view in one FrameLayout; the web view's finish listener then hides the
 * login view. The page calls back through JsUIListener for payment, logout, gifts and config, and
 * isEnterGame, set by takeConfig and cleared on logout, decides who handles the back key.
 */
package com.zalbezo.ljsl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.zalbezo.gp.EyouSDK;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.OnSplashVideoListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.ljsl.analysis.Analysis;
import com.zalbezo.ljsl.utils.Logger;
import com.zalbezo.ljsl.utils.RequestBuilder;
import com.zalbezo.ljsl.view.MCLoginView;
import com.zalbezo.ljsl.view.MCWebView;

import java.util.HashMap;

public class MainActivity extends Activity implements MCWebView.JsUIListener {
    public static final String TAG = "EYOULOG";

    /**
     * Template whose single %s is filled with the platform name in onCreate; the formatted result
     * replaces this static field, so later code reads the finished URL.
     */
    static String url = "https://server-list.example/server_list/Ljxz.php?agentName=fanti&pfName=%s";
    //屏幕内容View
    private FrameLayout contentView;
    //MC自定义登录界面
    private MCLoginView loginView;
    //游戏WebView
    private MCWebView gameWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs first because Analysis takes its context from AppStaticData; the analytics calls
        // below would otherwise find no context and do nothing.
        AppStaticData.getInstance().init(this, "", "");
        Analysis.getInstance().setup();
        url = String.format(url, "eyouweiduan");
        // Overwrites the channel that init read through ChannelUtil with the fixed platform name.
        AppStaticData.getInstance().channel_id = "eyouweiduan";
        Analysis.getInstance().initSDK();
        initViews();
        EyouSDK.sdkInitialize(this);

        // When the splash ends, callOnClick runs the listener set in initViews, so login starts
        // without a tap; initViews must therefore run before this.
        SplashView.show(this, new OnSplashVideoListener() {
            @Override
            public void onCompletion() {
                loginView.loginBtnView.callOnClick();
            }
        });

    }


    /**
     * 界面初始化
     */
    private void initViews() {
        contentView = findViewById(R.id.mc_layout_content);
        //登录页显示
        loginView = new MCLoginView(this);
        //webView初始化
        gameWebView = new MCWebView(this);
        gameWebView.setVisibility(View.GONE);
        contentView.addView(gameWebView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        //设置加载完成监听事件
        gameWebView.setOnFinishListener(new MCWebView.OnFinishListener() {
            @Override
            public void finish(String url1) {
                //WebView加载完成隐藏loading View
                if (loginView.getVisibility() == View.VISIBLE) {

                    loginView.loginBtnView.setVisibility(View.VISIBLE);
                    loginView.progressBar.setVisibility(View.GONE);

                    loginView.setVisibility(View.GONE);
                    gameWebView.setVisibility(View.VISIBLE);
                }
            }
        });


        // Added after the web view so the login view draws above it; while both are visible the
        // game page stays covered.
        contentView.addView(loginView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The spinner shows only between loadGame and the next finished page load.
        loginView.progressBar.setVisibility(View.GONE);
        loginView.loginBtnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录打点 开始SDK登陆点击
                Analysis.getInstance().startSDKLogin();

                login();

            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // On success analytics logs the openId and the game URL is built and loaded; on failure
        // the SDK message is shown as a toast and the login button stays usable.
        EyouSDK.getInstance().login(this, new OnLoginListener() {
            @Override
            public void onLoginSuccessful(String openId) {
                //登录打点
                Analysis.getInstance().SDKLoginSucc(openId);

                //跳转游戏界面
                configUrl(openId);

            }

            @Override
            public void onLoginFailed(String msg) {
                Analysis.getInstance().SDKLoginFailure();
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 构造加载URL的参数
     */
    private void configUrl(String uid) {

        // Only openId carries data; login_type is fixed at 1 and the token fields are sent empty,
        // then RequestBuilder combines the params with url and loadGame gets the result plus the
        // openId for analytics.
        LoadParams loadParams = new LoadParams();
        loadParams.login_type = 1;
        loadParams.avatar = "";
        loadParams.nick = "";
        loadParams.openId = uid;
        loadParams.openKey = "";
        loadParams.refreshToken = "";
        loadParams.expire = "";
        loadParams.rspsig = "";

        //拼接后的URL请求参数
        HashMap<String, String> params = RequestBuilder.builderParams(loadParams, loadParams.getClass());
        //拼接后的完整URL
        String reqUrl = RequestBuilder.loadWebRequest(url, params);

        loadGame(loadParams.openId, reqUrl);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The game page's file chooser waits for the picked image, null when cancelled.
        if (requestCode == MCWebView.RESULT_LOAD_IMAGE) {
            // A cancelled pick or a result without data yields null, which is still delivered so
            // the page's pending chooser gets an answer.
            Uri picked = resultCode == RESULT_OK && data != null ? data.getData() : null;
            // Only one callback gets the result: the array form when set, else the single-Uri
            // form.
            if (MCWebView.valueCallbackV5 != null) {
                MCWebView.valueCallbackV5.onReceiveValue(picked == null ? null : new Uri[]{picked});
            } else if (MCWebView.valueCallback != null) {
                MCWebView.valueCallback.onReceiveValue(picked);
            }
            // Both are cleared so a later result cannot reach a chooser that already answered.
            MCWebView.valueCallbackV5 = null;
            MCWebView.valueCallback = null;
        }
        // Forwarded for every request code, including the image pick, so the SDK sees all results.
        EyouSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Asks before finishing; cancel just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("確定退出遊戲？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EyouSDK.getInstance().onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ends the whole process once the SDK is shut down, so static state such as url and the
        // singletons starts fresh on the next launch.
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 是否进入游戏界面
     */
    private boolean isEnterGame;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // The back key goes to the web page only after takeConfig has set isEnterGame, until a
        // logout clears it. Otherwise default handling leads to the exit dialog.
        if (isEnterGame) {
            //如果在游戏界面 则处理返回键
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                gameWebView.onBackPressed();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 加载游戏URL
     */
    private void loadGame(String id, String url) {
        Logger.d("Game URL :" + url);
        // The web view becomes visible at once but stays under the login view, whose button gives
        // way to the spinner until the finish listener swaps them.
        gameWebView.setVisibility(View.VISIBLE);
        loginView.loginBtnView.setVisibility(View.GONE);
        loginView.progressBar.setVisibility(View.VISIBLE);
        gameWebView.loadUrl(url);

        Analysis.getInstance().loadGameURL(id);
    }

    @Override
    public void logout(int returnCode) {
        // Handled the same as a logout without a request.
        logoutWithoutReq();
    }

    @Override
    public void logoutWithoutReq() {
        try {
            //状态还原
            EyouSDK.getInstance().setAutoLoginStauts(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //切换显示View
        isEnterGame = false;
        loginView.setVisibility(View.VISIBLE);
        gameWebView.setVisibility(View.GONE);

    }

    @Override
    public void pay(String serverId, String roleid, String sdkuid, String product, String amount, String googleSku, String cpOrderId, String ctext) {
        // Fields are copied one to one from the page's arguments into the SDK's payment model.
        PayParam payParam = new PayParam();
        payParam.serverId = serverId;
        payParam.roleid = roleid;
        payParam.sdkuid = sdkuid;
        payParam.product = product;
        payParam.amount = amount;
        payParam.googleSku = googleSku;
        payParam.cpOrderId = cpOrderId;
        payParam.ctext = ctext;

        EyouSDK.getInstance().eyouPay(MainActivity.this, payParam);
    }

    @Override
    public void morePay(String serverId, String roleid, String sdkuid, String product) {
        EyouSDK.getInstance().morePay(MainActivity.this, serverId, roleid, sdkuid, product);
    }

    @Override
    public void takeConfig(String serverId, String roleid, String sdkuid) {
        // Set before the SDK call so the back key goes to the page even if the config callback
        // never arrives.
        isEnterGame = true;
        EyouSDK.getInstance().initEyouServiceInfo(MainActivity.this, serverId, roleid, sdkuid, new OnActiveListener() {

            @Override
            public void onSuccess(boolean b, boolean b1, boolean b2, boolean b3) {
                // The four flags are passed to the page in the order the SDK gives them.
                gameWebView.uploadConfig(b, b1, b2, b3);
            }
        });
        // Sent right away, without waiting for the config callback above.
        gameWebView.isTWDCurrency(EyouSDK.getInstance().isTWDCurrency(this));
    }


    @Override
    public void startForGift(String serverName, String serverId, String nickName, String roleid) {
        EyouSDK.getInstance().startForGift(this, serverName, serverId, nickName, roleid);
    }

    @Override
    public void openCustomerService(String serverName, String serverId, String nickName) {
        EyouSDK.getInstance().openCustomerService(serverName, serverId, nickName);
    }

    @Override
    public void goGooglePlay() {
        EyouSDK.getInstance().goGooglePlay(this, this.getPackageName());
    }

    @Override
    public void exitGame() {
        // Shows the same confirmation dialog as the back key, so the page closes the game only
        // after the user picks exit.
        onBackPressed();
    }
}
