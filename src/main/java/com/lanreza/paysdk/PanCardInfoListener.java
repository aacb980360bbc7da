package com.lanreza.paysdk;

import com.lanreza.paysdk.pancard.model.PanCardInfo;

public interface PanCardInfoListener {

    /**
     * info is null when the user leaves the PAN card screens without submitting.
     */
    void onGetInfo(PanCardInfo info);
}
