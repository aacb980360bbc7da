// Stand-in for the Facebook SDK's FacebookException (Facebook sign-in is not served).
package com.facebook;

/**
 * A failed Facebook sign-in.
 */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
