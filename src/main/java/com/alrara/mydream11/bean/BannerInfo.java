/*
 * Wraps a list of InviteBannerBean entries in a JsonResult subtype; the list is stored as given,
 * so null or empty both pass through unchanged.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class BannerInfo extends JsonResult<BannerInfo> {


    private List<InviteBannerBean> activity;

    public List<InviteBannerBean> getActivity() {
        return activity;
    }

    public void setActivity(List<InviteBannerBean> activity) {
        this.activity = activity;
    }
}
