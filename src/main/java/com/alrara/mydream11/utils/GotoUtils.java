/*
 * Static helpers that open the app's screens. Each builds an explicit Intent for one activity
 * class, attaches its arguments as extras under fixed key_ string keys and starts it; one helper
 * starts from a Fragment and asks for a result instead. Keys such as key_match_id, key_type and
 * key_code are plain literals shared by several methods, so a rename must be matched wherever the
 * started screen reads them. No helper adds FLAG_ACTIVITY_NEW_TASK, so the Context passed in is
 * expected to be an Activity.
 */
package com.alrara.mydream11.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.CopyInviteCodeActivity;
import com.alrara.mydream11.activity.CreateTeamActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.MyPersonalInfoActivity;
import com.alrara.mydream11.activity.MyReferralsActivity;
import com.alrara.mydream11.activity.NotifyActivity;
import com.alrara.mydream11.activity.PersonalInfoActivity;
import com.alrara.mydream11.activity.PlayerInfoActivity;
import com.alrara.mydream11.activity.PlayerPersonActivity;
import com.alrara.mydream11.activity.PlayerPersonActivityNew;
import com.alrara.mydream11.activity.RewardsAndOffersActivity;
import com.alrara.mydream11.activity.SelectTeamNameActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.activity.VerifyAccountActivity;
import com.alrara.mydream11.activity.VisitorPlayerActivity;
import com.alrara.mydream11.activity.WebViewActivity;
import com.alrara.mydream11.activity.WithdrawActivity;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.TeamMemberBean;

import java.util.ArrayList;

public class GotoUtils {
    public static void startLoginActivity(Context context,int type) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public static void startVisitorActivity(Context context) {
        context.startActivity(new Intent(context, VisitorPlayerActivity.class));
    }

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    public static void startNotifyActivity(Context context) {
        context.startActivity(new Intent(context, NotifyActivity.class));
    }

