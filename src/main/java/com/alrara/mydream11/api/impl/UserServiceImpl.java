/*
 * Static wrappers that turn each profile, balance, invite, notification and config request into a
 * call on the shared userService proxy, then pass that call and the caller's observer to send.
 * Most arguments go to body as alternating key/value pairs. updateUserInfo instead serializes a
 * whole UserInfo with the one Gson instance, and getSysHeads sends no body at all. The class keeps
 * no state of its own. userService must be assigned before the first call, or each wrapper throws
 * NullPointerException when it dereferences it.
 */
package com.alrara.mydream11.api.impl;

import static com.alrara.mydream11.api.impl.MatchServiceImpl.body;
import static com.alrara.mydream11.api.impl.MatchServiceImpl.send;

import com.alrara.mydream11.api.UserService;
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
import com.google.gson.Gson;

import io.reactivex.observers.DisposableObserver;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Profile, balance, invite and notification calls. Most endpoints take a JSON body made from the
 * arguments, keyed in snake_case (user_id, page_no, page_size, ...).
 */
public class UserServiceImpl {
    /**
     * Set by HttpHelper.initialize.
     */
    public static UserService userService;
    /**
     * Used only by updateUserInfo, which needs a whole object serialized rather than key/value
     * pairs; one instance is kept instead of building one per call.
     */
    private static final Gson GSON = new Gson();

    public static void getBannerInfo(DisposableObserver<BannerInfo> observer) {
        send(userService.getBannerInfo(body()), observer);
    }

    /**
     * The signed-in user's profile; the server knows him by the token and user_id headers.
     */

    public static void getUserInfo(DisposableObserver<UserInfo> observer) {
        // body() gets no pairs here, so nothing from the caller goes into the request, unlike
        // getOtherUserInfo and the token-taking calls below.
        send(userService.getUserInfo(body()), observer);
    }

    /**
     * Another user's profile, through the same endpoint as getUserInfo with his id in the body.
     */

    public static void getOtherUserInfo(long userId, String token, DisposableObserver<UserInfo> observer) {
        // The token is passed explicitly along with the target's user_id, whereas getUserInfo
        // sends an empty key list.
        send(userService.getUserInfo(body("user_id", userId, "token", token)), observer);
    }

    /**
     * Sends the whole profile as JSON; fields never set are left out.
     */

    public static void updateUserInfo(UserInfo userInfo, DisposableObserver<JsonResult> observer) {
        // RequestBody.create with this media type encodes the JSON text in the charset it names,
        // UTF-8.
        send(userService.updateUserInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GSON.toJson(userInfo))), observer);
    }

    public static void getInviteInfo(int pageNo, int pageSize, DisposableObserver<InviteInfo> observer) {
        // No bounds or defaults are applied, so the caller chooses both the first page number and
        // the page size.
        send(userService.getInviteInfo(body("page_no", pageNo, "page_size", pageSize)), observer);
    }

    /**
     * Notifications newer than lastId.
     */

    public static void getNotification(long lastId, DisposableObserver<NotificationList> observer) {
        // lastId is sent as given; nothing here substitutes a starting value when the caller has
        // none.
        send(userService.getNotification(body("last_id", lastId)), observer);
    }

    public static void getVersion(String token, int versionCode, DisposableObserver<VersionInfo> observer) {
        // The version code comes from the caller; nothing here reads the installed build's number.
        send(userService.getVersion(body("token", token, "version_code", versionCode)), observer);
    }

    public static void getSysHeads(DisposableObserver<JsonListResult<String>> observer) {
        // This is the only call that passes no body, since the proxy method takes no argument.
        send(userService.getSysHeads(), observer);
    }

    public static void getContestBetsFile(int contestId, DisposableObserver<ContestBetsInfo> observer) {
        send(userService.getContestBetsFile(body("contest_id", contestId)), observer);
    }

    public static void getPlayingHistory(String token, long userId, DisposableObserver<PlayingHistory> observer) {
        send(userService.getPlayingHistory(body("token", token, "user_id", userId)), observer);
    }

    public static void getInviteReward(String code, DisposableObserver<JsonResult> observer) {
        send(userService.getInviteReward(body("code", code)), observer);
    }

    public static void getRecentTransations(String token, long userId, int pageNo, int pageSize, DisposableObserver<OrderHistory> observer) {
        // Four pairs in order: token, user_id, page_no, page_size; paging has no defaults here
        // either.
        send(userService.getRecentTransations(body("token", token, "user_id", userId, "page_no", pageNo, "page_size", pageSize)), observer);
    }

    public static void sendOrderEmail(int month, String email, DisposableObserver<JsonResult> observer) {
        // month is passed on with no range check.
        send(userService.sendOrderEmail(body("month", month, "email", email)), observer);
    }

    public static void getConfig(String token, DisposableObserver<AppConfigInfo> observer) {
        send(userService.getConfig(body("token", token)), observer);
    }

    public static void getMyBalance(String token, long userId, DisposableObserver<BalanceInfo> observer) {
        // As in getPlayingHistory, the token and user id are explicit body keys, not left to the
        // request headers.
        send(userService.getMyBalance(body("token", token, "user_id", userId)), observer);
    }

    public static void getLevelInfo(DisposableObserver<LevelInfo> observer) {
        send(userService.getLevelInfo(body()), observer);
    }
}
