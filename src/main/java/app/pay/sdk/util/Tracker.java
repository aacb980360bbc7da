package app.pay.sdk.util;

import android.content.Context;

import com.lanreza.paysdk.PanCardInfoListener;
import com.lanreza.paysdk.PayConfig;
import com.lanreza.paysdk.VdmLoginTokenListener;

/**
 * Where the SDK's screens find the host's listeners: PayOrderProcessor stores them here and the
 * login and PAN card screens read them when they have a result.
 */
public class Tracker {

    public static final Tracker instance = new Tracker();

    public Context context;
    public PayConfig config;

    public static class Listeners {
        public static VdmLoginTokenListener loginTokenListener;
        public static PanCardInfoListener panCardListener;
    }
}
