/*
 * Gives a game one shared entry point to login, payment, gifts, customer chat, tracking and the
 * floating button. sdkInitialize stores the activity in a static field and builds the instance
 * once. The constructor then reads that field to go full screen, start Firebase, run b.a().init,
 * set up Facebook and Google sign-in, handle a push-opened intent and fetch the advertising ID.
 * The googlePay object arrives later through a callback, and until then the pay, price and
 * listener-setting methods that need it do nothing. The host activity must forward
 * onActivityResult and onDestroy, and onDestroy clears the instance so the next sdkInitialize
 * builds a new one.
 */
package com.zalbezo.gp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.zalbezo.gp.b.AppConfig;
import com.zalbezo.gp.b.b;
import com.zalbezo.gp.floats.FloatButton;
import com.zalbezo.gp.listener.OnActiveListener;
import com.zalbezo.gp.listener.OnAliPayListener;
import com.zalbezo.gp.listener.OnGooglePayListener;
import com.zalbezo.gp.listener.OnGooglePayReadyListener;
import com.zalbezo.gp.listener.OnIMListener;
import com.zalbezo.gp.listener.OnInitListener;
import com.zalbezo.gp.listener.OnLoginListener;
import com.zalbezo.gp.listener.OnMorePayListener;
import com.zalbezo.gp.listener.OnPermissionListener;
import com.zalbezo.gp.listener.OnQueryPricesListener;
import com.zalbezo.gp.listener.OnReportListener;
import com.zalbezo.gp.model.PayParam;
import com.zalbezo.gp.service.EYOUService;
import com.zalbezo.gp.service.RoleReporter;
import com.zalbezo.gp.ui.FileChooserResult;
import com.zalbezo.gp.ui.GiftPage;
import com.zalbezo.gp.ui.LoginDialog;
import com.zalbezo.gp.ui.PayPage;
import com.zalbezo.gp.ui.PermissionDialog;
import com.zalbezo.gp.ui.SplashView;
import com.zalbezo.gp.ui.WebPageDialog;
import com.zalbezo.gp.ui.t;
import com.zalbezo.gp.utils.ClickUtil;
import com.zalbezo.gp.utils.ZalbeZoUtil;
import com.zalbezo.gp.utils.LogUtil;
import com.zalbezo.gp.utils.MResource;
import com.zalbezo.gp.utils.TrackUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;

public class EyouSDK {
    /**
     * Each sdkInitialize overwrites this before its instance check, so the latest activity wins
     * even when the instance already exists. The constructor, hideBottomUIMenu, the pay toasts and
     * onDestroy all read it.
     */
    private static Activity mActivity;
    private static EyouSDK instance = null;
    public OnMorePayListener onMorePayListener;
    /**
     * Static and shared: the varargs sdkInitialize replaces it for every later PermissionDialog
     * that is built from it.
     */
    private static String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    /**
     * Replaced on every initFacebook call. onActivityResult dereferences it, so initFacebook must
     * have run first, which the constructor ensures through initSDK.
     */
    public static CallbackManager callbackManager;
    /**
     * Stays null until AppConfig's onReady callback fires.
     */
    private a_2 googlePay;
    private WebPageDialog mMaterialDialog;
    private GoogleApiClient mGoogleApiClient;
    private OnAliPayListener onAliPayListener;
    private static OnPermissionListener onPermissionListener;
    public PermissionDialog startSelectionDialog;
    private GoogleSignInClient mGoogleSignInClient = null;
    /**
     * Gate for showIM: false while an open request is pending, and set back to true by either IM
     * callback.
     */
    private boolean isimshow = true;
    private int type = 0;

