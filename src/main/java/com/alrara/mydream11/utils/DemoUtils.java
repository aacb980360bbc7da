/*
 * Builds randomized or fixed sample data for the app's screens: players, contests, teams,
 * leaderboards, winner tables, filter options and a low-balance summary. Every method is static
 * and returns newly built objects, so callers can ask for fresh lists as often as they like. All
 * random values come from one shared Random, so results differ between calls and between runs.
 * Teams are the one exception: getTeams parses the TEAM JSON constant through Gson instead of
 * filling objects by hand. No method depends on another having run first.
 */
package com.alrara.mydream11.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.FilterBean;
import com.alrara.mydream11.bean.LeaderBoard;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.PlayerBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamBean;
import com.alrara.mydream11.bean.TeamMemberBean;
import com.alrara.mydream11.bean.WinnerBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DemoUtils {

    /**
     * One unseeded generator shared by every method below, so no sequence of generated data can be
     * replayed and each call consumes values that later calls would otherwise see.
     */
    private static Random random = new Random();


    /**
     * JSON for a single team that getTeams parses with Gson, so its field names must match the
     * Team class and its nested types. It has two sides, "a" keyed CWL with five players and "b"
     * keyed PLC with six, for eleven in all. Exactly one player has "vc" true and exactly one has
     * "c" true. Player keys follow the same "M Mithun" plus number pattern that getAllTeamMember
     * generates.
     */
    public static final String TEAM = "{\n" +
            "    \"myteam_id\": 111,\n" +
            "    \"name\": \"xxx(t1)\",\n" +
            "    \"team_member\": {\n" +
            "        \"a\": {\n" +
            "            \"key\": \"CWL\",\n" +
            "            \"players\": [\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 0,\n" +
            "                    \"key\": \"M Mithun0\",\n" +
            "                    \"points\": 0,\n" +
            "                    \"role\": 0,\n" +
            "                    \"selectBy\": 67.45,\n" +
            "                    \"team\": \"CWL\",\n" +
            "                    \"vc\": true\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 0,\n" +
            "                    \"key\": \"M Mithun24\",\n" +
            "                    \"points\": 82,\n" +
            "                    \"role\": 0,\n" +
            "                    \"selectBy\": 46.04,\n" +
            "                    \"team\": \"CWL\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 9,\n" +
            "                    \"isLeftTeam\": 0,\n" +
            "                    \"key\": \"M Mithun27\",\n" +
            "                    \"points\": 122,\n" +
            "                    \"role\": 3,\n" +
            "                    \"selectBy\": 11.75,\n" +
            "                    \"team\": \"CWL\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 0,\n" +
            "                    \"key\": \"M Mithun33\",\n" +
            "                    \"points\": 32,\n" +
            "                    \"role\": 1,\n" +
            "                    \"selectBy\": 1.09,\n" +
            "                    \"team\": \"CWL\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 9,\n" +
            "                    \"isLeftTeam\": 0,\n" +
            "                    \"key\": \"M Mithun35\",\n" +
            "                    \"points\": 10,\n" +
            "                    \"role\": 3,\n" +
            "                    \"selectBy\": 25.59,\n" +
            "                    \"team\": \"CWL\",\n" +
            "                    \"vc\": false\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        \"b\": {\n" +
            "            \"key\": \"PLC\",\n" +
            "            \"players\": [\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 1,\n" +
            "                    \"key\": \"M Mithun15\",\n" +
            "                    \"points\": 138,\n" +
            "                    \"role\": 3,\n" +
            "                    \"selectBy\": 1.97,\n" +
            "                    \"team\": \"PLC\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 1,\n" +
            "                    \"key\": \"M Mithun17\",\n" +
            "                    \"points\": 16,\n" +
            "                    \"role\": 1,\n" +
            "                    \"selectBy\": 68.31,\n" +
            "                    \"team\": \"PLC\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 9,\n" +
            "                    \"isLeftTeam\": 1,\n" +
            "                    \"key\": \"M Mithun22\",\n" +
            "                    \"points\": 126,\n" +
            "                    \"role\": 2,\n" +
            "                    \"selectBy\": 26.43,\n" +
            "                    \"team\": \"PLC\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 1,\n" +
            "                    \"key\": \"M Mithun29\",\n" +
            "                    \"points\": 75,\n" +
            "                    \"role\": 1,\n" +
            "                    \"selectBy\": 65.44,\n" +
            "                    \"team\": \"PLC\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": true,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 8,\n" +
            "                    \"isLeftTeam\": 1,\n" +
            "                    \"key\": \"M Mithun36\",\n" +
            "                    \"points\": 44,\n" +
            "                    \"role\": 0,\n" +
            "                    \"selectBy\": 21.06,\n" +
            "                    \"team\": \"PLC\",\n" +
            "                    \"vc\": false\n" +
            "                },\n" +
            "                {\n" +
            "                    \"c\": false,\n" +
            "                    \"checked\": 1,\n" +
            "                    \"credits\": 9,\n" +
            "                    \"isLeftTeam\": 1,\n" +
            "                    \"key\": \"M Mithun37\",\n" +
            "                    \"points\": 6,\n" +
            "                    \"role\": 1,\n" +
            "                    \"selectBy\": 34.62,\n" +
            "                    \"team\": \"PLC\",\n" +
            "                    \"vc\": false\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    }\n" +
            "}";

    /**
     * Returns 38 random players spread over the two given team keys. The values do not depend on
     * the keys, which are only copied onto each player.
     */
    public static ArrayList<TeamMemberBean> getAllTeamMember(String team1_Key, String team2_Key) {
        ArrayList<TeamMemberBean> result = new ArrayList<>();


        for (int i = 0; i < 38; ++i) {
            TeamMemberBean bean = new TeamMemberBean();
            // nextInt(4) yields 0 to 3, so credits fall between 8 and 11 inclusive, and points on
            // the next line fall between 0 and 149.
            bean.setCredits(8 + random.nextInt(4));
            bean.setPoints(random.nextInt(150));
            double d = random.nextDouble() * 100.0D;
            // nextDouble lies in [0, 1), so the percentage lies in [0, 100) before NumberUtils
            // trims it to two decimals.
            bean.setSelected_by(NumberUtils.tranToTwoDecimal(d));
            bean.setKey("M Mithun" + i);
            // Roles cycle 0, 1, 2, 3 by index, so players 0, 4, 8 and so on share role 0, and the
            // 38 players give roles 0 and 1 ten players each and roles 2 and 3 nine each.
            int type = i % 4;
            bean.setRole(type);
            // nextInt(9) returns 0 to 8, and five of those nine values are even, so each player
            // goes to team1_Key with probability 5/9 and is flagged with isLeftTeam 1; otherwise
            // it gets team2_Key and 0.
            if (random.nextInt(9) % 2 == 0) {
                bean.setTeam_key(team1_Key);
                bean.setIsLeftTeam(1);
            } else {
                bean.setTeam_key(team2_Key);
                bean.setIsLeftTeam(0);
            }
            bean.setRole(type);
            result.add(bean);
        }
        return result;
    }

    /**
     * Returns a TeamBean with whatever defaults its constructor sets, with no fields filled in.
     */
    public static TeamBean createTeam() {
        TeamBean teamBean = new TeamBean();
        return teamBean;
    }

    /**
     * Fixed amounts with no randomness, so every caller sees the same bonus, three cash values and
     * total.
     */
    public static LowBalanceBean getLowBalanceBean(){
        LowBalanceBean bean = new LowBalanceBean();
        bean.setBonus(15.0d);
        bean.setCash_1(500.0d);
        bean.setCash_2(1000D);
        bean.setCash_3(2000D);
        bean.setTotalPay(3333.0d);
        return bean;
    }

    /**
     * Builds winner tables for winner counts from num down to 1, so the list is ordered by
     * descending count. For num = 3 it returns beans for 3, 2 and 1 winners holding 3, 2 and 1
     * rank rows, six rows in all. A num of zero or less returns an empty list.
     */
    public static ArrayList<WinnerBean> getWinnerBeans(int num) {
        ArrayList<WinnerBean> result = new ArrayList<>();
        for (int i = num; i > 0; --i) {
            WinnerBean bean = new WinnerBean();
            bean.setWinner(i);
            List<WinnerBean.RankBean> prize_info = new ArrayList<>();
            // The prize list is handed to the bean and added to the result before it is filled;
            // the loop below fills that same list object afterwards.
            bean.setPrize_info(prize_info);
            result.add(bean);
            for (int j = 0; j < i; ++j) {
                WinnerBean.RankBean rankBean = new WinnerBean.RankBean();
                rankBean.setPercent(20.5D);
                // Each prize is 1 to 10, independent of rank, so a lower rank can carry a larger
                // prize; the percent is the same 20.5 for every row.
                rankBean.setPrize(random.nextInt(10) + 1);
                // Rank labels count from 1, giving "Rank 1" through "Rank i" for a bean with i
                // winners.
                rankBean.setRank("Rank " + (j + 1));
                prize_info.add(rankBean);
            }
        }
        return result;
    }

    /**
     * Entry-fee filter options, all tagged with type 0 so they can be told apart from the
     * team-size (1), prize-pool (2) and contest-type (3) groups built below. Every option starts
     * unselected.
     */
    public static ArrayList<FilterBean> getEntryFilterBean() {
        ArrayList<FilterBean> result = new ArrayList<>();
        FilterBean bean1_50 = new FilterBean("₹1 - ₹50", false);
        bean1_50.setMin(1);
        bean1_50.setMax(50);
        bean1_50.setType((byte) 0);
        result.add(bean1_50);
        FilterBean bean51_100 = new FilterBean("₹51 - ₹100", false);
        bean51_100.setMin(51);
        bean51_100.setMax(100);
        bean51_100.setType((byte) 0);
        result.add(bean51_100);
        FilterBean bean101_1000 = new FilterBean("₹101 - ₹1,000", false);
        bean101_1000.setMin(101);
        bean101_1000.setMax(1000);
        bean101_1000.setType((byte) 0);
        result.add(bean101_1000);
        FilterBean bean1001_ = new FilterBean("₹1,001 & above", false);
        bean1001_.setMin(101);
        bean1001_.setMin(1001);
        // A max of -1 goes with the "& above" label, and the same -1 marks the open upper end in
        // the other range groups.
        bean1001_.setMax(-1);
        bean1001_.setType((byte) 0);
        result.add(bean1001_);
        return result;
    }


    /**
     * Team-size filter options of type 1. The first option sets only a max of 2, so its min is
     * whatever FilterBean holds by default.
     */
    public static ArrayList<FilterBean> getTeamNumberFilterBean() {
        ArrayList<FilterBean> result = new ArrayList<>();
        FilterBean bean2 = new FilterBean("2", false);
        bean2.setMax(2);
        bean2.setType((byte) 1);
        result.add(bean2);
        FilterBean bean3_10 = new FilterBean("3 - 10", false);
        bean3_10.setMin(3);
        bean3_10.setMax(10);
        bean3_10.setType((byte) 1);
        result.add(bean3_10);
        FilterBean bean11_100 = new FilterBean("11 - 100", false);
        bean11_100.setMin(11);
        bean11_100.setMax(100);
        bean11_100.setType((byte) 1);
        result.add(bean11_100);
        FilterBean bean101_1000 = new FilterBean("101 - 1,000", false);
        bean101_1000.setMin(101);
        bean101_1000.setMax(1000);
        bean101_1000.setType((byte) 1);
        result.add(bean101_1000);
        FilterBean bean1001_ = new FilterBean("1,001 & above", false);
        bean1001_.setMin(1001);
        bean1001_.setMax(-1);
        bean1001_.setType((byte) 1);
        result.add(bean1001_);
        return result;
    }

    /**
     * Prize-pool options of type 2 in rupees, where 1 Lakh is 100,000. Adjacent ranges share their
     * edge values, for example 10,000 is both the max of the first option and the min of the
     * second, so a pool exactly on an edge can match two options if the consumer compares
     * inclusively.
     */
    public static ArrayList<FilterBean> getPrizePoolFilterBean() {
        ArrayList<FilterBean> result = new ArrayList<>();
        FilterBean bean1_10000 = new FilterBean("₹1 - ₹10,000", false);
        bean1_10000.setMin(1);
        bean1_10000.setMax(10000);
        bean1_10000.setType((byte) 2);
        result.add(bean1_10000);
        FilterBean bean10000_1L = new FilterBean("₹10,000 - ₹1 Lakh", false);
        bean10000_1L.setMin(10000);
        bean10000_1L.setMax(100000);
        bean10000_1L.setType((byte) 2);
        result.add(bean10000_1L);
        FilterBean bean1L_10L = new FilterBean("₹1 Lakh - ₹10 Lakh", false);
        bean1L_10L.setMin(100000);
        bean1L_10L.setMax(1000000);
        bean1L_10L.setType((byte) 2);
        result.add(bean1L_10L);
        FilterBean bean10L_25L = new FilterBean("₹10 Lakh - ₹25 Lakh", false);
        bean10L_25L.setMin(1000000);
        bean10L_25L.setMax(2500000);
        bean10L_25L.setType((byte) 2);
        result.add(bean10L_25L);
        FilterBean bean25L_ = new FilterBean("₹25 Lakh & above", false);
        bean25L_.setMin(2500000);
        bean25L_.setMax(-1);
        bean25L_.setType((byte) 2);
        result.add(bean25L_);
        return result;
    }

    /**
     * Contest-type options of type 3 with no min or max. Each shown label comes from a string
     * resource and can be localized, while setContestType stores a fixed English string that stays
     * the same in every locale, so matching should use the contest type rather than the label.
     */
    public static ArrayList<FilterBean> getContestTypeFilterBean(Context context) {
        ArrayList<FilterBean> result = new ArrayList<>();
        FilterBean singleEntry = new FilterBean(context.getString(R.string.filter_single_entry), false);
        singleEntry.setContestType("Single Entry");
        singleEntry.setType((byte) 3);
        result.add(singleEntry);
        FilterBean multiEntry = new FilterBean(context.getString(R.string.filter_multi_entry), false);
        multiEntry.setContestType("Multi Entry");
        multiEntry.setType((byte) 3);
        result.add(multiEntry);
        FilterBean singleWinner = new FilterBean(context.getString(R.string.filter_single_winner), false);
        singleWinner.setContestType("Single Winner");
        singleWinner.setType((byte) 3);
        result.add(singleWinner);
        FilterBean multiWinner = new FilterBean(context.getString(R.string.filter_multi_winner), false);
        multiWinner.setContestType("Multi Winner");
        multiWinner.setType((byte) 3);
        result.add(multiWinner);
        FilterBean confirmed = new FilterBean(context.getString(R.string.filter_confirmed), false);
        confirmed.setContestType("Confirmed");
        confirmed.setType((byte) 3);
        result.add(confirmed);
        return result;
    }

    /**
     * Generates num random contests; zero or a negative num gives an empty list.
     */
    public static ArrayList<ContestBean> getContestBeans(int num) {
        ArrayList<ContestBean> list = new ArrayList<>();


        for (int i = 0; i < num; ++i) {
            ContestBean bean = new ContestBean();
            // Ranges, all inclusive: prize 100 to 100,099, entry 1 to 100, spots 2 to 10,001,
            // first 50 to 549, win percent 1 to 50.
            bean.setPrize(random.nextInt(100000) + 100);
            bean.setEntry(1 + random.nextInt(100));
            bean.setSpots(2 + random.nextInt(10000));
            bean.setFirst(50 + random.nextInt(500));
            bean.setWin_percent(1 + random.nextInt(50));
            // The index decides the flags. For i = 4, m is 1, so setC gets true, setM gets false
            // because 4 is even, and neither the type name nor setMore is set. For i = 3, m is 0,
            // so it gets "Mega Contest3" and "des 3", and setM gets true because 3 is odd.
            int m = i % 3;
            bean.setC(m == 1);
            bean.setM(i % 2 == 1);
            // nextInt(3) returns 0 one time in three, so about a third of contests get isMy 1.
            bean.setIsMy(random.nextInt(3) == 0 ? 1 : 0);
            if (m == 0) {
                bean.setTypeName("Mega Contest" + i);
                bean.setTypeDes("des " + i);
            }
            if (m == 2) {
                bean.setMore(1);
            }
            // Spots are at least 2, so the bound passed to nextInt is positive as long as getSpots
            // returns the value set above; left spots then range from 0 to spots minus 1 and never
            // equal the full spot count.
            bean.setLeft_spots(random.nextInt(bean.getSpots()));
            list.add(bean);
        }

        return list;
    }

    /**
     * Each pass parses TEAM again, so the list holds num separate Team objects with identical
     * content rather than num references to one object; a num of zero or less gives an empty list.
     */
    public static ArrayList<Team> getTeams(int num) {
        ArrayList<Team> list = new ArrayList<>();
        for (int i = 0; i < num; ++i) {
            Gson gson = new Gson();
            Team team = gson.fromJson(TEAM, Team.class);
            list.add(team);
        }

        return list;
    }

    /**
     * Leaderboard rows whose myteam_id runs from num down to 1.
     */
    public static ArrayList<LeaderBoard> getLeaderBoard(int num) {
        ArrayList<LeaderBoard> list = new ArrayList<>();
        for (int i = num; i > 0; --i) {
            LeaderBoard leaderBoard = new LeaderBoard();
            leaderBoard.setMyteam_id(i);
            // Rows with an even i use the current user's id from UserInfoHelper, so about half the
            // rows belong to that user; odd rows get a random id from 0 to 999, which can repeat.
            leaderBoard.setUser_id(i % 2 == 0 ? UserInfoHelper.getUserId() : random.nextInt(1000));
            leaderBoard.setName("adfa" + i);
            leaderBoard.setPoints(random.nextInt(200));
            // Rank, points and prize are drawn independently, so ranks are not sorted, can repeat,
            // and do not follow points.
            leaderBoard.setRank(random.nextInt(10000));
            leaderBoard.setPrize(random.nextInt(100));
            list.add(leaderBoard);
        }
        return list;
    }


    /**
     * Generates num players whose keys and names are both "Adfa" plus the index.
     */
    public static ArrayList<PlayerBean> getPlayerBeans(int num) {
        ArrayList<PlayerBean> list = new ArrayList<>();
        for (int i = 0; i < num; ++i) {
            PlayerBean playerBean = new PlayerBean();
            playerBean.setKey("Adfa" + i);
            playerBean.setName("Adfa" + i);
            playerBean.setPoints(random.nextInt(200));
            // Credits range from 0 to 9 and selected_by is a whole number from 0 to 94, unlike
            // getAllTeamMember, which uses 8 to 11 credits and a two-decimal percentage.
            playerBean.setCredits(random.nextInt(10));
            playerBean.setSelected_by(random.nextInt(95));
            // Each player gets 13 event rows of three numbers. Rows are attached to the player
            // before they are built, and the loop adds them to that same list object.
            List<List<Double>> list1 = new ArrayList<>();
            playerBean.setEvents(list1);
            for (int y = 1; y < 14; ++y) {
                List<Double> list2 = new ArrayList<>();
                // The first value is y for y up to 6 and y + 1 after that, giving 1 to 6 and then
                // 8 to 14, so 7 never appears. For y = 7 the row starts with 8.0.
                if (y > 6) {
                    list2.add(1.0d * (y + 1));
                } else {
                    list2.add(1.0d * y);
                }
                // Rows for y = 1 and y = 7, the first row on each side of the skipped 7, always
                // have 0 as their second value; other rows draw 0 to 9.
                if (y == 1 || y == 7) {
                    list2.add(0.0d);
                } else {
                    list2.add(1.0d * random.nextInt(10));
                }
                // The third value is a random whole number from 0 to 99, stored as a double like
                // the other two.
                list2.add(1.0d * random.nextInt(100));

                list1.add(list2);
            }

            list.add(playerBean);
        }

        return list;
    }
}
