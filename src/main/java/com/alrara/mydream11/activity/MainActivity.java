/*
 * Hosts the app's main screen: a start drawer with a left menu, a top row of sport tabs, a bottom
 * row of three tabs, and a content area that switches between a two-page ViewPager and a separate
 * "more" container. bindView wires everything up in order: it registers for EventBus events,
 * handles deep links, attaches the presenter, starts the notification service, builds the pager
 * and both tab rows, adds the fragments and loads user info. Bottom-tab selection drives the title
 * bar, the red unread dot and which container is visible. Logout and server-update events both
 * tear down every activity and relaunch the app from its launcher intent.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.MainFragmentAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseMvpStatusBarActivity;
import com.alrara.mydream11.bean.AppConfigInfo;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.bean.UserListResultModel;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.contract.MainContract;
import com.alrara.mydream11.dialog.UpdateApkDialog;
import com.alrara.mydream11.event.BallPositionChangeEvent;
import com.alrara.mydream11.event.LogoutEvent;
import com.alrara.mydream11.event.MainNewIntentEvent;
import com.alrara.mydream11.event.NotificationRefreshEvent;
import com.alrara.mydream11.event.ServerUpdateEvent;
import com.alrara.mydream11.fragment.HomeFragment;
import com.alrara.mydream11.fragment.LeftMenuFragment;
import com.alrara.mydream11.fragment.MoreFragment;
import com.alrara.mydream11.fragment.MyMatchesFragment;
import com.alrara.mydream11.manager.AppManager;
import com.alrara.mydream11.manager.UpdateManager;
import com.alrara.mydream11.presenter.MainPresenter;
import com.alrara.mydream11.service.NotificationServiceHelper;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.SPUtils;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpStatusBarActivity<MainPresenter> implements MainContract.View, View.OnClickListener {

    public static final String TAG = "MainActivity";

    /**
     * View fields are filled by MainActivity_ViewBinding from these resource IDs; each bound view
     * must exist in the layout.
     */
    @BindView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_header)
    ImageView mIvHeader;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_warning)
    ImageView iv_warning;
    @BindView(R.id.tl_ball)
    TabLayout mTlBall;
    @BindView(R.id.tl_bottom)
    TabLayout mTlBottom;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.ll_data_content)
    LinearLayout ll_data_content;
    @BindView(R.id.fl_more)
    FrameLayout fl_more;
    @BindView(R.id.fl_left_menu)
    FrameLayout fl_left_menu;
    @BindView(R.id.red_dot_c)
    View red_dot_c;

    /**
     * Tab labels double as keys: changeTabSelect and changeTabNormal pick icons by comparing a
     * tab's text against these strings.
     */
    @BindString(R.string.cricket)
    String textCricket;
    @BindString(R.string.football)
    String textFootball;
    @BindString(R.string.basketbal)
    String textBasketball;
    @BindString(R.string.volleyBall)
    String textVolleyball;
    @BindString(R.string.home)
    String textHome;
    @BindString(R.string.mymatches)
    String textMyMatches;
    @BindString(R.string.more)
    String textMore;
    @BindString(R.string.title_my_matches)
    String titleMyMatches;
    @BindString(R.string.title_more)
    String titleMore;

    /**
     * 主界面 Fragment
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Adapter over mFragments; it holds only the home and my-matches pages, so bottom tab 2 has no
     * pager page.
     */
    private MainFragmentAdapter mVpAdapter;

    /**
     * Index of the selected bottom tab (0 home, 1 my matches, 2 more); it is written by the tab
     * listener and read by changeContent and setCurrentViewPager.
     */
    private int mCurBottomTabPosition;
    /**
     * Index of the selected sport tab, which is broadcast in BallPositionChangeEvent.
     */
    private int mCurBallTabPosition;

    private MoreFragment mMoreFragment;
    private LeftMenuFragment mLeftMenuFragment;

    private UpdateApkDialog mApkDialog;
    private boolean isVisitor;

    @Override
    protected void bindView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Log.e("zsg", "onCreate");
        // This runs first, so a logged-out user is sent back through the launcher before any UI is
        // built.
        parseIntent();
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);
        NotificationServiceHelper.startService(this);
        checkVisitor();
        initViewPager();
        initBallTab();
        initBottomTab();
        initMore();
        initLeftMenu();
        getUserInfo();
        getFireBaseId();
        // mLeftMenuFragment is already set by initLeftMenu above, so these callbacks can use it
        // without a null check.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                mLeftMenuFragment.refreshData();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                mLeftMenuFragment.reset();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        mIvHeader.setOnClickListener(this);
        iv_warning.setOnClickListener(this);
    }

    /**
     * Reads a deep link from the current intent. Logged-out users are redirected instead and the
     * link is ignored. For a URI whose path is /invite_friend and whose query is code=X, the
     * referrals screen opens with X. If the code parameter is absent, null is passed. The path
     * match ignores case, and any other path does nothing.
     */
    private void parseIntent() {
        if (!UserInfoHelper.isLogin()) {
            // Stores a flag in shared preferences before the restart that onLogoutEvent performs.
            SPUtils.put("key_skip_app", true);
            onLogoutEvent(new LogoutEvent());
            return;
        }
        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            Log.e("zsg", intent.getData().toString());
            String path = intent.getData().getPath();
            String code = intent.getData().getQueryParameter("code");
            if ("/invite_friend".equalsIgnoreCase(path)) {
                GotoUtils.startMyReferralsActivity(this, code);
            } else if ("/invite_contest".equalsIgnoreCase(path)) {
                GotoUtils.startInviteCodeActivity(this, code);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required so that parseIntent, which calls getIntent, sees the new deep link
        // and not the one that first launched the activity.
        setIntent(intent);
        Log.e("zsg", "onNewIntent");
        parseIntent();
        // Lets other subscribers react after this activity has handled the new intent.
        EventBus.getDefault().post(new MainNewIntentEvent());
    }

    private void checkVisitor() {
        // If a visitor team is stored, the contests screen for that match opens straight away on
        // top of the main screen.
        if (UserInfoHelper.getVisitorTeam() != null) {
            VisitorTeam visitorTeam = UserInfoHelper.getVisitorTeam();
            GotoUtils.startContestsActivity(this, visitorTeam.getMatchId(), visitorTeam.getMatchName(),
                    visitorTeam.getStartTime(), visitorTeam.getLeftName(), visitorTeam.getRightName(), null, null);
        }
    }

    private void initLeftMenu() {
        mLeftMenuFragment = new LeftMenuFragment();
        // commitAllowingStateLoss lets the transaction go through even if the state has already
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_left_menu, mLeftMenuFragment).commitAllowingStateLoss();
    }

    private void initMore() {
        // Starts in the data view (pager visible, more container hidden) to match bottom tab 0,
        // which initBottomTab marks as selected.
        ll_data_content.setVisibility(View.VISIBLE);
        fl_more.setVisibility(View.GONE);
        mMoreFragment = new MoreFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_more, mMoreFragment).commitAllowingStateLoss();
    }

    private void initViewPager() {
        mFragments.add(new HomeFragment());
        mFragments.add(new MyMatchesFragment());

        mVpAdapter = new MainFragmentAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mVpAdapter);
        // The limit equals the page count (2), so both pages stay alive when the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setCurrentItem(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 底部导航 Tab 切换
                TabLayout.Tab tab = mTlBottom.getTabAt(position);
                // Selecting the tab fires onTabSelected, which calls setCurrentItem on the pager
                // again. The isSelected guard stops swipes and tab taps from feeding back into
                // each other.
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the three bottom tabs. Each tab gets a custom view because changeTabSelect and
     * changeTabNormal read the icon and text from it, and a tab without a custom view would make
     * them fail.
     */
    private void initBottomTab() {
        mTlBottom.addTab(mTlBottom.newTab().setText(textHome));
        mTlBottom.addTab(mTlBottom.newTab().setText(textMyMatches));
        mTlBottom.addTab(mTlBottom.newTab().setText(textMore));

        mTlBottom.getTabAt(0).setCustomView(getTabView(textHome, R.mipmap.ic_home, R.layout.item_bottom_tab));
        mTlBottom.getTabAt(1).setCustomView(getTabView(textMyMatches, R.mipmap.ic_my_matches, R.layout.item_bottom_tab));
        mTlBottom.getTabAt(2).setCustomView(getTabView(textMore, R.mipmap.ic_more, R.layout.item_bottom_tab));
        // The first tab is already selected when added, so the listener below would not fire for
        // it. It is styled by hand here instead.
        changeTabSelect(mTlBottom.getTabAt(0));

        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected position is read from the TabLayout, not from the tab argument, and
                // is stored before changeTitle and changeContent use it.
                mCurBottomTabPosition = mTlBottom.getSelectedTabPosition();
                changeTabSelect(tab);
                changeTitle(mCurBottomTabPosition);
                changeContent(mCurBottomTabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // isVisitor decides whether the bottom bar is shown at all.
        mTlBottom.setVisibility(isVisitor ? View.GONE : View.VISIBLE);
    }

    /**
     * Positions 0 and 1 show the pager at the matching page. Position 2 hides the pager area and
     * shows the more fragment, resetting it each time. If mMoreFragment is null, the view is left
     * unchanged.
     */
    private void changeContent(int position) {
        switch (position) {
            case 0:
            case 1:
                ll_data_content.setVisibility(View.VISIBLE);
                fl_more.setVisibility(View.GONE);
                mViewPager.setCurrentItem(mCurBottomTabPosition);
                break;
            case 2:
                if (mMoreFragment != null) {
                    mMoreFragment.reset();
                    ll_data_content.setVisibility(View.GONE);
                    fl_more.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Only the home tab shows the logo and the notification icon; the other tabs show a text
     * title. refreshUnreadUI runs last because the red dot depends on the notification icon being
     * visible.
     */
    private void changeTitle(int position) {
        switch (position) {
            case 0:
                iv_logo.setVisibility(View.VISIBLE);
                iv_warning.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.GONE);
                break;
            case 1:
                iv_logo.setVisibility(View.GONE);
                iv_warning.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(titleMyMatches);
                break;
            case 2:
                iv_logo.setVisibility(View.GONE);
                iv_warning.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(titleMore);
                break;
        }
        refreshUnreadUI();
    }

    /**
     * Builds the three sport tabs in the same way as the bottom bar, with cricket styled as
     * selected at first.
     */
    private void initBallTab() {
        mTlBall.addTab(mTlBall.newTab().setText(textCricket));
        mTlBall.addTab(mTlBall.newTab().setText(textFootball));
        mTlBall.addTab(mTlBall.newTab().setText(textBasketball));

        mTlBall.getTabAt(0).setCustomView(getTabView(textCricket, R.mipmap.ic_cricket, R.layout.item_ball_tab));
        mTlBall.getTabAt(1).setCustomView(getTabView(textFootball, R.mipmap.ic_football, R.layout.item_ball_tab));
        mTlBall.getTabAt(2).setCustomView(getTabView(textBasketball, R.mipmap.ic_baskteball, R.layout.item_ball_tab));
        changeTabSelect(mTlBall.getTabAt(0));

        mTlBall.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mCurBallTabPosition = mTlBall.getSelectedTabPosition();
                changeTabSelect(tab);
                // Subscribers receive the new index, 0 to 2, in the order the tabs were added.
                EventBus.getDefault().post(new BallPositionChangeEvent(mCurBallTabPosition));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inflates a tab layout without a parent. The layout must contain views with the IDs textview
     * and imageview, because both are looked up and used without a null check.
     */
    public View getTabView(String tabName, int resId, int layoutId) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(layoutId, null);
        TextView textView = view.findViewById(R.id.textview);
        textView.setText(tabName);
        ImageView imageView = view.findViewById(R.id.imageview);
        imageView.setImageResource(resId);
        return view;
    }

    /**
     * Turns the label to the selected color and swaps in the selected icon chosen by the label
     * text. If two strings are equal, the first match wins, and a label that matches none keeps
     * its current icon.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView mTabImg = (ImageView) view.findViewById(R.id.imageview);
        TextView mTabTitle = (TextView) view.findViewById(R.id.textview);
        mTabTitle.setTextColor(getResources().getColor(R.color.color_tab_text_selected));
        if (mTabTitle.getText().toString().equals(textCricket)) {//Cricket
            mTabImg.setImageResource(R.mipmap.ic_cricket_selected);
        } else if (mTabTitle.getText().toString().equals(textFootball)) {//Football
            mTabImg.setImageResource(R.mipmap.ic_football_selected);
        } else if (mTabTitle.getText().toString().equals(textBasketball)) {//Basketball
            mTabImg.setImageResource(R.mipmap.ic_baskteball_selected);
        } else if (mTabTitle.getText().toString().equals(textVolleyball)) {//Volleyball
            mTabImg.setImageResource(R.mipmap.ic_volleyball_selected);
        } else if (mTabTitle.getText().toString().equals(textHome)) {//首页
            mTabImg.setImageResource(R.mipmap.ic_home_selected);
        } else if (mTabTitle.getText().toString().equals(textMyMatches)) {//我的比赛
            mTabImg.setImageResource(R.mipmap.ic_mymatches_selected);
        } else if (mTabTitle.getText().toString().equals(textMore)) {//更多
            mTabImg.setImageResource(R.mipmap.ic_more_selected);
        }
    }

    /**
     * Reverses changeTabSelect, using the same text matching, and restores the normal color and
     * icon.
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView mTabImg = (ImageView) view.findViewById(R.id.imageview);
        TextView mTabTitle = (TextView) view.findViewById(R.id.textview);
        mTabTitle.setTextColor(getResources().getColor(R.color.color_tab_text));
        if (mTabTitle.getText().toString().equals(textCricket)) {//Cricket
            mTabImg.setImageResource(R.mipmap.ic_cricket);
        } else if (mTabTitle.getText().toString().equals(textFootball)) {//Football
            mTabImg.setImageResource(R.mipmap.ic_football);
        } else if (mTabTitle.getText().toString().equals(textBasketball)) {//Basketball
            mTabImg.setImageResource(R.mipmap.ic_baskteball);
        } else if (mTabTitle.getText().toString().equals(textVolleyball)) {//Volleyball
            mTabImg.setImageResource(R.mipmap.ic_volleyball);
        } else if (mTabTitle.getText().toString().equals(textHome)) {//首页
            mTabImg.setImageResource(R.mipmap.ic_home);
        } else if (mTabTitle.getText().toString().equals(textMyMatches)) {//我的比赛
            mTabImg.setImageResource(R.mipmap.ic_mymatches);
        } else if (mTabTitle.getText().toString().equals(textMore)) {//更多
            mTabImg.setImageResource(R.mipmap.ic_more);
        }

    }

    /**
     * Compares against the selected bottom tab, not the pager. For example, calling it with 1
     * while home is selected moves the pager to page 1, and onPageSelected then selects bottom tab
     * 1. Passing the current tab does nothing.
     */
    public void setCurrentViewPager(int currentItem) {
        if (mCurBottomTabPosition != currentItem) {
            mViewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                onHeaderClick();
                break;
            case R.id.iv_warning:
                GotoUtils.startNotifyActivity(this);
                break;
        }
    }

    private void onHeaderClick() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }

    }

    public void closeLeftMenu() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Fetches the profile only for a logged-in user. A non-null result is stored before
     * refreshHeaderImg runs, since that method reads the stored user info.
     */
    private void getUserInfo() {
        if (UserInfoHelper.isLogin()) {
            UserServiceImpl.getUserInfo(new NetworkSubscriber<UserInfo>(false) {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (userInfo != null) {
                        UserInfoHelper.setUserInfo(userInfo);
                        refreshHeaderImg();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration and the service start done in bindView.
        EventBus.getDefault().unregister(this);
        NotificationServiceHelper.stopService(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These run on every start, so returning from another screen updates the update check, the
        // unread dot and the avatar. The config is fetched only while none is cached.
        checkApkUpdate();
        if (AppConfigs.getConfig() == null) {
            getAppConfig();
        }
        refreshUnreadUI();
        refreshHeaderImg();
    }

    private void refreshHeaderImg() {
        // The avatar is loaded only when stored user info has a non-empty mobile number; otherwise
        // the header image is left unchanged.
        if (UserInfoHelper.getUserInfo() != null && !TextUtils.isEmpty(UserInfoHelper.getUserInfo().getUser_mobile())) {
            GlideTools.loadImage(this, UserInfoHelper.getUserInfo().getUser_headImg(), mIvHeader);
        }
    }

    private void refreshUnreadUI() {
        // The dot shows only when the notification icon is visible (home tab) and the stored
        // unread flag is true. On the other tabs it is always hidden.
        if (iv_warning.getVisibility() == View.VISIBLE && (boolean) SPUtils.get("key_noti_unread", false)) {
            red_dot_c.setVisibility(View.VISIBLE);
        } else {
            red_dot_c.setVisibility(View.GONE);
        }
    }

    private void getAppConfig() {
        final String token = UserInfoHelper.getToken();
        UserServiceImpl.getConfig(token, new NetworkSubscriber<AppConfigInfo>(false) {
            @Override
            public void onSuccess(AppConfigInfo appConfigInfo) {
                // Only a response that carries an app_config object is saved; otherwise nothing is
                // cached, and the next onStart tries again.
                if (appConfigInfo != null && appConfigInfo.getApp_config() != null) {
                    AppConfigs.save(appConfigInfo.getApp_config());
                }
            }
        });
    }

    private void checkApkUpdate() {
        UpdateManager.getInstance().checkUpdate(this);
    }

    private void getFireBaseId() {
    }

    @Override
    public void onHomeDataSuccess(String msg, UserListResultModel data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Clears the whole activity stack and starts the launcher activity, so the app begins
        // again from its entry screen.
        AppManager.getInstance().finishAllActivity();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerUpdateEvent(ServerUpdateEvent event) {
        // Does the same full restart as onLogoutEvent.
        AppManager.getInstance().finishAllActivity();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRefreshEvent(NotificationRefreshEvent event) {
        refreshUnreadUI();
    }
}
