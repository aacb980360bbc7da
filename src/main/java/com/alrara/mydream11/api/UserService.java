/*
 * Retrofit interface for user profile, invitation, notification, history and app-config calls.
 * Paths under v1/assist/ are relative and resolve against END_POINT as it stood when initialize
 * ran. The last three carry MATCH_BASE_URL and go to that host regardless. Every method except
 * getSysHeads posts a RequestBody built by the caller.
 */
package com.alrara.mydream11.api;

import com.alrara.mydream11.bean.AppConfigInfo;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.BannerInfo;
import com.alrara.mydream11.bean.ContestBetsInfo;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LevelInfo;
import com.alrara.mydream11.bean.NotificationList;
import com.alrara.mydream11.bean.OrderHistory;
import com.alrara.mydream11.bean.PlayingHistory;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.bean.VersionInfo;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserService {

    @POST("v1/assist/activity/activiy_list/")
    Observable<BannerInfo> getBannerInfo(@Body RequestBody req);

    @POST("v1/assist/user_info/")
    Observable<UserInfo> getUserInfo(@Body RequestBody req);

    @POST("v1/assist/update_user/")
    Observable<JsonResult> updateUserInfo(@Body RequestBody req);

    @POST("v1/assist/user-invite/")
    Observable<InviteInfo> getInviteInfo(@Body RequestBody req);

    @POST("v1/assist/activity/notification/")
    Observable<NotificationList> getNotification(@Body RequestBody req);

    @POST("v1/assist/getVersion/")
    Observable<VersionInfo> getVersion(@Body RequestBody req);

    /**
     * Takes no body, so the POST goes out empty apart from the interceptor's headers; the
     * JsonListResult reply reaches a NetworkSubscriber's onSuccess whole.
     */
    @POST("v1/assist/sys_head/")
    Observable<JsonListResult<String>> getSysHeads();

    @POST("v1/assist/contest-bets-file/")
    Observable<ContestBetsInfo> getContestBetsFile(@Body RequestBody req);

    @POST("v1/assist/user_history/")
    Observable<PlayingHistory> getPlayingHistory(@Body RequestBody req);

    /**
     * Declared as plain JsonResult, as are updateUserInfo and sendOrderEmail, so a
     * NetworkSubscriber passes on the whole result rather than a data field.
     */
    @POST("v1/assist/invite-reward/")
    Observable<JsonResult> getInviteReward(@Body RequestBody req);

    @POST("v1/assist/user_orderRecord/")
    Observable<OrderHistory> getRecentTransations(@Body RequestBody req);

    @POST("v1/assist/mail-order-record/")
    Observable<JsonResult> sendOrderEmail(@Body RequestBody email);

    /**
     * Config, balance and level info come from the match host, so changing END_POINT does not move
     * them.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/config/get-config/")
    Observable<AppConfigInfo> getConfig(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/user/my-balance/")
    Observable<BalanceInfo> getMyBalance(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/level/level-info/")
    Observable<LevelInfo> getLevelInfo(@Body RequestBody req);
}
