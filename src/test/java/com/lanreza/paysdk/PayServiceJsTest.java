package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanreza.paysdk.login.WebLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayServiceJsTest {

    @Test
    public void pageCallsAreAnsweredThroughJavascript() {
        SdkTestSupport.HostActivity host = Robolectric.buildActivity(SdkTestSupport.HostActivity.class).setup().get();
        WebView webView = new WebView(host);
        PayServiceJs js = new PayServiceJs(host, webView);

        js.setPayOrderInfo("{\"uid\":\"u1\",\"m_order_id\":\"m1\",\"pay_amount\":\"10\"}", "no_vdm", null);
        js.startPayTransaction();
        assertEquals("javascript:if(typeof(onPayError) != 'undefined'){onPayError('m1','6','The mid can not be empty.');}",
                shadowOf(webView).getLastLoadedUrl());

        js.openVdmLoginUi("cricket11_01", null);
        WebLoginActivity login = Robolectric.buildActivity(WebLoginActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        login.jsBridge.setUidAndToken("u1", "it's");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:if(typeof(onVdmLoginSuccess) != 'undefined'){onVdmLoginSuccess('u1','it\\'s');}",
                shadowOf(webView).getLastLoadedUrl());
    }
}
