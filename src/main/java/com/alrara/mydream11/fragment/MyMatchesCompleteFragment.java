/*
 * Shows the signed-in user's matches from one server request in a list, with an empty panel and a
 * loading overlay. The parent pager fragment calls checkRefresh, which acts only once the views
 * are bound and the fragment is visible. It then clears the shared list mDatas, calls
 * MatchServiceImpl.getMyMatches with argument 2 and, on success, refills mDatas through
 * DataConvertUtils and redraws. refreshUI switches between the list and the empty panel by list
 * size. Tapping a row logs a click and opens the contests screen for that match, and the empty
 * panel's button moves MainActivity's pager to page 0.
 */
package com.alrara.mydream11.fragment;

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
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class MyMatchesCompleteFragment extends BaseVisibleRequestFragment implements MatchesAdapter.OnItemClickListener, View.OnClickListener {

    private static String TAG=MyMatchesCompleteFragment.class.getSimpleName();
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cv_empty_btn)
    CardView cvEmptyBtn;
    @BindView(R.id.fl_loading)
    FrameLayout fl_loading;
    /**
     * Backs the adapter: the same list object is passed at construction and again on each
     * refreshData, and onItemClick indexes into it by row position.
     */
    private List<MatchBean> mDatas=new ArrayList<>();
    private MatchesAdapter mMatchesAdapter;
    private boolean firstFlag = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mymatches_upcoming;
    }

    @Override
    protected void initView() {
        mMatchesAdapter=new MatchesAdapter(getActivity(),mDatas,3);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mMatchesAdapter);
        mMatchesAdapter.setOnItemClickListener(this);
        cvEmptyBtn.setOnClickListener(this);
    }

    @Override
    protected void checkRefresh() {
        super.checkRefresh();
        // mRv stays null until the views are bound, so a call from the parent before initView does
        // nothing; a fragment that is not visible also skips the request.
        if(mRv!=null){
            if(isFragmentVisible()) {
                fl_loading.setVisibility(View.VISIBLE);
                // Clearing first removes stale rows while the overlay shows, and a reply with no
                // match list leaves the list empty.
                mDatas.clear();
                mMatchesAdapter.refreshData(mDatas);
                MatchServiceImpl.getMyMatches(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), 2, new NetworkSubscriber<UpcomingMatchBean>() {

                    @Override
                    public void onSuccess(UpcomingMatchBean bean) {
                        // A null bean changes nothing beyond the cleared list. A bean with null
                        // matches still reaches refreshUI, which then shows the empty panel
                        // because mDatas was emptied above.
                        if (bean != null) {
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
                        // The overlay is hidden in onComplete rather than in onSuccess, so hiding
                        // it does not depend on the reply holding matches.
                        fl_loading.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Example: after a reply with zero matches, size 0 shows llEmpty and hides mRv; with 4 matches
     * the reverse holds.
     */
    private void refreshUI() {
        llEmpty.setVisibility(mDatas.size()==0?View.VISIBLE:View.GONE);
        mRv.setVisibility(mDatas.size()==0?View.GONE:View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position) {
        // Logs the tap with the match id as a string before navigating. The last navigation
        // argument is true only when status is exactly "abandoned", and the constant-first equals
        // gives false for a null status.
        LoginServiceImpl.addDot(Dot.MY_MATCH_COMPLETE_CLICK.getValue(), mDatas.get(position).getMatch_id() + "", new NetworkSubscriber<>(false));
        GotoUtils.startMyContestsActivityForResult(this,mDatas.get(position).getMatch_id(),2,
                mDatas.get(position).getTeams().getA().getShort_name(),mDatas.get(position).getTeams().getB().getShort_name(), "abandoned".equals(mDatas.get(position).getStatus()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cv_empty_btn:
                // Acts only when the host is MainActivity; any other host ignores the tap.
                if(getActivity() instanceof MainActivity)((MainActivity)getActivity()).setCurrentViewPager(0);
                break;
        }
    }
}
