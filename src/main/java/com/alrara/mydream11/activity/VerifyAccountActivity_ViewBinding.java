/*
 * Finds the back icon and title views by id under a root view and assigns them, along with the
 * verify-account title string, to the activity's fields. unbind clears the view fields again.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class VerifyAccountActivity_ViewBinding implements Unbinder {
    private VerifyAccountActivity target;

    @UiThread
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyAccountActivity_ViewBinding(VerifyAccountActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        Context context = source.getContext();
        target.titleVerifyAccount = context.getResources().getString(R.string.title_verify_account);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyAccountActivity target = this.target;
        // A second unbind throws, because target is nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the string field keeps its value.
        target.ivBack = null;
        target.tv_title = null;
    }
}
