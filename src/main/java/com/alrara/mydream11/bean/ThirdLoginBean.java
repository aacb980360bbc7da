/*
 * A mutable holder for the four values that a third-party sign-in hands back. It is filled through
 * setters and read back whole, and nothing checks that any field is set before it is read.
 */
package com.alrara.mydream11.bean;

/**
 * What a Facebook sign-in gave: token, user id, short name and picture.
 */
public class ThirdLoginBean {
    /**
     * Kept as the provider gave it; it is a separate field from the token in LoginInfo.
     */
    private String accessToken;
    private String id;
    private String shortName;
    private String imgUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
