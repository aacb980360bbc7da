/*
 * Static helpers that start and stop NotificationService with an explicit Intent through the given
 * Context.
 */
package com.alrara.mydream11.service;

import android.content.Context;
import android.content.Intent;

public class NotificationServiceHelper {

    public static void startService(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        context.startService(intent);
    }

    public static void stopService(Context context) {
        Intent intent = new Intent(context, NotificationService.class);
        context.stopService(intent);
    }
}
