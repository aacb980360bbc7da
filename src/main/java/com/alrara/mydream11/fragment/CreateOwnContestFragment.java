/*
 * Collects a private contest's name, prize pool, size and multi-entry flag, and works out the
 * per-team entry while the numbers are typed. Each edit to the pool or size field reparses the
 * value, using -1 when it cannot be parsed, and calls checkContestAvailable. That method waits 300
 * ms after the last edit before checking the limits and computing the entry. Pressing the button
 * sends the values to a server check. Depending on createContest, the reply either goes straight
 * to doCreatePrivateContest with the first prize entry's winners or is posted as a
 * ContestsFragmentChangeEvent for position 6. A message-code reply makes the fragment reload the
 * app config.
 */
package com.alrara.mydream11.fragment;

import android.content.res.Resources;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.base.BaseContestChildFragment;
import com.alrara.mydream11.bean.AppConfigInfo;
import com.alrara.mydream11.bean.WinnerList;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.utils.ContestPrizeCalculateHelper;
import com.alrara.mydream11.utils.KeyBoardUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;

public class CreateOwnContestFragment extends BaseContestChildFragment implements View.OnClickListener {
    private static String TAG = "CreateOwnContestFragment";
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_winning_amount)
    EditText etWinningAmount;
    @BindView(R.id.et_contest_size)
    EditText etContestSize;
    @BindView(R.id.tb1)
    ToggleButton tb;
    @BindView(R.id.tv_entry_per_team)
    TextView tvEntryPerTeam;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.btn_create_contest)
    Button btnCreateContest;
    @BindView(R.id.tv_entry_info)
    TextView tvEntryInfo;
    private boolean isMulti;
    private String mContestName;
    private Handler mHandler = new Handler();
    /**
     * -1 marks an empty or unparsable field. checkContestAvailable stops early on a negative pool
     * or a size below 2.
     */
    private int mPoolSize = -1;
    private int mContestSize = -1;
    /**
     * The per-team entry from the latest delayed calculation. It is sent with the create check and
     * copied onto the reply.
     */
    private double mEntry;
    /**
     * True when the pool is 0 or less, or the size is 2 or less. In that case the button creates
     * the contest directly instead of leading to a winning-breakup choice.
     */
    private boolean createContest = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_own_contest;
    }

    @Override
    protected void initView() {
        tvEntryPerTeam.setText("-");
        pb.setVisibility(View.GONE);
        // The button stays disabled until a delayed check finds valid numbers.
        btnCreateContest.setEnabled(false);
        btnCreateContest.setText(getActivity().getString(R.string.btn_create_contest));
        btnCreateContest.setOnClickListener(this);
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isMulti = isChecked;
            }
        });
        etWinningAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Parses the whole field, not only the edit. Empty text, non-numeric text or a
                    // value outside int range throws and resets the pool to -1, and the check
                    // still runs so the button ends up disabled.
                    mPoolSize = Integer.parseInt(etWinningAmount.getText().toString());
                    checkContestAvailable();
                } catch (Exception e) {
                    e.printStackTrace();
                    mPoolSize = -1;
                    checkContestAvailable();
                }
            }
        });
        etContestSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // The same parsing and -1 fallback as the pool field, applied to the contest
                    // size.
                    mContestSize = Integer.parseInt(etContestSize.getText().toString());
                    checkContestAvailable();
                } catch (Exception e) {
                    e.printStackTrace();
                    mContestSize = -1;
                    checkContestAvailable();
                }
            }
        });
        // Reads the toggle's starting state, since the listener fires only on later changes.
        isMulti = tb.isChecked();
    }

    private void getAppConfig() {
        // Saves the server's config through AppConfigs. A null reply or a null config leaves the
        // saved values as they were.
        UserServiceImpl.getConfig(UserInfoHelper.getToken(), new NetworkSubscriber<AppConfigInfo>(false) {
            @Override
            public void onSuccess(AppConfigInfo data) {
                if (data != null && data.getApp_config() != null) {
                    AppConfigs.save(data.getApp_config());
                }
            }
        });
    }

    private void checkContestAvailable() {
        // Examples: pool 0 with size 10 gives true, pool 100 with size 2 gives true, and pool 100
        // with size 3 gives false.
        if (mPoolSize <= 0 || mContestSize <= 2) {
            createContest = true;
        } else {
            createContest = false;
        }
        Resources resources = getResources();
        btnCreateContest.setText(createContest ? resources.getString(R.string.btn_create_contest) : resources.getString(R.string.btn_choose_winning_breakup));

        // A negative pool or a size below 2 cancels any pending check and disables the button.
        // Pool 0 with size 2 still goes on to the delayed check.
        if (mPoolSize < 0 || mContestSize < 2) {
            mHandler.removeCallbacksAndMessages(null);
            btnCreateContest.setEnabled(false);
            pb.setVisibility(View.GONE);
            tvEntryPerTeam.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.VISIBLE);
            tvEntryPerTeam.setVisibility(View.GONE);
            // Earlier callbacks are removed before posting, so only the last edit within 300 ms
            // runs the calculation.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The limits are checked in order: pool above 10000, then size above 500.
                    // Either one shows a warning and disables the button.
                    if (mPoolSize > 10000) {
                        TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_private_contest_amount));
                        btnCreateContest.setEnabled(false);
                        pb.setVisibility(View.GONE);
                        tvEntryPerTeam.setVisibility(View.GONE);
                    } else if (mContestSize > 500) {
                        TopSnackbarUtils.showWarningTSnack(getActivity(), getString(R.string.warn_private_contest_contest_size));
                        btnCreateContest.setEnabled(false);
                        pb.setVisibility(View.GONE);
                        tvEntryPerTeam.setVisibility(View.GONE);
                    } else {
                        // A pool of 0 needs no calculation. The entry is 0 and creation is
                        // allowed.
                        if (mPoolSize == 0) {
                            mEntry = 0;
                            tvEntryPerTeam.setText(Num2StringUtils.toMoney(mEntry));
                            tvEntryPerTeam.setVisibility(View.VISIBLE);
                            pb.setVisibility(View.GONE);
                            btnCreateContest.setEnabled(true);
                        } else {
                            mEntry = ContestPrizeCalculateHelper.calculateEntry(mPoolSize, mContestSize);
                            // An entry below 5 is refused: the fee shows "-", the button stays
                            // disabled and a warning appears.
                            if (mEntry >= 5) {
                                tvEntryPerTeam.setText(Num2StringUtils.toMoney(mEntry));
                                btnCreateContest.setEnabled(true);
                            } else {
                                tvEntryPerTeam.setText("-");
                                btnCreateContest.setEnabled(false);
                                String warnMsg = getString(R.string.warn_private_contest_entry);
                                TopSnackbarUtils.showWarningTSnack(getActivity(), warnMsg);
                            }
                            tvEntryPerTeam.setVisibility(View.VISIBLE);
                            pb.setVisibility(View.GONE);
                        }

                    }

                }
            }, 300);
        }
    }


    @Override
    public void checkRefresh() {
        super.checkRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending delayed check, whose runnable works on the views that go away with
        // this view.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_create_contest:
                // The name is stored in UserInfoHelper as well as sent with the request.
                mContestName = etName.getText().toString();
                UserInfoHelper.setContestName(mContestName);
                KeyBoardUtils.forceCloseKayBoard(getActivity());
                // Sends the fields as they currently stand, with mEntry taken from the latest
                // delayed calculation.
                MatchServiceImpl.createContestCheck(UserInfoHelper.getToken(), UserInfoHelper.getUserId(), getMatchId(), mPoolSize, mContestSize, mEntry, isMulti, mContestName, new NetworkSubscriber<WinnerList>() {
                    @Override
                    public void onSuccess(WinnerList data) {
                        // A reply without prize info does nothing.
                        if (data != null && data.getAll_prize_info() != null) {
                            data.setEntry(mEntry);
                            data.setContestSize(mContestSize);
                            data.setPrizePool(mPoolSize);
                            data.setMulti(isMulti);
                            data.setContestName(mContestName);

                            // Direct creation uses the winners of the first prize entry. An empty
                            // list or a null first entry falls through to the event.
                            if (createContest && data.getAll_prize_info().size() > 0 && data.getAll_prize_info().get(0) != null) {
                                doCreatePrivateContest(data, data.getAll_prize_info().get(0).getWinner());
                            } else {
                                // The event carries the whole reply, with the entered values
                                // copied onto it above, for the receiver at position 6.
                                ContestsFragmentChangeEvent changeEvent = new ContestsFragmentChangeEvent(true, 6);
                                changeEvent.data = data;
                                EventBus.getDefault().post(changeEvent);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onMessageCode(long code) {
                        // After the base handling, a message code from the server triggers a fresh
                        // fetch of the app config.
                        super.onMessageCode(code);
                        getAppConfig();
                    }
                });
                break;
        }
    }
}
