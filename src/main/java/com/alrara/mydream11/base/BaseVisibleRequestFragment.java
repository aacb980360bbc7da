/*
 * Tracks one visibility flag, combining the pager hint with the hidden state. The flag is
 * recomputed from onViewCreated, setUserVisibleHint and onHiddenChanged, and all three feed
 * changeVisible. changeVisible reports only real transitions, and calls checkRefresh on each
 * switch to visible. mContext is set in onAttach, before any of these run. The flag resets in
 * onDestroyView so a rebuilt view loads again.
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

/**
 * Fragment that requests its data when it becomes visible: in a pager through the user-visible
 * hint, elsewhere through show/hide. Each change to visible calls onFragmentVisibleChange(true)
 * and then checkRefresh().
 */
public abstract class BaseVisibleRequestFragment extends Fragment {
    protected Context mContext;
    private Unbinder mUnbinder;
    /**
     * Starts false, so the first visible state after view creation always counts as a change and
     * triggers a load.
     */
    private boolean isFragmentVisible;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A page with the default hint true and not hidden becomes visible here, which is the
        // first load for pages outside a pager.
        changeVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, onViewCreated picks the hint up.
        if (getView() != null) {
            // Both conditions must hold: a pager-visible page that was hidden through a
            // transaction stays invisible.
            changeVisible(isVisibleToUser && !isHidden());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() != null) {
            changeVisible(!hidden && getUserVisibleHint());
        }
    }

    private void changeVisible(boolean visible) {
        // Deduplicates: if the hint turns true while onHiddenChanged(false) already made the page
        // visible, the second call returns here and no second load runs.
        if (visible == isFragmentVisible) {
            return;
        }
        isFragmentVisible = visible;
        onFragmentVisibleChange(visible);
        // Only transitions to visible reload, and they do so after onFragmentVisibleChange has
        // run.
        if (visible) {
            checkRefresh();
        }
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void checkRefresh() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view counts as newly visible again.
        isFragmentVisible = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
