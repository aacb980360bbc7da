/*
 * Shows an app update prompt that can switch to a download progress view inside one non-cancelable
 * full-screen window. showUpdate and showDownload set the shared force, mContents and showDownload
 * fields. show() then picks which panel to draw, after super.show(), so onCreate has found the
 * views on first display. The update panel lists the change text through UpdateApkAdapter, hides
 * the close icon for forced updates and reports the update-now tap to the listener. The download
 * panel shows the percent passed to showDownload.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.UpdateApkAdapter;

import java.util.List;

public class UpdateApkDialog extends Dialog {
    Activity mContext;
    private OnDialogClickListener mListener;
    private List<String> mContents;
    private boolean force;
    /**
     * Chooses the panel: showDownload sets it true and only showUpdate sets it back to false, so
     * after a download starts a plain show() opens the download panel.
     */
    private boolean showDownload;
    private ImageView iv_close;
    private TextView tv_update_now, tv_download_precent, tv_download_num;
    private NestedScrollView nsv_content;
    private RecyclerView rv_content;
    private UpdateApkAdapter mAdapter;
    private ProgressBar pb_download;
    private RelativeLayout rl_update_root, rl_download_root;


    public interface OnDialogClickListener {
        void onConfirmClick();
    }

    public UpdateApkDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    public UpdateApkDialog(@NonNull Activity context, OnDialogClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    public UpdateApkDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected UpdateApkDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload_apk);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        //设置window背景
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();

    }


    public void showUpdate(boolean force, List<String> contents) {
        this.force = force;
        this.mContents = contents;
        this.showDownload = false;
        show();
    }

    public void showDownload(int precent) {
        this.showDownload = true;
        // On a closed dialog, show() draws the download panel at 0 and the given percent appears
        // only on the next call. For example, showDownload(30) on a closed dialog displays 0%.
        if (isShowing()) {
            refreshDownloadUI(precent);
        } else {
            show();
        }
    }

    private void refreshDownloadUI(int precent) {
        // Skips drawing in update mode. For precent 42 the bar is set to 42 and the texts read
        // 42/100 and 42%.
        if (showDownload) {
            rl_download_root.setVisibility(View.VISIBLE);
            rl_update_root.setVisibility(View.GONE);
            pb_download.setProgress(precent);
            tv_download_num.setText(precent + "/100");
            tv_download_precent.setText(precent + "%");
        }

    }


    @Override
    public void show() {
        super.show();
        if (showDownload) {
            refreshDownloadUI(0);
        } else {
            refreshUpdateUI();
        }
    }

    private void refreshUpdateUI() {
        if (!showDownload) {
            rl_download_root.setVisibility(View.GONE);
            rl_update_root.setVisibility(View.VISIBLE);
            // Scrolls the change list back to the top so a reopened prompt does not keep its old
            // position.
            nsv_content.scrollTo(0, 0);
            // Forced updates hide the close icon, and since the dialog is not cancelable, update
            // now is then the only control that closes it.
            iv_close.setVisibility(!force ? View.VISIBLE : View.GONE);
            mAdapter.setData(mContents);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView() {
        rl_download_root = findViewById(R.id.rl_download_root);
        tv_download_precent = findViewById(R.id.tv_download_precent);
        tv_download_num = findViewById(R.id.tv_download_num);
        pb_download = findViewById(R.id.pb_download);

        iv_close = findViewById(R.id.iv_close);
        rl_update_root = findViewById(R.id.rl_update_root);
        tv_update_now = findViewById(R.id.tv_update_now);
        nsv_content = findViewById(R.id.nsv_content);
        rv_content = findViewById(R.id.rv_content);
        // The adapter gets whatever mContents holds at first show. refreshUpdateUI hands it the
        // current list on each update show.
        mAdapter = new UpdateApkAdapter(mContext, mContents);
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        rv_content.setAdapter(mAdapter);
        rl_update_root.setVisibility(View.VISIBLE);
        rl_download_root.setVisibility(View.GONE);

        tv_update_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes before notifying, so a listener that reopens the dialog, for example
                // through showDownload, is not dismissed right afterwards.
                if (isShowing()) {
                    dismiss();
                }
                if (mListener != null) {
                    mListener.onConfirmClick();
                }

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }


    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

}
