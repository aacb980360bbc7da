/*
 * Holds one winner-count option, a selection mark and a list of RankBean rows. Each RankBean row
 * has a rank text, a percent and a prize. Every field is settable, so options can be built or
 * changed on the device. ChooseWinnerDialog lists these options through WinnerAdapter.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * One choice of winner count for a private contest and its prize per rank; select 1 marks the
 * chosen one.
 */
public class WinnerBean {
    private int winner;
    /**
     * An int, not a boolean; this class does not clear the other options when one is marked.
     */
    private int select;
    /**
     * The setter and getter share this list object; no copy is made either way.
     */
    private List<RankBean> prize_info;

    public int getWinner() {
        return winner;
    }

    public void setWinner(int winner) {
        this.winner = winner;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<RankBean> getPrize_info() {
        return prize_info;
    }

    public void setPrize_info(List<RankBean> prize_info) {
        this.prize_info = prize_info;
    }

    /**
     * One rank of a winner choice.
     */
    public static class RankBean {
        /**
         * Text, so one row can cover a range of ranks as well as a single rank.
         */
        private String rank;
        /**
         * Stored next to prize, with nothing here keeping the two consistent with each other.
         */
        private double percent;
        private double prize;

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public double getPercent() {
            return percent;
        }

        public void setPercent(double percent) {
            this.percent = percent;
        }

        public double getPrize() {
            return prize;
        }

        public void setPrize(double prize) {
            this.prize = prize;
        }
    }
}
