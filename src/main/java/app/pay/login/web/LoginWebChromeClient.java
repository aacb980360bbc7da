/*
 * Chrome client whose overrides all pass straight to WebChromeClient, so it behaves like the
 * default for progress, favicon, title and the video-loading view.
 */
package app.pay.login.web;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.Nullable;

public class LoginWebChromeClient extends WebChromeClient {

  @Nullable
  public View getVideoLoadingProgressView() {
    return super.getVideoLoadingProgressView();
  }

  public void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);
  }

  public void onReceivedIcon(WebView view, Bitmap icon) {
    super.onReceivedIcon(view, icon);
  }

  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
  }
}
