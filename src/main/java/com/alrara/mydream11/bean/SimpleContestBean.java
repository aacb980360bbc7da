package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The contests of one match grouped by type; total is the count of contests not listed.
 */
public class SimpleContestBean extends JsonResult<SimpleContestBean> {
    private List<TypeContestBean> simple_contests;
    private int total;

    public List<TypeContestBean> getSimple_contests() {
        return simple_contests;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One group of contests of the same type.
     */
    public static class TypeContestBean {
        private int type;
        private String name;
        private String des;
        private int more;
        private List<ContestBean> contests;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public int getMore() {
            return more;
        }

        public List<ContestBean> getContests() {
            return contests;
        }
    }
}
