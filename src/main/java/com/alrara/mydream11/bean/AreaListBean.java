package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The states a user may pick, under data.list.
 */
public class AreaListBean extends JsonResult<AreaListBean> {
    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
