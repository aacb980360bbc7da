/*
 * Toggles an activity window's fullscreen flag and uses reflection to detach views held by the
 * system InputMethodManager. The reflection helper nulls a held field only when that view's
 * context is the very object passed in.
 */
package com.alrara.mydream11.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class ViewUtil {
    /**
     * 隐藏状态栏
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 显示状态栏
     */
    public static void quitFullScreen(Activity activity) {
        final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Clearing the bit through the attributes keeps all other window flags; the no-limits
        // layout flag is then cleared as well.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().setAttributes(attrs);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * 解决InputMethodManager中的内存泄漏
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        String[] arr = new String[] {"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        // Each name is read from the manager's own class; a missing field throws, is printed, and
        // the loop moves on to the next name.
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Null or non-View values skip to the next name; a View from another context stops
                // the loop entirely.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    //被InputMethodManager持有引用的context是想要目标销毁的
                    if (v_get.getContext() == context) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
