/*
 * Process-wide singleton that gathers device and app facts once in init (application context,
 * Android id, channel, IP address, OS release, device model, app name) and exposes them as public
 * fields. init ends by starting analytics, whose singleton reads its context from this object, so
 * init must run before anything else first asks Analysis for its instance.
 */
package com.zalbezo.ljsl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zalbezo.ljsl.analysis.Analysis;
import com.zalbezo.ljsl.utils.ChannelUtil;
import com.zalbezo.ljsl.utils.IpUtils;
import com.zalbezo.ljsl.utils.LocalUtil;
import com.zalbezo.ljsl.utils.Logger;
import com.zalbezo.ljsl.utils.NetWorkUtils;

public class AppStaticData {
    public static final String TAG = AppStaticData.class.getName();

    /**
     * Created eagerly at class load, so getInstance never returns null, but every field stays null
     * until init runs.
     */
    private static AppStaticData ourInstance = new AppStaticData();

    public Context context;
    public String device_id;
    public String channel_id;
    public String ip;
    public String os_version;
    public String device_type;
    public String gameName;

    public static AppStaticData getInstance() {
        return ourInstance;
    }

    private AppStaticData() {
    }

    public void init(Context context, String game_id, String channel_id) {
        Logger.d(TAG+":开始初始化,game_id:"+game_id);
        this.context = context;
        this.device_id = LocalUtil.getAndroidId(context);

        Logger.d(TAG + ":开始读取渠道名");
        this.channel_id = ChannelUtil.getChannel(context,"eyouweiduan");
        Logger.d(TAG + ":完成读取渠道名");

        this.ip =  IpUtils.getIpAddressString();
        Log.e("MCSDK","getIpAddress:" + this.ip);
        this.os_version = Build.VERSION.RELEASE;
        this.device_type = Build.MODEL;
        this.gameName = LocalUtil.getAppName(context);

        Logger.d(TAG+":完成初始化");
        // Must stay after the context assignment: Analysis captures this object's context when
        // first constructed, and with a null context its init returns without starting the service
        // or the timer.
        Analysis.getInstance().init();

    }

    /**
     * Maps the code from NetWorkUtils.getAPNType to a label, for example 1 gives WIFI and 4 gives
     * 4G; 0 and any other code give UNKNOWN. Before init the context is null and a failure text is
     * returned instead.
     */
    public String getNetWrokType() {
        if (this.context == null) {
            return "获取失败";
        }
        String netWrokStr;

        int netWork = NetWorkUtils.getAPNType(this.context);

        switch (netWork) {
            case 0:
                netWrokStr = "UNKNOWN";
                break;
            case 1:
                netWrokStr = "WIFI";
                break;
            case 2:
                netWrokStr = "2G";
                break;
            case 3:
                netWrokStr = "3G";
                break;
            case 4:
                netWrokStr = "4G";
                break;
            default:
                netWrokStr = "UNKNOWN";
        }
        return netWrokStr;
    }

    public String getGameName(){
        return this.gameName;
    }

}
