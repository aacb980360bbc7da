/*
 * Caches, per match and per current user, the opponent information and the user's own team list,
 * and links the two by finding which own team matches the opponent's lineup. Each key joins a
 * prefix, the match ID and the user ID, so different users read separate entries. When the cached
 * opponent record has no team ID, checkOpTeam searches the own teams and writes the first match's
 * ID back to the opponent cache, so later calls skip the search.
 */
package com.alrara.mydream11.manager;

import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;

public class MatchDataCache {

    public static final String KEY_PRE_OP = "op";
    public static final String KEY_PRE_MY_TEAM = "myteam";

    /**
     * Returns null for a missing entry and for any failure while reading or casting.
     */
    public static OpInfo getOpInfoCache(int matchId) {
        try {
            return (OpInfo) DataCacheManager.getInstance().getJsonModel(KEY_PRE_OP + matchId + UserInfoHelper.getUserId(), OpInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putOpInfoCache(int matchId, OpInfo opInfo) {
        DataCacheManager.getInstance().putJsonModel(KEY_PRE_OP + matchId + UserInfoHelper.getUserId(), opInfo);
    }

    public static TeamList getMyTeamCache(int matchId) {
        try {
            return (TeamList) DataCacheManager.getInstance().getJsonModel(KEY_PRE_MY_TEAM + matchId + UserInfoHelper.getUserId(), TeamList.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void putMyTeamCache(int matchId, TeamList teamList) {
        DataCacheManager.getInstance().putJsonModel(KEY_PRE_MY_TEAM + matchId + UserInfoHelper.getUserId(), teamList);
    }

    /**
     * Returns null when no opponent info or no opponent teams are cached. Otherwise it returns the
     * cached record, with its team ID filled in if a match was found.
     */
    public static OpInfo checkOpTeam(int matchId) {
        OpInfo opInfo = MatchDataCache.getOpInfoCache(matchId);
        if (opInfo == null || opInfo.getTeams() == null) return null;
        try {
            if (opInfo.getTeamId() == 0) {
                TeamList list = MatchDataCache.getMyTeamCache(matchId);
                if (list != null) {
                    ArrayList<TeamBean> beans = DataConvertUtils.convert2TeamBeansAndSort(list.getTeams());
                    if (beans != null) {
                        ArrayList<TeamMemberBean> opTeamBeans = DataConvertUtils.convert2TeamMemberBeans(opInfo.getTeams());
                        // 找出与对手阵容成员及C/VC完全一致的己方队伍
                        for (TeamBean bean : beans) {
                            // A team matches when every opponent member has a member here with the
                            // same key and the same C and VC flags. Extra members in this team do
                            // not block a match. Example: the opponent has A as C and B as VC. A
                            // team with A as VC fails, while a team with A as C, B as VC and a
                            // plain D matches.
                            if (bean.getMembers() == null) continue;
                            boolean isSameTeam = true;
                            for (TeamMemberBean member : opTeamBeans) {
                                boolean isEquals = false;
                                for (TeamMemberBean memberBean : bean.getMembers()) {
                                    if (member.getKey().equals(memberBean.getKey()) && member.isC() == memberBean.isC() && member.isVc() == memberBean.isVc()) {
                                        isEquals = true;
                                        break;
                                    }
                                }

                                if (!isEquals) {
                                    isSameTeam = false;
                                    break;
                                }
                            }

                            // Only the first matching team in the sorted order is used, and the
                            // updated record is cached right away.
                            if (isSameTeam) {
                                opInfo.setTeamId(bean.getTeamId());
                                putOpInfoCache(matchId, opInfo);
                                break;
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return opInfo;
    }
}
