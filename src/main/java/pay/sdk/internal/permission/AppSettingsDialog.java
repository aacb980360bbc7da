/*
 * Carries a prompt's title, rationale, button texts, theme and intent flags through Intent extras:
 * show packs them under fixed keys and starts the holder activity, and fromIntent reads the same
 * keys back into a new instance bound to the receiving activity. The key strings in the two
 * methods must stay matched, or values arrive as null or 0.
 */
package pay.sdk.internal.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanreza.paysdk.permission.AppSettingsDialogHolderActivity;

/**
 * The prompt to open this app's settings page; show() starts AppSettingsDialogHolderActivity,
 * which reads it back with fromIntent.
 */
public class AppSettingsDialog {

    /**
     * Request code passed with startActivityForResult when the context is an Activity, letting
     * that activity's onActivityResult tell this return apart from others.
     */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    public Context context;
    public String title;
    public String rationale;
    public String positiveButtonText;
    public String negativeButtonText;
    public int themeResId;
    public int intentFlags;

    public AppSettingsDialog(Context context, String title, String rationale, String positiveButtonText,
                             String negativeButtonText, int themeResId, int intentFlags) {
        this.context = context;
        this.title = title;
        this.rationale = rationale;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.themeResId = themeResId;
        this.intentFlags = intentFlags;
    }

    /**
     * A missing string extra comes back null and a missing int extra as 0, so a bare intent yields
     * a dialog with no texts, theme 0 and no flags.
     */
    public static AppSettingsDialog fromIntent(Intent intent, Activity activity) {
        return new AppSettingsDialog(activity, intent.getStringExtra("title"), intent.getStringExtra("rationale"),
                intent.getStringExtra("positive"), intent.getStringExtra("negative"),
                intent.getIntExtra("theme", 0), intent.getIntExtra("flags", 0));
    }

    public void show() {
        Intent intent = new Intent(context, AppSettingsDialogHolderActivity.class)
                .putExtra("title", title)
                .putExtra("rationale", rationale)
                .putExtra("positive", positiveButtonText)
                .putExtra("negative", negativeButtonText)
                .putExtra("theme", themeResId)
                .putExtra("flags", intentFlags);
        // Only an Activity can start another for a result; any other context has no task of its
        // own, so the start needs FLAG_ACTIVITY_NEW_TASK, and no result comes back on that path.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
