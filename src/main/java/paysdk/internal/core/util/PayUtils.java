package paysdk.internal.core.util;

import android.os.Looper;
import android.webkit.WebView;

public class PayUtils {

    /**
     * WebView may only be called on the UI thread, so calls from elsewhere are posted to it.
     */
    public static void loadWebUrl(final WebView webView, final String url) {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(url);
        } else {
            webView.post(() -> webView.loadUrl(url));
        }
    }
}
