package com.lanreza.paysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanreza.paysdk.login.WebLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebLoginTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void loginPageAnswersTheListener() {
        SdkTestSupport.HostActivity host = Robolectric.buildActivity(SdkTestSupport.HostActivity.class).setup().get();
        PayService payService = new PayService(host, new PayConfig.Builder().build());
        payService.setVdmLoginListener(new VdmLoginTokenListener() {
            public void onSuccess(String uid, String token) { events.add(uid + ":" + token); }
            public void onFail() { events.add("fail"); }
        });
        payService.openVdmLoginUi("cricket11_01", null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("https://login.host.example/login?lib=local", intent.getStringExtra("url"));

        // the page calls vdmLoginJs.setUidAndToken
        WebLoginActivity byJs = Robolectric.buildActivity(WebLoginActivity.class, intent).setup().get();
        byJs.jsBridge.setUidAndToken("u1", "t1");
        ShadowLooper.idleMainLooper();
        assertEquals("u1:t1", events.get(0));
        assertTrue(byJs.isFinishing());

        // the page opens vdm://login_suc
        WebLoginActivity byUrl = Robolectric.buildActivity(WebLoginActivity.class, intent).setup().get();
        assertTrue(shadowOf(byUrl.webView).getWebViewClient()
                .shouldOverrideUrlLoading(byUrl.webView, "vdm://login_suc?uid=u2&token=t2"));
        ShadowLooper.idleMainLooper();
        assertEquals("u2:t2", events.get(1));

        // the user leaves without logging in
        ActivityController<WebLoginActivity> leaving = Robolectric.buildActivity(WebLoginActivity.class, intent).setup();
        leaving.get().findViewById(R.id.back_ic).performClick();
        leaving.pause().stop().destroy();
        assertEquals("fail", events.get(2));
    }
}
