/*
 * Gathers static helpers for app and device lookups, query strings, log encryption, files,
 * permissions, WebViews and pay events. Several lookups catch any exception and return a fallback
 * (null, "", 0 or false) instead of throwing; encryptAes is the one that declares its failures.
 * The three track methods share trackOrderEvent, which puts the order's common fields ahead of
 * each event's own key/value pairs and hands the flat array to LogManager. putOrderParams fills a
 * map the caller owns. onRequestPermissionsResult splits a result once and reports it to every
 * PermissionCallbacks receiver.
 */
package app.http;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import java.io.Closeable;
import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.log.LogManager;
import app.pay.util.NetworkTypeHelper;
import app.permission2.PermissionCallbacks;

import com.lanreza.paysdk.pay.model.PayError;
import com.lanreza.paysdk.pay.model.PayOrder;

/**
 * Helpers shared by the SDK: app and device info, request parameters, files and pictures,
 * permissions, and the pay events sent through LogManager.
 */
public class AppUtils2 {

    /** Key of the AES encryption of the log data. */
    private static final String LOG_KEY = "YOUR_LOG_AES_KEY";

    public static NetworkTypeHelper deviceInfo;

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The label is a CharSequence and String.valueOf turns it into a String; any failure
            // gives null.
            return String.valueOf(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        // getPackageInfo yields null on failure, so the name is then null and the code below is 0.
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask for no extra data; a NameNotFoundException or any other failure becomes
            // null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceId(Context context) {
        try {
            // A failure gives "" here, where getAppName gives null.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * URL-encoded key=value pairs joined by '&'; null keys or values are left out.
     */
    public static String buildQueryString(Map<String, String> params) {
        // A null map gives "", the same result as a map whose every entry has a null key or value.
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                // The '&' goes only before a kept pair that is not the first, so skipped entries
                // leave no stray separator. Example: {a=1, b=null, c="x y"} gives "a=1&c=x+y" in
                // the map's iteration order, since URLEncoder turns a space into '+'.
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            // An encoding failure ends the loop, and the pairs built so far are still returned.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * AES/CBC with a random IV put before the cipher text, Base64 encoded.
     */
    public static String encryptAes(String text) throws Exception {
        // The 16-byte IV is one AES block, and a fresh one on each call makes the same text
        // encrypt differently each time.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is LOG_KEY's UTF-8 bytes used directly; AES takes only 16, 24 or 32 bytes, and
        // any other length makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(LOG_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout: the IV in the first 16 bytes, then the cipher text. Example: a 5-byte text pads
        // to one 16-byte block, so out is 32 bytes and the Base64 text is 44 characters.
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        // NO_WRAP keeps the result on one line, with no newline.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * The file path behind a file:// Uri, or the MediaStore data column of a content:// Uri; null
     * when there is none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme check is case-sensitive, so only exactly "file" or "content" is handled.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            // Try-with-resources closes the cursor and accepts a null one; a query failure is
            // printed and falls through to null.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                // Only the first row is read.
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static long getFileSize(String path) {
        // File.length() is 0 for a missing file; a null path throws.
        return new File(path).length();
    }

    /**
     * A new, not yet created, picture file in the app's picture folder.
     */
    public static File createImageFile(Context context) {
        // getExternalFilesDir returns null when external storage is not available, so the app's
        // internal cache folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The mkdirs() result is ignored; it is also false when the folder already exists.
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }

    /**
     * Null entries are skipped, and a close failure is swallowed so every later entry is still
     * closed.
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Exception ignore) {
            }
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Reaching this line means the package was found; NameNotFoundException or any other
            // error gives false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context gives false, while an empty permission list gives true because the loop
        // never runs.
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            // Stops at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits a permission result into granted and denied permissions and tells every receiver
     * that is a PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The loop stops at the shorter array. Example: 3 permissions with 2 results, and the
        // third permission is in neither list.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            // Any receiver that is not a PermissionCallbacks, null included, is skipped.
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            // Granted is reported before denied, and each call is made only when its list is
            // non-empty. Every receiver gets the same two list objects.
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null view nothing happens; the keyboard is hidden for the window that view
        // belongs to.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Resumes the WebViews of the activity and their timers, which a payment page may have paused.
     */
    public static void resumeWebViews(Activity activity) {
        // The walk starts at the decor view, so it covers every view in the window.
        resumeWebViews(activity.getWindow().getDecorView());
    }

    private static void resumeWebViews(View view) {
        // A WebView is treated as a leaf and its children are not visited. resumeTimers acts on
        // all WebViews in the process, not only this one.
        if (view instanceof WebView) {
            ((WebView) view).onResume();
            ((WebView) view).resumeTimers();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The recursion goes as deep as the view tree.
            for (int i = 0; i < group.getChildCount(); i++) {
                resumeWebViews(group.getChildAt(i));
            }
        }
    }

    /**
     * The user sources the SDK serves: vdm users and the game's own ("no_vdm").
     */
    public static boolean isVdmChannel(String userSource) {
        // Calling equals on the literal makes a null source return false.
        return "vdm".equals(userSource) || "no_vdm".equals(userSource);
    }

    /**
     * The order's fields under the keys of the pay/order request; empty ones are left out.
     */
    public static void putOrderParams(PayOrder order, Map<String, String> map) {
        // When the order's phone number is empty, the vdm phone number is used instead.
        String phone = TextUtils.isEmpty(order.getPhoneNumber()) ? order.getVdmPhoneNumber() : order.getPhoneNumber();
        // Keys sit at even indexes and their values at the next odd index, so the array must stay
        // even in length or pairs[i + 1] runs past the end.
        String[] pairs = {"mid", order.getMid(), "uid", order.getUid(), "m_order_id", order.getmOrderId(),
                "pay_amount", order.getPayAmount(), "phone_number", phone, "checksum", order.getChecksum(),
                "channel_id", order.getChannelId(), "pay_type", order.getPayType(), "unit", order.getUnit(),
                "order_name", order.getOrderName(), "callback_url", order.getCallbackUrl(),
                "client_type", order.getClientType(), "user_source", order.getUserSource(), "token", order.getToken()};
        for (int i = 0; i < pairs.length; i += 2) {
            // Null values are also skipped, and a kept key replaces any value already in the map.
            if (!TextUtils.isEmpty(pairs[i + 1])) {
                map.put(pairs[i], pairs[i + 1]);
            }
        }
    }

    public static void trackPayOrder(Activity activity, boolean isTest, PayOrder order) {
        trackOrderEvent(activity, isTest, "pay_order", order);
    }

    public static void trackPayOrderFail(Activity activity, boolean isTest, PayOrder order, PayError error) {
        // A null error still sends err_code and err_msg, both as "".
        trackOrderEvent(activity, isTest, "pay_order_fail", order, "err_code", error == null ? "" : error.getCode(),
                "err_msg", error == null ? "" : error.getMsg());
    }

    /**
     * result: 1 success, 2 error, 3 cancel, 4 pending.
     */
    public static void trackPayTransactionResult(Activity activity, boolean isTest, PayOrder order, int result,
                                                 PayError error) {
        // The int result is boxed into the Object varargs array. With the base fields this makes
        // 18 entries, while pay_order_fail sends 16.
        trackOrderEvent(activity, isTest, "pay_transaction_result", order, "result", result,
                "err_code", error == null ? "" : error.getCode(), "err_msg", error == null ? "" : error.getMsg());
    }

    private static void trackOrderEvent(Activity activity, boolean isTest, String actionCode, PayOrder order,
                                        Object... extra) {
        // Without an activity or an order the event is dropped silently.
        if (activity == null || order == null) {
            return;
        }
        // Six key/value pairs (12 entries) are sent with every event, and pay_sdk_anm is always
        // "pay_sdk"; extras follow them in order.
        Object[] base = {"game_pay_mid", order.getMid(), "m_order_id", order.getmOrderId(), "uid", order.getUid(),
                "user_source", order.getUserSource(), "pay_channel", order.getPayType(), "pay_sdk_anm", "pay_sdk"};
        Object[] params = new Object[base.length + extra.length];
        System.arraycopy(base, 0, params, 0, base.length);
        System.arraycopy(extra, 0, params, base.length, extra.length);
        // The uid goes both as its own argument and inside params.
        LogManager.getInstance().log(activity, isTest, actionCode, order.getUid(), params);
    }
}
