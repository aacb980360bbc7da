/*
 * Wraps a list of ContestBean entries under contests; the getter returns the stored list
 * reference, null until set.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class LiveContestInfo extends JsonResult<LiveContestInfo> {
    private List<ContestBean> contests;

    public List<ContestBean> getContests() {
        return contests;
    }

    public void setContests(List<ContestBean> contests) {
        this.contests = contests;
    }
}
