/*
 * Binds InviteCodeActivity's back button, title view and two title strings from the layout and
 * resources when constructed, and clears the view fields on unbind.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class InviteCodeActivity_ViewBinding implements Unbinder {
    private InviteCodeActivity target;

    @UiThread
    public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteCodeActivity_ViewBinding(InviteCodeActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        Resources res = source.getContext().getResources();
        target.titleSelectTeams = res.getString(R.string.title_select_teams);
        target.titleInviteCode = res.getString(R.string.title_invite_code);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteCodeActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the two views are nulled; the string fields keep their values.
        target.ivBack = null;
        target.tv_title = null;
    }
}
