/*
 * Butter Knife binding for LoginActivity: the constructor finds the three header views under the
 * given root and loads five title strings into the activity's fields, and unbind clears the view
 * fields so the activity no longer holds them.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.title_log_in = res.getString(R.string.title_log_in);
        target.title_register = res.getString(R.string.title_register);
        target.title_right_skip = res.getString(R.string.title_right_skip);
        target.title_add_cash = res.getString(R.string.title_add_cash);
        target.title_verify_mobile = res.getString(R.string.title_verify_mobile);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call throws, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the views are cleared; the string fields keep their values.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_skip = null;
    }
}
