/*
 * Shows the user's bonus coupons in a list with an empty state. The list is filled locally with
 * two fixed entries when the view is built. Claiming a coupon shows a success message and removes
 * that row. Both the get-coupons button and the coupon-code card post a GetCouponsEvent for
 * another component to handle, and offer details only shows a warning.
 */
package com.alrara.mydream11.fragment;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.BonusAdapter;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.event.GetCouponsEvent;
import com.alrara.mydream11.utils.TopSnackbarUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCouponsFragment extends BaseLoginChildFragment implements View.OnClickListener, BonusAdapter.OnItemClickListener {

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.rv_bonus)
    RecyclerView rv_bonus;
    @BindView(R.id.btn_get_coupons)
    Button btn_get_coupons;
    @BindView(R.id.cv_coupon_code)
    CardView cv_coupon_code;

    private BonusAdapter mBonusAdapter;
    private List<BonusBean> mDatas = new ArrayList<>();

    @Override
    protected void initView() {

        mBonusAdapter = new BonusAdapter(getActivity(), mDatas);
        rv_bonus.setAdapter(mBonusAdapter);
        rv_bonus.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBonusAdapter.setOnItemClickListener(this);

        btn_get_coupons.setOnClickListener(this);
        cv_coupon_code.setOnClickListener(this);

        // Set before any data is added, so the empty layout is visible until getDatas fills the
        // list.
        ll_empty.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);

        getDatas();
    }


    private void getDatas() {
        // Builds two fixed coupons: one expiring in 5 days worth 15.0, and one expiring in 9 days
        // worth 152.0. They are appended to mDatas, not set as its contents.
        BonusBean bonusBean = new BonusBean();
        bonusBean.setExpireDays(5);
        bonusBean.setMoney(15.0);

        BonusBean bonusBean2 = new BonusBean();
        bonusBean2.setExpireDays(9);
        bonusBean2.setMoney(152.0);

        mDatas.add(bonusBean);
        mDatas.add(bonusBean2);

        refreshUi();
    }

    private void refreshUi() {
        mBonusAdapter.notifyDataSetChanged();
        ll_empty.setVisibility(mDatas.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_coupons;
    }


    @Override
    public void onClick(View view) {
        // Two different views lead to the same action.
        switch (view.getId()) {
            case R.id.btn_get_coupons:
            case R.id.cv_coupon_code:
                EventBus.getDefault().post(new GetCouponsEvent());
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClaimNowClick(int position) {
        // The row at position is dropped after the message. For example, with two coupons,
        // claiming position 0 leaves one coupon, and a later claim empties the list and shows the
        // empty layout.
        TopSnackbarUtils.showSuccessTSnack(getActivity(), getString(R.string.success_claim_coupon));
        Log.e("zsg","remove:"+position);
        mDatas.remove(position);
        refreshUi();
    }

    @Override
    public void onOfferDetailsClick(int position) {
        TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_coming_soon));
    }
}
