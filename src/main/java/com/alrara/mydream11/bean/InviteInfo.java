/*
 * Carries invitation results: a list of FriendInfo entries with a count, a total bonus, a best
 * reward and share and version URLs. The nested FriendInfo holds one invited friend's ids, name,
 * head image and bonus amounts. Nothing here ties the fields together, so total, total_bonus and
 * the list are each set independently.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class InviteInfo extends JsonResult<InviteInfo> {
    /**
     * Not summed from the reward_bonus values in list; it keeps whatever value was set.
     */
    private double total_bonus;
    private List<FriendInfo> list;
    /**
     * total is stored separately from list and is never checked against list.size(), so the two
     * can differ.
     */
    private int total;
    private String share_url;
    private double best_reward;
    private String version_url;

    public double getTotal_bonus() {
        return total_bonus;
    }

    public void setTotal_bonus(double total_bonus) {
        this.total_bonus = total_bonus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public double getBest_reward() {
        return best_reward;
    }

    public void setBest_reward(double best_reward) {
        this.best_reward = best_reward;
    }

    public String getVersion_url() {
        return version_url;
    }

    public void setVersion_url(String version_url) {
        this.version_url = version_url;
    }

    public List<FriendInfo> getList() {
        return list;
    }

    public void setList(List<FriendInfo> list) {
        this.list = list;
    }

    /**
     * Static nested, so instances are created without an InviteInfo; each holds two long ids,
     * user_id and friend_user_id, stored independently.
     */
    public static class FriendInfo {
        private long user_id;
        private long friend_user_id;
        private String user_name;
        private double reward_bonus;
        private String user_headImg;
        /**
         * maxBonus keeps camel case while the other fields use underscores; getters and setters
         * follow each spelling as it stands.
         */
        private double maxBonus;

        public String getUser_headImg() {
            return user_headImg;
        }

        public void setUser_headImg(String user_headImg) {
            this.user_headImg = user_headImg;
        }

        public double getMaxBonus() {
            return maxBonus;
        }

        public void setMaxBonus(double maxBonus) {
            this.maxBonus = maxBonus;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public long getFriend_user_id() {
            return friend_user_id;
        }

        public void setFriend_user_id(long friend_user_id) {
            this.friend_user_id = friend_user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public double getReward_bonus() {
            return reward_bonus;
        }

        public void setReward_bonus(double reward_bonus) {
            this.reward_bonus = reward_bonus;
        }
    }
}
