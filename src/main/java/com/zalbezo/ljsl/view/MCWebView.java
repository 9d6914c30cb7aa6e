/*
 * Hosts a web page in the SDK WebView and links it with the Activity that owns it, in both
 * directions. Page-to-native calls go through JSBridge, registered as the JavaScript object mch,
 * which forwards each call to the Activity's JsUIListener on the UI thread. Native-to-page calls
 * are the public methods that post a javascript: URL invoking a named page function. Page-finish
 * events and login results reach the OnFinishListener. File-chooser requests open the system image
 * picker and park the page's ValueCallback in static fields until the picked image is handed back.
 */
package com.zalbezo.ljsl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.zalbezo.ljsl.utils.BitmapUtils;
import com.zalbezo.ljsl.utils.Logger;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

public class MCWebView extends WebView {
    /**
     * This is the context cast in every constructor, so each MCWebView must be created with an
     * Activity; it launches the image picker and receives bridge calls.
     */
    private Activity activity;
    /**
     * Null until setOnFinishListener is called; both finish paths skip silently while it is null.
     */
    private OnFinishListener mListn;
    private class MCWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url){
            super.onPageFinished(view, url);
            if(mListn != null) {
                // Every finished page load reports an empty message, whereas onLoginSuccess passes
                // a JSON string.
                mListn.finish("");
            }

        }
    }

    private class MCWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this view handles the chooser, so the stored
            // callback must later be answered for the page to receive a file.
            valueCallbackV5 = filePathCallback;
            chooseImage();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
            // Older engines call one of the openFileChooser overloads instead, and their callback
            // goes to the separate valueCallback field.
            valueCallback = uploadMsg;
            chooseImage();
        }



        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            valueCallback = uploadMsg;
            chooseImage();
        }



        public void openFileChooser(ValueCallback uploadMsg) {
            valueCallback = uploadMsg;
            chooseImage();
        }

        private void chooseImage() {
            // Runs the permission helper before the picker is launched.
            BitmapUtils.checkAndRequestPermissionAbove23(activity);
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The picked image comes back to the Activity's onActivityResult under request code
            // RESULT_LOAD_IMAGE (100).
            activity.startActivityForResult(intent, RESULT_LOAD_IMAGE);
        }
    }

    /**
     * Static, so they hold only the latest pending chooser across all instances, and the
     * Activity's result handling can reach them without a view reference.
     */
    public static ValueCallback valueCallback;
    public static ValueCallback valueCallbackV5;
    public static final int RESULT_LOAD_IMAGE = 100;

    public MCWebView(Context context) {
        super(context);
        // Set before initView because the JSBridge created there captures this activity.
        activity = (Activity) context;
        initView();
    }

    public MCWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initView();
    }

    public MCWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        initView();
    }
    public interface OnFinishListener {
        public void finish(String message);
    }

    public void setOnFinishListener (OnFinishListener listener) {
        this.mListn = listener;
    }

    /*
     * 登录结果组装成json对象交给OnFinishListener
     * message {"token" : ..., "isNew" : ..., "type" : ...}
     */
    public void onLoginSuccess(String token, String isNew, String type) {
        // With no listener, nothing is built. For token t1, isNew 1 and type 2 the listener gets
        // {"token":"t1","isNew":"1","type":"2"}, with key order left to JSONObject.
        if (mListn != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("token", token);
                json.put("isNew", isNew);
                json.put("type", type);
            }catch (Exception e){
                e.printStackTrace();
            }
            String users = json.toString();
            mListn.finish(users);
        }
    }

    private void initView() {
        // The chrome client supplies the file chooser and the view client supplies the page-finish
        // callback; neither works unless it is set here.
        setWebChromeClient(new MCWebChromeClient());
        setWebViewClient(new MCWebViewClient());
        WebSettings webViewSetting = getSettings();
        //禁止缩放
        webViewSetting.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewSetting.setAllowContentAccess(true);
        }
        // 设置构建缓存的方式，默认是Default
        webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不允许访问文件数据，游戏页面来自网络
        webViewSetting.setAllowFileAccess(false);
        // JS设置
        webViewSetting.setJavaScriptEnabled(true);
        //设置将图片调整到合适的大小
        webViewSetting.setUseWideViewPort(true);
        // Together with the wide viewport, this zooms pages wider than the screen out to fit its
        // width on first load.
        webViewSetting.setLoadWithOverviewMode(true);
        //关键点,不设置有时候不显示
        webViewSetting.setDomStorageEnabled(true);
        webViewSetting.setDatabaseEnabled(true);
        webViewSetting.setAllowFileAccess(false);
        // Pages loaded from file URLs may not read other file URLs from script.
        webViewSetting.setAllowFileAccessFromFileURLs(false);
        setFadingEdgeLength(0);
        // Page script calls these as mch.pay(...), mch.logout(type) and so on; only methods marked
        // @JavascriptInterface are reachable.
        addJavascriptInterface(new JSBridge(activity), "mch");
    }

    public void paySuccess() {
        // post queues the call on the view's UI thread, so these notifiers may be called from any
        // thread. loadUrl with a javascript: URL runs __paySuccess() in the current page without
        // navigating.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:__paySuccess()");
            }
        });
    }

    public void payError() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:__payError()");
            }
        });
    }

    public void payClose() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:__payClose()");
            }
        });
    }

    public void shareSucc() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:shareSucc()");
            }
        });
    }

    public void shareFail() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:shareFail()");
            }
        });
    }

    public void refreshTokenSucc(final String openKey, final long expire) {
        post(new Runnable() {
            @Override
            public void run() {
                // openKey is quoted as a string and expire is left numeric, so openKey k1 with
                // expire 3600 gives javascript:refreshSucc('k1',3600).
                loadUrl("javascript:refreshSucc('" + openKey +"'," + expire + ")");
            }
        });
    }

    public void refreshTokenFail() {
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:refreshFail()");
            }
        });
    }

    public void uploadConfig(final boolean isFbShow, final boolean isMorePayShow, final boolean isFbEffectShow, final boolean isEvalShow) {
        Logger.d("isFbShow : " + isFbShow + ", isMorePayShow" + isMorePayShow + ", isFbEffectShow" + isFbEffectShow + ", isEvalShow" + isEvalShow);
        post(new Runnable() {
            @Override
            public void run() {
                // Each boolean is quoted, so the page receives strings, for example
                // uploadConfig('true','false','true','false').
                loadUrl("javascript:uploadConfig('" + isFbShow +"','" + isMorePayShow + "','" + isFbEffectShow + "','" + isEvalShow + "')");
            }
        });
    }

    public void onBackPressed() {
        Logger.d("onBackPressed");
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl("javascript:onBackPressed()");
            }
        });
    }

    /**
     * Must be implemented by the Activity that creates this view; JSBridge calls it on the UI
     * thread.
     */
    public interface JsUIListener {
        //退出游戏
        void exitGame();
        //退出登陆
        void logout(int type);
        //退出且跳过请求，跳转登陆界面
        void logoutWithoutReq();
        //普通充值
        void pay(String serverId,String roleid,String sdkuid,String product,String amount,String googleSku,String cpOrderId,String ctext);
        void morePay(String serverId,String roleid,String sdkuid,String ctext);
        void startForGift(String serverId,String roleid,String sdkuid,String ctext);
        void takeConfig(String serverId,String roleid,String sdkuid);
        //打开客服界面
        void openCustomerService(String serverId,String roleid,String sdkuid);
        //直接跳转谷歌商店
        void goGooglePlay();
    }

    public void isTWDCurrency(final boolean isTWD) {
        Logger.d("isTWDCurrency : " + isTWD);
        post(new Runnable() {
            @Override
            public void run() {
                // As in uploadConfig, the flag arrives as the string 'true' or 'false'.
                loadUrl("javascript:isTWDCurrency('" + isTWD + "')");
            }
        });
    }


    /**
     * JavaScript calls arrive off the UI thread, so each method moves to it with runOnUiThread
     * before calling the listener. The cast throws ClassCastException when the Activity does not
     * implement JsUIListener.
     */
    private class JSBridge {
        private Activity activity;
        public  JSBridge(Activity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void logout(final int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).logout(type);
                }
            });
        }

        @JavascriptInterface
        public void showLoginPage() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).logoutWithoutReq();
                }
            });
        }

        /**
         * All eight strings are forwarded unchanged and in the same order.
         */
        @JavascriptInterface
        public void pay(final String serverId,final String roleid,final String sdkuid,
                        final String product,final String amount,final String googleSku,
                        final String cpOrderId,final String ctext) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).pay(serverId, roleid, sdkuid, product, amount, googleSku, cpOrderId,ctext);
                }
            });

        }

        @JavascriptInterface
        public void morePay(final String serverId,final String roleid,final String sdkuid,final String ctext) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).morePay(serverId, roleid, sdkuid,ctext);
                }
            });

        }

        @JavascriptInterface
        public void takeConfig(final String serverId,final String roleid,final String sdkuid) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).takeConfig(serverId,roleid,sdkuid);
                }
            });
        }

        @JavascriptInterface
        public void startForGift(final String serverId,final String roleid,final String sdkuid,final String ctext) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).startForGift(serverId,roleid,sdkuid,ctext);
                }
            });
        }

        @JavascriptInterface
        public void openCustomerService(final String serverId,final String roleid,final String sdkuid) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).openCustomerService(serverId,roleid,sdkuid);
                }
            });
        }

        @JavascriptInterface
        public void goGooglePlay() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).goGooglePlay();
                }
            });
        }

        @JavascriptInterface
        public void exitGame() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((JsUIListener)activity).exitGame();
                }
            });
        }
    }

}
