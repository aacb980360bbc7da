/*
 * Holds the state every pay channel shares: the host activity, the pay service created on first
 * payment and the test-mode flag.
 */
package app.pay.channel;

import android.app.Activity;

import app.pay.service.BasePayService;

public abstract class AbstractPayChannel implements PayChannel {

    public Activity activity;
    public BasePayService payImpl;
    public boolean testMode;

    public AbstractPayChannel(Activity activity, boolean testMode) {
        this.testMode = testMode;
        this.activity = activity;
    }

}
