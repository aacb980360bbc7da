/*
 * Carries one ContestBean with two separate PrizeBean lists, prize_info and d_prize_info; nothing
 * here relates the two lists or checks their lengths, and each is null until its setter runs.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class ContestDetail extends JsonResult<ContestDetail> {

    private ContestBean contest;
    private List<PrizeBean> prize_info;
    private List<PrizeBean> d_prize_info;

    public List<PrizeBean> getD_prize_info() {
        return d_prize_info;
    }

    public void setD_prize_info(List<PrizeBean> d_prize_info) {
        this.d_prize_info = d_prize_info;
    }

    public ContestBean getContest() {
        return contest;
    }

    public void setContest(ContestBean contest) {
        this.contest = contest;
    }

    public List<PrizeBean> getPrize_info() {
        return prize_info;
    }

    public void setPrize_info(List<PrizeBean> prize_info) {
        this.prize_info = prize_info;
    }
}
