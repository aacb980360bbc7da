/*
 * Shows a contest's prize breakdown, either as a list of prize rows or, for a single entry with a
 * numeric rank, as one winner panel. A static contest arrives through the one-list refreshData. A
 * dynamic contest arrives through the five-argument refreshData, which adds a second prize list,
 * minimum and current user counts and a start flag. A toggle then switches between the maximum
 * view (refreshMaxView) and the current dynamic view (refreshDynamicView). Both refreshData forms
 * store their inputs and call resetUI, which hides everything and rebuilds the visible state.
 * initView also calls resetUI, so data supplied before the views exist is shown once they are
 * bound.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.PrizeBreakupAdapter;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.PrizeBean;
import com.alrara.mydream11.utils.Num2StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PrizeBreakupFragment extends BaseVisibleRequestFragment {
	@BindView(R.id.ll_list)
	LinearLayout ll_list;
	@BindView(R.id.ll_tip_container)
	LinearLayout ll_tip_container;
	@BindView(R.id.ll_toggle_container)
	LinearLayout ll_toggle_container;
	@BindView(R.id.ll_winner)
	LinearLayout ll_winner;
	private PrizeBreakupAdapter mAdapter;
	private List<PrizeBean> mData = new ArrayList();
	private List<PrizeBean> mDPrizeBeans = new ArrayList();
	@BindView(R.id.nsv_dynamic_empty)
	NestedScrollView nsv_dynamic_empty;
	@BindView(R.id.nsv_empty)
	NestedScrollView nsv_empty;
	@BindView(R.id.rv)
	RecyclerView rv;
	@BindView(R.id.tb)
	ToggleButton tb;
	@BindView(R.id.tv_dynamic_empty)
	TextView tv_dynamic_empty;
	@BindView(R.id.tv_prize)
	TextView tv_prize;
	@BindView(R.id.tv_tip_content)
	TextView tv_tip_content;
	@BindView(R.id.tv_toggle)
	TextView tv_toggle;
	@BindView(R.id.tv_winner_zero)
	TextView tv_winner_zero;
	/**
	 * isDynamic selects the toggle layout in resetUI, and isStart is the toggle's initial state.
	 * mMinUser and mCurUser decide whether the dynamic list can be shown.
	 */
	private boolean isDynamic;
	private boolean isStart;
	private int mCurUser;
	private int mMinUser;

	protected int getLayoutId() {
		return R.layout.fragment_prize_breakup;
	}
    
    protected void initView() {
		this.mAdapter = new PrizeBreakupAdapter(getActivity(), this.mData);
		this.rv.setLayoutManager(new LinearLayoutManager(getActivity()));
		this.rv.setAdapter(this.mAdapter);
		this.tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				refreshDynamicView(isChecked);
			}
		});
		resetUI();
	}
    
    private void refreshDynamicView(boolean b) {
    	if (b) {
			this.nsv_empty.setVisibility(View.GONE);
			this.tv_toggle.setText(getResources().getString(R.string.dynamic_toggle_current));
    		// Dynamic prizes show only once the current user count reaches the minimum. For
    		// example, with a minimum of 10 and a current count of 7, the empty message appears
    		// instead, its text already filled with that minimum by resetUI.
    		if (this.mMinUser <= this.mCurUser) {
				this.ll_list.setVisibility(View.VISIBLE);
    			this.nsv_dynamic_empty.setVisibility(View.GONE);
    			// The adapter switches to the dynamic list here and back to mData in
    			// refreshMaxView.
    			this.mAdapter.setData(this.mDPrizeBeans);
    		} else {
    			this.ll_list.setVisibility(View.GONE);
    			this.nsv_dynamic_empty.setVisibility(View.VISIBLE);
    		}
    	} else {
    		this.nsv_dynamic_empty.setVisibility(View.GONE);
			this.tv_toggle.setText(getResources().getString(R.string.dynamic_toggle_maximun));
			refreshMaxView();
    	}
    }
    
    private void refreshMaxView() {
		double prize0;
    	// With an empty mData neither branch runs, so both containers stay hidden as resetUI left
    	// them.
    	if (this.mData.size() == 1) {
    		try {
    			// a numeric rank means a single winner entry rather than a rank range
    			Integer.parseInt(this.mData.get(0).getRank());
				this.nsv_empty.setVisibility(View.VISIBLE);
    			this.ll_list.setVisibility(View.GONE);
				prize0 = this.mData.get(0).getPrize();
				// A zero prize replaces the amount panel with the zero-winner text.
				if (prize0 == 0.0){
					this.ll_winner.setVisibility(View.GONE);
					this.tv_winner_zero.setVisibility(View.VISIBLE);
				} else {
					this.ll_winner.setVisibility(View.VISIBLE);
					this.tv_winner_zero.setVisibility(View.GONE);
					this.tv_prize.setText(Num2StringUtils.toMoney(this.mData.get(0).getPrize()));
				}
    		} catch (Exception e) {
				this.nsv_empty.setVisibility(View.GONE);
    			this.ll_list.setVisibility(View.VISIBLE);
    			if (this.mAdapter != null) {
    				this.mAdapter.setData(this.mData);
    			}
    		}
    	} else if (this.mData.size() > 1) {
			this.nsv_empty.setVisibility(View.GONE);
    		this.ll_list.setVisibility(View.VISIBLE);
    		if (this.mAdapter != null) {
    			this.mAdapter.setData(this.mData);
    		}
    	}
    }
    
    private void resetUI() {
    	// nsv_empty is null before view binding, so a refreshData call that arrives early only
    	// stores the data, and initView's call renders it later.
    	if (this.nsv_empty == null) {
    		return;
    	}
		this.nsv_empty.setVisibility(View.GONE);
		this.ll_list.setVisibility(View.GONE);
		this.nsv_dynamic_empty.setVisibility(View.GONE);
		this.ll_tip_container.setVisibility(View.GONE);
		this.ll_toggle_container.setVisibility(View.GONE);
		if (this.isDynamic) {
			this.ll_toggle_container.setVisibility(View.VISIBLE);
			this.ll_tip_container.setVisibility(View.VISIBLE);
			this.tv_dynamic_empty.setText(String.format(getResources().getString(R.string.dynamic_empty), Integer.valueOf(this.mMinUser)));
			this.tv_tip_content.setText(String.format(getResources().getString(R.string.dynamic_tip_content), Integer.valueOf(this.mMinUser)));
			// setChecked fires the listener only when the state actually changes, so
			// refreshDynamicView is also called directly to render when the toggle already had
			// this state.
			this.tb.setChecked(this.isStart);
			refreshDynamicView(this.isStart);
			return;
		}
		refreshMaxView();
    }
    
    public void refreshData(List<PrizeBean> data) {
    	this.isDynamic = false;
    	this.mData.clear();
    	this.mData.addAll(data);
    	if (this.mAdapter != null) {
    		this.mAdapter.setData(this.mData);
    	}
    	resetUI();
    }
    
    public void refreshData(List<PrizeBean> max_data, List<PrizeBean> max_dyn_data, int minUser, int curUser, boolean start) {
    	this.mMinUser = minUser;
    	this.mCurUser = curUser;
    	this.isDynamic = true;
    	this.isStart = start;
    	this.mDPrizeBeans.clear();
    	if (max_dyn_data != null) {
    		this.mDPrizeBeans.addAll(max_dyn_data);
    	}
    	this.mData.clear();
    	// max_data must be non-null because ArrayList.addAll throws on null; a null max_dyn_data
    	// just leaves the dynamic list empty.
    	this.mData.addAll(max_data);
    	if (this.mAdapter != null) {
    		this.mAdapter.setData(this.mData);
    	}
    	resetUI();
    }
}
