// Stand-in for the Facebook SDK's FacebookCallback (Facebook sign-in is not served).
package com.facebook;

/**
 * Receives the outcome of a sign-in.
 */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
