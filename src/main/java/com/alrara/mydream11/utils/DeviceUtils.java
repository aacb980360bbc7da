/*
 * Collects app and device details from Android APIs: package and version info, locale, build
 * fields and two persistent identifiers. getUUID creates a random UUID once and keeps it through
 * SPUtils. getDeviceId tries the Wi-Fi MAC, then the IMEI, then ANDROID_ID, then that UUID, hashes
 * the first usable value with MD5 and caches the hash in its own preferences file. Several methods
 * read the activity that AppManager reports as current, so one must exist when they are called.
 */
package com.alrara.mydream11.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.alrara.mydream11.CricBoss11Application;
import com.alrara.mydream11.manager.AppManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Cache for getVersionName; empty means not looked up yet, and it is only written after a
     * lookup succeeds.
     */
    private static String versionName = "";

    /**
     * Looks up this app's package through the current activity; if the lookup throws
     * NameNotFoundException a blank PackageInfo is returned instead, so callers get a non-null
     * object whose fields may be unset.
     */
    public static PackageInfo getPackageInfo() {
        Activity activity = AppManager.getInstance().currentActivity();
        PackageInfo pi = null;
        try {
            pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (pi == null) {
            pi = new PackageInfo();
        }
        return pi;
    }

    /**
     * Builds key=value pairs joined by &, and the device id part is the persisted UUID from
     * getUUID, not the hashed value from getDeviceId.
     */
    public static String getDeviceRegisterInfo() {
        return "deviceId=" + getUUID()
                + "&packageName=com.readyidu.pockettv"
                + "&deviceType=android"
                + "&deviceName=" + getDeviceName()
                + "&sysVersion=" + getOSVersion();
    }

    private static String getCountry() {
        return AppManager.getInstance().currentActivity().getResources().getConfiguration().locale.getCountry();
    }

    public static String getLanguage() {
        return AppManager.getInstance().currentActivity().getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns the same random UUID on every call once one is stored; the first call, or any call
     * that finds an empty stored value, generates one and writes it under the key uuid.
     */
    public static String getUUID() {
        String uuid = (String) SPUtils.get("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.put("uuid", uuid);
        }
        return uuid;
    }

    /**
     * The lookup chain runs only while key_device_id is empty in the sp_device file; after that
     * the stored hash is returned directly, so the id stays fixed even if the MAC or other sources
     * change later.
     */
    public static String getDeviceId() {
        SharedPreferences preferences = CricBoss11Application.getInstance().getSharedPreferences("sp_device", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("key_device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = getMacAddress();
                // A null MAC or the fixed value 02:00:00:00:00:00 counts as unusable and moves on
                // to the IMEI; an empty MAC string does not, but it is caught by the empty check
                // further down.
                if (deviceId == null || "02:00:00:00:00:00".equals(deviceId)) {
                    deviceId = getIMEI();
                    if (!TextUtils.isEmpty(deviceId)) {
                        Log.e("zsg", "imei: " + deviceId);
                    } else {
                        // Reached when getIMEI gives null or empty, which is always the case on
                        // API 23 and above.
                        deviceId = getAndroidID();
                        Log.e("zsg", "androidId:" + deviceId);
                    }
                } else {
                    Log.e("zsg", "mac: " + deviceId);
                }
            } catch (Exception e) {
                //异常可能值为null
                e.printStackTrace();
            }
            // Final fallback for every earlier failure, including an exception thrown in the chain
            // above or the empty string from a wlan0 interface with no hardware address.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = getUUID();
                Log.e("zsg", "uuid:" + deviceId);
            }
            // Only the MD5 digest of the chosen source is stored and returned, never the raw MAC,
            // IMEI or id.
            deviceId = MD5.toMD5(deviceId);

            preferences.edit().putString("key_device_id", deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Looks only at the interface named wlan0, compared case-insensitively; returns an empty
     * string when it has no hardware address, and null when no such interface exists or
     * enumeration throws.
     */
    private static String getMacAddress() {
        String strMacAddr = null;
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, and a negative
                    // byte is shown unsigned, so -1 gives FF; for bytes 0A 1B the builder holds
                    // 0A:1B: and the trailing colon is removed below.
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strMacAddr;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        return Settings.Secure.getString(CricBoss11Application.getInstance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) CricBoss11Application.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        // The IMEI is only requested below API 23; on newer versions null comes back without
        // touching TelephonyManager, and a SecurityException on older ones also leaves it null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                //忽略
            }
        }
        return deviceId;
    }

    private static String getDeviceName() {
        return Build.DEVICE;
    }

    private static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Returns the cached name once a lookup has stored a non-empty value; otherwise the
        // package manager is queried again on each call.
        if (!TextUtils.isEmpty(versionName)) {
            return versionName;
        }
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
            // The local variable shadows the field, so the class-qualified name is needed to write
            // the cache.
            DeviceUtils.versionName = versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Formats the current activity's display size as width*height, for example 1080*2340.
     */
    private static String getResolution() {
        DisplayMetrics dm = new DisplayMetrics();
        AppManager.getInstance().currentActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        return width + "*" + height;
    }
}
