package com.alrara.mydream11.bean;

/**
 * A response whose payload sits under "data". NetworkSubscriber hands a subclass's data to
 * onSuccess and a plain JsonResult whole.
 */
public class JsonResult<T> extends BaseRespModel {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
