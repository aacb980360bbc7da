/*
 * On open, the field is filled with the stored team name. Saving trims and checks the name, copies
 * the stored user info with the new name, and sends it to updateUserInfo. Only when the server
 * accepts it is the copy stored locally, and then the screen closes. The save button stays
 * disabled while the request runs.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

/**
 * Renames the user's team (user_name, shown on MyPersonalInfoActivity, which reloads the profile
 * in onStart). The stored user info is sent back with the new name, as SettingFragment does.
 */
public class SelectTeamNameActivity extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_save_name)
    TextView tv_save_name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_team_name;
    }

    @Override
    protected void bindView() {
        UserInfo info = UserInfoHelper.getUserInfo();
        // The field is filled only when a non-empty name is stored; otherwise it keeps the
        // layout's initial text.
        if (info != null && !TextUtils.isEmpty(info.getUser_name())) {
            et_name.setText(info.getUser_name());
        }
        iv_back.setOnClickListener(this);
        tv_save_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save_name:
                saveName();
                break;
        }
    }

    private void saveName() {
        // Trimming means "  Tigers " is saved as "Tigers", and a name of only spaces gets the
        // warning.
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            TopSnackbarUtils.showWarningTSnack(this, getString(R.string.setting_error_name));
            return;
        }
        KeyBoardUtils.forceCloseKayBoard(this);
        Gson gson = new Gson();
        UserInfo stored = UserInfoHelper.getUserInfo();
        // The Gson round trip gives a separate copy, so the stored info is changed only after the
        // server accepts. Without stored info, a blank UserInfo carrying only the name is sent.
        final UserInfo newInfo = stored != null ? gson.fromJson(gson.toJson(stored), UserInfo.class) : new UserInfo();
        newInfo.setUser_name(name);
        // Disabling the button keeps a second tap from sending a second update while this one
        // runs.
        tv_save_name.setEnabled(false);
        UserServiceImpl.updateUserInfo(newInfo, new NetworkSubscriber<JsonResult>() {
            @Override
            public void onSuccess(JsonResult data) {
                // The local copy is replaced only after the server accepts the update.
                UserInfoHelper.setUserInfo(newInfo);
                finish();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Save becomes usable again once the request completes.
                if (tv_save_name != null) {
                    tv_save_name.setEnabled(true);
                }
            }
        });
    }
}
