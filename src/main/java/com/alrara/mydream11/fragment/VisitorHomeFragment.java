/*
 * Visitor home screen that hosts a HomeFragment as a child, with a sport selector tab strip above
 * it. initView first places the child fragment, then builds three tabs with custom icon-and-label
 * views, then shows a one-time guide overlay. Selecting a tab switches it to selected colors and
 * icons and restores the previously selected one. It also records the position and broadcasts it
 * on the default EventBus. Refresh requests are forwarded to the child fragment.
 */
package com.alrara.mydream11.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.base.BaseLoginChildFragment;
import com.alrara.mydream11.event.BallPositionChangeEvent;
import com.alrara.mydream11.utils.GuideViewHelper;

import org.greenrobot.eventbus.EventBus;

public class VisitorHomeFragment extends BaseLoginChildFragment implements View.OnClickListener {


    @BindView(R.id.tl_ball)
    TabLayout mTlBall;

    /**
     * 当前选中的球类 Tab 位置
     */


    private int mCurBallTabPosition;

    /**
     * Set only in initFragment, so checkRefresh relies on initView having run first.
     */
    private HomeFragment mHomeFragment;


    @BindString(R.string.cricket)
    String textCricket;

    @BindString(R.string.basketbal)
    String textBasketball;

    @BindString(R.string.football)
    String textFootball;

    @BindString(R.string.volleyBall)
    String textVolleyball;
    @BindView(R.id.view_guide)
    View view_guide;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_visitor_home;
    }

    @Override
    protected void initView() {
        initFragment();
        initBallTab();
        // The guide overlay is anchored on view_guide and is shown only when the helper reports
        // that the home guide has not been shown before.
        if (!GuideViewHelper.getInstance().hasHomeShow()) {
            GuideViewHelper.getInstance().showHome(getActivity(), view_guide);
        }

    }

    private void initFragment() {
        mHomeFragment = new HomeFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, mHomeFragment);
        // commitAllowingStateLoss lets this run even after state was saved, at the cost that the
        // replacement may not survive a state restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 初始化
     */
    private void initBallTab() {
        mTlBall.addTab(mTlBall.newTab().setText(textCricket));
        mTlBall.addTab(mTlBall.newTab().setText(textFootball));
        mTlBall.addTab(mTlBall.newTab().setText(textBasketball));

        // Custom views must be set before changeTabSelect below, because it reads them through
        // getCustomView and would get null otherwise.
        mTlBall.getTabAt(0).setCustomView(getTabView(textCricket, R.mipmap.ic_cricket, R.layout.item_ball_tab));
        mTlBall.getTabAt(1).setCustomView(getTabView(textFootball, R.mipmap.ic_football, R.layout.item_ball_tab));
        mTlBall.getTabAt(2).setCustomView(getTabView(textBasketball, R.mipmap.ic_baskteball, R.layout.item_ball_tab));

        // TabLayout selects the first tab added on its own, but the listener is attached only
        // afterwards. So the selected look for tab 0 is applied by hand here, and no
        // BallPositionChangeEvent is posted for it.
        changeTabSelect(mTlBall.getTabAt(0));

        mTlBall.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the position from the layout rather than from the tab. For example,
                // picking basketball yields 2, which is the value subscribers receive.
                mCurBallTabPosition = mTlBall.getSelectedTabPosition();
                changeTabSelect(tab);

                EventBus.getDefault().post(new BallPositionChangeEvent(mCurBallTabPosition));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            // Reselecting keeps the current look and posts nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });
    }

    /**
     * Inflates without a parent, so root layout params from the item layout are not applied. The
     * layout must contain the ids textview and imageview; otherwise the lookups return null and
     * setText throws.
     */
    public View getTabView(String text, int resId, int layout) {

        View view = LayoutInflater.from(getActivity()).inflate(layout, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(text);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);

        imageView.setImageResource(resId);

        return view;
    }

    /**
     * Chooses the selected icon by comparing the label text with the bound strings. A tab whose
     * label matches none of them keeps its icon and only gets the selected text color.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
        if (textView.getText().toString().equals(textCricket)) {
            imageview.setImageResource(R.mipmap.ic_cricket_selected);
        } else if (textView.getText().toString().equals(textFootball)) {
            imageview.setImageResource(R.mipmap.ic_football_selected);
        } else if (textView.getText().toString().equals(textBasketball)) {
            imageview.setImageResource(R.mipmap.ic_baskteball_selected);
        } else if (textView.getText().toString().equals(textVolleyball)) {
            imageview.setImageResource(R.mipmap.ic_volleyball_selected);
        }
    }

    /**
     * Mirror of changeTabSelect that restores the normal color and icon, again matched by label
     * text.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageview = view.findViewById(R.id.imageview);
        TextView textView = view.findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.color_tab_text));
        if (textView.getText().toString().equals(textCricket)) {
            imageview.setImageResource(R.mipmap.ic_cricket);
        } else if (textView.getText().toString().equals(textFootball)) {
            imageview.setImageResource(R.mipmap.ic_football);
        } else if (textView.getText().toString().equals(textBasketball)) {
            imageview.setImageResource(R.mipmap.ic_baskteball);
        } else if (textView.getText().toString().equals(textVolleyball)) {
            imageview.setImageResource(R.mipmap.ic_volleyball);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void checkRefresh() {
        super.checkRefresh();

        // The base refresh check runs first, then the child's.
        mHomeFragment.checkRefresh();
    }
}
