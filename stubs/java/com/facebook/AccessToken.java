// Stand-in for the Facebook SDK's AccessToken (Facebook sign-in is not served).
package com.facebook;

/**
 * The token and user id a sign-in gave.
 */
public class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