    /**
     * Unlike EyouPermission.init, a later call on an existing instance only updates the static
     * fields and reruns nothing.
     */
    public static EyouSDK sdkInitialize(Activity activity) {
        mActivity = activity;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    /**
     * mPermissions is replaced even when the instance already exists, so the new list takes effect
     * for later PermissionDialogs.
     */
    public static EyouSDK sdkInitialize(Activity activity, String... permissions) {
        mActivity = activity;
        mPermissions = permissions;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    /**
     * The stored listener is what showPermissionDialog reports to.
     */
    public static EyouSDK sdkInitialize(Activity activity, OnPermissionListener lisetner) {
        mActivity = activity;
        onPermissionListener = lisetner;
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    instance = new EyouSDK(activity);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the instance with whatever activity the last sdkInitialize stored. The constructor
     * dereferences that field, so an sdkInitialize call must come first.
     */
    public static EyouSDK getInstance() {
        if (instance == null) {
            synchronized (EyouSDK.class) {
                if (instance == null) {
                    sdkInitialize(mActivity);
                }
            }
        }
        return instance;
    }

    public void newGiftDialog(Activity activity, String server_id, String roleid, String senduid, String ctext) {
        new GiftPage(activity, server_id, roleid, senduid, ctext);
    }

    /**
     * mActivity must already be set, because hideBottomUIMenu and the intent checks read it rather
     * than the context argument.
     */
    public EyouSDK(Context context) {
        //隐藏虚拟按键，并且全屏
        hideBottomUIMenu();
        FirebaseApp.initializeApp(context);
        LogUtil.d("Build.VERSION.SDK_INT" + Build.VERSION.SDK_INT);
        initSDK(context);
        // Example: extras with eTag "x" and ePackage "p" open the Play listing for "p" and finish
        // the activity. eTag "x" with an empty ePackage only tracks the push click, and an empty
        // eTag does neither.
        if (mActivity.getIntent().getExtras() != null) {
            LogUtil.d("eyouPushClick" + mActivity.getIntent().getExtras().getString("ePackage"));
            if (!ZalbeZoUtil.isNullOrEmpty(mActivity.getIntent().getExtras().getString("eTag"))) {
                if (!ZalbeZoUtil.isNullOrEmpty(mActivity.getIntent().getExtras().getString("ePackage"))) {
                    ZalbeZoUtil.getInstance().goGooglePlay(context, mActivity.getIntent().getExtras().getString("ePackage"));
                    mActivity.finish();

                } else {
                    TrackUtil.getInstance().trackPushClick(mActivity);
                }
            }
        }
        // These run after the push handling, even when the activity was just finished.
        getAdvertId(mActivity);
        b.a().reportOpen(mActivity);

    }

    /**
     * Same decision as EyouPermission.showPermissionDialog, except that the channel is read from
     * the passed context while the dialog and the "PermissionFail" lookup use mActivity.
     */
    public void showPermissionDialog(Context context) {
        int targetSdkVersion = mActivity.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            if ((Boolean) com.zalbezo.gp.utils.q.b(mActivity, "PermissionFail", true)) {
                String eyouchannel;
                if (ZalbeZoUtil.getDatainfo(context, "eyouchannel") == null) {
                    eyouchannel = "egoogle";
                } else {
                    eyouchannel = ZalbeZoUtil.getDatainfo(context, "eyouchannel");
                }
                if (!eyouchannel.equals("other") && !eyouchannel.equals("huanp")) {

                    if (onPermissionListener != null) {
                        startSelectionDialog = new PermissionDialog(mActivity, onPermissionListener);

                    } else {
                        startSelectionDialog = new PermissionDialog(mActivity, mPermissions);
                    }
                } else if (onPermissionListener != null) {
                    onPermissionListener.onSuccess();
                }
            } else {
                if (onPermissionListener != null) {
                    onPermissionListener.onSuccess();
                }
            }
        } else {
            if (onPermissionListener != null) {
                onPermissionListener.onSuccess();
            }
        }
    }

    public void initGoogleLogin() {
        //google登录
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestId()
                .requestEmail()
                .build();
        // The client uses the default games sign-in with ID and email. login and
        // setAutoLoginStauts use it, and it stays null until this runs.
        mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
    }

    //基础接口加载
    public void initSDK(final Context context) {
        //初始化SDK基本参数，包括Pay，Login需要的一些参数
        //从后台拉去参数
        b.a().init(context, new OnInitListener() {
            @Override
            public void onFinish(String message) {
                // reportDevice starts only after init reports onFinish. Its callbacks are empty,
                // so its outcome changes nothing here.
                b.a().reportDevice(context, new OnReportListener() {
                    @Override
                    public void onSent() {

                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });
        // Asynchronous: googlePay is assigned only inside onReady, so the methods below that test
        // googlePay ignore calls made earlier.
        AppConfig.getInstance(context).getGooglePay(new OnGooglePayReadyListener() {
            @Override
            public void onReady(a_2 googlePay) {
                EyouSDK.this.googlePay = googlePay;
                LogUtil.d("googlePay" + googlePay);
            }
        });
        // context must be an Activity, because it is cast here and again below.
        TrackUtil.init((Activity) context);
        initFacebook(context);
        //google
        initGoogleLogin();
        if (!((Activity) context).isFinishing()) {
            // The float button is shown only when the activity is not finishing and q.b gives "1"
            // for "isShowFloat" (default "0").
            if (   FloatButton.getInstance(mActivity)!=null&&com.zalbezo.gp.utils.q.b(mActivity,"isShowFloat","0").equals("1")) {
                FloatButton.getInstance(mActivity).show();
            }
        }
    }

    //加载闪屏
    public void showSplash(Activity context) {
        new SplashView(context);
    }

    /**
     * @param server_id sdk生成的服务器id
     * @param senduid   SDK的用户id
     * @param product   商品描述
     * @param amount    游戏货币额
     * @param cpOrderId cp的订单Id，参与支付验证
     * @param googleSku Google商店内的商品Id
     */
    public void googlePay(Activity activity, String server_id, String roleid, String senduid, String product, String amount, String cpOrderId, String googleSku, String ctext) {
        // While googlePay is still null, the request is dropped without any callback.
        if (googlePay != null) {
            // When isFastClick() is true the call returns early, which drops repeated requests.
            if (ClickUtil.isFastClick()) {
                return;
            }
            googlePay.a(activity, server_id, roleid, senduid, product, amount, cpOrderId, googleSku, ctext);
        }
    }

    /**
     * 网银支付
     */
    public void eyouCNPay(Activity activity, PayParam p) {
        t aPay = new t(activity, p.serverId, p.roleid, p.sdkuid, p.product, p.amount, p.cpOrderId, p.googleSku, p.ctext, googlePay);
        // The listener is attached only when one was set, otherwise t runs without it.
        if(onAliPayListener!=null)
        aPay.setOnAliPayListener(onAliPayListener);
    }

    /**
     * 计费点支付
     */
    public void eyouPay(Activity activity, PayParam p) {

        // A null p is ignored silently, whereas a p that fails checkParam shows a toast.
        if (p == null) {
            return;
        }
        //有空值返回
        if ( !p.checkParam() ) {
            Toast.makeText( activity, "payParam is null", Toast.LENGTH_SHORT ).show();
            return;
        }
        LogUtil.d("time" + com.zalbezo.gp.utils.t.a().b());
        String locktime = "" + com.zalbezo.gp.utils.q.b(activity, "locktime", "2017-04-9 17:54");
        // Integer.valueOf throws NumberFormatException if that result is not a whole-number
        // string.
        Integer lock = Integer.valueOf(com.zalbezo.gp.utils.t.a().a(locktime, com.zalbezo.gp.utils.t.a().b()));
        // Payment is refused only when both conditions hold. For example, "1" for the key equal to
        // p.sdkuid with lock 4 shows paydb_error and stops, while lock 6 continues.
        if (com.zalbezo.gp.utils.q.b(activity, p.sdkuid, "0").equals("1") && lock < 6) {
            Toast.makeText(mActivity, MResource.getIdByName(mActivity, "string", "paydb_error"), Toast.LENGTH_SHORT).show();
            return;
        }
        // This call and trackPay run before the branch, so both happen even if googlePay turns out
        // to be null.
        b.a().a(activity, p.roleid, p.sdkuid);
        String eyouPayType;
        // A missing "eyoupay" value means "egoogle" and the googlePay path. Any other value, such
        // as "x", opens PayPage.
        if (ZalbeZoUtil.getDatainfo(activity, "eyoupay") == null) {
            eyouPayType = "egoogle";
        } else {
            eyouPayType = ZalbeZoUtil.getDatainfo(activity, "eyoupay");
        }
        TrackUtil.getInstance().trackPay(mActivity, p.amount, p.cpOrderId);
        if (!eyouPayType.equals("egoogle")) {
            PayPage.show(activity, p.serverId, p.roleid, p.sdkuid, p.ctext);
        } else {
            if (googlePay != null) {
                googlePay.a(activity, p.serverId, p.roleid, p.sdkuid, p.product, p.amount, p.cpOrderId, p.googleSku, p.ctext);
            }
        }
    }

    public void setOnAliPayListener(OnAliPayListener onAliPayListener) {
        this.onAliPayListener = onAliPayListener;
    }

    public void setOnMorePayListener(OnMorePayListener onMorePayListener) {
        this.onMorePayListener = onMorePayListener;
    }
    public void setOnPayDialogListener(t.a payDialogListener) {
        // A listener set before googlePay is ready is dropped, not queued, so set it after onReady
        // has fired.
        if(googlePay!=null){
            googlePay.a(payDialogListener);
        }

    }

    /**
     * Json返回值处理回调
     */
    public void setOnGooglePayListener(OnGooglePayListener onGooglePayListener) {
        // Same rule: the listener is lost if googlePay is still null.
        if (googlePay != null) {
            googlePay.a(onGooglePayListener);

        }
    }


    /**
     * 计费点支付
     */
    public void morePay(Activity activity, String serverId, String roleId, String sdkUid, String ctext) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // onMorePayListener may still be null here if setOnMorePayListener was never called.
        new PayPage(activity, serverId, roleId, sdkUid, ctext).setOnMorePayListener(onMorePayListener);

    }

    /**
     * 跳转到Google Play
     */
    public void goGooglePlay(Context activity, String packagename) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        ZalbeZoUtil.getInstance().goGooglePlay(activity, packagename);
    }

    public void initEyouServiceInfo(Activity activity, String userName, String roleId, String serverId, OnActiveListener lisetner) {
        // Fetches the role config and reports the role, then sets "onGetSuccess" to false through
        // q.a.
        b.a().getRoleConfig(activity, AppConfig.getInstance(activity).appId, AppConfig.getInstance(activity).appKey, userName, roleId, serverId, lisetner);
        new RoleReporter(activity).report(userName, roleId, serverId, "");
        com.zalbezo.gp.utils.q.a(activity, "onGetSuccess", false);
        // hide() is called before the null check that follows it.
        FloatButton.getInstance(activity).hide();
        if(   FloatButton.getInstance(activity)!=null&&  com.zalbezo.gp.utils.q.b(activity,"isShowFloat","0").equals("1")){
            FloatButton.getInstance(activity).hide();
            FloatButton.getInstance(activity).setRole(userName, roleId, serverId);
        }
    }

    public void initEyouServiceInfo(Activity activity, String userName, String roleId, String serverId, String product, OnActiveListener lisetner) {
        b.a().getRoleConfig(activity, AppConfig.getInstance(activity).appId, AppConfig.getInstance(activity).appKey, userName, roleId, serverId, lisetner);
        // Unlike the overload above, this one uses the static report, never hides the float button
        // and does not null-check it.
        RoleReporter.report(activity, userName, roleId, serverId, product);
        if (com.zalbezo.gp.utils.q.b(activity, "isShowFloat", "0").equals("1")) {
            FloatButton.getInstance(activity).setRole(userName, roleId, serverId);
        }
    }

    /**
     * Unlike newGiftDialog, this is guarded by the fast-click check.
     */
    public void startForGift(Activity activity,  String serverId, String roleId, String sdkuid,String ctext) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        new GiftPage(activity, serverId, roleId, sdkuid,ctext);
    }

    public void startForGift(Activity activity,  String serverId, String roleId, String sdkuid) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Passes an empty ctext for callers that have none.
        new GiftPage(activity, serverId, roleId, sdkuid,"");

    }

    //更改自动登录状态
    public void setAutoLoginStauts(Context context, boolean status) {
        // context is cast to Activity for the float button. Both the Facebook and Google sessions
        // are signed out, and the Google completion listener is empty.
        ZalbeZoUtil.getInstance().setAutoLoginStauts(context, status);
        LoginManager.getInstance().logOut();
        if(FloatButton.getInstance((Activity)context)!=null){
            FloatButton.getInstance((Activity)context).hide();
        }
        if (mGoogleSignInClient != null) {
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                        }
                    });
        }
    }

    public void getGooglePrice(ArrayList<String> skuList, OnQueryPricesListener onQueryPricesListener) {
        if (googlePay != null) {
            // No callback reaches onQueryPricesListener while googlePay is null.
            googlePay.a(skuList,onQueryPricesListener);
        }
    }

    public Boolean isOpenMorePay(Context context) {
        return ZalbeZoUtil.getInstance().isOpenMorePay(context);
    }
    public Boolean isCurrency(Context context){
        // Gives exactly the same result as isTWDCurrency.
        return isTWDCurrency(context);
    }
    public Boolean isTWDCurrency(Context context){
        return ZalbeZoUtil.getInstance().isTWDCurrency(context);
    }

    public void initFacebook(Context context) {

        // Each call creates a new CallbackManager, replacing the static one that onActivityResult
        // uses.
        FacebookSdk.sdkInitialize(context);//启用Facebook SDK
        AppEventsLogger.activateApp(context);
        callbackManager = CallbackManager.Factory.create();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result goes to Facebook first, then to googlePay if it is ready, and then to the
        // handlers below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (googlePay != null) {
            googlePay.a(requestCode, resultCode, data);

        }

        // A fresh LoginDialog is built just to handle the sign-in result code.
        if (requestCode == LoginDialog.REQUEST_SIGN_IN) {
            new LoginDialog().onActivityResult(requestCode, resultCode, data);
        }
        // RESULT_OK goes to FileChooserResult whatever the request code is, so any successful
        // result reaches it.
        if (resultCode == Activity.RESULT_OK) {
            new FileChooserResult(mActivity).deliver(requestCode, resultCode, data);
        }
        // RESULT_CANCELED cancels a pending file choice. Other result codes reach neither branch.
        if (resultCode == Activity.RESULT_CANCELED) {
            FileChooserResult.cancel();
        }

    }

    //隐藏虚拟按键，并且全屏
    protected void hideBottomUIMenu() {
        // Example: SDK_INT 16 takes this branch, 19 or higher takes the immersive branch below,
        // and 11 or lower changes nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }
    }

    public void login(final Activity activity, final OnLoginListener onLoginListener) {
        hideBottomUIMenu();
        // Re-applies full screen before opening the login dialog with the Google client that
        // initSDK built.
        new LoginDialog(activity, onLoginListener,mGoogleSignInClient);
        if (!activity.isFinishing()) {
            if (   FloatButton.getInstance(activity)!=null&&com.zalbezo.gp.utils.q.b(activity,"isShowFloat","0").equals("1")) {
                // hide then show redisplays the float button after the dialog opens.
                FloatButton.getInstance(activity).hide();
                FloatButton.getInstance(activity).show();
            }
        }
    }

    public void showIM(String serverId, String roleId, String sdkuid) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // A second call while a request is pending is ignored. The gate stays closed until
        // onOpened or onFailed runs.
        if (isimshow) {
            isimshow = false;
            b.a().openIM(mActivity, serverId, roleId, sdkuid, new OnIMListener() {
                @Override
                public void onOpened() {
                    isimshow = true;
                }

                @Override
                public void onFailed() {
                    isimshow = true;
                }
            });
        }
    }

    public void openCustomerService(String serverId, String roleId, String sdkuid) {
        if (com.zalbezo.gp.utils.q.b(mActivity, "isShowContact", "0").equals("1")) {
            // Goes through getInstance, so it acts on the current shared instance when
            // "isShowContact" gives "1".
            EyouSDK.getInstance().showIM(serverId, roleId, sdkuid);
        }
    }

    public void onDestroy() {
        LogUtil.d("onDestroy");
        if (googlePay != null) {
            googlePay.a();
        }
        // Clearing the static field makes the next sdkInitialize or getInstance build a new
        // instance, which reruns the whole constructor.
        instance = null;
        ZalbeZoUtil.getInstance().clean();
        // Stops EYOUService using the stored activity, which must still be set.
        mActivity.stopService(new Intent(mActivity, EYOUService.class));
        if (FloatButton.getInstance(mActivity)!=null) {
            FloatButton.getInstance(mActivity).hide();
        }
        // remove() is called without the null check used just above it.
        FloatButton.getInstance(mActivity).remove();

    }

    public void levelTrack(Context context, String ServerId, String roleId, String levelNum, String imgpath, String roleLevel) {
        TrackUtil.getInstance().trackLevel(context, ServerId, roleId, levelNum, imgpath, roleLevel);

    }

    public void timeTrack(Context context, String ServerId, String roleId, String action, String imgpath, String timeNum) {
        TrackUtil.getInstance().trackTime(context, ServerId, roleId, action, imgpath, timeNum);
    }

    public void getAdvertId(final Context context) {
        // The advertising ID is fetched on a background thread, because AdvertisingIdClient must
        // not be called on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any failure above leaves adInfo null, and then nothing is stored.
                if (adInfo != null) {
                    try {
                        String id = adInfo.getId();
                        // id + "" turns a null ID into the string "null" before it is passed to
                        // q.a under "advertId".
                        com.zalbezo.gp.utils.q.a(context.getApplicationContext(), "advertId", id + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public void showGameC() {
    }
}
