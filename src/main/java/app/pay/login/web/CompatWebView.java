/*
 * Registers JavaScript interfaces only on API 17 and above; on older versions,
 * addJavascriptInterface does nothing.
 */
package app.pay.login.web;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

public class CompatWebView extends WebView {

  public CompatWebView(Context context) {
    super(context);
  }

  public void addJavascriptInterface(Object object, String name) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      super.addJavascriptInterface(object, name);
    }
  }
}
