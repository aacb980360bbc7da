/*
 * Holds the my_contests list of ContestBean entries; the getter returns the stored reference, null
 * until set.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * 比赛列表的实体
 */
public class ContestList extends JsonResult<ContestList> {
    private List<ContestBean> my_contests;

    public List<ContestBean> getMy_contests() {
        return my_contests;
    }

    public void setMy_contests(List<ContestBean> my_contests) {
        this.my_contests = my_contests;
    }
}
