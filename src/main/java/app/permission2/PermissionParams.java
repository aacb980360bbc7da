/*
 * Carries the rationale dialog's texts, theme, request code and permissions between the code that
 * opens the dialog and the dialog fragment. toBundle and the Bundle constructor use the same fixed
 * keys, so a round trip rebuilds the same values. createView then puts them into the inflated
 * dialog layout.
 */
package app.permission2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanreza.paysdk.R;

/**
 * What the permission rationale dialog shows and asks for, carried in the dialog fragment's
 * arguments.
 */
public class PermissionParams {

    public String positiveButton;
    public String negativeButton;
    public String rationaleMsg;
    public String title;
    public int themeResId;
    public int requestCode;
    public String[] permissions;

    public PermissionParams(String positiveButton, String negativeButton, String rationaleMsg, String title,
                            int themeResId, int requestCode, String[] permissions) {
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rationaleMsg = rationaleMsg;
        this.title = title;
        this.themeResId = themeResId;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    /**
     * Keys must match those written by toBundle. A missing string key gives null and a missing int
     * key gives 0.
     */
    public PermissionParams(Bundle bundle) {
        this(bundle.getString("positiveButton"), bundle.getString("negativeButton"), bundle.getString("rationaleMsg"),
                bundle.getString("title"), bundle.getInt("theme"), bundle.getInt("requestCode"),
                bundle.getStringArray("permissions"));
    }

    /**
     * The theme is stored under "theme", not under the field's name.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("positiveButton", positiveButton);
        bundle.putString("negativeButton", negativeButton);
        bundle.putString("rationaleMsg", rationaleMsg);
        bundle.putString("title", title);
        bundle.putInt("theme", themeResId);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", permissions);
        return bundle;
    }

    /**
     * The dialog's content: an empty title is hidden; tv_ok asks for the permissions, tv_cancel
     * declines.
     */
    public View createView(Context context, View.OnClickListener clickListener) {
        // Inflating with a null parent ignores the root's layout_ attributes; the dialog hosting
        // the view provides the frame.
        View view = LayoutInflater.from(context).inflate(R.layout.nemo_pay_permission_dialog, null);
        TextView titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        // GONE also takes away the title's space, so the content moves up.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(rationaleMsg);
        TextView ok = view.findViewById(R.id.tv_ok);
        ok.setText(positiveButton);
        // One listener serves both buttons (the same one is set on tv_cancel below), so it has to
        // branch on the clicked view's id.
        ok.setOnClickListener(clickListener);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setText(negativeButton);
        cancel.setOnClickListener(clickListener);
        return view;
    }
}