    /**
     * Create mode sends only the match id and its start time; key_team_id, key_old_team and
     * key_join are absent from the intent.
     */
    public static void startCreateTeamActivity(Context context, int matchId,long matchStartTime) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_match_start_time",matchStartTime);
        context.startActivity(intent);
    }


    /***
     * 编辑阵容
     */
    public static void startCreateTeamActivity(Context context, int matchId,long matchStartTime, int teamId, ArrayList<TeamMemberBean> oldTeam) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("key_match_start_time",matchStartTime);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_team_id", teamId);
        intent.putParcelableArrayListExtra("key_old_team", oldTeam);
        context.startActivity(intent);
    }

    /***
     * 创建阵容并加入竞赛
     */
    public static void startCreateTeamActivityAndJoin(Context context, int matchId, int contestId,long matchStartTime) {
        Intent intent = new Intent(context, CreateTeamActivity.class);
        intent.putExtra("key_match_start_time",matchStartTime);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_contest_id", contestId);
        intent.putExtra("key_join", true);
        context.startActivity(intent);
    }

    /**
     * Sends the match header data as separate extras: the name and start time, both teams' names
     * and image strings, and key_match_id.
     */
    public static void startContestsActivity(Context context, int matchId,String matchName,
                                             long matchStartTime, String leftTeamName, String rightTeamName,
                                             String leftTeamImg, String rightTeamImg) {
        Intent intent = new Intent(context, ContestsActivity.class);
        intent.putExtra("key_match_start_time", matchStartTime);
        intent.putExtra("key_match_name", matchName);
        intent.putExtra("key_left_team_name", leftTeamName);
        intent.putExtra("key_right_team_name", rightTeamName);
        intent.putExtra("key_left_team_img", leftTeamImg);
        intent.putExtra("key_right_team_img", rightTeamImg);
        intent.putExtra("key_match_id", matchId);
        context.startActivity(intent);
    }

    /**
     * Started from the fragment so the result comes back to it; request code 1001 is what its
     * onActivityResult must check.
     */
    public static void startMyContestsActivityForResult(Fragment fragment, int matchId, int type, String leftTeamName, String rightTeamName, boolean isAbandoned) {
        // fragment.getActivity() supplies the context for the intent, so the fragment must be
        // attached when this is called.
        Intent intent = new Intent(fragment.getActivity(), MyContestsActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_left_team_name", leftTeamName);
        intent.putExtra("key_right_team_name", rightTeamName);
        intent.putExtra("key_type", type);
        intent.putExtra("key_is_abandoned", isAbandoned);
        fragment.startActivityForResult(intent, 1001);
    }

    /**
     * All data for the share screen travels as extras: the private contest code, the match name,
     * start time and team images, and the share URL.
     */
    public static void startCopyInviteCodeActivity(Context context, String privateCode, String matchName, long matchStartTime, String leftTeamImg, String rightTeamImg, String shareUrl) {
        Intent intent = new Intent(context, CopyInviteCodeActivity.class);
        intent.putExtra("key_private_code", privateCode);
        intent.putExtra("key_match_start_time", matchStartTime);
        intent.putExtra("key_match_name", matchName);
        intent.putExtra("key_left_team_img", leftTeamImg);
        intent.putExtra("key_right_team_img", rightTeamImg);
        intent.putExtra("key_share_url", shareUrl);
        context.startActivity(intent);
    }

    /**
     * Opens the same player screen as the by-team variant below, but sends key_sort_by and no team
     * id, while that variant sends key_team_id and key_type instead of key_sort_by.
     */
    public static void startPlayerInfoActivityByMatchId(Context context, int matchId, String memberName, int sortBy) {
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_member_name", memberName);
        intent.putExtra("key_sort_by", sortBy);
        context.startActivity(intent);
    }

    public static void startPlayerInfoActivityByTeamId(Context context, int matchId, int teamId, String memberName, int type) {
        Intent intent = new Intent(context, PlayerInfoActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_team_id", teamId);
        intent.putExtra("key_member_name", memberName);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public static void startMyBalanceActivity(Context context) {
        context.startActivity(new Intent(context, MyBalanceActivity.class));
    }

    /**
     * Unlike the plain overload above, which sends no extras, this one adds key_type and the bean
     * under key_low_balance_bean.
     */
    public static void startMyBalanceActivity(Context context, int type, LowBalanceBean bean) {
        Intent intent = new Intent(context, MyBalanceActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_low_balance_bean", bean);
        context.startActivity(intent);
    }

    /**
     * key_code is added only when code is non-empty, so for null or "" the started screen finds no
     * key_code extra at all rather than an empty one.
     */
    public static void startInviteCodeActivity(Context context, String code) {
        Intent intent = new Intent(context, InviteCodeActivity.class);
        if (!TextUtils.isEmpty(code)) {
            intent.putExtra("key_code", code);
        }
        context.startActivity(intent);
    }

    public static void startVerifyAccountActivity(Context context) {
        context.startActivity(new Intent(context, VerifyAccountActivity.class));
    }

    public static void startWithdrawActivity(Context context) {
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    public static void startMyProfileActivity(Context context,long userId) {
        // Picks the screen by comparing userId with UserInfoHelper.getUserId(): equal ids, for
        // example 42 and 42, open MyPersonalInfoActivity, and any other id opens
        // PersonalInfoActivity; both receive the id as key_user_id.
        Intent intent = new Intent(context, userId == UserInfoHelper.getUserId() ? MyPersonalInfoActivity.class : PersonalInfoActivity.class);
        intent.putExtra("key_user_id", userId);
        context.startActivity(intent);
    }

    /**
     * Sends the match id, the member's position, whether the team is full, the member bean under
     * key_player_member and key_type; the New variant below sends the same extras plus
     * key_match_key and opens PlayerPersonActivityNew.
     */
    public static void startPlayerPersonActivity(Context context, int matchId, int memberPosition, boolean playerFull, TeamMemberBean bean,int type) {
        Intent intent = new Intent(context, PlayerPersonActivity.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_member_position", memberPosition);
        intent.putExtra("key_player_full", playerFull);
        intent.putExtra("key_player_member", bean);
        intent.putExtra("key_type", type);
        context.startActivity(intent);
    }

    public static void startPlayerPersonActivityNew(Context context, int matchId, int memberPosition, boolean playerFull, TeamMemberBean bean,int type,String matchKey) {
        Intent intent = new Intent(context, PlayerPersonActivityNew.class);
        intent.putExtra("key_match_id", matchId);
        intent.putExtra("key_member_position", memberPosition);
        intent.putExtra("key_player_full", playerFull);
        intent.putExtra("key_player_member", bean);
        intent.putExtra("key_type", type);
        intent.putExtra("key_match_key", matchKey);
        context.startActivity(intent);
    }
    public static void startSplashActivity(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    /**
     * title and url go as key_title and key_url and are put even when null.
     */
    public static void startWebViewActivity(Context context,String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_url", url);
        context.startActivity(intent);
    }

    public static void startRewardsAndOffersActivity(Context context) {
        context.startActivity(new Intent(context, RewardsAndOffersActivity.class));
    }

    public static void startMySettiongsActivity(Context context) {
        context.startActivity(new Intent(context, MyInfoSettingActivity.class));
    }

    public static void startSelectTeamNameActivity(Context context) {
        context.startActivity(new Intent(context, SelectTeamNameActivity.class));
    }

    /**
     * Same conditional key_code handling as startInviteCodeActivity: a null or empty code leaves
     * the extra out.
     */
    public static void startMyReferralsActivity(Context context, String code) {
        Intent intent = new Intent(context, MyReferralsActivity.class);
        if (!TextUtils.isEmpty(code)) {
            intent.putExtra("key_code", code);
        }
        context.startActivity(intent);
    }
}
