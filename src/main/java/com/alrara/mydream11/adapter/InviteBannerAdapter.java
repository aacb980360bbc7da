/*
 * Shows a list of InviteBannerBean items as cards that all share one size. The constructor derives
 * that size once from the screen width. onBindViewHolder sizes each card and chooses its picture:
 * a remote URL if present, otherwise a built-in image picked by type and jump type. For type 1
 * items it also fills a match panel with team names, team images and a start-time label. The
 * adapter keeps its own list, replaced through setData, and reports card taps by position to a
 * listener set with setOnItemClickListener.
 */
package com.alrara.mydream11.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrara.mydream11.R;
import com.alrara.mydream11.bean.InviteBannerBean;
import com.alrara.mydream11.utils.DateUtils;
import com.alrara.mydream11.utils.DensityUtils;
import com.alrara.mydream11.utils.glide.GlideTools;

import java.util.ArrayList;
import java.util.List;

public class InviteBannerAdapter extends RecyclerView.Adapter {

    private int width;
    private int height;

    private int mScreenWidth;
    private int mMargin;
    /**
     * This is the adapter's own list. The constructor and setData copy entries into it, so later
     * changes to the caller's list do not change what is shown until setData runs again.
     */
    private List<InviteBannerBean>mDatas=new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mListener;

    public InviteBannerAdapter(Context context, List<InviteBannerBean> datas){
     this.mContext=context;
     if(datas!=null){
         mDatas.addAll(datas);
     }
    mScreenWidth= DensityUtils.getScreenWidth(mContext);
    mMargin=DensityUtils.dp2px(mContext,18f);
    // Width is the screen width minus one 18dp margin on each side. Height keeps a 65:320 ratio to
    // the width. For example, a 1080 px screen with a 54 px margin gives width 972 and height
    // (int)(972*65/320) = 197.
    width=mScreenWidth-2*mMargin;
    height=(int)(1f*width*65/320);
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_matches_invite,viewGroup, false);
        return new InviteHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        InviteHolder inviteHolder= (InviteHolder) viewHolder;
        InviteBannerBean bean = mDatas.get(position);
        // The cast requires the card's parent to be a FrameLayout; any other parent type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inviteHolder.cv.getLayoutParams();

        layoutParams.width=width;
        layoutParams.height=height;
        // Both margins are reset on every bind because holders are reused. Without this, a
        // recycled card that was once first or last would keep its extra margin.
        layoutParams.leftMargin=0;
        layoutParams.rightMargin=0;
        // With a single item, position 0 is also the last position, so that card gets both
        // margins.
        if(position==0||position==(mDatas.size()-1)){//第一个Item需要左边距，最后一个Item需要右边距
            if(position==0){//需要左控
                layoutParams.leftMargin=mMargin;
            }
            if(position==(mDatas.size()-1)){//需要右控
                layoutParams.rightMargin=mMargin;
            }

        }




        if(!TextUtils.isEmpty(bean.getImgurl())){
            GlideTools.loadImage(mContext,bean.getImgurl(),inviteHolder.image);
        }else{
            // With no URL, type 0 shows the contest picture when jumpType is 2 and the friends
            // picture otherwise. Type 1 shows the match picture.
            if(bean.getType()==0){
                if(bean.getJumpType()==2){

                    inviteHolder.image.setImageResource(R.mipmap.ic_banner_invite_contest);
                }else{
                    inviteHolder.image.setImageResource(R.mipmap.ic_banner_friends);
                }
            }else if(bean.getType()==1){//比赛
                inviteHolder.image.setImageResource(R.mipmap.ic_banner_match);
            }else{
                // Resource 0 clears the image, so a reused holder does not keep the previous
                // item's picture.
                inviteHolder.image.setImageResource(0);
            }

        }
        if(bean.getType()==1){//比赛
            inviteHolder.ll_match_container.setVisibility(View.VISIBLE);
            inviteHolder.tv_left_name.setText(bean.getLeftName());
            inviteHolder.tv_right_name.setText(bean.getRightName());
            inviteHolder.tv_match_name.setText(bean.getFormat());
            inviteHolder.tv_des.setText(bean.getActivity_res());

            // start_time is compared in seconds with the current time. A left_duration of 0, or a
            // start within left_duration seconds, shows the getLeadTime3 text in FFF000. Otherwise
            // the formatted date shows in white. For example, with left_duration 3600, a match
            // 1800 s away shows the getLeadTime3 text, while one 10000 s away shows the date. A
            // negative left_duration always falls to the date branch.
            if(bean.getLeft_duration()==0||(bean.getLeft_duration()>0&&(bean.getStart_time()-System.currentTimeMillis()/1000)<=bean.getLeft_duration())){
                inviteHolder.tv_time.setText(DateUtils.getLeadTime3(bean.getStart_time()));
                inviteHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_FFF000));
            }else{
                inviteHolder.tv_time.setText(DateUtils.changeMDHMAtoEn(bean.getStart_time()));
                inviteHolder.tv_time.setTextColor(mContext.getResources().getColor(R.color.color_white));
            }

            // Empty team image URLs clear the view for the same reuse reason as the banner image.
            if(!TextUtils.isEmpty(bean.getLeftImg())){
                GlideTools.loadMatchImage(mContext,bean.getLeftImg(),inviteHolder.iv_left_img);
            }else{
                inviteHolder.iv_left_img.setImageResource(0);
            }

            if(!TextUtils.isEmpty(bean.getRightImg())){
                GlideTools.loadMatchImage(mContext,bean.getRightImg(),inviteHolder.iv_right_img);
            }else{
                inviteHolder.iv_right_img.setImageResource(0);
            }
        }else{
            // Items that are not type 1 hide the whole match panel, so stale match text from a
            // reused holder is never visible.
            inviteHolder.ll_match_container.setVisibility(View.GONE);
        }



        // A new listener is attached on every bind and captures the bound position. mListener is
        // read at tap time, so a listener set after binding still receives the tap.
        inviteHolder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onBannerClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    /**
     * Passing null throws NullPointerException at addAll after the list has already been cleared.
     */
    public void setData(List<InviteBannerBean> data){
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Receives the adapter position of the tapped banner card.
     */
    public interface OnItemClickListener{
        void onBannerClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener=listener;
    }

    /**
     * Holds one banner item's views. ButterKnife.bind fills the annotated fields through the
     * matching _ViewBinding class.
     */
    class InviteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public ImageView image;
        @BindView(R.id.cv)
        public CardView cv;


        @BindView(R.id.ll_match_container)
        public LinearLayout ll_match_container;
        @BindView(R.id.iv_left_img)
        public ImageView iv_left_img;
        @BindView(R.id.iv_right_img)
        public ImageView iv_right_img;
        @BindView(R.id.tv_left_name)
        public TextView tv_left_name;
        @BindView(R.id.tv_right_name)
        public TextView tv_right_name;
        @BindView(R.id.tv_match_name)
        public TextView tv_match_name;
        @BindView(R.id.tv_time)
        public TextView tv_time;
        @BindView(R.id.tv_des)
        public TextView tv_des;
        public InviteHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
