/*
 * Holds one team member's data (role, key, image url, team key, points, credits, selection ratios
 * and several flags) and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two lists must change together, since a field added to one
 * side only shifts every later read onto the wrong field. The comparators in this package sort
 * lists of these beans by role, credits, points, name and the rate fields.
 */
package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamMemberBean implements Parcelable {

    /**
     * Role codes stored in role; TeamMemberPositionComparator subtracts roles, so lists sort in
     * this numeric order: ROLE_WK 0, ROLE_BAT 1, ROLE_AR 2, ROLE_BOWL 3.
     */
    public static final int ROLE_WK = 0;
    public static final int ROLE_BAT = 1;
    public static final int ROLE_AR = 2;
    public static final int ROLE_BOWL = 3;


    private String key;
    private int role;
    private String url;
    private String name;
    private String team_key;
    private double points;
    private double credits;
    private double selected_by;//选中人数的比例

    private int state;
    private boolean vc;
    private boolean c;
    private boolean top_player;
    private boolean dt;
    private boolean isMy;
    private int checked;
    private int isLeftTeam;//1是左边的队，0是右边的队


    //队伍详情信息
    private double select_rate;
    /**
     * These rate doubles are the last three values written to and read from the parcel, after
     * isLeftTeam.
     */
    private double cselect_rate;
    private double vcselect_rate;

    public double getSelect_rate() {
        return select_rate;
    }

    public void setSelect_rate(double select_rate) {
        this.select_rate = select_rate;
    }

    public double getCselect_rate() {
        return cselect_rate;
    }

    public void setCselect_rate(double cselect_rate) {
        this.cselect_rate = cselect_rate;
    }

    public double getVcselect_rate() {
        return vcselect_rate;
    }

    public void setVcselect_rate(double vcselect_rate) {
        this.vcselect_rate = vcselect_rate;
    }

    /**
     * Android calls createFromParcel with a Parcel positioned at data written by writeToParcel;
     * newArray only allocates a typed array whose slots start null.
     */
    public static final Parcelable.Creator<TeamMemberBean> CREATOR = new Parcelable.Creator<TeamMemberBean>() {
        @Override
        public TeamMemberBean createFromParcel(Parcel source) {
            return new TeamMemberBean(source);
        }

        @Override
        public TeamMemberBean[] newArray(int size) {
            return new TeamMemberBean[size];
        }
    };

    /**
     * Leaves numbers at 0, booleans false and strings null, for callers that fill the fields
     * through the setters.
     */
    public TeamMemberBean() {

    }
    /**
     * Reads fields in exactly writeToParcel's order, which differs from declaration order: state
     * and role come first, and name follows the three doubles. Each boolean comes back from one
     * byte, with any non-zero value read as true.
     */
    protected TeamMemberBean(Parcel in) {
        this.state = in.readInt();
        this.role = in.readInt();
        this.key = in.readString();
        this.url = in.readString();
        this.team_key = in.readString();
        this.points = in.readDouble();
        this.credits = in.readDouble();
        this.selected_by = in.readDouble();
        this.name = in.readString();
        this.c = in.readByte() != 0;
        this.vc = in.readByte() != 0;
        this.top_player = in.readByte() != 0;
        this.dt = in.readByte() != 0;
        this.isMy = in.readByte() != 0;
        this.checked = in.readInt();
        this.isLeftTeam = in.readInt();
        this.select_rate = in.readDouble();
        this.cselect_rate = in.readDouble();
        this.vcselect_rate = in.readDouble();

    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isMy() {
        return isMy;
    }

    public void setMy(boolean my) {
        isMy = my;
    }

    public boolean isDt() {
        return dt;
    }

    public void setDt(boolean dt) {
        this.dt = dt;
    }

    public boolean isTop_player() {
        return top_player;
    }

    public void setTop_player(boolean top_player) {
        this.top_player = top_player;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getCredits() {
        return credits;
    }

    public void setCredits(double credits) {
        this.credits = credits;
    }

    public double getSelected_by() {
        return selected_by;
    }

    public void setSelected_by(double selected_by) {
        this.selected_by = selected_by;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isC() {
        return c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    public boolean isVc() {
        return vc;
    }

    public void setVc(boolean vc) {
        this.vc = vc;
    }


    public String getTeam_key() {
        return team_key;
    }

    public void setTeam_key(String team_key) {
        this.team_key = team_key;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public int getIsLeftTeam() {
        return isLeftTeam;
    }

    public void setIsLeftTeam(int isLeftTeam) {
        this.isLeftTeam = isLeftTeam;
    }

    /**
     * Returns 0, declaring that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Writes 19 values in the order the Parcel constructor reads them, and flags goes unused.
     * Booleans become one byte each, 1 or 0. For example, a bean with role 2 and c true writes int
     * 2 right after state, and byte 1 right after name.
     */
    @Override
    public void writeToParcel(Parcel dest,int flags){
        dest.writeInt(this.state);
        dest.writeInt(this.role);
        dest.writeString(this.key);
        dest.writeString(this.url);
        dest.writeString(this.team_key);
        dest.writeDouble(this.points);
        dest.writeDouble(this.credits);
        dest.writeDouble(this.selected_by);
        dest.writeString(this.name);
        dest.writeByte((byte) (this.c? 1 :0));
        dest.writeByte((byte) (this.vc? 1 :0));
        dest.writeByte((byte) (this.top_player ? 1: 0));
        dest.writeByte((byte) (this.dt ? 1 :0));
        dest.writeByte((byte) (this.isMy ? 1:0));
        // Must stay between the isMy byte and isLeftTeam so the reader's readInt lines up with it.
        dest.writeInt(checked);
        dest.writeInt(this.isLeftTeam);
        dest.writeDouble(this.select_rate);
        dest.writeDouble(this.cselect_rate);
        dest.writeDouble(this.vcselect_rate);

    }


}
