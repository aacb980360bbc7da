package com.alrara.mydream11.utils;

import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /** Lets the user pick any app to send the text to; title heads the chooser. */
    public static void shareText(Context context, String title, String text) {
        context.startActivity(Intent.createChooser(textIntent(title, text), title));
    }

    /** Sends the text straight to one app, e.g. "com.whatsapp". */
    public static void shareTextPartial(Context context, String title, String text, String packageName) {
        Intent intent = textIntent(title, text);
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    private static Intent textIntent(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }
}
