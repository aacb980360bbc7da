package app.pay2;

/**
 * Pay init config: test mode flag and pay event listener.
 */

public class PayConfig2 {
    /* pay event listener */
    public PayListener listener;
    /* control test or normal mode */
    public boolean enabled;

    /**
     * Stores the flag and returns the same value, so a call can also be used as an expression.
     */
    public static boolean setEnabled(PayConfig2 config, boolean enabled) {
        config.enabled = enabled;
        return enabled;
    }
}
