/*
 * Posted to report a failure: it passes the stored exception, which is null when the failure was
 * not an I/O error, to the request's current listener.
 */
package app.http;

import java.io.IOException;

public class FailureRunnable<T> implements Runnable {

    private final IOException error;
    private final BaseRequest<T> request;

    public FailureRunnable(BaseRequest<T> request, IOException error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public void run() {
        if(request.listener == null) {
            return;
        }
        try {
            request.listener.onError(error, request);
        } catch (Exception e) {
            // errors thrown by the listener are ignored
        }
    }
}
