/*
 * Checks the server for a newer app version and walks the user through the update. A dialog lists
 * the changes, confirming downloads the package into the app cache directory, and finishing hands
 * it to the system installer. One shared instance keeps the latest version info, the activity that
 * last asked, and a dialog built for that activity. The download runs on a new thread, and its
 * start, progress, failure and completion are posted through a handler to the thread that created
 * the instance, where the dialog is updated.
 */
package com.alrara.mydream11.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.FileProvider;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.bean.VersionInfo;
import com.alrara.mydream11.dialog.UpdateApkDialog;
import com.alrara.mydream11.utils.DeviceUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateManager {

    private static final String APK_PATH = "/app/CricBoss11.apk";
    public static final String TAG = "UpdateManager";

    private static class Holder {
        private static UpdateManager instance = new UpdateManager();
    }

    private VersionInfo mVersionInfo;
    private Activity mCurrentActivity;

    private UpdateApkDialog mDialog;
    private Handler handler = new Handler();

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        return UpdateManager.Holder.instance;
    }

    public void checkUpdate(Activity activity) {
        // Skips the request while the dialog is on screen, so repeated calls do not start another
        // check.
        if (isDialogShowing()) {
            return;
        }

        // A dialog is tied to the activity that created it. A different activity therefore drops
        // the old dialog, and getDialog builds a new one when it is next needed.
        if (mCurrentActivity != activity) {
            mDialog = null;
        }
        mCurrentActivity = activity;
        final int versionCode = DeviceUtils.getVersionCode(activity);
        UserServiceImpl.getVersion(UserInfoHelper.getToken(), versionCode, new NetworkSubscriber<VersionInfo>(false) {
            @Override
            public void onSuccess(VersionInfo versionInfo) {
                if (versionInfo != null) {
                    // Updates only when the server code is higher. Local 12 against server 13
                    // shows the dialog, while local 13 against server 13 returns. A null response
                    // is ignored.
                    if (versionCode >= versionInfo.getVersion_code()) {
                        //当前为最新版本，无需更新
                        return;
                    } else {
                        /**
                         * 需要更新
                         */
                        mVersionInfo = versionInfo;
                        showUpdateDialog();
                    }
                }
            }
        });
    }

    private void showUpdateDialog() {
        if (mVersionInfo == null)
            return;

        if (!checkUrl(mVersionInfo.getVersion_url()))
            return;

        List<String> contentList = getContents(mVersionInfo.getUpdate_info());
        if (getDialog() != null) {
            // The first argument is true only when version_state equals 2.
            mDialog.showUpdate(mVersionInfo.getVersion_state() == 2, contentList);
            mDialog.setOnClickListener(new UpdateApkDialog.OnDialogClickListener() {
                @Override
                public void onConfirmClick() {
                    showDownloadDialog();
                }

            });
        }
    }

    private boolean checkUrl(String url) {
        return url != null && url.startsWith("https://");
    }

    private void showDownloadDialog() {
        if (mVersionInfo != null) {
            download(mVersionInfo.getVersion_url());
        }
    }

    /**
     * Splits the update text on the pipe character, so "Fix login|New teams" gives two lines. Null
     * or empty text gives an empty list, and String.split drops trailing empty entries.
     */
    private static List<String> getContents(String contents) {
        List<String> list = new ArrayList<>();
        if (contents != null && !"".equals(contents)) {
            String[] array = contents.split("\\|");
            list.addAll(Arrays.asList(array));
        }
        return list;
    }

    /**
     * Builds the dialog lazily for the current activity. It stays null while no activity has been
     * recorded.
     */
    private UpdateApkDialog getDialog() {
        if (mDialog == null && mCurrentActivity != null) {
            mDialog = new UpdateApkDialog(mCurrentActivity);
        }
        return mDialog;
    }

    private boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    private void dismissDialog() {
        try {
            if (isDialogShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void download(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 缓存目录下的安装包文件
                final File file = new File(mCurrentActivity.getCacheDir(), APK_PATH);
                // Deleting any earlier package at the same path makes sure the new download is
                // written to a fresh file.
                if (file.exists()) {
                    file.delete();
                }
                Log.e(TAG, "download:" + url);
                Log.e(TAG, "file:" + file.getAbsolutePath());
                // Each callback posts its dialog work through the handler rather than touching the
                // dialog from the thread that runs the callback.
                HttpRequest.download(url, file, new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.showDownload(0);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.showDownload(progress);
                            }
                        });
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The installer is launched before the dialog is dismissed, and
                                // both steps run on the handler's thread.
                                installApk(file);
                                dismissDialog();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * 安装apk
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK is set so the installer opens as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N onward, a content URI with a temporary read grant is used, because
        // passing a file URI to another app throws there. Older versions take the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mCurrentActivity, "com.alrara.mydream11.fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mCurrentActivity.startActivity(intent);
    }

}
