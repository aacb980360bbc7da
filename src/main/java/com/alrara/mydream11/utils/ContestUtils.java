/*
 * Small checks over a user's teams for a contest: counting teams not yet joined, collecting their
 * ids, telling whether any team has joined, and comparing the combined balance with the entry fee.
 * A null list counts as zero or false, except in getTeamIds, which returns null.
 */
package com.alrara.mydream11.utils;

import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;

import java.util.List;

/**
 * 竞赛的工具类
 */

public class ContestUtils {
    /**
     * 寻找空队伍数量
     */
    public static int checkTeamBeansCount(List<TeamBean> crateTeamBeans) {
        int result = 0;
        if(crateTeamBeans == null){
            return 0;
        }
        for (TeamBean bean : crateTeamBeans) {
            // Any value other than 1 counts the bean as not joined.
            if(bean.getAlreadyJoin() != 1){
                result++;
            }
        }
        return result;
    }

    /**
     * 寻找空队伍数量
     */
    public static int checkTeamsCount(List<Team> crateTeams) {
        int result = 0;
        if(crateTeams == null){
            return 0;
        }
        for (Team team : crateTeams) {
            if(!team.isJoined()){
                result++;
            }
        }
        return result;
    }

    /**
     * 检查是否已经加入比赛
     */
    public static boolean hasJoin(List<Team> teams) {
        if(teams == null){
            return false;
        }
        for (Team team : teams) {
            if(team.isJoined()){
                return true;
            }
        }
        return false;
    }
    /**
     * 寻找队伍的数组
     */
    public static int[] getTeamIds(List<Team> teams) {
        if(teams == null){
            return null;
        }
        // A first pass with the same isJoined test sizes the array, and this loop fills it in list
        // order; the two passes must agree, or the fill overruns or leaves trailing zeros.
        int[] ids = new int[checkTeamsCount(teams)];
        int index = 0;
        for (Team team : teams) {
            if(!team.isJoined()){
                ids[index++] = team.getMyteam_id();
            }
        }
        return ids;
    }

    /**
     * 判断是否可加入竞赛
     *
     * @param cash      我的金额(真钱)
     * @param winAmount 我的金额(奖励)
     * @param entry     加入竞赛的金额
     */
    public static boolean checkCash(double cash, double winAmount, double entry) {
        // cash and winAmount are pooled, and an exact match such as 30 + 20 against 50 is enough.
        return (cash + winAmount) >= entry;
    }
}
