/*
 * Carries a sign, token and user info with getters only; no setters exist, so these methods can't
 * change the private fields.
 */
package com.alrara.mydream11.bean;

public class LoginResultModel extends JsonResult<LoginResultModel> {
    private String userSign;
    private UserInfoEntity userInfoEntity;
    private String userToken;

    public String getUserSign() {
        return userSign;
    }

    public String getToken() {
        return userToken;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }
}
