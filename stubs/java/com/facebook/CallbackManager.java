// Stand-in for the Facebook SDK's CallbackManager (Facebook sign-in is not served).
package com.facebook;

import android.content.Intent;

/**
 * Takes the activity results meant for a sign-in. The stand-in sign-in opens no activity and
 * answers its callback at once, so no result is ever pending here.
 */
public class CallbackManager {

    /**
     * Returns true when the result belonged to a sign-in.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
