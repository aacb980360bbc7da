/*
 * Keeps one shared instance each of a plain loading dialog, a loading dialog with the black layout
 * and a deadline dialog in static fields, so repeated show calls reuse the existing dialog instead
 * of stacking new ones. The loading dialogs live until closeProgressDialog dismisses and clears
 * both; the deadline dialog clears its own field when dismissed.
 */
package com.alrara.mydream11.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.alrara.mydream11.R;
import com.alrara.mydream11.dialog.DeadlineDialog;
import com.alrara.mydream11.dialog.LoadingDialog;

public class DialogUtils {

    private static LoadingDialog loadingDialog;

    private static LoadingDialog blackLoadingDialog;

    private static DeadlineDialog deadlineDialog;

    /**
     * 展示加载动画
     *
     * @param context 上下文
     */
    public static void showProgressDialog(Activity context) {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 展示加载动画
     *
     * @param context 上下文
     */
    public static void showBlackProgressDialog(Activity context) {
        try {
            if (blackLoadingDialog == null) {
                blackLoadingDialog = new LoadingDialog(context);
                // The black layout is set only when the dialog is created, before its first show.
                blackLoadingDialog.setContentViewRes(R.layout.dialog_black_loading);
            }
            blackLoadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 关闭加载动画
     */
    public static void closeProgressDialog() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            loadingDialog = null;
        }
        try {
            if (blackLoadingDialog != null) {
                blackLoadingDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            blackLoadingDialog = null;
        }
    }

    public static void showDeadlineDialog(Activity context) {
        if (deadlineDialog == null) {
            deadlineDialog = new DeadlineDialog(context);
            deadlineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the field on dismiss lets the next call create a new dialog bound
                    // to the activity given then.
                    deadlineDialog = null;
                }
            });
        }
        if (!deadlineDialog.isShowing()) {
            deadlineDialog.show();
        }
    }

    /**
     * The listener is attached only when a new dialog is created; while one already exists, the
     * listener passed here is not used.
     */
    public static void showDeadlineDialog(Activity context, final DeadlineDialog.OnDialogClickListener listener) {
        if (deadlineDialog == null) {
            deadlineDialog = new DeadlineDialog(context, listener);
            deadlineDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    deadlineDialog = null;
                }
            });
        }
        if (!deadlineDialog.isShowing()) {
            deadlineDialog.show();
        }
    }
}
