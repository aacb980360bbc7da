/*
 * Passes the area-list request result to SelectPresenter.onAreaList, casting the response to
 * ListResponse; onError does nothing, so on failure the state list stays as it was.
 */
package app.pancard.select;

import app.http.ResultListener;
import app.net.request.ListResponse;

@SuppressWarnings("rawtypes")
public class AreaListCallback implements ResultListener {

    public final SelectPresenter presenter;

    public AreaListCallback(SelectPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object resp, Object originalRequest, boolean cancelled) {
        presenter.onAreaList((ListResponse) resp);
    }

    @Override
    public void onError(Exception e, Object originalRequest) {
    }
}
