/*
 * Shows a list of contests in a RecyclerView, using normal and dynamic contest cards plus an
 * optional header row of action cards. The list lives in mData. When a header is wanted, an empty
 * ContestBean sits at index 0 so that adapter positions and mData indices match, and every item
 * click callback subtracts one to give the caller an index into its own list. getItemViewType
 * picks the row kind, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder routes each holder to its set method. Each set method rewrites every view's
 * text and visibility and reattaches the click listeners, and refreshData replaces the whole list
 * and rebinds all rows.
 */
package com.alrara.mydream11.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.alrara.mydream11.R;
import com.alrara.mydream11.activity.ContestsActivity;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.MatchServiceImpl;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.constants.AppConfigs;
import com.alrara.mydream11.utils.GotoUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class ContestsAdapter extends RecyclerView.Adapter {
    /**
     * Row kinds returned by getItemViewType. TYPE_NORMAL is 0, the value RecyclerView.Adapter's
     * default getItemViewType returns, and getItemViewType relies on that default for ordinary
     * contests.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_DYNAMIC = 2;
    /**
     * Backing list. With a header, its first entry is an empty placeholder bean that is never read
     * for contest data, so the size is the contest count plus one.
     */
    private List<ContestBean> mData = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mListener;
    private OnHeaderClickListener mHeaderListener;
    private boolean mHasHeader;
    /**
     * Count shown on the "more all" card under the last row; 0 hides that card. Both the
     * constructor and refreshData set it.
     */
    private int mTotalMore;
    /**
     * When true, rows show the joined-team count, but only when that count is above 1.
     */
    private boolean showJoinNum;
    /**
     * Team images passed to the invite screen by the share action. They are read only when the
     * context is a ContestsActivity and are otherwise left null.
     */
    private String mLeftTeamImg, mRightTeamImg;

    public ContestsAdapter(Context context, List<ContestBean> data, boolean hasHeader, int totalMore, boolean showJoinNum) {
        mContext = context;
        mHasHeader = hasHeader;
        mTotalMore = totalMore;
        this.showJoinNum = showJoinNum;
        // A null list leaves mData empty, with no header placeholder even when hasHeader is true,
        // so nothing is shown until refreshData is called.
        if (data != null) {
            if (hasHeader) {
                mData.add(new ContestBean());
            }
            mData.addAll(data);
        }
        if (mContext instanceof ContestsActivity) {
            mLeftTeamImg = ((ContestsActivity) mContext).getLeftTeamImg();
            mRightTeamImg = ((ContestsActivity) mContext).getRightTeamImg();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEAD and TYPE_DYNAMIC falls through to the normal card.
        switch (viewType) {
            case TYPE_NORMAL:
            default:
                return new DataHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contests_normal, parent, false));
            case TYPE_HEAD:
                return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contests_header, parent, false));
            case TYPE_DYNAMIC:
                return new DynamicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_contests_dynamic, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than position, so each set method only receives the
        // holder built for its row kind.
        if (holder instanceof DataHolder) {
            setDataHolder((DataHolder) holder, position);
        } else if (holder instanceof DynamicHolder) {
            setDynamicHolder((DynamicHolder) holder, position);
        } else if (holder instanceof HeaderHolder) {
            setHeaderHolder((HeaderHolder) holder);
        }
    }

    /**
     * Fills a dynamic contest card. The bar starts at 8 and is grey while joined spots are below
     * min_user; past that point it scales the joined share into the remaining 92. Example: spots
     * 100, left_spots 40 and min_user 10 give crossedSpots 60 and progress 60*92/100+8 = 63. With
     * left_spots 0 and min_user reached, progress is 100.
     */
    private void setDynamicHolder(DynamicHolder dynamicHolder, int position) {
        ContestBean bean = mData.get(position);
        int progress;
        int crossedSpots = bean.getSpots() - bean.getLeft_spots();
        if (crossedSpots < bean.getMin_user()) {
            progress = 8;
            dynamicHolder.pb.setStartColor(mContext.getResources().getColor(R.color.color_696969));
            dynamicHolder.pb.setEndColor(mContext.getResources().getColor(R.color.color_696969));
            dynamicHolder.tv_cur_prize_pool.setText(mContext.getString(R.string.dynamic_min_prize_pool));
        } else {
            if (crossedSpots < bean.getSpots()) {
                progress = crossedSpots * 92 / bean.getSpots() + 8;
            } else {
                progress = 100;
            }
            dynamicHolder.pb.setStartColor(mContext.getResources().getColor(R.color.color_pb_start));
            dynamicHolder.pb.setEndColor(mContext.getResources().getColor(R.color.color_pb_end));
            dynamicHolder.tv_cur_prize_pool.setText(mContext.getString(R.string.dynamic_cur_prize_pool));
        }
        // The running animation is stopped before the new end value is set and then restarted, so
        // a recycled holder animates toward this contest's value.
        dynamicHolder.pb.stopProgressAnimation();
        dynamicHolder.pb.setEndProgress(progress);
        dynamicHolder.pb.startProgressAnimation();
        // Each branch below sets visibility explicitly, because holders are recycled and would
        // otherwise keep the state of the contest previously bound to them.
        if (mHasHeader && bean.getMore() != 0) {
            dynamicHolder.rl_more.setVisibility(View.VISIBLE);
            dynamicHolder.tv_more.setText(String.format(mContext.getString(R.string.contests_more), bean.getMore()));
        } else {
            dynamicHolder.rl_more.setVisibility(View.GONE);
        }
        // Only the last row, and only when there is a header, can show the "more all" card.
        // bottom_margin appears there instead when mTotalMore is 0, and it is hidden on every
        // other row.
        if (mHasHeader && position == mData.size() - 1) {
            if (mTotalMore != 0) {
                dynamicHolder.rl_more_all.setVisibility(View.VISIBLE);
                dynamicHolder.tv_more_all.setText(String.format(mContext.getString(R.string.contests_more_all), mTotalMore));
                dynamicHolder.bottom_margin.setVisibility(View.GONE);
            } else {
                dynamicHolder.rl_more_all.setVisibility(View.GONE);
                dynamicHolder.bottom_margin.setVisibility(View.VISIBLE);
            }
        } else {
            dynamicHolder.rl_more_all.setVisibility(View.GONE);
            dynamicHolder.bottom_margin.setVisibility(View.GONE);
        }
        if (showJoinNum && bean.getJoined_team_num() > 1) {
            dynamicHolder.rl_joined_num.setVisibility(View.VISIBLE);
            dynamicHolder.tv_joined_num.setText(String.format(mContext.getString(R.string.contests_join_num), bean.getJoined_team_num()));
        } else {
            dynamicHolder.rl_joined_num.setVisibility(View.GONE);
        }
        if (mHasHeader) {
            if (bean.isHasTitle() && !TextUtils.isEmpty(bean.getTypeName())) {
                dynamicHolder.ll_title_container.setVisibility(View.VISIBLE);
                dynamicHolder.tv_title.setText(bean.getTypeName());
                dynamicHolder.tv_hint.setText(bean.getTypeDes());
            } else {
                dynamicHolder.ll_title_container.setVisibility(View.GONE);
            }
        } else {
            dynamicHolder.ll_title_container.setVisibility(View.GONE);
        }
        dynamicHolder.ll_share.setVisibility(bean.getJoined_team_num() > 0 ? View.VISIBLE : View.GONE);

        // The join button is disabled when no spots are left, or when the user already has a team
        // in the contest and isM is false. Unlike on the normal card, the button stays visible.
        dynamicHolder.tv_per_prize.setEnabled(bean.getLeft_spots() != 0 && !(bean.getJoined_team_num() > 0 && !bean.isM()));
        if (bean.getLeft_spots() > 0) {
            dynamicHolder.tv_left_spots.setVisibility(View.VISIBLE);
            dynamicHolder.tv_left_spots_full.setVisibility(View.GONE);
            dynamicHolder.tv_left_spots.setText(Num2StringUtils.toNumber(bean.getLeft_spots()) + " " + mContext.getString(R.string.contest_spots_left));
        } else {
            dynamicHolder.tv_left_spots.setVisibility(View.GONE);
            dynamicHolder.tv_left_spots_full.setVisibility(View.VISIBLE);
        }
        dynamicHolder.tv_per_prize.setText(Num2StringUtils.toMoney(bean.getEntry()));
        // A zero first prize shows a fixed string and hides the ratio and cup with INVISIBLE,
        // which keeps their space in the layout.
        if (bean.getFirst() == 0) {
            dynamicHolder.tv_first_prize.setText(mContext.getResources().getString(R.string.first_zero));
            dynamicHolder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            dynamicHolder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            dynamicHolder.tv_first_prize.setText(Num2StringUtils.toMoney(bean.getFirst()));
            dynamicHolder.tv_winner_ratio.setText(bean.getWin_percent() + mContext.getString(R.string.contest_teams_win));
            dynamicHolder.tv_winner_ratio.setVisibility(View.VISIBLE);
            dynamicHolder.iv_cup.setVisibility(View.VISIBLE);
        }
        dynamicHolder.tv_total_spots.setText(Num2StringUtils.toNumber(bean.getSpots()) + " " + mContext.getString(R.string.contest_spots));
        dynamicHolder.tv_c.setVisibility(bean.isC() ? View.VISIBLE : View.GONE);
        dynamicHolder.tv_s.setVisibility(bean.isM() ? View.GONE : View.VISIBLE);
        dynamicHolder.tv_m.setVisibility(bean.isM() ? View.VISIBLE : View.GONE);
        // tv_min appears only when isC is false, and it then reads the minimum user count.
        dynamicHolder.tv_min.setVisibility(bean.isC() ? View.GONE : View.VISIBLE);
        dynamicHolder.tv_min.setText(mContext.getString(R.string.dynamic_min) + " " + bean.getMin_user());
        dynamicHolder.tv_max_prize.setText(Num2StringUtils.toMoney(bean.getPrize()));
        dynamicHolder.tv_cur_prize.setText(Num2StringUtils.toMoney(bean.getD_prize()));
        // The bonus line puts the app-wide maximum bonus and this contest's bonus_per, with a
        // percent sign appended, into the contest_bonus_percent format string.
        if (bean.isCan_use_bonus()) {
            dynamicHolder.ll_bonus.setVisibility(View.VISIBLE);
            dynamicHolder.tv_bonus.setText(String.format(mContext.getString(R.string.contest_bonus_percent), AppConfigs.getMaxBonusOneTime(), bean.getBonus_per() + "%"));
        } else {
            dynamicHolder.ll_bonus.setVisibility(View.GONE);
        }

        // For a logged-out user, the first contest row's join button pulses. The check compares
        // against 1 when a header takes position 0. It runs on every bind of that row, so the
        // pulse replays whenever the row is bound again.
        if (!UserInfoHelper.isLogin() && position == (mHasHeader ? 1 : 0)) {
            doAnimation(dynamicHolder.tv_per_prize);
        }

        // Listeners capture the position of this bind and turn it into a data index by removing
        // the header offset. mListener is checked at click time, so a listener set after binding
        // still receives clicks.
        dynamicHolder.tv_per_prize.setOnClickListener(v -> {
            if (mListener != null) mListener.onJoin(mHasHeader ? position - 1 : position);
        });
        dynamicHolder.cv.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(mHasHeader ? position - 1 : position);
        });
        dynamicHolder.rl_more.setOnClickListener(v -> {
            if (mListener != null) mListener.onMore(mHasHeader ? position - 1 : position);
        });
        dynamicHolder.cv_more_all.setOnClickListener(v -> {
            if (mListener != null) mListener.onAllMore(mHasHeader ? position - 1 : position);
        });
        // Share asks the server for the contest's private code using its id and type. On a
        // non-null reply it opens the invite-copy screen with the code, the format, start_time
        // plus add_time, the share URL and the team images.
        dynamicHolder.ll_share.setOnClickListener(v -> {
            final ContestBean contestBean = mData.get(position);
            MatchServiceImpl.getPrivateCode(contestBean.getContest_id(), contestBean.getType(), new NetworkSubscriber<ContestCodeBean>() {
                @Override
                public void onSuccess(ContestCodeBean contestCodeBean) {
                    if (contestCodeBean != null)
                        GotoUtils.startCopyInviteCodeActivity(mContext, contestCodeBean.getPrivate_code(), contestCodeBean.getFormat(), contestCodeBean.getStart_time() + contestCodeBean.getAdd_time(), mLeftTeamImg, mRightTeamImg, contestCodeBean.getShare_url());
                }
            });
        });
    }

    /**
     * Fills a normal contest card. The bar shows the joined share of all spots as an integer
     * percent: spots 50 and left_spots 20 give 30*100/50 = 60. When no spots are left, or when
     * spots and left_spots are both 0, the division is skipped and the bar shows 100.
     */
    private void setDataHolder(DataHolder dataHolder, int position) {
        ContestBean bean = mData.get(position);
        int progress;
        int crossedSpots = bean.getSpots() - bean.getLeft_spots();
        if (crossedSpots < bean.getSpots()) {
            progress = crossedSpots * 100 / bean.getSpots();
        } else {
            progress = 100;
        }
        dataHolder.pb.stopProgressAnimation();
        dataHolder.pb.setEndProgress(progress);
        dataHolder.pb.startProgressAnimation();

        // Contest type 100 shows ll_private. An empty name falls back to the private_contest
        // string.
        dataHolder.ll_private.setVisibility(bean.getType() == 100 ? View.VISIBLE : View.GONE);
        dataHolder.tv_contest_name.setText(TextUtils.isEmpty(bean.getName()) ? mContext.getResources().getString(R.string.private_contest) : bean.getName());
        if (mHasHeader && bean.getMore() != 0) {
            dataHolder.rl_more.setVisibility(View.VISIBLE);
            dataHolder.tv_more.setText(String.format(mContext.getString(R.string.contests_more), bean.getMore()));
        } else {
            dataHolder.rl_more.setVisibility(View.GONE);
        }
        if (mHasHeader && position == mData.size() - 1) {
            if (mTotalMore != 0) {
                dataHolder.rl_more_all.setVisibility(View.VISIBLE);
                dataHolder.tv_more_all.setText(String.format(mContext.getString(R.string.contests_more_all), mTotalMore));
                dataHolder.bottom_margin.setVisibility(View.GONE);
            } else {
                dataHolder.rl_more_all.setVisibility(View.GONE);
                dataHolder.bottom_margin.setVisibility(View.VISIBLE);
            }
        } else {
            dataHolder.rl_more_all.setVisibility(View.GONE);
            dataHolder.bottom_margin.setVisibility(View.GONE);
        }
        if (showJoinNum && bean.getJoined_team_num() > 1) {
            dataHolder.rl_joined_num.setVisibility(View.VISIBLE);
            dataHolder.tv_joined_num.setText(String.format(mContext.getString(R.string.contests_join_num), bean.getJoined_team_num()));
        } else {
            dataHolder.rl_joined_num.setVisibility(View.GONE);
        }
        if (mHasHeader) {
            if (bean.isHasTitle() && !TextUtils.isEmpty(bean.getTypeName())) {
                dataHolder.ll_title_container.setVisibility(View.VISIBLE);
                dataHolder.tv_title.setText(bean.getTypeName());
                dataHolder.tv_hint.setText(bean.getTypeDes());
            } else {
                dataHolder.ll_title_container.setVisibility(View.GONE);
            }
        } else {
            dataHolder.ll_title_container.setVisibility(View.GONE);
        }
        dataHolder.ll_share.setVisibility(bean.getJoined_team_num() > 0 ? View.VISIBLE : View.GONE);

        // Exactly one of the join button and its full variant is visible. The full one shows when
        // no spots are left, or when the user has a team in the contest and isM is false.
        dataHolder.tv_per_prize.setVisibility(bean.getLeft_spots() != 0 && !(bean.getJoined_team_num() > 0 && !bean.isM()) ? View.VISIBLE : View.GONE);
        dataHolder.tv_per_prize_full.setVisibility(bean.getLeft_spots() != 0 && !(bean.getJoined_team_num() > 0 && !bean.isM()) ? View.GONE : View.VISIBLE);
        if (bean.getLeft_spots() > 0) {
            dataHolder.tv_left_spots.setVisibility(View.VISIBLE);
            dataHolder.tv_left_spots_full.setVisibility(View.GONE);
            dataHolder.tv_left_spots.setText(Num2StringUtils.toNumber(bean.getLeft_spots()) + " " + mContext.getString(R.string.contest_spots_left));
        } else {
            dataHolder.tv_left_spots.setVisibility(View.GONE);
            dataHolder.tv_left_spots_full.setVisibility(View.VISIBLE);
        }
        // Type 9 replaces the entry amount with the practice button text and hides the prize, size
        // and entry labels, keeping their space.
        if (bean.getType() == 9) {
            dataHolder.tv_per_prize.setText(mContext.getResources().getString(R.string.btn_contest_type_practice));
            dataHolder.tv_practice_contest.setVisibility(View.VISIBLE);
            dataHolder.tv_total_prize.setVisibility(View.INVISIBLE);
            dataHolder.tv_prize_size.setVisibility(View.INVISIBLE);
            dataHolder.entry.setVisibility(View.INVISIBLE);
        } else {
            dataHolder.tv_per_prize.setText(Num2StringUtils.toMoney(bean.getEntry()));
            dataHolder.tv_practice_contest.setVisibility(View.INVISIBLE);
            dataHolder.tv_total_prize.setVisibility(View.VISIBLE);
            dataHolder.tv_prize_size.setVisibility(View.VISIBLE);
            dataHolder.entry.setVisibility(View.VISIBLE);
        }
        if (bean.getFirst() == 0) {
            dataHolder.tv_first_prize.setText(mContext.getResources().getString(R.string.first_zero));
            dataHolder.tv_winner_ratio.setVisibility(View.INVISIBLE);
            dataHolder.iv_cup.setVisibility(View.INVISIBLE);
        } else {
            dataHolder.tv_first_prize.setText(Num2StringUtils.toMoney(bean.getFirst()));
            dataHolder.tv_winner_ratio.setText(bean.getWin_percent() + mContext.getString(R.string.contest_teams_win));
            dataHolder.tv_winner_ratio.setVisibility(View.VISIBLE);
            dataHolder.iv_cup.setVisibility(View.VISIBLE);
        }
        // tv_per_prize_full always receives the entry amount, even for type 9, because it is what
        // shows in place of the join button.
        dataHolder.tv_per_prize_full.setText(Num2StringUtils.toMoney(bean.getEntry()));
        dataHolder.tv_total_prize.setText(Num2StringUtils.toMoney(bean.getPrize()));
        dataHolder.tv_total_spots.setText(Num2StringUtils.toNumber(bean.getSpots()) + " " + mContext.getString(R.string.contest_spots));
        dataHolder.tv_c.setVisibility(bean.isC() ? View.VISIBLE : View.GONE);
        dataHolder.tv_s.setVisibility(bean.isM() ? View.GONE : View.VISIBLE);
        dataHolder.tv_m.setVisibility(bean.isM() ? View.VISIBLE : View.GONE);
        if (bean.isCan_use_bonus()) {
            dataHolder.ll_bonus.setVisibility(View.VISIBLE);
            dataHolder.tv_bonus.setText(String.format(mContext.getString(R.string.contest_bonus_percent), AppConfigs.getMaxBonusOneTime(), bean.getBonus_per() + "%"));
        } else {
            dataHolder.ll_bonus.setVisibility(View.GONE);
        }

        if (!UserInfoHelper.isLogin() && position == (mHasHeader ? 1 : 0)) {
            doAnimation(dataHolder.tv_per_prize);
        }

        dataHolder.tv_per_prize.setOnClickListener(v -> {
            if (mListener != null) mListener.onJoin(mHasHeader ? position - 1 : position);
        });
        dataHolder.cv.setOnClickListener(v -> {
            if (mListener != null) mListener.onItemClick(mHasHeader ? position - 1 : position);
        });
        dataHolder.rl_more.setOnClickListener(v -> {
            if (mListener != null) mListener.onMore(mHasHeader ? position - 1 : position);
        });
        dataHolder.cv_more_all.setOnClickListener(v -> {
            if (mListener != null) mListener.onAllMore(mHasHeader ? position - 1 : position);
        });
        dataHolder.ll_share.setOnClickListener(v -> {
            final ContestBean contestBean = mData.get(position);
            MatchServiceImpl.getPrivateCode(contestBean.getContest_id(), contestBean.getType(), new NetworkSubscriber<ContestCodeBean>() {
                @Override
                public void onSuccess(ContestCodeBean contestCodeBean) {
                    if (contestCodeBean != null)
                        GotoUtils.startCopyInviteCodeActivity(mContext, contestCodeBean.getPrivate_code(), contestCodeBean.getFormat(), contestCodeBean.getStart_time() + contestCodeBean.getAdd_time(), mLeftTeamImg, mRightTeamImg, contestCodeBean.getShare_url());
                }

                // Error and completion go straight to NetworkSubscriber's own handlers; only a
                // successful reply opens the invite screen.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        });
    }

    /**
     * Pulses a view once over 1000 ms, scaling it from 1 to 1.5, back to 1, down to 0.5 and back
     * to 1 on both axes. The two animators share timing and start together, so the view scales
     * evenly.
     */
    private void doAnimation(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1.0f, 1.5f, 1.0f, 0.5f, 1.0f);
        scaleX.setDuration(1000);
        scaleX.setRepeatCount(0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1.0f, 1.5f, 1.0f, 0.5f, 1.0f);
        scaleY.setDuration(1000);
        scaleY.setRepeatCount(0);
        //这里开始执行动画
        scaleX.start();
        scaleY.start();
    }

    /**
     * Shows the card container only for a logged-in user. Each of the five header actions forwards
     * to mHeaderListener, which is checked at click time.
     */
    private void setHeaderHolder(HeaderHolder headerHolder) {
        headerHolder.ll_card_container.setVisibility(UserInfoHelper.isLogin() ? View.VISIBLE : View.GONE);
        headerHolder.cv_enter_contest_code.setOnClickListener(v -> {
            if (mHeaderListener != null) mHeaderListener.onContestCodeClick();
        });
        headerHolder.cv_create_contest.setOnClickListener(v -> {
            if (mHeaderListener != null) mHeaderListener.onCreateContest();
        });
        headerHolder.ll_filter.setOnClickListener(v -> {
            if (mHeaderListener != null) mHeaderListener.onFilterClick();
        });
        headerHolder.cv_entry_fee.setOnClickListener(v -> {
            if (mHeaderListener != null) mHeaderListener.onEntryOnClik();
        });
        headerHolder.cv_contest_size.setOnClickListener(v -> {
            if (mHeaderListener != null) mHeaderListener.onContestSizeClick();
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the header placeholder, so with a header it is the contest count plus
        // one.
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header whenever one is configured, whatever its bean holds. Other rows
        // are dynamic when isD is true and normal otherwise.
        if (mHasHeader && position == 0)
            return TYPE_HEAD;
        if (mData.get(position).isD()) {
            return TYPE_DYNAMIC;
        }
        return super.getItemViewType(position);
    }

    /**
     * Replaces every row and re-adds the header placeholder first so positions keep their offset.
     * Unlike the constructor, this method needs a non-null list. notifyDataSetChanged rebinds all
     * rows, which also refreshes the positions captured by the click listeners.
     */
    public void refreshData(List<ContestBean> data, int totalMore) {
        mData.clear();
        mTotalMore = totalMore;
        if (mHasHeader)
            mData.add(new ContestBean());
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mHeaderListener = listener;
    }

    /**
     * Holder for the header row. Its package-private view fields are filled by ButterKnife.bind
     * through the matching binding class.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_enter_contest_code)
        CardView cv_enter_contest_code;
        @BindView(R.id.cv_create_contest)
        CardView cv_create_contest;
        @BindView(R.id.cv_entry_fee)
        CardView cv_entry_fee;
        @BindView(R.id.cv_contest_size)
        CardView cv_contest_size;
        @BindView(R.id.ll_filter)
        public LinearLayout ll_filter;
        @BindView(R.id.ll_card_container)
        public LinearLayout ll_card_container;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a normal contest card. Its public view fields are written both by the binding
     * class and by setDataHolder.
     */
    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_title_container)
        public LinearLayout ll_title_container;
        @BindView(R.id.ll_share)
        public LinearLayout ll_share;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_hint)
        public TextView tv_hint;
        @BindView(R.id.rl_more)
        public RelativeLayout rl_more;
        @BindView(R.id.tv_more)
        public TextView tv_more;
        @BindView(R.id.rl_more_all)
        public RelativeLayout rl_more_all;
        @BindView(R.id.cv_more_all)
        public CardView cv_more_all;
        @BindView(R.id.tv_more_all)
        public TextView tv_more_all;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.tv_per_prize)
        public TextView tv_per_prize;
        @BindView(R.id.tv_per_prize_full)
        public TextView tv_per_prize_full;
        @BindView(R.id.tv_left_spots)
        public TextView tv_left_spots;
        @BindView(R.id.tv_left_spots_full)
        public TextView tv_left_spots_full;
        @BindView(R.id.tv_total_spots)
        public TextView tv_total_spots;
        @BindView(R.id.tv_total_prize)
        public TextView tv_total_prize;
        @BindView(R.id.tv_winner_ratio)
        public TextView tv_winner_ratio;
        @BindView(R.id.iv_cup)
        public ImageView iv_cup;
        @BindView(R.id.tv_first_prize)
        public TextView tv_first_prize;
        @BindView(R.id.tv_s)
        public TextView tv_s;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.tv_m)
        public TextView tv_m;
        @BindView(R.id.tv_min)
        public TextView tv_min;
        @BindView(R.id.pb)
        public HorizontalProgressView pb;
        @BindView(R.id.rl_joined_num)
        public RelativeLayout rl_joined_num;
        @BindView(R.id.tv_joined_num)
        public TextView tv_joined_num;
        @BindView(R.id.ll_private)
        public LinearLayout ll_private;
        @BindView(R.id.tv_contest_name)
        public TextView tv_contest_name;
        @BindView(R.id.tv_practice_contest)
        public TextView tv_practice_contest;
        @BindView(R.id.tv_prize_size)
        public TextView tv_prize_size;
        @BindView(R.id.entry)
        public TextView entry;
        @BindView(R.id.ll_bonus)
        public LinearLayout ll_bonus;
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // bind must run before this line, or tv_min would still be null. setDataHolder never
            // touches tv_min, so it stays hidden on normal cards even when the holder is recycled.
            tv_min.setVisibility(View.GONE);// 隐藏掉tv_min
        }
    }

    /**
     * Holder for a dynamic contest card. As an inner class it reads mContext from the adapter that
     * creates it.
     */
    public class DynamicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bottom_margin)
        public View bottom_margin;
        @BindView(R.id.ll_title_container)
        public LinearLayout ll_title_container;
        @BindView(R.id.ll_share)
        public LinearLayout ll_share;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_hint)
        public TextView tv_hint;
        @BindView(R.id.rl_more)
        public RelativeLayout rl_more;
        @BindView(R.id.tv_more)
        public TextView tv_more;
        @BindView(R.id.rl_more_all)
        public RelativeLayout rl_more_all;
        @BindView(R.id.cv_more_all)
        public CardView cv_more_all;
        @BindView(R.id.tv_more_all)
        public TextView tv_more_all;
        @BindView(R.id.cv)
        public CardView cv;
        @BindView(R.id.tv_per_prize)
        public TextView tv_per_prize;
        @BindView(R.id.tv_left_spots)
        public TextView tv_left_spots;
        @BindView(R.id.tv_left_spots_full)
        public TextView tv_left_spots_full;
        @BindView(R.id.tv_total_spots)
        public TextView tv_total_spots;
        @BindView(R.id.tv_winner_ratio)
        public TextView tv_winner_ratio;
        @BindView(R.id.iv_cup)
        public ImageView iv_cup;
        @BindView(R.id.tv_first_prize)
        public TextView tv_first_prize;
        @BindView(R.id.tv_s)
        public TextView tv_s;
        @BindView(R.id.tv_c)
        public TextView tv_c;
        @BindView(R.id.tv_m)
        public TextView tv_m;
        @BindView(R.id.tv_min)
        public TextView tv_min;
        @BindView(R.id.pb)
        public HorizontalProgressView pb;
        @BindView(R.id.rl_joined_num)
        public RelativeLayout rl_joined_num;
        @BindView(R.id.tv_joined_num)
        public TextView tv_joined_num;
        @BindView(R.id.tv_max_prize)
        public TextView tv_max_prize;
        @BindView(R.id.tv_cur_prize)
        public TextView tv_cur_prize;
        @BindView(R.id.ll_bottom)
        public LinearLayout ll_bottom;
        @BindView(R.id.ll_bonus)
        public LinearLayout ll_bonus;
        @BindView(R.id.tv_bonus)
        public TextView tv_bonus;
        @BindView(R.id.tv_cur_prize_pool)
        public TextView tv_cur_prize_pool;

        public DynamicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once per holder, since setDynamicHolder never changes ll_bottom.
            ll_bottom.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Each callback receives an index into the caller's contest list with the header already
     * removed.
     */
    public interface OnItemClickListener {
        void onJoin(int position);

        void onItemClick(int position);

        void onMore(int position);

        void onAllMore(int position);
    }

    /**
     * Header actions carry no position; each fires only when mHeaderListener is set at the time of
     * the click.
     */
    public interface OnHeaderClickListener {
        void onCreateContest();

        void onContestCodeClick();

        void onFilterClick();

        void onEntryOnClik();

        void onContestSizeClick();
    }
}
