/*
 * Shows a list of contests that is supplied from outside through setData, not fetched here,
 * together with an empty state whose button closes the activity. The list type chosen by setType
 * or setData is used in two places: it is passed to the adapter, and it selects the preview mode
 * used when one of the user's teams is opened in the PreviewDialog. Opening a team fetches that
 * team by id for the stored match before the dialog is shown. A row tap posts a
 * ContestsFragmentChangeEvent carrying the whole ContestBean.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.MyContestsAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.constants.Constants;
import com.alrara.mydream11.dialog.PreviewDialog;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyContestsFragment2 extends BaseVisibleRequestFragment implements View.OnClickListener, MyContestsAdapter.OnItemClickListener {
    private static String TAG = "MyContestsFragment2";
    @BindView(R.id.rv)
    RecyclerView mRv;
    private int mCurrentBallPosition;
    private MyContestsAdapter mContestsAdapter;
    private List<ContestBean> mDatas = new ArrayList<>();
    private Handler mHandler = new Handler();
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.cv_empty_btn)
    CardView cvEmptyBtn;
    private PreviewDialog mPreviewDialog;

    private int mType;
    private int mMatchId;
    /**
     * Starts at 6, the same value setType gives for type 1, so previews work even if no type was
     * ever set.
     */
    private int mPreviewType = 6;
    private boolean firstFlag=true;
    @Override
    protected void initView() {
        mContestsAdapter = new MyContestsAdapter(getActivity(), mDatas, mType);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setAdapter(mContestsAdapter);
        mPreviewDialog = new PreviewDialog(getActivity());
        //设置ItemClick
        mContestsAdapter.setOnItemClickListener(this);
        cvEmptyBtn.setOnClickListener(this);
    }
    /**
     * Type 1 maps to preview type 6, and every other type maps to 7. Call this before initView if
     * the adapter should be built with the right type, because initView reads mType once.
     */
    public void setType(int type){
        this.mType = type;
        if (mType == 1) {
            mPreviewType = 6;
        } else {
            mPreviewType = 7;
        }
    }
    /**
     * Copies the given list into mDatas instead of keeping the caller's reference. If the views
     * are not bound yet, refreshUI does nothing, and the copied rows are shown later by
     * checkRefresh.
     */
    public void setData(int type,List<ContestBean> datas,int matchId) {
        this.mType = type;
        if (mType == 1) {
            mPreviewType = 6;
        } else {
            mPreviewType = 7;
        }
        mMatchId = matchId;
        mDatas.clear();
        mDatas.addAll(datas);
        refreshUI();

    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_contests2;
    }
    @Override
    public void checkRefresh() {
        super.checkRefresh();
        if(llEmpty!=null&&isFragmentVisible()) {
            refreshUI();
        }
    }
    private void refreshUI(){
        // The non-null llEmpty is taken as proof that the views are bound. Zero rows show the
        // empty layout and hide the list, and one or more rows do the opposite.
        if(llEmpty!=null) {
            mContestsAdapter.refreshData(mDatas, mType);
            llEmpty.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
            mRv.setVisibility(mDatas.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClick(int position) {
        ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 1);
        event.data = mDatas.get(position);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onItemTeamClick(int position,int preview) {
        if (mPreviewDialog != null) {
            ContestBean.Team teams = mDatas.get(position).getTeams().get(preview);
            MatchServiceImpl.getTeamByTeamId(UserInfoHelper.getToken(), mMatchId, teams.getMyteam_id(), new NetworkSubscriber<MyTeamInfo>() {
                @Override
                public void onSuccess(MyTeamInfo myTeamInfo) {
                    // With no response or no team members, no dialog is shown.
                    if(myTeamInfo==null ||myTeamInfo.getTeams()==null){
                        return;
                    }
                    if (mPreviewDialog != null) {
                        mPreviewDialog.show(mMatchId,
                                teams.getMyteam_id(),
                                teams.getName(),
                                DataConvertUtils.convert2TeamMemberBeans(myTeamInfo.getTeams()),
                                mPreviewType);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The activity finishes with RESULT_CODE_VIEW_UPCOMING_MATCH, which the caller receives
        // through its activity-result callback.
        if(view.getId()==R.id.cv_empty_btn){
            getActivity().setResult(Constants.RESULT_CODE_VIEW_UPCOMING_MATCH);
            getActivity().finish();
        }
    }


}
