/*
 * Shows a user's avatar, name and playing-history counts for the id passed in the key_user_id
 * extra. bindView reports the screen opening, then initData starts two server requests whose
 * callbacks write straight into the views. onRestart calls initData again, so the data refreshes
 * on return. Whether the id is the signed-in user's decides which token each request sends and
 * whether the result updates the locally held user info.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.LoginServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayingHistory;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.utils.UserInfoHelper;
import com.alrara.mydream11.utils.glide.GlideTools;

public class PersonalInfoActivity extends BaseStatusBarActivity implements View.OnClickListener {


  /**
   * Token sent in place of the signed-in user's own token when the profile belongs to someone
   * else.
   */
  public static final String OTHER_TOKEN = "INSIDE_TOKEN_VALUE";

  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.iv_header)
  ImageView iv_header;
  @BindView(R.id.tv_name)
  TextView tv_name;
  //战绩
  @BindView(R.id.tv_his_contest_count)
  TextView tv_his_contest_count;
  @BindView(R.id.tv_his_matches_count)
  TextView tv_his_matches_count;
  @BindView(R.id.tv_his_series_count)
  TextView tv_his_series_count;
  @BindView(R.id.tv_his_wins_count)
  TextView tv_his_wins_count;
  //true 是自己  false 是他人
  private boolean isSelf;
  //要展示的用户id
  private long mUserId;

  @Override
  public int getLayoutId() {
    return R.layout.activity_personal_info2;
  }

  @Override
  protected void bindView() {
    // Reports Dot.OPEN_MY_PROFILE with an empty second argument and a subscriber built with false.
    LoginServiceImpl.addDot(Dot.OPEN_MY_PROFILE.getValue() , "" , new NetworkSubscriber<>(false));
    iv_back.setOnClickListener(PersonalInfoActivity.this);
    // A missing extra gives 0, and initData then requests nothing, leaving the views at their
    // layout defaults.
    mUserId = getIntent().getLongExtra("key_user_id" , 0L);
    initData();
  }
  private  void initData(){
    if(mUserId > 0){
      // isSelf is recomputed on every initData call, so a change of signed-in user is picked up on
      // restart.
      isSelf = mUserId == UserInfoHelper.getUserId();
      getUserInfo();
      getPlayingHistory();
    }
  }

  private void getPlayingHistory() {
    String token = isSelf? UserInfoHelper.getToken(): OTHER_TOKEN;
    UserServiceImpl.getPlayingHistory(token, mUserId, new NetworkSubscriber<PlayingHistory>() {
      @Override
      public void onSuccess(PlayingHistory his) {
        // A null response leaves the previous counts on screen.
        if (his!=null){
          tv_his_contest_count.setText(String.valueOf(his.getBets_counts()));
          tv_his_matches_count.setText(String.valueOf(his.getMatch_counts()));
          tv_his_series_count.setText(String.valueOf(his.getSeason_counts()));
          tv_his_wins_count.setText(String.valueOf(his.getWin_counts()));
        }
      }
    });

  }

  private void getUserInfo() {
    String token = isSelf? UserInfoHelper.getToken(): OTHER_TOKEN;
    UserServiceImpl.getOtherUserInfo(mUserId, token, new NetworkSubscriber<UserInfo>() {
      @Override
      public void onSuccess(UserInfo info) {
        if (info!=null){
          // The avatar loads only for a non-empty URL, and a null name keeps the previous text.
          if(!TextUtils.isEmpty(info.getUser_headImg())){
            GlideTools.loadImage(PersonalInfoActivity.this ,info.getUser_headImg()  , iv_header);
          }
          if(info.getUser_name()!=null){
            tv_name.setText(info.getUser_name());
          }
          // Only the viewer's own profile overwrites the info held by UserInfoHelper.
          if(isSelf) UserInfoHelper.setUserInfo(info);
        }
      }
    });

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      default:
        break;

    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    initData();
  }
}
