/*
 * Wraps the Facebook SDK login flow behind a lazily created singleton. sdkInitialize must run
 * first with a context, passing CALLBACK_REQUEST_CODE as the SDK's request code offset. initLogin
 * creates a CallbackManager, registers it with the SDK's LoginManager and forwards success, cancel
 * and error to an OnLoginSuccessListener; login then starts the read-permission flow for
 * public_profile. The host Activity must pass its onActivityResult arguments to
 * setOnActivityResult so the callback manager can deliver the outcome to that listener.
 */
package com.alrara.mydream11.manager.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FaceBookLoginManager {
    /**
     * The constant CALLBACK_REQUEST_CODE.
     */
    public static final int CALLBACK_REQUEST_CODE = 10000;
    private static FaceBookLoginManager sInstance;

    /**
     * sdk init.
     *
     * @param mAppContext the m app context
     */
    public static void sdkInitialize(Context mAppContext) {
        FacebookSdk.sdkInitialize(mAppContext, CALLBACK_REQUEST_CODE);
    }

    private FaceBookLoginManager() {
    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static FaceBookLoginManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (FaceBookLoginManager.class) {
                if (sInstance == null) {
                    sInstance = new FaceBookLoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * login with public_profile(Required)
     *
     * @param mAppActivity the m app activity
     */
    public void login(Activity mAppActivity) {
        LoginManager.getInstance().logInWithReadPermissions(mAppActivity, Arrays.asList("public_profile"));
    }

    /**
     * Null until the first initLogin call, so results passed to setOnActivityResult before then
     * are dropped; each initLogin replaces it with a fresh manager.
     */
    private static CallbackManager mCallBackManager;

    /**
     * create facebookCallback(Required), and get login status
     *
     * @param callback the callback
     */
    public void initLogin(final OnLoginSuccessListener callback) {
        mCallBackManager = CallbackManager.Factory.create();
        if (mCallBackManager != null) {
            LoginManager.getInstance().registerCallback(mCallBackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // A null result is dropped here, so the listener's OnSuccess is only ever
                    // called with a non-null LoginResult.
                    if (loginResult != null) {
                        if (callback != null) {
                            callback.OnSuccess(loginResult);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onError(FacebookException exception) {
                    if (callback != null) {
                        callback.onError(exception);
                    }
                }
            });
        }
    }

    /**
     * loginState
     *
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the data
     */
    public void setOnActivityResult(int requestCode, int resultCode, Intent data) {
        // The guard makes this a no-op when initLogin has not been called yet.
        if (mCallBackManager != null) {
            mCallBackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
