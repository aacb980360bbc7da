package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The contests of one match grouped by type, as "view all" returns them.
 */
public class ContestTypeList extends JsonResult<ContestTypeList> {
    private List<SimpleContestBean.TypeContestBean> contest_types;

    public List<SimpleContestBean.TypeContestBean> getContest_types() {
        return contest_types;
    }
}
