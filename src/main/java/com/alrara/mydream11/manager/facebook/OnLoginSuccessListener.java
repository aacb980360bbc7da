package com.alrara.mydream11.manager.facebook;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * Receives the outcome of a Facebook login. OnSuccess is only called with a non-null result.
 */
public interface OnLoginSuccessListener {
    /**
     * On success.
     *
     * @param loginResult the login result
     */
    void OnSuccess(LoginResult loginResult);

    /**
     * On cancel.
     */
    void onCancel();

    /**
     * On error.
     *
     * @param exception the exception
     */
    void onError(FacebookException exception);
}
