package app.pay.login.web;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the login page's vdm:// result links out of the WebView and hands them to pageListener.
 */
public class LoginWebViewClient extends WebViewClient {

    public LoginPageListener pageListener;

    public interface LoginPageListener {
        void onPageUrl(String url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The prefix match is case-sensitive; a null URL loads normally.
        if (url != null && url.startsWith("vdm://")) {
            if (pageListener != null) {
                pageListener.onPageUrl(url);
            }
            // Returns true even without a listener, so the link is still kept out of the WebView.
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload is the one called from API 24 on.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
