// Stand-in for OkHttpFinal's FileDownloadCallback (cn.finalteam:okhttpfinal is not served): download events;
// all but onStart arrive on OkHttp's thread.
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {

    public void onStart() {
    }

    /** @param progress percent done, 0 to 100; @param networkSpeed bytes per second so far */
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onFailure() {
    }

    public void onDone() {
    }
}
