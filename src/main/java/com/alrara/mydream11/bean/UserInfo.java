/*
 * Holds the profile fields of one user, with getters for reading and setters for the fields that
 * can be edited. user_code, user_level and update_counts have getters but no setters, so only the
 * data read in can fill them. country is the reverse: setCountry writes it, but no getter reads it
 * back.
 */
package com.alrara.mydream11.bean;

/**
 * The profile of a user; the update call sends the fields that were set.
 */
public class UserInfo extends JsonResult<UserInfo> {
    private String user_name;
    private String nickname;
    private String user_headImg;
    private String user_mobile;
    /**
     * Read-only: no setter, so only the data read in fills it.
     */
    private String user_code;
    /**
     * An int with no setter; the class defines no range for it.
     */
    private int user_level;
    /**
     * A count the app can read but not change, since it has no setter.
     */
    private int update_counts;
    private String email;
    /**
     * Kept as text; no date format is parsed or checked here.
     */
    private String birth_date;
    /**
     * An int code; the meaning of each value is not defined in this class.
     */
    private int gender;
    private String address;
    private String city;
    private String area;
    /**
     * Written only by setCountry; no getter here reads it.
     */
    private String country;
    /**
     * An int flag rather than a boolean, so send it back as an int as well.
     */
    private int is_sms_noti;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_headImg() {
        return user_headImg;
    }

    public void setUser_headImg(String user_headImg) {
        this.user_headImg = user_headImg;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getUser_code() {
        return user_code;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getUpdate_counts() {
        return update_counts;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIs_sms_noti() {
        return is_sms_noti;
    }

    public void setIs_sms_noti(int is_sms_noti) {
        this.is_sms_noti = is_sms_noti;
    }
}
