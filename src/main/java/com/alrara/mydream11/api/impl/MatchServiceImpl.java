/*
 * Each public method turns its arguments into one MatchService request and passes it with the
 * caller's observer to send. All but getPlayerPersonInfoNew build the request body through body,
 * so field names live in these argument lists. A single Gson instance turns every value into JSON.
 * matchService must be assigned before the first call, or each method throws NullPointerException.
 */
package com.alrara.mydream11.api.impl;

import com.alrara.mydream11.api.MatchService;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.ContestList;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LeaderBoardList;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.bean.LiveMatchInfo;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PlayerInfo;
import com.alrara.mydream11.bean.PlayerPersonInfo;
import com.alrara.mydream11.bean.PlayerPersonInfoNew;
import com.alrara.mydream11.bean.PlayerStats;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.bean.WinnerList;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Match, team and contest calls. Most endpoints take a JSON body made from the arguments, keyed
 * in snake_case (match_id, user_id, contest_id, myteam_id, team_ids, ...).
 */
public class MatchServiceImpl {
    /**
     * Set by HttpHelper.initialize.
     */
    public static MatchService matchService;
    /**
     * One shared instance serves every body; Gson instances are thread-safe, so concurrent callers
     * may share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * Sends the request on the io scheduler and delivers the answer to the observer on the main
     * thread. UserServiceImpl uses it too.
     */
    static <T> void send(Observable<T> request, DisposableObserver<T> observer) {
        // The observer itself is subscribed and no Disposable is kept here, so cancelling means
        // disposing the observer.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * A JSON object body from key, value pairs, e.g. body("match_id", 12, "token", "t") gives
     * {"match_id":12,"token":"t"}. Values go through Gson, so lists, arrays and beans nest.
     */
    static RequestBody body(Object... keysAndValues) {
        JsonObject json = new JsonObject();
        // Arguments are read in pairs; an odd count makes the value lookup throw
        // ArrayIndexOutOfBoundsException, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // A repeated key replaces the earlier value. Values become JSON by type: 12 gives 12,
            // an int[] of 3 and 4 gives [3,4], true gives true.
            json.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        // The JSON string is sent as UTF-8 with that content type.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    }

    public static void getDreamTeam(int matchId, DisposableObserver<MyTeamInfo> observer) {
        // Only the match id is sent, with no token or user.
        send(matchService.getDreamTeam(body("match_id", matchId)), observer);
    }

    public static void getMyTeams(int matchId, String token, long userId, DisposableObserver<TeamList> observer) {
        // Key order in the body follows the argument order given here.
        send(matchService.getMyTeams(body("match_id", matchId, "token", token, "user_id", userId)), observer);
    }

    /**
     * This lookup goes by the match key, not the numeric match id.
     */

    public static void getPlayerPersonInfoNew(String matchKey, String playerKey, DisposableObserver<PlayerPersonInfoNew> observer) {
        // Sent as two separate arguments, not a JSON body.
        send(matchService.getPlayerPersonInfoNew(matchKey, playerKey), observer);
    }

    public static void getPlayerPersonInfo(int matchId, String playerKey, DisposableObserver<PlayerPersonInfo> observer) {
        send(matchService.getPlayerPersonInfo(body("match_id", matchId, "player_key", playerKey)), observer);
    }

    public static void getOpTeam(int matchId, DisposableObserver<OpInfo> observer) {
        send(matchService.getOpTeam(body("match_id", matchId)), observer);
    }

    public static void getMyMatches(String token, long userId, int type, DisposableObserver<UpcomingMatchBean> observer) {
        send(matchService.getMyMatches(body("token", token, "user_id", userId, "type", type)), observer);
    }

    public static void getMatchTeamInfo(int matchId, String token, DisposableObserver<MyTeamInfo> observer) {
        send(matchService.getMatchTeamInfo(body("match_id", matchId, "token", token)), observer);
    }

    public static void getTeamByTeamId(String token, int matchId, int teamId, DisposableObserver<MyTeamInfo> observer) {
        // The team id travels under the key myteam_id, not team_id.
        send(matchService.getTeamByTeamId(body("token", token, "match_id", matchId, "myteam_id", teamId)), observer);
    }

    public static void updateSwitchTeam(String token, long userId, int matchId, int contestId, int contestType, List<String> oldTeams, List<String> newTeams, DisposableObserver<JsonResult> observer) {
        // Both lists become JSON arrays of strings, e.g. ["5","7"], under old_teams and new_teams.
        send(matchService.updateSwitchTeam(body("token", token, "user_id", userId, "match_id", matchId,
                "contest_id", contestId, "contest_type", contestType, "old_teams", oldTeams, "new_teams", newTeams)), observer);
    }

    public static void getMatchInfo(String token, int matchId, int type, DisposableObserver<LiveMatchInfo> observer) {
        send(matchService.getMatchInfo(body("token", token, "match_id", matchId, "type", type)), observer);
    }

    public static void getLeaderBoard(String token, long userId, int contestId, int contestType, int pageNo, int pageSize, DisposableObserver<LeaderBoardList> observer) {
        // Paging values go through unchanged; no page bounds are checked here.
        send(matchService.getLeaderBoard(body("token", token, "user_id", userId, "contest_id", contestId,
                "contest_type", contestType, "page_no", pageNo, "page_size", pageSize)), observer);
    }

    public static void getUpcomingMatch(String token, DisposableObserver<UpcomingMatchBean> observer) {
        send(matchService.getUpcomingMatch(body("token", token)), observer);
    }

    public static void addTeam(int matchId, String token, long userId, String userName, Team.TeamMember team, DisposableObserver<AddTeamResult> observer) {
        // The team bean is turned into a nested JSON object from its fields under the key team.
        send(matchService.addTeam(body("match_id", matchId, "token", token, "user_id", userId, "user_name", userName, "team", team)), observer);
    }

    public static void getPlayerInfoByMatchId(String token, int matchId, int type, DisposableObserver<PlayerInfo> observer) {
        send(matchService.getPlayerInfoByMatchId(body("token", token, "match_id", matchId, "type", type)), observer);
    }

    public static void getPlayerStats(String token, int matchId, long userId, int type, DisposableObserver<PlayerStats> observer) {
        send(matchService.getPlayerStats(body("token", token, "match_id", matchId, "user_id", userId, "type", type)), observer);
    }

    public static void updateTeamMember(int matchId, String token, long userId, int teamId, Team.TeamMember team, DisposableObserver<JsonResult> observer) {
        // The same fields as addTeam, without user_name and with the team's id under myteam_id.
        send(matchService.updateTeamMember(body("match_id", matchId, "token", token, "user_id", userId, "myteam_id", teamId, "team", team)), observer);
    }

    public static void getPlayerInfoByTeamId(String token, int matchId, int teamId, DisposableObserver<PlayerInfo> observer) {
        send(matchService.getPlayerInfoByTeamId(body("token", token, "match_id", matchId, "myteam_id", teamId)), observer);
    }

    public static void getSimpleContests(int matchId, String token, long userId, DisposableObserver<SimpleContestBean> observer) {
        send(matchService.getSimpleContests(body("match_id", matchId, "token", token, "user_id", userId)), observer);
    }

    public static void getContestDetail(String token, long userId, int contestId, int type, DisposableObserver<ContestDetail> observer) {
        send(matchService.getContestDetail(body("token", token, "user_id", userId, "contest_id", contestId, "type", type)), observer);
    }

    public static void getContestsByType(String token, long userId, int matchId, int type, DisposableObserver<ContestTypeList> observer) {
        send(matchService.getContestsByType(body("token", token, "user_id", userId, "match_id", matchId, "type", type)), observer);
    }

    public static void joinContest(int matchId, String token, long userId, int contestId, int[] teamIds, DisposableObserver<JsonResult> observer) {
        // The int array becomes a JSON array, e.g. [3,4] for two teams.
        send(matchService.joinContest(body("match_id", matchId, "token", token, "user_id", userId, "contest_id", contestId, "team_ids", teamIds)), observer);
    }

    /**
     * The user's teams for a contest, with balance and bonus limits for paying entry.
     */

    public static void checkMyTeam(int matchId, String token, int contestId, int contestType, long userId, double entry, DisposableObserver<CheckContest> observer) {
        // entry is a double, so Gson writes 25 as 25.0.
        send(matchService.checkMyTeam(body("match_id", matchId, "token", token, "contest_id", contestId,
                "contest_type", contestType, "user_id", userId, "entry", entry)), observer);
    }

    /**
     * Before a private contest exists: the same check as checkMyTeam without a contest id.
     */
    public static void checkMyTeamForPrivateContest(int matchId, String token, int contestType, long userId, double entry, DisposableObserver<CheckContest> observer) {
        // It hits the same endpoint; the contest_id key is left out of the body entirely, not sent
        // as 0 or null.
        send(matchService.checkMyTeam(body("match_id", matchId, "token", token,
                "contest_type", contestType, "user_id", userId, "entry", entry)), observer);
    }

    public static void createContest(String token, long userId, int matchId, int prizePool, int contestSize, double entry, boolean multi, int winner, int[] teamIds, String contestName, DisposableObserver<PrivateContest> observer) {
        // Carries everything createContestCheck sends plus the winner count and the team ids, and
        // answers with the created PrivateContest.
        send(matchService.createContest(body("token", token, "user_id", userId, "match_id", matchId, "prize_pool", prizePool,
                "contest_size", contestSize, "entry", entry, "multi", multi, "winner", winner, "team_ids", teamIds, "contest_name", contestName)), observer);
    }

    public static void createContestCheck(String token, long userId, int matchId, int prizePool, int contestSize, double entry, boolean multi, String contestName, DisposableObserver<WinnerList> observer) {
        // The same body as createContest without winner and team_ids, answered with a WinnerList.
        send(matchService.createContestCheck(body("token", token, "user_id", userId, "match_id", matchId, "prize_pool", prizePool,
                "contest_size", contestSize, "entry", entry, "multi", multi, "contest_name", contestName)), observer);
    }

    public static void getMyContest(String token, int matchId, long userId, DisposableObserver<ContestList> observer) {
        send(matchService.getMyContest(body("token", token, "match_id", matchId, "user_id", userId)), observer);
    }

    public static void getMyContestInfo(String token, long userId, int matchId, int type, DisposableObserver<LiveContestInfo> observer) {
        send(matchService.getMyContestInfo(body("token", token, "user_id", userId, "match_id", matchId, "type", type)), observer);
    }

    public static void checkPrivateContestCode(String token, String code, int type, DisposableObserver<PrivateContest> observer) {
        // The code string is sent as given, with the token and type.
        send(matchService.checkPrivateContestCode(body("token", token, "code", code, "type", type)), observer);
    }

    public static void joinPrivateContest(String token, long userId, int matchId, int contestId, int[] teamIds, DisposableObserver<JsonResult> observer) {
        // Same fields as joinContest, sent to a separate private-contest endpoint.
        send(matchService.joinPrivateContest(body("token", token, "user_id", userId, "match_id", matchId, "contest_id", contestId, "team_ids", teamIds)), observer);
    }

    public static void getPrivateCode(int contestId, int type, DisposableObserver<ContestCodeBean> observer) {
        // Only the contest id and type are sent, with no token or user id.
        send(matchService.getPrivateCode(body("contest_id", contestId, "type", type)), observer);
    }
}
