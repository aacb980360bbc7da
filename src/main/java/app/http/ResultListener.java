/*
 * Callbacks that BaseRequest posts through HandlerHolder; isLocal is true when OkHttp supplied a
 * cache response.
 */
package app.http;

public interface ResultListener<T> {
    void onSuccess(T object, Object subclassRequest, boolean isLocal);

    void onError(Exception exception, Object subclassRequest);
}
