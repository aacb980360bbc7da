/*
 * Visitor screen that shows a contest's start time and offers a join button and a link to the
 * points-system page. The caller passes the contest data through setData before the view is built,
 * and initView then formats its start time. A join tap logs an analytics dot and hands the same
 * data onward as a VisitorFragmentChangeEvent on the default EventBus.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.base.BaseVisibleRequestFragment;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.GotoUtils;

import org.greenrobot.eventbus.EventBus;

public class VisitorReadyJoinFragment extends BaseVisibleRequestFragment implements View.OnClickListener{
    @BindView(R.id.btn_join)
    Button btn_join;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_check_system)
    TextView tv_check_system;
    private VisitorFragmentChangeEvent.Bean mBean;

    /**
     * A null argument is ignored, so earlier data is kept rather than cleared.
     */
    public void setData(VisitorFragmentChangeEvent.Bean bean) {
        if (bean != null) {
            mBean = bean;

        }
    }

    @Override
    protected void initView() {
        btn_join.setOnClickListener(this);
        tv_check_system.setOnClickListener(this);
        // Without data, the start-time text keeps its layout default.
        if (mBean != null) {
            // Any lowercase am or pm in the formatted date is uppercased. For example, a result
            // ending in 7:30 pm is shown as 7:30 PM.
            String mEndTime = DateUtils.getIndiaDate(mBean.startTime).replace("am", "AM").replace("pm", "PM");
            tv_start_time.setText(mEndTime);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_join:
                // The dot is sent with an empty extra and a subscriber built with false. The join
                // event below is posted without waiting for that request.
                LoginServiceImpl.addDot(Dot.VISITOR_CLICK_JOINCONTESTS.getValue(), "",new NetworkSubscriber<>(false));
                VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 4);
                // Carries the bean given to setData, which is null if none was set.
                event.data = mBean;
                EventBus.getDefault().post(event);
                break;
            case R.id.tv_check_system:
                // Opens the points-system page in a web view titled with a localized string.
                GotoUtils.startWebViewActivity(mContext, mContext.getResources().getString(R.string.title_point_system), AppConfigs.url_point_system);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ready_join;
    }
}
