/*
 * Shows the user's matches from a getMyMatches request with argument 1 in a list, with an empty
 * panel, a loading overlay and a button back to the main pager's first page. The parent calls
 * checkRefresh, which acts only when the views are bound and the fragment is visible. It empties
 * mDatas and sends the request. On a reply with a match list it refills mDatas and switches
 * between the list and the empty panel. Tapping a row logs a click, but opens the contests screen
 * only for rows with a positive id and both teams. The empty button and a matching activity result
 * both go through viewUpcomingMatch.
 */
package com.alrara.mydream11.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.adapter.MatchesAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.MatchBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMatchesLiveFragment extends BaseVisibleRequestFragment implements MatchesAdapter.OnItemClickListener, View.OnClickListener {

    private static String TAG=MyMatchesLiveFragment.class.getSimpleName();

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cv_empty_btn)
    CardView cvEmptyBtn;
    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;

    /**
     * Shared with the adapter and indexed by row position in onItemClick.
     */
    private List<MatchBean> mDatas=new ArrayList<>();
    private MatchesAdapter mMatchesAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymatches_live;
    }

    @Override
    protected void initView() {
        mMatchesAdapter=new MatchesAdapter(getActivity(),mDatas,2);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mMatchesAdapter);
        mMatchesAdapter.setOnItemClickListener(this);
        cvEmptyBtn.setOnClickListener(this);
    }

    @Override
    protected void checkRefresh() {
        super.checkRefresh();
        // mRv is null until the views are bound, so early calls from the parent are skipped.
        if(mRv!=null){
            if(isFragmentVisible()){
                fl_loading.setVisibility(View.VISIBLE);
                // Emptied before the request so that old rows are not shown while loading.
                mDatas.clear();
                mMatchesAdapter.refreshData(mDatas);
                MatchServiceImpl.getMyMatches(UserInfoHelper.getToken(),UserInfoHelper.getUserId(),1,new NetworkSubscriber<UpcomingMatchBean>(){

                    @Override
                    public void onSuccess(UpcomingMatchBean bean) {
                        // A null bean or a null match list skips refreshUI. The list and the empty
                        // panel then keep the visibility they had before this call, even though
                        // the list itself is already empty.
                        if (bean != null && bean.getMatches() != null) {
                            if (bean.getMatches() != null) {
                                mDatas.clear();
                                mDatas.addAll(DataConvertUtils.convert2MatchBean(bean, true));
                                mMatchesAdapter.refreshData(mDatas);
                            }
                            refreshUI();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Hidden in onComplete rather than onSuccess, so hiding the overlay does
                        // not depend on the reply holding a match list.
                        fl_loading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    private void refreshUI() {
        // Example: 0 rows shows llEmpty and hides mRv; 3 rows does the opposite.
        llEmpty.setVisibility(mDatas.size()==0?View.VISIBLE:View.GONE);
        mRv.setVisibility(mDatas.size()==0?View.GONE:View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        MatchBean matchBean=mDatas.get(position);
        // The click is logged on every tap, including taps that do not navigate.
        LoginServiceImpl.addDot(Dot.MY_MATCH_LIVE_CLICK.getValue(), matchBean.getMatch_id() + "", new NetworkSubscriber<>(false));

        // Example: a row with match id 0, or with the teams or either side missing, gets only the
        // log call. The final argument is fixed at false here.
        if (matchBean.getMatch_id() > 0 && matchBean.getTeams() != null
                && matchBean.getTeams().getA() != null
                && matchBean.getTeams().getB() != null){
            GotoUtils.startMyContestsActivityForResult(this,mDatas.get(position).getMatch_id(),1,
                    mDatas.get(position).getTeams().getA().getShort_name(),mDatas.get(position).getTeams().getB().getShort_name(), false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_empty_btn:
                viewUpcomingMatch();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 paired with Constants.RESULT_CODE_VIEW_UPCOMING_MATCH switches
        // pages; any other result is ignored.
        if(requestCode==1001&&resultCode==Constants.RESULT_CODE_VIEW_UPCOMING_MATCH){
            viewUpcomingMatch();
        }
    }

    private void viewUpcomingMatch(){
        // Does nothing when the host is not MainActivity.
        if(getActivity() instanceof MainActivity)((MainActivity)getActivity()).setCurrentViewPager(0);
    }
}
