package com.lanreza.paysdk.pancard.model;

/**
 * What the PAN card form submits; the field names are the JSON keys PayServiceJs hands to the page.
 */
public class PanCardInfo {

    public String pancard_id;
    public String first_name;
    public String middle_name;
    public String last_name;
    public String realname;
    /** Path of the PAN card picture. */
    public String pancard;
    /** dd-MM-yyyy */
    public String birthday;
    /** The state picked from the area list. */
    public String pancard_area;

    public void setPancard_id(String pancard_id) {
        this.pancard_id = pancard_id;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setMiddle_name(String middle_name) {
        this.middle_name = middle_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setPancard(String pancard) {
        this.pancard = pancard;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setPancard_area(String pancard_area) {
        this.pancard_area = pancard_area;
    }
}
