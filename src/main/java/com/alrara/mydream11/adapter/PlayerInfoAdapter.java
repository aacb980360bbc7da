/*
 * Fills RecyclerView rows from a list of PlayerBean objects. Each row is a card with the player's
 * picture, name, credits, points and selection percentage, plus an optional breakdown of scoring
 * events. The adapter keeps its own copy of the list, and setData and clear replace or empty it
 * and tell the RecyclerView to redraw. onCreateViewHolder inflates a row, and DataHolder binds its
 * views and fixes the card width from the screen width the adapter read in its constructor.
 * onBindViewHolder then fills the row, sets its edge margins and passes the event list to
 * setPlayerEventData, which shows one of fourteen fixed rows per entry.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.PlayerBean;
import com.alrara.mydream11.utils.DataConvertUtils;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.Num2StringUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row views are reused, so each bind resets every piece of state it can change (image, margins,
 * visibility of each event row) rather than only setting what the current player needs.
 */
public class PlayerInfoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * The adapter's own copy of the players. Entries are copied in, so later changes to a caller's
     * list are not seen until setData. This field is never null because it is initialised here.
     */
    private List<PlayerBean> mDatas = new ArrayList<>();
    /**
     * Screen width in pixels, read once in the constructor and used by each DataHolder to size its
     * card.
     */
    private int mScreenWidth;
    /**
     * 6 dp converted to pixels: the left and right margin of inner cards, and the inner side of
     * the first and last cards.
     */
    private int mMarginNormal;
    /**
     * 28 dp converted to pixels: the outer margin of the first and last cards, and the amount cut
     * from each side of the card width.
     */
    private int mMarginBorder;
    private Map<View, PlayerEventAdapter> mEventAdapters = new HashMap<>();

    /**
     * A null tsps gives an empty adapter. The pixel sizes are computed here, before any holder
     * exists, because DataHolder's constructor reads them.
     */
    public PlayerInfoAdapter(Context context, List<PlayerBean> tsps) {
        mContext = context;
        mDatas.clear();
        if (tsps != null){
            mDatas.addAll(tsps);
        }

        mScreenWidth = DensityUtils.getScreenWidth(mContext);
        mMarginBorder = DensityUtils.dp2px(mContext, 28);
        mMarginNormal = DensityUtils.dp2px(mContext, 6);
    }

    /**
     * viewType is used only in the log, so every row uses item_player_info. Inflating with
     * attachToRoot false lets RecyclerView attach the view itself, while parent still supplies
     * matching layout params for the root.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.e("zsg", "PlayerInfoAdapter -- onCreateViewHolder : " + viewType);
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_player_info, parent, false);
        DataHolder dataHolder = new DataHolder(root);
        return dataHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DataHolder instances.
        DataHolder dh = (DataHolder) holder;
        PlayerBean bean = mDatas.get(position);
        // A null or empty URL clears the image with resource 0, so a reused row never keeps the
        // previous player's picture.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            GlideTools.loadImage(mContext, bean.getUrl(), dh.iv_header);
        } else {
            dh.iv_header.setImageResource(0);
        }
        dh.tv_name.setText(bean.getName());
        dh.tv_credits.setText(Num2StringUtils.toNumber(bean.getCredits()));
        dh.tv_point.setText(Num2StringUtils.toNumber(bean.getPoints()));
        // The formatted selected_by value is shown with a percent sign appended.
        dh.tv_selected_by.setText(Num2StringUtils.toNumber(bean.getSelected_by()) + "%");

        // These layout params are edited in place. They are cast the same way in DataHolder, so
        // the card's parent must be a FrameLayout.
        FrameLayout.LayoutParams lpRootLayout = (FrameLayout.LayoutParams) dh.cv_root.getLayoutParams();
        // Both margins are reset on every bind because holders are reused; otherwise a row first
        // bound at position 0 would keep its wide left margin. With three players, position 0 gets
        // border left and normal right, position 1 gets normal on both sides, and position 2 gets
        // normal left and border right. With one player, position 0 is both first and last and
        // gets the border on both sides.
        lpRootLayout.leftMargin = lpRootLayout.rightMargin = mMarginNormal;
        if (position == 0 || position == mDatas.size() - 1) {
            if (position == 0) {
                lpRootLayout.leftMargin = mMarginBorder;
            }
            if (position == mDatas.size() - 1) {
                lpRootLayout.rightMargin = mMarginBorder;
            }
        }

        // With no events the whole breakdown is hidden; the rows inside it are then left as they
        // were.
        if (bean.getEvents() != null) {
            dh.sv_event_container.setVisibility(View.VISIBLE);
            List<PlayerBean.Event> eventDatas = DataConvertUtils.convert2PlayerEvent(mContext, bean.getEvents());
            // An extra row holding the player's total points, under the player_event_0 label with
            // an empty actual value, is appended so it always comes last. Rows stop at index 13,
            // so this total is displayed only when the converted list has at most 13 entries.
            PlayerBean.Event event = new PlayerBean.Event();
            event.setPoints(bean.getPoints());
            event.setEvent(mContext.getString(R.string.player_event_0));
            event.setAct("");
            eventDatas.add(event);
            setPlayerEventData(dh, eventDatas);
        } else {
            dh.sv_event_container.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all fourteen rows first, then shows row i for list entry i, so a reused holder that
     * once showed more events displays no stale rows. For example, five entries leave rows 0 to 4
     * visible and rows 5 to 13 gone. Entries past index 13 have no case and are skipped. A null
     * list leaves every row unchanged.
     */
    private void setPlayerEventData(DataHolder dh, List<PlayerBean.Event> list) {
        if (list != null) {
            dh.ll_event0.setVisibility(View.GONE);
            dh.ll_event1.setVisibility(View.GONE);
            dh.ll_event2.setVisibility(View.GONE);
            dh.ll_event3.setVisibility(View.GONE);
            dh.ll_event4.setVisibility(View.GONE);
            dh.ll_event5.setVisibility(View.GONE);
            dh.ll_event6.setVisibility(View.GONE);
            dh.ll_event7.setVisibility(View.GONE);
            dh.ll_event8.setVisibility(View.GONE);
            dh.ll_event9.setVisibility(View.GONE);
            dh.ll_event10.setVisibility(View.GONE);
            dh.ll_event11.setVisibility(View.GONE);
            dh.ll_event12.setVisibility(View.GONE);
            dh.ll_event13.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                PlayerBean.Event event = list.get(i);
                switch (i) {
                    case 0:
                        dh.ll_event0.setVisibility(View.VISIBLE);
                        dh.tv_event0.setText(event.getEvent());
                        dh.tv_actual0.setText(event.getAct());
                        // Points go through the same Num2StringUtils.toNumber formatting as the
                        // header's point text.
                        dh.tv_points0.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 1:
                        dh.ll_event1.setVisibility(View.VISIBLE);
                        dh.tv_event1.setText(event.getEvent());
                        dh.tv_actual1.setText(event.getAct());
                        dh.tv_points1.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 2:
                        dh.ll_event2.setVisibility(View.VISIBLE);
                        dh.tv_event2.setText(event.getEvent());
                        dh.tv_actual2.setText(event.getAct());
                        dh.tv_points2.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 3:
                        dh.ll_event3.setVisibility(View.VISIBLE);
                        dh.tv_event3.setText(event.getEvent());
                        dh.tv_actual3.setText(event.getAct());
                        dh.tv_points3.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 4:
                        dh.ll_event4.setVisibility(View.VISIBLE);
                        dh.tv_event4.setText(event.getEvent());
                        dh.tv_actual4.setText(event.getAct());
                        dh.tv_points4.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 5:
                        dh.ll_event5.setVisibility(View.VISIBLE);
                        dh.tv_event5.setText(event.getEvent());
                        dh.tv_actual5.setText(event.getAct());
                        dh.tv_points5.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 6:
                        dh.ll_event6.setVisibility(View.VISIBLE);
                        dh.tv_event6.setText(event.getEvent());
                        dh.tv_actual6.setText(event.getAct());
                        dh.tv_points6.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 7:
                        dh.ll_event7.setVisibility(View.VISIBLE);
                        dh.tv_event7.setText(event.getEvent());
                        dh.tv_actual7.setText(event.getAct());
                        dh.tv_points7.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 8:
                        dh.ll_event8.setVisibility(View.VISIBLE);
                        dh.tv_event8.setText(event.getEvent());
                        dh.tv_actual8.setText(event.getAct());
                        dh.tv_points8.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 9:
                        dh.ll_event9.setVisibility(View.VISIBLE);
                        dh.tv_event9.setText(event.getEvent());
                        dh.tv_actual9.setText(event.getAct());
                        dh.tv_points9.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 10:
                        dh.ll_event10.setVisibility(View.VISIBLE);
                        dh.tv_event10.setText(event.getEvent());
                        dh.tv_actual10.setText(event.getAct());
                        dh.tv_points10.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 11:
                        dh.ll_event11.setVisibility(View.VISIBLE);
                        dh.tv_event11.setText(event.getEvent());
                        dh.tv_actual11.setText(event.getAct());
                        dh.tv_points11.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 12:
                        dh.ll_event12.setVisibility(View.VISIBLE);
                        dh.tv_event12.setText(event.getEvent());
                        dh.tv_actual12.setText(event.getAct());
                        dh.tv_points12.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                    case 13:
                        dh.ll_event13.setVisibility(View.VISIBLE);
                        dh.tv_event13.setText(event.getEvent());
                        dh.tv_actual13.setText(event.getAct());
                        dh.tv_points13.setText(Num2StringUtils.toNumber(event.getPoints()));
                        break;
                }
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row. Unlike the constructor, tsps must be
     * non-null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<PlayerBean> tsps) {
        mDatas.clear();
        mDatas.addAll(tsps);
        notifyDataSetChanged();
    }

    /**
     * Empties the list so the RecyclerView redraws with zero rows; mEventAdapters is emptied as
     * well.
     */
    public void clear(){
        mDatas.clear();
        notifyDataSetChanged();
        mEventAdapters.clear();
    }

    @Override
    public int getItemCount() {
        // mDatas is initialised at declaration, so this returns the list size.
        return mDatas == null?0:mDatas.size();
    }

    /**
     * Callback that receives the adapter position of a clicked row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mListener;

    /**
     * Stores the listener, replacing any earlier one; null is accepted.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * An inner class rather than a static one, so it can read mScreenWidth and mMarginBorder from
     * the adapter that created it. ButterKnife.bind fills the annotated fields through
     * PlayerInfoAdapter$DataHolder_ViewBinding, which assigns them directly, so they must stay
     * non-private.
     */
    class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        public ImageView iv_header;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_selected_by)
        public TextView tv_selected_by;
        @BindView(R.id.tv_point)
        public TextView tv_point;
        @BindView(R.id.tv_credits)
        public TextView tv_credits;
        @BindView(R.id.cv_root)
        public CardView cv_root;
        @BindView(R.id.sv_event_container)
        public ScrollView sv_event_container;
        /**
         * Fourteen event rows, 0 to 13, each with a LinearLayout container whose visibility
         * setPlayerEventData toggles and three TextViews for label, actual value and points.
         */
        @BindView(R.id.ll_event0)
        public LinearLayout ll_event0;
        @BindView(R.id.tv_event0)
        public TextView tv_event0;
        @BindView(R.id.tv_actual0)
        public TextView tv_actual0;
        @BindView(R.id.tv_points0)
        public TextView tv_points0;
        @BindView(R.id.ll_event1)
        public LinearLayout ll_event1;
        @BindView(R.id.tv_event1)
        public TextView tv_event1;
        @BindView(R.id.tv_actual1)
        public TextView tv_actual1;
        @BindView(R.id.tv_points1)
        public TextView tv_points1;
        @BindView(R.id.ll_event2)
        public LinearLayout ll_event2;
        @BindView(R.id.tv_event2)
        public TextView tv_event2;
        @BindView(R.id.tv_actual2)
        public TextView tv_actual2;
        @BindView(R.id.tv_points2)
        public TextView tv_points2;
        @BindView(R.id.ll_event3)
        public LinearLayout ll_event3;
        @BindView(R.id.tv_event3)
        public TextView tv_event3;
        @BindView(R.id.tv_actual3)
        public TextView tv_actual3;
        @BindView(R.id.tv_points3)
        public TextView tv_points3;
        @BindView(R.id.ll_event4)
        public LinearLayout ll_event4;
        @BindView(R.id.tv_event4)
        public TextView tv_event4;
        @BindView(R.id.tv_actual4)
        public TextView tv_actual4;
        @BindView(R.id.tv_points4)
        public TextView tv_points4;
        @BindView(R.id.ll_event5)
        public LinearLayout ll_event5;
        @BindView(R.id.tv_event5)
        public TextView tv_event5;
        @BindView(R.id.tv_actual5)
        public TextView tv_actual5;
        @BindView(R.id.tv_points5)
        public TextView tv_points5;
        @BindView(R.id.ll_event6)
        public LinearLayout ll_event6;
        @BindView(R.id.tv_event6)
        public TextView tv_event6;
        @BindView(R.id.tv_actual6)
        public TextView tv_actual6;
        @BindView(R.id.tv_points6)
        public TextView tv_points6;
        @BindView(R.id.ll_event7)
        public LinearLayout ll_event7;
        @BindView(R.id.tv_event7)
        public TextView tv_event7;
        @BindView(R.id.tv_actual7)
        public TextView tv_actual7;
        @BindView(R.id.tv_points7)
        public TextView tv_points7;
        @BindView(R.id.ll_event8)
        public LinearLayout ll_event8;
        @BindView(R.id.tv_event8)
        public TextView tv_event8;
        @BindView(R.id.tv_actual8)
        public TextView tv_actual8;
        @BindView(R.id.tv_points8)
        public TextView tv_points8;
        @BindView(R.id.ll_event9)
        public LinearLayout ll_event9;
        @BindView(R.id.tv_event9)
        public TextView tv_event9;
        @BindView(R.id.tv_actual9)
        public TextView tv_actual9;
        @BindView(R.id.tv_points9)
        public TextView tv_points9;
        @BindView(R.id.ll_event10)
        public LinearLayout ll_event10;
        @BindView(R.id.tv_event10)
        public TextView tv_event10;
        @BindView(R.id.tv_actual10)
        public TextView tv_actual10;
        @BindView(R.id.tv_points10)
        public TextView tv_points10;
        @BindView(R.id.ll_event11)
        public LinearLayout ll_event11;
        @BindView(R.id.tv_event11)
        public TextView tv_event11;
        @BindView(R.id.tv_actual11)
        public TextView tv_actual11;
        @BindView(R.id.tv_points11)
        public TextView tv_points11;
        @BindView(R.id.ll_event12)
        public LinearLayout ll_event12;
        @BindView(R.id.tv_event12)
        public TextView tv_event12;
        @BindView(R.id.tv_actual12)
        public TextView tv_actual12;
        @BindView(R.id.tv_points12)
        public TextView tv_points12;
        @BindView(R.id.ll_event13)
        public LinearLayout ll_event13;
        @BindView(R.id.tv_event13)
        public TextView tv_event13;
        @BindView(R.id.tv_actual13)
        public TextView tv_actual13;
        @BindView(R.id.tv_points13)
        public TextView tv_points13;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // Must come before cv_root is read, since every bound field is null until this call.
            ButterKnife.bind(this, itemView);

            FrameLayout.LayoutParams lpRootLayout = (FrameLayout.LayoutParams) cv_root.getLayoutParams();
            // Set once per holder rather than on each bind because it does not depend on position.
            // For example, if mScreenWidth is 1080 and mMarginBorder is 84, the card is 1080 - 168
            // = 912 pixels wide.
            lpRootLayout.width = mScreenWidth - mMarginBorder * 2;
        }
    }
}
