/*
 * Turns the server's grouped responses into flat lists that list views can bind to, and back
 * again. The match and contest methods flatten nested groups, tagging the first and last item of
 * each group. The team-member methods merge both sides of a match into one list marked left or
 * right, and convert2TeamMemberForCreateTeam splits such a list back into sides. The team methods
 * build TeamBean summaries by calling convert2TeamMemberBeans and then addMemberData to fill
 * counts; several converters write into the beans they receive, so the input objects change too.
 */
package com.alrara.mydream11.utils;

import android.content.Context;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.MatchTeamInfo;
import com.alrara.mydream11.bean.PlayerBean;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.comparator.TeamMemberPlayerComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 服务器返回的数据是分组的  ListView展示的时候需要单独制作
 * 放在这个类里面
 */

public class DataConvertUtils {
    /**
     * 转换一下MatchBean
     *
     * @param needOpen              　是否处于打开状态
     */
    public static ArrayList<MatchBean> convert2MatchBean(UpcomingMatchBean upcomingMatchBeanList, boolean needOpen) {
        ArrayList<MatchBean> listBean = new ArrayList<>();
        if (upcomingMatchBeanList != null && upcomingMatchBeanList.getMatches() != null) {
            // With needOpen true, each match is marked open on the bean itself before it enters
            // the new list; with false, the flag keeps whatever value it had.
            if(needOpen){
                for (MatchBean bean : upcomingMatchBeanList.getMatches()) {
                    bean.setOpen(true);
                }
            }
            listBean.addAll(upcomingMatchBeanList.getMatches());
        }
        return listBean;
    }


