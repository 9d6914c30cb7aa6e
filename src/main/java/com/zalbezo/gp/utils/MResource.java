package com.zalbezo.gp.utils;

import android.content.Context;

public class MResource {
    /**
     * The id of the app's resource of that type and name, or 0.
     */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
