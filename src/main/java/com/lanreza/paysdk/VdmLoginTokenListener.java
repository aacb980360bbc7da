package com.lanreza.paysdk;

public interface VdmLoginTokenListener {

    void onSuccess(String uid, String token);

    /**
     * The login screen closed without a login.
     */
    void onFail();
}
