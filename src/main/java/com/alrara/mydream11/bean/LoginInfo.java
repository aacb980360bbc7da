/*
 * Holds the fields of a sign-in response, typed as its own JsonResult parameter, and read through
 * getters; the header picture is the only field with a setter, so it is the one value the app can
 * replace after parsing.
 */
package com.alrara.mydream11.bean;

/**
 * The signed-in account as the login calls return it; UserInfoHelper keeps it.
 */
public class LoginInfo extends JsonResult<LoginInfo> {
    private long id;
    private String token;
    private String userName;
    private String headerUrl;
    private String phone;
    private boolean newUser;

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    /**
     * The only setter in this class, so a new picture can be stored without another sign-in
     * response.
     */
    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
