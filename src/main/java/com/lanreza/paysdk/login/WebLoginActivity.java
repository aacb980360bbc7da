/*
 * Shows a login web page inside a web view created at runtime, and turns a login-success URL into
 * a token callback. start picks the page URL (a caller-supplied one, or a test or release default)
 * and launches the activity. onCreate connects the web view client's page listener to
 * handleResultUrl, registers the script bridge and loads that URL. When a URL begins with the
 * success prefix, handleResultUrl reads uid and token, passes them to the shared listener in
 * Tracker.Listeners, sets loginDone and finishes. onDestroy tears down the web view and reports
 * onFail unless loginDone was set.
 */
package com.lanreza.paysdk.login;

import app.pay.login.WebLoginBridge;
import app.pay.login.web.CompatWebView;
import app.pay.login.web.LoginWebChromeClient;
import app.pay.login.web.LoginWebViewClient;
import app.pay.login.web.LoginWebViewClient.LoginPageListener;
import app.pay.ui.FragmentHostActivity;
import app.thread.HandlerHolder;
import app.pay.sdk.util.Tracker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanreza.paysdk.R;
import com.lanreza.paysdk.VdmLoginTokenListener;

public class WebLoginActivity extends FragmentHostActivity implements View.OnClickListener {
    public CompatWebView webView;
    public WebLoginBridge jsBridge;

    public TextView titleView;
    public ImageView backIcon;
    public FrameLayout webContainer;
    /**
     * Set only through markLoginDone after a successful callback; onDestroy reads it to decide
     * whether to report a failure.
     */
    public boolean loginDone = false;
    /**
     * Receives whatever URLs LoginWebViewClient passes to onPageUrl and hands each one to
     * handleResultUrl.
     */
    public LoginPageListener pageListener = new LoginPageListener() {
        @Override
        public void onPageUrl(String url) {
            forwardResultUrl(WebLoginActivity.this, url);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.nemo_pay_act_web_vdm_login);
        backIcon = findViewById(R.id.back_ic);
        titleView = findViewById(R.id.top_title);
        webContainer = findViewById(R.id.web_container_vdm_login);

        backIcon.setOnClickListener(this);

        titleView.setText(R.string.login_title);
        webView = new CompatWebView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        // Clearing the container first leaves the new web view as its only child.
        webContainer.removeAllViews();
        webContainer.addView(webView);
        LoginWebViewClient webViewClient = new LoginWebViewClient();
        // Without this assignment, result URLs would never reach handleResultUrl and the activity
        // could only end through the back icon.
        webViewClient.pageListener = pageListener;
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new LoginWebChromeClient());
        // A failure while applying settings is printed and onCreate carries on, so the page still
        // loads with whatever settings were applied before the failure.
        try {
            setupWebSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent startIntent = getIntent();
        if (startIntent != null) {
            String remoteUrl = startIntent.getStringExtra("url");
            // With a missing or empty url extra, no bridge is registered and nothing is loaded;
            // closing the empty screen then reports onFail from onDestroy.
            if (!TextUtils.isEmpty(remoteUrl)) {
                jsBridge = new WebLoginBridge(this);
                // The bridge is registered before loadUrl so that the first page load can already
                // reach it under the name vdmLoginJs.
                webView.addJavascriptInterface(jsBridge, "vdmLoginJs");
                webView.loadUrl(remoteUrl);
            }
        }

    }

    @Override
    public void onDestroy() {
        // Any exception during teardown is caught, so the bridge cleanup, the failure report and
        // super.onDestroy still run.
        try {
            if (webView != null) {
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsBridge != null) {
            // The bridge was given this activity in onCreate, and clearActivity is called on every
            // teardown, whether or not login succeeded.
            jsBridge.clearActivity();
        }

        // Closing without a successful login reports a failure
        if (!loginDone) {
            // If no listener is registered, the failure goes unreported.
            VdmLoginTokenListener listener = Tracker.Listeners.loginTokenListener;
            if (listener != null) {
                listener.onFail();
            }
        }


        super.onDestroy();


    }

    public static void start(Context context, boolean isDebug, String merchantId, String customUrl) {

        // An empty merchantId stops the launch; the id only gates it and is not placed in the
        // intent.
        if (TextUtils.isEmpty(merchantId)) return;

        Intent loginIntent = new Intent(context, WebLoginActivity.class);

        // For example, an empty customUrl with isDebug true gives the test login URL, and with
        // isDebug false the release one; any non-empty customUrl is used as given.
        if (TextUtils.isEmpty(customUrl)) {
            String remoteUrl = isDebug ?
                    "http://test-login.host.example/login?lib=local" :
                    "https://login.host.example/login?lib=local";
            loginIntent.putExtra("url", remoteUrl);
        } else {
            loginIntent.putExtra("url", customUrl);
        }

        context.startActivity(loginIntent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_ic) {
            // Finishing here leaves loginDone false, so onDestroy reports onFail.
            finish();
        }
    }

    /**
     * Needs webView to be created first. It enables JavaScript and DOM storage for the login page,
     * turns off file access and form and password saving, and uses a transparent,
     * software-rendered view with no scrollbars or overscroll.
     */
    public final void setupWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);


        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        // These file-URL switches exist only from API 16, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }


        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Removes any interface registered under this name, leaving vdmLoginJs as the only bridge
        // this activity adds.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned off process-wide; the call exists only
            // from KitKat.
            WebView.setWebContentsDebuggingEnabled(false);
        }

    }

    public static void forwardResultUrl(WebLoginActivity activity, String url) {
        activity.handleResultUrl(url);
    }

    public void markLoginDone() {
        loginDone = true;
    }

    public final void handleResultUrl(final String url) {
        // The check and the callback are posted through HandlerHolder instead of running inside
        // the web view client callback.
        HandlerHolder.post(new Runnable() {
            @Override
            public void run() {
                VdmLoginTokenListener listener = Tracker.Listeners.loginTokenListener;
                // With no listener, result URLs are ignored and the activity stays open.
                if (listener == null) {
                    return;
                }
                if (url.startsWith("vdm://login_suc?")) {
                    try {
                        Uri uri = Uri.parse(url);
                        String uid = uri.getQueryParameter("uid");
                        String token = uri.getQueryParameter("token");
                        listener.onSuccess(uid, token);
                        // Marked before finish so that onDestroy does not also report onFail; if
                        // onSuccess throws, both steps are skipped and the screen stays open.
                        markLoginDone();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
