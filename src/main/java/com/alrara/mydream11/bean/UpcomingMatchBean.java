/*
 * Wraps a list of MatchBean entries as its own JsonResult type; getMatches returns that list
 * itself.
 */
package com.alrara.mydream11.bean;

import java.util.List;

/**
 * A list of matches.
 */
public class UpcomingMatchBean extends JsonResult<UpcomingMatchBean> {
    private List<MatchBean> matches;

    public List<MatchBean> getMatches() {
        return matches;
    }
}
