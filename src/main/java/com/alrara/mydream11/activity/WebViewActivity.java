/*
 * Shows one web page under a title bar, with the title and address taken from the starting intent.
 * bindView wires everything before the first load: JavaScript is switched on and a progress bar
 * follows the load percentage. The back arrow and the system back key both end in onBackPressed,
 * which walks the WebView's history. onDestroy releases the WebView before the activity's own
 * teardown.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;

/**
 * In-app page: the title from "key_title" and the page at "key_url" (GotoUtils.startWebViewActivity).
 * Links open inside; back goes back through the page history first.
 */
public class WebViewActivity extends BaseStatusBarActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private ProgressBar progressBar;
    private WebView web_view;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void bindView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progressBar);
        web_view = findViewById(R.id.web_view);

        tv_title.setText(getIntent().getStringExtra("key_title"));
        iv_back.setOnClickListener(this);

        web_view.getSettings().setJavaScriptEnabled(true);
        // Without a client set, WebView passes link navigations to another app; a plain
        // WebViewClient keeps them loading here.
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the load is done and the bar is removed; any lower value, e.g. 35 on a
                // later link, makes it visible again.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        web_view.loadUrl(getIntent().getStringExtra("key_url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The arrow goes through onBackPressed rather than finish, so it also steps back
            // through pages before leaving.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before bindView has found the view.
        if (web_view != null && web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            // Frees the WebView's resources before the superclass tears the activity down.
            web_view.destroy();
        }
        super.onDestroy();
    }
}
