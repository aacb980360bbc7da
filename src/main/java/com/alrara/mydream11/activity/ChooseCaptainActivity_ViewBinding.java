/*
 * Fills ChooseCaptainActivity's view fields by looking up each view id under a root view and
 * checking its type, and clears them again in unbind. The root is either passed in or, by default,
 * the activity window's decor view, so the activity's content must already be set when this is
 * built. unbind drops the target reference, so a second call throws.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrara.mydream11.R;

public class ChooseCaptainActivity_ViewBinding implements Unbinder {
    private ChooseCaptainActivity target;

    @UiThread
    public ChooseCaptainActivity_ViewBinding(ChooseCaptainActivity target) {
        // The one-argument form searches the whole window, starting at the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCaptainActivity_ViewBinding(ChooseCaptainActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with the stated type; the quoted text
        // names the field in the failure raised otherwise.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageButton.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
        // The view under tv_preview_team is bound as a Button, so the layout must declare a Button
        // or one of its subclasses under that id.
        target.btnPreview = Utils.findRequiredViewAsType(source, R.id.tv_preview_team, "field 'btnPreview'", Button.class);
        target.rbType = Utils.findRequiredViewAsType(source, R.id.rb_sort_type, "field 'rbType'", RadioButton.class);
        target.rbPoints = Utils.findRequiredViewAsType(source, R.id.rb_sort_points, "field 'rbPoints'", RadioButton.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_question = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'iv_question'", ImageView.class);
        target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
        target.ll_points = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'll_points'", LinearLayout.class);
        target.ll_c_by = Utils.findRequiredViewAsType(source, R.id.ll_c_by, "field 'll_c_by'", LinearLayout.class);
        target.ll_vc_by = Utils.findRequiredViewAsType(source, R.id.ll_vc_by, "field 'll_vc_by'", LinearLayout.class);
        target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
        target.ivPoints = Utils.findRequiredViewAsType(source, R.id.iv_points, "field 'ivPoints'", ImageView.class);
        target.iv_c_by = Utils.findRequiredViewAsType(source, R.id.iv_c_by, "field 'iv_c_by'", ImageView.class);
        target.iv_vc_by = Utils.findRequiredViewAsType(source, R.id.iv_vc_by, "field 'iv_vc_by'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and then nulling the field makes unbind work only once: the next call
        // finds null and throws.
        ChooseCaptainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, every bound view field is null, which is why code such as the countdown task
        // checks tv_title before using it.
        target.ivBack = null;
        target.btnSave = null;
        target.btnPreview = null;
        target.rbType = null;
        target.rbPoints = null;
        target.rv = null;
        target.tv_title = null;
        target.iv_question = null;
        target.ll_type = null;
        target.ll_points = null;
        target.ll_c_by = null;
        target.ll_vc_by = null;
        target.iv_type = null;
        target.ivPoints = null;
        target.iv_c_by = null;
        target.iv_vc_by = null;
    }
}
