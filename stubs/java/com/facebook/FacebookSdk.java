// Stand-in for the Facebook SDK's FacebookSdk (Facebook sign-in is not served).
package com.facebook;

import android.content.Context;

/**
 * Nothing to set up: the stand-in sign-in talks to no server and opens no activity.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context, int callbackRequestCodeOffset) {
    }
}