    /**
     * 转换竞赛数据
     *
     * @param contestBean 后台返回的竞赛细节
     */
    public static ArrayList<ContestBean> convert2ContestBean(SimpleContestBean contestBean) {
        // Groups are read in server order, and each group's contests follow one another in the
        // result.
        ArrayList<ContestBean> result = new ArrayList<>();
        if (contestBean != null && contestBean.getSimple_contests() != null) {
            List<SimpleContestBean.TypeContestBean> types = contestBean.getSimple_contests();
            for (SimpleContestBean.TypeContestBean type : types) {
                if (type.getContests() != null) {
                    for (int i = 0; i < type.getContests().size(); i++) {
                        ContestBean bean = type.getContests().get(i);
                        // The first contest of each group carries the group header.
                        if(i == 0){
                            bean.setHasTitle(true);
                        }
                        // The group's type fields are copied onto every row, so each row can
                        // render its group on its own.
                        bean.setTypeDes(type.getDes());
                        bean.setTypeName(type.getName());
                        bean.setType(type.getType());
                        // Only the last contest of a group gets the group's more value; a group
                        // with a single contest gets both the header and more, and a null group
                        // adds nothing.
                        if(i == type.getContests().size() - 1){
                            bean.setMore(type.getMore());
                        }
                        result.add(bean);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same flattening as the SimpleContestBean overload, but the groups are read from
     * getContest_types.
     */
    public static ArrayList<ContestBean> convert2ContestBean(ContestTypeList simpleContestBean) {
        ArrayList<ContestBean> result = new ArrayList<>();
        if (simpleContestBean != null && simpleContestBean.getContest_types() != null) {
            List<SimpleContestBean.TypeContestBean> types = simpleContestBean.getContest_types();
            for (SimpleContestBean.TypeContestBean type : types) {
                if (type.getContests() != null) {
                    for (int i = 0; i < type.getContests().size(); i++) {
                        ContestBean bean = type.getContests().get(i);
                        if(i == 0){
                            bean.setHasTitle(true);
                        }
                        bean.setTypeDes(type.getDes());
                        bean.setTypeName(type.getName());
                        bean.setType(type.getType());
                        if(i == type.getContests().size() - 1){
                            bean.setMore(type.getMore());
                        }
                        result.add(bean);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 转换队员详情
     * <p>
     * 需要转换为几个一样的Bean 方便UI进行处理
     *
     * @param leftTeam      便面按照死左右队伍死后加入竞赛的需要记住队伍关系
     */
    public static ArrayList<TeamMemberBean> convert2TeamMemberBeans(MatchTeamInfo matchTeamInfo, String leftTeam) {
        ArrayList<TeamMemberBean> results = new ArrayList<>();
        // Any missing part of the input yields an empty list rather than null.
        if (leftTeam == null) {
            return results;
        }
        if (matchTeamInfo == null) {
            return results;
        }
        if (matchTeamInfo.getTeams() == null) {
            return results;
        }
        Team.TeamMember teamMember = matchTeamInfo.getTeams().getTeam_member();
        if (teamMember == null) {
            return results;
        }
        if (teamMember.getA() == null || teamMember.getB() == null) {
            return results;
        }
        Team.TeamMemberInner leftTeamBeans;
        Team.TeamMemberInner rightTeamBeans;

        // A goes on the left only when its key equals leftTeam; any other case, including a
        // leftTeam that matches neither key, puts B on the left.
        if (leftTeam.equals(teamMember.getA().getKey())) {
            leftTeamBeans = teamMember.getA();
            rightTeamBeans = teamMember.getB();
        } else {
            leftTeamBeans =  teamMember.getB();
            rightTeamBeans = teamMember.getA();
        }

        // Left players come first, each tagged with its side's key and isLeftTeam 1, and right
        // players follow tagged 0; convert2TeamMemberForCreateTeam later splits on these tags.
        if (leftTeamBeans.getPlayers() != null) {
            for (TeamMemberBean bean : leftTeamBeans.getPlayers()) {
                bean.setTeam_key(leftTeamBeans.getKey());
                bean.setIsLeftTeam(1);
                results.add(bean);
            }
        }
        if (rightTeamBeans.getPlayers() != null) {
            for (TeamMemberBean bean : rightTeamBeans.getPlayers()) {
                bean.setTeam_key(rightTeamBeans.getKey());
                bean.setIsLeftTeam(0);
                results.add(bean);
            }
        }
        return results;
    }


    /**
     * 转换队员详情
     * <p>
     * 需要转换为几个一样的Bean 方便UI进行处理
     */
    public static ArrayList<TeamMemberBean> convert2TeamMemberBeans(Team.TeamMember teamMember) {
        ArrayList<TeamMemberBean> results = new ArrayList<>();
        if (teamMember == null) {
            return results;
        }
        if (teamMember.getA() == null || teamMember.getB() == null) {
            return results;
        }
        // Unlike the two-argument overload, side A is always treated as the left side.
        Team.TeamMemberInner leftTeamBeans = teamMember.getA();
        Team.TeamMemberInner rightTeamBeans = teamMember.getB();

        if (leftTeamBeans.getPlayers() != null) {
            for (TeamMemberBean bean : leftTeamBeans.getPlayers()) {
                bean.setTeam_key(leftTeamBeans.getKey());
                bean.setIsLeftTeam(1);
                results.add(bean);
            }
        }
        if (rightTeamBeans.getPlayers() != null) {
            for (TeamMemberBean bean : rightTeamBeans.getPlayers()) {
                bean.setTeam_key(rightTeamBeans.getKey());
                bean.setIsLeftTeam(0);
                results.add(bean);
            }
        }
        return results;
    }


    /**
     * 转换队员详情  为了方便组队进行处理
     */
    public static Team.TeamMember convert2TeamMemberForCreateTeam(List<TeamMemberBean> name2TeamMemberBeans) {
        // null input gives null, while an empty list gives two empty sides whose keys are never
        // set.
        if (name2TeamMemberBeans == null) {
            return null;
        }
        Team.TeamMember result = new Team.TeamMember();
        Team.TeamMemberInner a = new Team.TeamMemberInner();
        a.setPlayers(new ArrayList<TeamMemberBean>());
        Team.TeamMemberInner b = new Team.TeamMemberInner();
        b.setPlayers(new ArrayList<TeamMemberBean>());
        result.setA(a);
        result.setB(b);

        for (TeamMemberBean bean : name2TeamMemberBeans) {
            // Only isLeftTeam 1 goes to A, and every other value goes to B; each side's key comes
            // from its members, and the last one read wins.
            if (bean.getIsLeftTeam() == 1) {
                a.getPlayers().add(bean);
                a.setKey(bean.getTeam_key());
            } else {
                b.getPlayers().add(bean);
                b.setKey(bean.getTeam_key());
            }
        }
        // TeamMemberPlayerComparator reorders each side's list in place.
        Collections.sort(a.getPlayers(), new TeamMemberPlayerComparator());
        Collections.sort(b.getPlayers(), new TeamMemberPlayerComparator());
        return result;
    }

    /**
     * 组队数据转化为显示数据
     */
    public static ArrayList<TeamBean> convert2TeamBeansAndSort(List<Team> teams) {
        // null or empty input returns null, not an empty list.
        if (teams != null && teams.size() > 0) {
            ArrayList<TeamBean> results = new ArrayList<>();
            String tempLeft = "";
            ArrayList<TeamBean> temp2 = new ArrayList<>();
            for (Team bean : teams) {
                // tempLeft is not reset for each team, so a team without side A inherits the left
                // key of the team before it, or "" if it is first.
                if (bean.getTeam_member() != null && bean.getTeam_member().getA() != null) {
                    tempLeft = bean.getTeam_member().getA().getKey();
                }
                TeamBean result = new TeamBean();
                result.setTeamId(bean.getMyteam_id());
                result.setTeamName(bean.getName());
                result.setAlreadyJoin(bean.isJoined() ? 1 : 0);
                result.setLeftTeamName(tempLeft);
                result.setMembers(convert2TeamMemberBeans(bean.getTeam_member()));


                // Teams not yet joined stay at the front in input order, while joined teams wait
                // in temp2 and are appended afterwards, also in input order; for example [joined
                // X, free Y, joined Z] becomes [Y, X, Z].
                if (bean.isJoined()) {
                    temp2.add(result);
                } else {
                    results.add(result);
                }
                // Filling the counts after the add still reaches the listed entry, because the
                // list holds this same object.
                addMemberData(result, result.getMembers());
            }
            if (temp2.size() > 0) {
                results.addAll(temp2);
            }
            return results;
        }
        return null;
    }
    /**
     * 组队数据转化为显示数据
     */
    public static ArrayList<TeamBean> convert2TeamBeans(List<Team> teams) {
        // Same conversion as convert2TeamBeansAndSort, but it keeps the input order.
        if (teams != null && teams.size() > 0) {
            ArrayList<TeamBean> results = new ArrayList<>();
            String tempLeft = "";
            for (Team bean : teams) {
                if (bean.getTeam_member() != null && bean.getTeam_member().getA() != null) {
                    tempLeft = bean.getTeam_member().getA().getKey();
                }
                TeamBean result = new TeamBean();
                result.setTeamId(bean.getMyteam_id());
                result.setTeamName(bean.getName());
                result.setAlreadyJoin(bean.isJoined() ? 1 : 0);
                result.setLeftTeamName(tempLeft);
                result.setMembers(convert2TeamMemberBeans(bean.getTeam_member()));
                results.add(result);
                addMemberData(result, result.getMembers());
            }
            return results;
        }
        return null;
    }

    /**
     * 根据队员详情计算队员的个数以及角色
     */
    private static void addMemberData(TeamBean teamBean, ArrayList<TeamMemberBean> name2TeamMemberBeans) {
        // Tallies one team's members into the TeamBean: counts per side from isLeftTeam, counts
        // for roles 0 to 3, and the captain and vice-captain beans; members with any other role
        // value are not counted by role.
        if (teamBean == null || name2TeamMemberBeans == null) {
            return;
        }
        int leftCount = 0;
        int rightCount = 0;
        int wkCount = 0;
        int batCount = 0;
        int arCount = 0;
        int bolCount = 0;

        for (TeamMemberBean name2TeamMemberBean : name2TeamMemberBeans) {
            // The right name comes from each member whose key differs from the left name; if
            // several differ, the last one read wins, and if none differ, the right name is never
            // set.
            if (!teamBean.getLeftTeamName().equals(name2TeamMemberBean.getTeam_key())) {
                teamBean.setRightTeamName(name2TeamMemberBean.getTeam_key());
            }

            if (name2TeamMemberBean.getIsLeftTeam() == 1) {
                leftCount++;
            } else {
                rightCount++;
            }

            // If more than one member is flagged, the last one read is kept.
            if (name2TeamMemberBean.isC()) {
                teamBean.setcBean(name2TeamMemberBean);
            }
            if (name2TeamMemberBean.isVc()) {
                teamBean.setVcBean(name2TeamMemberBean);
            }
            if (name2TeamMemberBean.getRole() == 0) {
                wkCount++;
            }
            if (name2TeamMemberBean.getRole() == 1) {
                batCount++;
            }
            if (name2TeamMemberBean.getRole() == 2) {
                arCount++;
            }
            if (name2TeamMemberBean.getRole() == 3) {
                bolCount++;
            }
        }
        // Example: six members tagged left and five tagged right store leftCount 6 and rightCount
        // 5.
        teamBean.setLeftCount(leftCount);
        teamBean.setRightCount(rightCount);
        teamBean.setWkCount(wkCount);
        teamBean.setBatCount(batCount);
        teamBean.setArCount(arCount);
        teamBean.setBowlCount(bolCount);
    }


    /**
     * 转化              List<List<Double>>
     * [3.0,0.0,47.0],
     * [8.0,3.0,4.0],
     * [11.0,3.0,10.0],
     * [4.0,0.0,8.0]
     * --》
     * 每一项: [事件类型, act, 得分]
     */
    public static ArrayList<PlayerBean.Event> convert2PlayerEvent(Context c, List<List<Double>> points) {
        ArrayList<PlayerBean.Event> events = new ArrayList<>();
        try {
            // Any exception, such as a null points list, an inner list shorter than three or a
            // null element, is caught here; events added before it are kept, so the result may be
            // partial or empty.
            for (List<Double> result : points) {
                PlayerBean.Event event = new PlayerBean.Event();
                // Trace: [3.0, 0.0, 47.0] gives 47.0 points, the event label for type 3, and act
                // text from Num2StringUtils.toNumber(0.0).
                event.setPoints(result.get(2));
                event.setEvent(findEvent(c, result.get(0)));
                event.setAct(findAct(c, result.get(0), result.get(1)));
                events.add(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return events;
    }

    /**
     * 用于找到Act 披露给UI去显示
     */
    private static String findAct(Context c, double eventType, double act) {
        // Types 1 and 8 treat act as a flag: 0 shows the "no" string and any other value shows the
        // "yes" string; every other type shows act formatted as a number.
        if (eventType == 1 || eventType == 8) {
            return act == 0 ? c.getString(R.string.player_act_no) : c.getString(R.string.player_act_yes);
        } else {
            return Num2StringUtils.toNumber(act);
        }
    }

    /**
     * 用于找到event 披露给UI去显示
     */
    private static String findEvent(Context c, double event) {
        String result = "";
        // The cast truncates, so 3.0 and 3.7 both map to 3.
        int type = (int) event;
        // Types outside 1 to 16 match no case and return the empty string.
        switch (type) {
            case 1:
                result = c.getString(R.string.player_event_1);
                break;
            case 2:
                result = c.getString(R.string.player_event_2);
                break;
            case 3:
                result = c.getString(R.string.player_event_3);
                break;
            case 4:
                result = c.getString(R.string.player_event_4);
                break;
            case 5:
                result = c.getString(R.string.player_event_5);
                break;
            case 6:
                result = c.getString(R.string.player_event_6);
                break;
            case 7:
                result = c.getString(R.string.player_event_7);
                break;
            case 8:
                result = c.getString(R.string.player_event_8);
                break;
            case 9:
                result = c.getString(R.string.player_event_9);
                break;
            case 10:
                result = c.getString(R.string.player_event_10);
                break;
            case 11:
                result = c.getString(R.string.player_event_11);
                break;
            case 12:
                result = c.getString(R.string.player_event_12);
                break;
            case 13:
                result = c.getString(R.string.player_event_13);
                break;
            case 14:
                result = c.getString(R.string.player_event_14);
                break;
            case 15:
                result = c.getString(R.string.player_event_15);
                break;
            case 16:
                result = c.getString(R.string.player_event_16);
                break;
        }
        return result;
    }
}
