// Stand-in for OkHttpFinal's HttpRequest (cn.finalteam:okhttpfinal is not served): downloads a URL to a file
// through OkHttp, reporting progress to a FileDownloadCallback.
package cn.finalteam.okhttpfinal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        Request request = new Request.Builder().url(url).build();
        callback.onStart();
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        callback.onFailure();
                        return;
                    }
                    save(body, target, callback);
                    callback.onDone();
                } catch (IOException e) {
                    target.delete();
                    callback.onFailure();
                }
            }
        });
    }

    private static void save(ResponseBody body, File target, FileDownloadCallback callback) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        long start = System.currentTimeMillis();
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int progress = (int) (done * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        long elapsed = Math.max(1, System.currentTimeMillis() - start);
                        callback.onProgress(progress, done * 1000 / elapsed);
                    }
                }
            }
        }
    }
}
