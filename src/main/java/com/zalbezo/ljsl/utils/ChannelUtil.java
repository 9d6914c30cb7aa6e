package com.zalbezo.ljsl.utils;

import android.content.Context;

import com.zalbezo.gp.utils.ZalbeZoUtil;

public class ChannelUtil {
    /**
     * The channel set in the manifest meta-data "eyouchannel", or defaultChannel when unset.
     */
    public static String getChannel(Context context, String defaultChannel) {
        String channel = ZalbeZoUtil.getDatainfo(context, "eyouchannel");
        return StringUtil.isEmpty(channel) ? defaultChannel : channel;
    }
}
