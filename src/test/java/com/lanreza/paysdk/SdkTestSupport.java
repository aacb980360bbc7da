package com.lanreza.paysdk;

import android.app.Activity;
import android.content.Intent;




/** A host activity for the SDK tests. */
final class SdkTestSupport {

    /** A host screen that hands activity results to its PayService, as the SDK asks. */
    public static class HostActivity extends Activity {
        PayService payService;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (payService != null) {
                payService.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
