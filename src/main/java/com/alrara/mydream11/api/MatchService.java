/*
 * Retrofit interface for the cricket match, team, player and contest calls. Every path except
 * getPlayerPersonInfoNew's is prefixed with MATCH_BASE_URL, making it absolute, so those requests
 * ignore END_POINT and keep their host even if END_POINT changes. Body-based methods take a
 * RequestBody built by the caller, whose format this interface leaves open. When subscribed with
 * NetworkSubscriber, a method declared to return plain JsonResult hands onSuccess the whole
 * JsonResult.
 */
package com.alrara.mydream11.api;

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
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.bean.WinnerList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MatchService {

    //dream team
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/dream-team/")
    Observable<MyTeamInfo> getDreamTeam(@Body RequestBody req);

    /**
     * Returns a TeamList, a different type from the MyTeamInfo that the single-team calls return.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/my-team/all-teams/")
    Observable<TeamList> getMyTeams(@Body RequestBody req);

    /**
     * A relative path, so it resolves against END_POINT; its ids travel as query parameters rather
     * than in a body, and the request log drops them.
     */
    @POST("cric/match/getUserInfo")
    Observable<PlayerPersonInfoNew> getPlayerPersonInfoNew(@Query("match_id") String match_id, @Query("player_id") String player_id);
    /**
     * Unlike the method above, this posts a body to the match host and decodes into
     * PlayerPersonInfo rather than PlayerPersonInfoNew.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/player-info/")
    Observable<PlayerPersonInfo> getPlayerPersonInfo(@Body RequestBody req);


    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/op-team/")
    Observable<OpInfo> getOpTeam(@Body RequestBody req);

    /**
     * Shares UpcomingMatchBean with getUpcomingMatch, so both responses go through the same Gson
     * mapping.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/my-matches/")
    Observable<UpcomingMatchBean> getMyMatches(@Body RequestBody req);

    /**
     * getDreamTeam, this method and getTeamByTeamId all decode into MyTeamInfo and differ only in
     * path and body.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/match-team-info/")
    Observable<MyTeamInfo> getMatchTeamInfo(@Body RequestBody req);

    /**
     * Its path sits under my-team rather than match, though its result type matches
     * getMatchTeamInfo.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/my-team/myteam-info/")
    Observable<MyTeamInfo> getTeamByTeamId(@Body RequestBody req);

    /**
     * Declared as plain JsonResult, so a NetworkSubscriber receives the whole result object, not a
     * data payload.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/update-team/")
    Observable<JsonResult> updateSwitchTeam(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/match-info/")
    Observable<LiveMatchInfo> getMatchInfo(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/leader-board/")
    Observable<LeaderBoardList> getLeaderBoard(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/upcoming-match/")
    Observable<UpcomingMatchBean> getUpcomingMatch(@Body RequestBody req);

    //选球员
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/my-team/add/")
    Observable<AddTeamResult> addTeam(@Body RequestBody req);

    /**
     * This and getPlayerInfoByTeamId both decode into PlayerInfo; the path names the lookup key,
     * match id here and my-team id there.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/my-team/player-info-by-match-id/")
    Observable<PlayerInfo> getPlayerInfoByMatchId(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/match/player-stats/")
    Observable<PlayerStats> getPlayerStats(@Body RequestBody req);

    //替换球员
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/my-team/update/")
    Observable<JsonResult> updateTeamMember(@Body RequestBody req);

    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/my-team/player-info-by-myteam-id/")
    Observable<PlayerInfo> getPlayerInfoByTeamId(@Body RequestBody req);


    //合约赛详情
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/simple-contests/")
    Observable<SimpleContestBean> getSimpleContests(@Body RequestBody req);

    //一个合约赛详情
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/one-contest/")
    Observable<ContestDetail> getContestDetail(@Body RequestBody req);

    //viwe all合约赛
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/more-contests/")
    Observable<ContestTypeList> getContestsByType(@Body RequestBody req);

    //join contest
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/join/")
    Observable<JsonResult> joinContest(@Body RequestBody req);

    //check参加合约赛的team
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/my-team/")
    Observable<CheckContest> checkMyTeam(@Body RequestBody req);

    //create private contest
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/private-contest/create/")
    Observable<PrivateContest> createContest(@Body RequestBody req);

    //check private contest
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/private-contest/check/")
    Observable<WinnerList> createContestCheck(@Body RequestBody req);

    //我的合约赛
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/my-contests/")
    Observable<ContestList> getMyContest(@Body RequestBody req);

    //我的合约赛详情
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/contest/my-contest-info/")
    Observable<LiveContestInfo> getMyContestInfo(@Body RequestBody req);


    /**
     * Returns the same PrivateContest type as createContest, so one model describes a private
     * contest whether it is created or looked up by code.
     */
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/private-contest/check-code/")
    Observable<PrivateContest> checkPrivateContestCode(@Body RequestBody req);

    //加入私有合约
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/private-contest/join/")
    Observable<JsonResult> joinPrivateContest(@Body RequestBody req);

    //获取私有合约code
    @POST(HttpHelper.MATCH_BASE_URL + "v1/cricket/private-contest/get_private_code/")
    Observable<ContestCodeBean> getPrivateCode(@Body RequestBody req);


}
