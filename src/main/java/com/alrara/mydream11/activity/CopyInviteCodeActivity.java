/*
 * Shows the invite code of a private contest with its match name, team logos and a countdown to
 * the match start, and lets the user copy the code or share a link. All values arrive as Intent
 * extras, read once in initData, which bindView calls. Every click goes through onClick. A task
 * started in onStart and stopped in onStop refreshes the countdown, and once the start time has
 * passed it shows a deadline dialog instead.
 */
package com.alrara.mydream11.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.utils.AppUtils;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.DialogUtils;
import com.alrara.mydream11.utils.ShareUtils;
import com.alrara.mydream11.utils.TimeKeepHelper;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

public class CopyInviteCodeActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_match_name)
    TextView tv_match_name;
    @BindView(R.id.tv_left_time)
    TextView tv_left_time;
    @BindView(R.id.iv_left_team)
    ImageView iv_left_team;
    @BindView(R.id.iv_right_team)
    ImageView iv_right_team;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_share_whatsapp)
    LinearLayout ll_share_whatsapp;
    @BindView(R.id.btn_copy)
    Button btn_copy;
    /**
     * Clipboard service, looked up in initData. copy() relies on initData having run first.
     */
    private ClipboardManager cm;
    private int mPrivateContestId ;//私人比赛id
    private String mPrivateCode;//邀请码
    private String mLeftTeamName;//左边队名
    private String mRightTeamName;//右边队名
    private String mLeftTeamImg;//左边图标
    private String mRightTeamImg;//右边图标
    private String mMatchName;//比赛名字
    /**
     * Compared against System.currentTimeMillis()/1000 in task, so it is read as seconds. The
     * default 0 from a missing extra counts as already past.
     */
    private long mMatchStartTime; //开始时间的时间戳
    private String mShareUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_copy_invite_code;
    }

    @Override
    protected void bindView() {
        // Runs before the listeners are set so the clipboard manager and Intent values exist
        // before any click handler reads them.
        initData();
        ivBack.setOnClickListener(this);
        btn_copy.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_share_whatsapp.setOnClickListener(this);
        //判断whatapps是否安装
        boolean whatsappInstalled = AppUtils.isAppInstalled(this, "com.whatsapp");
        // Visibility is decided once here; shareToWhatsApp checks again when clicked.
        if (whatsappInstalled) {
            ll_share_whatsapp.setVisibility(View.VISIBLE);
        } else {
            ll_share_whatsapp.setVisibility(View.GONE);
        }

    }

    private void initData() {
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mPrivateContestId = getIntent().getIntExtra("key_private_contest_id",0);
        mPrivateCode = getIntent().getStringExtra("key_private_code");
        mLeftTeamName = getIntent().getStringExtra("key_left_team_name");
        mRightTeamName = getIntent().getStringExtra("key_right_team_name");
        mLeftTeamImg = getIntent().getStringExtra("key_left_team_img");
        mRightTeamImg = getIntent().getStringExtra("key_right_team_img");
        mMatchName = getIntent().getStringExtra("key_match_name");
        mMatchStartTime = getIntent().getLongExtra("key_match_start_time",0);
        mShareUrl = getIntent().getStringExtra("key_share_url");

        //设置默认值
        tv_code.setText(mPrivateCode);
        tv_match_name.setText(mMatchName);
        // An empty or null image URL skips the load and leaves the ImageView as the layout defines
        // it.
        if (!TextUtils.isEmpty(mLeftTeamImg)){
            GlideTools.loadImage(this,mLeftTeamImg,iv_left_team);
        }
        if (!TextUtils.isEmpty(mRightTeamImg)){
            GlideTools.loadImage(this,mRightTeamImg,iv_right_team);
        }

    }


    @Override
    public void onClick(final View v) {
        // Disables the tapped view and re-enables it 500 ms later, so a quick double tap cannot
        // finish or share twice. mHandler is a field initializer, so it already exists when a
        // click arrives.
        v.setEnabled(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        },500);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_copy:
                boolean copy = copy();
                // Only a successful copy switches the button to the copied label and green color.
                // Nothing here switches it back while the screen stays open.
                if (copy){
                    btn_copy.setText(getResources().getString(R.string.copied));
                    btn_copy.setTextColor(ContextCompat.getColor(this,R.color.color_1EA731));
                }
                break;
            case R.id.ll_share://所有
                shareAll();
                break;
            case R.id.ll_share_whatsapp://whatapps
                shareToWhatsApp();
                break;
        }
    }

    /**
     * 复制
     */
    private boolean copy() {
        // Copies the text shown in tv_code, which initData filled from key_private_code. An empty
        // or missing code returns false and leaves the clipboard unchanged.
        String code = tv_code.getText().toString();
        if (!TextUtils.isEmpty(code)){
            ClipData clipData = ClipData.newPlainText("Label",code);
            cm.setPrimaryClip(clipData);
            return true;
        }else {
            return false;
        }
    }

    /**
     * 分享到whatsapp
     */
    private void shareToWhatsApp() {
        // Checked again at click time because the button's visibility was fixed in bindView.
        boolean whatsappInstalled = AppUtils.isAppInstalled(this, "com.whatsapp");
        if (whatsappInstalled) {
            ShareUtils.shareTextPartial(CopyInviteCodeActivity.this, getString(R.string.share_contest_title), mShareUrl,"com.whatsapp");
        } else {
            TopSnackbarUtils.showWarningTSnack(CopyInviteCodeActivity.this, getString(R.string.warning_install_whatsapp));
        }
    }

    /**
     * 分享所有
     */
    private void shareAll() {
        // Shares the same title and URL as shareToWhatsApp but names no target package.
        ShareUtils.shareText(CopyInviteCodeActivity.this, getString(R.string.share_contest_title), mShareUrl);
    }





    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity.
     */
    private Handler mHandler = new Handler();
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            // Example: with mMatchStartTime 1000 and the clock at 1001000 ms, 1000 < 1001, so the
            // dialog shows and the timer stops. At 999000 ms the countdown text is updated
            // instead.
            if (mMatchStartTime < System.currentTimeMillis()/1000){
                DialogUtils.showDeadlineDialog(CopyInviteCodeActivity.this);
                TimeKeepHelper.stopTimeKeep(CopyInviteCodeActivity.class);
            }else {
                // Skips the update when the view field is null, for example after its binding has
                // been cleared.
                if (tv_left_time != null){
                    tv_left_time.setText(DateUtils.getLeadTime(mMatchStartTime));
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same class key as onStart, so the countdown does not run while the screen is
        // stopped.
        TimeKeepHelper.stopTimeKeep(CopyInviteCodeActivity.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the countdown each time the activity becomes visible again.
        TimeKeepHelper.startTimeKeep(CopyInviteCodeActivity.class, task);
    }
}
