package com.alrara.mydream11.bean;

import java.util.List;

/**
 * A response whose payload is a list under "data". NetworkSubscriber hands it to onSuccess whole.
 */
public class JsonListResult<T> extends BaseRespModel {
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
