/*
 * Base for pages shown inside a contests screen: inflation, ButterKnife binding, then initView and
 * checkRefresh, with the unbinder released in onDestroyView. The match id, start time and
 * join/create actions are not stored here. Each call looks at the current host activity's type and
 * forwards to it. Under any other host the action methods do nothing, and the getters return a
 * fallback.
 */
package com.alrara.mydream11.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.activity.MyContestsActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.WinnerList;

/**
 * Page of ContestsActivity's stack (also used by InviteCodeActivity, MyContestsActivity,
 * VisitorPlayerActivity, MyBalanceActivity and VerifyAccountActivity). The data loads through
 * checkRefresh right after initView; the match and the join/create flows are the host's.
 */
public abstract class BaseContestChildFragment extends Fragment {
    /**
     * The runtime subclass name, so log tags name the concrete page rather than this base.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Taken in onAttach, so it is already set when onCreateView and initView run; it is never
        // cleared here.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes first because initView and checkRefresh read the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        checkRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check plus reset stops a repeated onDestroyView from unbinding twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void checkRefresh() {
    }

    public int getMatchId() {
        // getActivity() is null when detached; instanceof is then false for both checks, so a
        // detached page also falls back to ContestsActivity's static match id.
        if (getActivity() instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) getActivity()).getMatchId();
        }
        if (getActivity() instanceof MyContestsActivity) {
            return ((MyContestsActivity) getActivity()).getMatchId();
        }
        return ContestsActivity.getMatchId();
    }

    public long getMatchStartTime() {
        // Only ContestsActivity supplies a start time; any other host, or no host, gets 0.
        if (getActivity() instanceof ContestsActivity) {
            return ((ContestsActivity) getActivity()).getMatchStartTime();
        }
        return 0;
    }

    /**
     * This and the three forwarders below drop the request silently under a non-ContestsActivity
     * host, so the caller gets no signal that nothing happened.
     */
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

    public void doCreatePrivateContest(WinnerList data, int winner) {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).doCreatePrivateContest(data, winner);
        }
    }

    public void clearWinner() {
        if (getActivity() instanceof ContestsActivity) {
            ((ContestsActivity) getActivity()).clearWinner();
        }
    }
}
