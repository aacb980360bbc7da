/*
 * Base for pages of the invite-code screen: it inflates getLayoutId, binds views, runs initView
 * and then checkRefresh, and unbinds in onDestroyView. Every host call checks that the activity is
 * an InviteCodeActivity first. Otherwise the getter returns 0 and the actions do nothing.
 */
package com.alrara.mydream11.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrara.mydream11.activity.InviteCodeActivity;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.PrivateContest;

/**
 * Page of InviteCodeActivity; the match, the page switch and the join flow are the activity's.
 */
public abstract class BaseInviteCodeChildFragment extends Fragment {
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        // Runs after initView, so a subclass's load can use views set up there.
        checkRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Empty by default; being protected, it is reachable only from subclasses and this package,
     * not from host activities elsewhere.
     */
    protected void checkRefresh() {
    }

    /**
     * Returns 0 both under another host and when detached, so 0 cannot be told apart from a real
     * match id here.
     */
    public int getMatchId() {
        if (getActivity() instanceof InviteCodeActivity) {
            return ((InviteCodeActivity) getActivity()).getMatchId();
        }
        return 0;
    }

    /**
     * isExtra is passed through unchanged; which page it selects is decided by the activity.
     */
    public void changeFragment(boolean isExtra) {
        if (getActivity() instanceof InviteCodeActivity) {
            ((InviteCodeActivity) getActivity()).changeFragment(isExtra);
        }
    }

    public void doJoin(PrivateContest privateBean) {
        if (getActivity() instanceof InviteCodeActivity) {
            ((InviteCodeActivity) getActivity()).doJoin(privateBean);
        }
    }

    public void showJoinDialog(int[] teamIds, ContestBean contestBean) {
        if (getActivity() instanceof InviteCodeActivity) {
            ((InviteCodeActivity) getActivity()).showJoinDialog(teamIds, contestBean);
        }
    }
}
