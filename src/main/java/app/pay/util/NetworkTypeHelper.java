/*
 * Classifies the device's active network as a short text label. The constructor fills a
 * ConnectivityManager that all instances share, and getNetworkType reads the active network from
 * it. It returns a Wi-Fi, Ethernet or similar label, a subtype label for mobile networks,
 * Disconnect when nothing is active, or OTHER when the manager is missing or the query fails.
 */
package app.pay.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkTypeHelper {
    /**
     * Static, so the first constructor that obtains a manager sets it and later constructors reuse
     * it.
     */
    public static ConnectivityManager connectivityManager;

    public NetworkTypeHelper(Context context) {
        if (connectivityManager == null) {
            try {
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception ignore) {
            }
        }
    }

    public String getNetworkType() {
        // Without a manager the state cannot be read, so the fallback label is returned.
        if (connectivityManager == null)
            return "OTHER";

        NetworkInfo networkInfo = null;
        try {
            // A runtime failure of the query is treated the same as a missing manager.
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException re) {
            return "OTHER";
        }


        // getActiveNetworkInfo returns null when no network is active.
        if (networkInfo == null) {
            return "Disconnect";
        }

        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                // All five mobile types share this subtype mapping. Every branch returns, so
                // control never falls through into the Wi-Fi case. For example, subtype 13 yields
                // LTE, and 0 or 16 hit the default.
                switch (networkInfo.getSubtype()) {
                    case 1:
                        return "GPRS";
                    case 2:
                        return "EDGE";
                    case 3:
                        return "UMTS";
                    case 4:
                        return "CDMA";
                    case 5:
                        return "EVDO0";
                    case 6:
                        return "EVDOA";
                    case 7:
                        return "1xRTT";
                    case 8:
                        return "HSDPA";
                    case 9:
                        return "HSUPA";
                    case 10:
                        return "HSPA";
                    case 11:
                        return "IDEN";
                    case 12:
                        return "EVDOB";
                    case 13:
                        return "LTE";
                    case 14:
                        return "EHRPD";
                    case 15:
                        return "HSPAP";
                    default:
                        return "UNKNOWN";
                }
            case ConnectivityManager.TYPE_WIFI:
                return "WIFI";
            case ConnectivityManager.TYPE_WIMAX:
                return "WIMAX";
            case ConnectivityManager.TYPE_BLUETOOTH:
                return "BLUETOOTH";
            case ConnectivityManager.TYPE_DUMMY:
                return "DUMMY";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ETHERNET";
            // Any other type constant, including ones added in later platform versions, is
            // reported as OTHER.
            default:
                return "OTHER";
        }
    }
}
