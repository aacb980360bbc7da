// Stand-in for XUI's XUI entry class (com.xuexiang:xui is not served): keeps the application for ResUtils.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public class XUI {

    private static Application sContext;
    private static boolean sDebug;

    public static void init(Application context) {
        sContext = context;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("XUI.init() has not been called");
        }
        return sContext;
    }
}
