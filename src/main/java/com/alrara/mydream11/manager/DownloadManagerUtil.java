/*
 * Queues file downloads with the system download service into the public Download folder and
 * remembers the file last queued. download returns the service's ID, which clearCurrentTask takes
 * to cancel and remove that task. isDownloadSuccess looks only at the file recorded by the most
 * recent download call.
 */
package com.alrara.mydream11.manager;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

public class DownloadManagerUtil {

    private Context mContext;
    private File mCurFile;


    public DownloadManagerUtil(Context context) {
        mContext = context;

    }

    /**
     * @param downloadUrl 下载链接
     * @return 返回DownloadManager的下载ID
     */
    public long download(String downloadUrl, String title, String desc) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        // On API 24 and above, an empty VM policy is installed. This replaces any StrictMode VM
        // checks set earlier for the whole process.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(title);
        request.setDescription(desc);
        if (Build.VERSION.SDK_INT >= 24) {
            request.setRequiresDeviceIdle(false);
            request.setRequiresCharging(false);
        }
        // 下载中及完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 设置下载的路径
        request.setDestinationInExternalPublicDir("Download", title);
        // This path mirrors the destination set above, so the title also serves as the file name.
        // The path is kept for isDownloadSuccess.
        mCurFile = new File(Environment.getExternalStoragePublicDirectory("Download"), title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
        }

        // 将下载请求放入队列
        return downloadManager.enqueue(request);
    }


    /**
     * Removing an unknown or already removed ID can throw IllegalArgumentException, which is only
     * logged here.
     */
    public void clearCurrentTask(long downloadId) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        //移除当前的下载任务
        try {
            downloadManager.remove(downloadId);
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Checks the file on disk rather than the status reported by the download service. Any
     * non-empty file at that path counts as success. Before any download has been queued, it
     * returns false.
     */
    public boolean isDownloadSuccess() {
        return mCurFile != null && mCurFile.exists() && mCurFile.length() > 0;
    }
}
