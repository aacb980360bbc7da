/*
 * Settings that BaseRequest reads for one call; setMethod returns this so setters can be chained.
 */
package app.http;

import java.util.Map;

public class RequestParams<T> {
    public String path = "";
    public String method;
    public String baseUrl = "";
    /**
     * Must be non-null, because buildParams writes into this map directly.
     */
    public Map<String, String> extraParams;
    public ResultListener<T> listener;
    public boolean skipSign = false;
    public String uid;


    public RequestParams<T> setMethod(String method) {
        this.method = method;
        return this;
    }
}
