/*
 * Receives login results from a web page through JavaScript. It passes uid and token to the login
 * token listener registered in Tracker.Listeners, then closes the login activity.
 */
package app.pay.login;

import app.thread.HandlerHolder;
import app.pay.sdk.util.Tracker;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.lanreza.paysdk.VdmLoginTokenListener;
import com.lanreza.paysdk.login.WebLoginActivity;

public class WebLoginBridge {

  public WebLoginActivity activity;

  public WebLoginBridge(WebLoginActivity activity) {
    this.activity = activity;
  }

  public void clearActivity() {
    activity = null;
  }


  @JavascriptInterface
  public void loginFail() {
  }

  @JavascriptInterface
  public void setUidAndToken(final String uid, final String token) {
    // JavaScript interface calls run on a WebView background thread, so the work is posted through
    // HandlerHolder.
    HandlerHolder.post(new Runnable() {
      public void run() {
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token)) {
          VdmLoginTokenListener loginTokenListener = Tracker.Listeners.loginTokenListener;
          // Without a registered listener, the activity stays open.
          if (loginTokenListener == null) {
            return;
          }

          loginTokenListener.onSuccess(uid, token);
          if (activity != null) {
            activity.markLoginDone();
            activity.finish();
          }

          return;
        }

        // An empty uid or token lands in loginFail, which takes no action.
        loginFail();
      }
    });
  }
}
