/*
 * Holds one home banner as read from a response. Activity banners use imgurl, the activity fields
 * and jumpType, while match banners use match_id, format, the times and the two sides' names and
 * images. Every field is getter-only.
 */
package com.alrara.mydream11.bean;

/**
 * One home banner. type 0 is an activity (jumpType picks where it goes), type 1 a match.
 */
public class InviteBannerBean {
    private int type;
    private int jumpType;
    private String imgurl;
    private String activity_title;
    private String activity_url;
    private String activity_res;
    /**
     * Absent on an activity banner, so it reads 0 there rather than a real match id.
     */
    private int match_id;
    private String format;
    /**
     * Both are longs with no unit given here; they are passed on to callers as parsed.
     */
    private long start_time;
    private long left_duration;
    /**
     * The left/right pair names and pictures for the two sides; each is null when the key is
     * missing.
     */
    private String leftName;
    private String rightName;
    private String leftImg;
    private String rightImg;

    public int getType() {
        return type;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public String getActivity_res() {
        return activity_res;
    }

    public int getMatch_id() {
        return match_id;
    }

    public String getFormat() {
        return format;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getLeft_duration() {
        return left_duration;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }
}
