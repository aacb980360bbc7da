/*
 * Lets the user type an invite code for a private contest, prefilled when the hosting
 * InviteCodeActivity supplies one. Pressing join closes the keyboard and sends the code to the
 * server with a contest type picked from its prefix. When the server returns a contest with a
 * positive id, the fragment asks for that match's opponent-team info in a separate request, tags
 * the contest with the type and passes it to doJoin.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseInviteCodeChildFragment;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.manager.MatchDataCache;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

/**
 * The three view fields are filled by InviteCodeMainFragment_ViewBinding and set back to null when
 * it unbinds.
 */
public class InviteCodeMainFragment extends BaseInviteCodeChildFragment implements View.OnClickListener {

    @BindView(R.id.til_invite_code)
    TextInputLayout tilInviteCode;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_join)
    Button btn_join;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_code_main;
    }

    @Override
    protected void initView() {
        btn_join.setOnClickListener(this);
        // The cast only runs when the host is an InviteCodeActivity, so the fragment can sit in
        // other activities with an empty field.
        if (getActivity() instanceof InviteCodeActivity) {
            String code = ((InviteCodeActivity) getActivity()).getCode();
            if (!TextUtils.isEmpty(code)) {
                etInviteCode.setText(code);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                join();
                break;
            default:
                break;
        }
    }

    private void join() {
        // An empty field sends no request and shows nothing.
        if (!TextUtils.isEmpty(etInviteCode.getText().toString())) {
            KeyBoardUtils.forceCloseKayBoard(getActivity());
            String code = etInviteCode.getText().toString();
            // codes starting with "BC" use contest type 1, all others type 100
            final int type = code.startsWith("BC") ? 1 : 100;
            MatchServiceImpl.checkPrivateContestCode(UserInfoHelper.getToken(), code, type, new NetworkSubscriber<PrivateContest>() {
                @Override
                public void onSuccess(PrivateContest data) {
                    // A null result or a contest id of zero or below ends the flow here without
                    // joining.
                    if (data != null && data.getPrivate_contest_id() > 0) {
                        // checkOp starts its own request and returns at once, so doJoin runs
                        // without waiting for the opponent info.
                        checkOp(data.getMatch_id());
                        // The type picked from the prefix, 1 or 100, goes onto the contest so the
                        // join step knows which kind of code was used.
                        data.setContestType(type);
                        doJoin(data);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    private void checkOp(final int matchId) {
        MatchServiceImpl.getOpTeam(matchId, new NetworkSubscriber<OpInfo>(false) {
            @Override
            public void onSuccess(OpInfo data) {
                // The cache is only written when the reply carries a team list.
                if (data != null && data.getTeams() != null) {
                    MatchDataCache.putOpInfoCache(matchId, data);
                    // 开局单 检测 队伍是否选择了
                    MatchDataCache.checkOpTeam(matchId);
                }
            }
        });
    }
}
