package com.alrara.mydream11.base;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.bean.ContestBean;

/**
 * Pager page under a contests screen: loads when it becomes visible, like
 * BaseVisibleRequestFragment, and hands the match and the join flows to the host activity like
 * BaseContestChildFragment.
 */
public abstract class BaseContestChildVisibleRequestFragment extends BaseVisibleRequestFragment {

    public int getMatchId() {
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity) getActivity()).getMatchId();
        }
        return ContestsActivity.getMatchId();
    }

    public long getMatchStartTime() {
        if (getActivity() instanceof ContestsActivity) {
            return ((ContestsActivity) getActivity()).getMatchStartTime();
        }
        return 0;
    }

    public void doJoinSystem(ContestBean contestBean) {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).doJoinSystem(contestBean);
        }
    }

    public void doJoinPrivate(ContestBean contestBean) {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).doJoinPrivate(contestBean);
        }
    }
}
