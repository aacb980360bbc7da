/*
 * Shows a full-screen picker of system head images in a three-column grid and saves the chosen one
 * to the user's profile. Calling show() opens the window, which runs onCreate and initView on
 * first display; getData then fills the shared mDatas list from the server and hands it to the
 * adapter. Tapping save reads the adapter's selected index and sends an updated copy of the user
 * info. Only after the server accepts it does the code store it locally, close the dialog and
 * notify the listener.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.SelectHeaderAdapter;
import com.alrara.mydream11.api.NetworkSubscriber;
import com.alrara.mydream11.api.impl.UserServiceImpl;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.utils.TopSnackbarUtils;
import com.alrara.mydream11.utils.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectHeaderDialog extends Dialog {
    Activity mContext;
    private OnDialogClickListener mListener;
    private boolean force;
    private boolean showDownload;
    private ImageView iv_close;
    private RecyclerView rv;
    private TextView tv_save;
    private SelectHeaderAdapter mAdapter;
    /**
     * Holds the head image strings from the server. Save looks up the adapter's selected index in
     * this list, so the list must stay in the order the adapter was given.
     */
    private List<String> mDatas = new ArrayList<>();


    public interface OnDialogClickListener {
        void onSaveSuccess();
    }

    public SelectHeaderDialog(@NonNull Activity context) {
        super(context);
        this.mContext = context;
    }

    public SelectHeaderDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public SelectHeaderDialog(@NonNull Activity context, OnDialogClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    protected SelectHeaderDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_header);
        // Outside taps are ignored, but back still closes the dialog because it stays cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        //设置window背景
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_aa000000)));
        // Stretches the window over the whole screen so the dimmed background set above covers the
        // activity behind it.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();

    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        rv = findViewById(R.id.rv);
        GridLayoutManager glm = new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false);
        rv.setLayoutManager(glm);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new SelectHeaderAdapter(mContext, mDatas);
        rv.setAdapter(mAdapter);
        tv_save = findViewById(R.id.tv_save);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing())
                    dismiss();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mAdapter != null) {
                    int mCurrentPos = mAdapter.getSelectedItem();
                    // An index outside the loaded list, such as a negative one or any index while
                    // the list is empty, shows the not-selected warning instead of sending a
                    // request.
                    if (mCurrentPos >= 0 && mCurrentPos < mDatas.size()) {
                        Gson gson = new Gson();
                        // Serialising and parsing the stored user info gives a separate UserInfo
                        // object, so setting its head image leaves the stored object unchanged
                        // unless the update succeeds.
                        UserInfo user = gson.fromJson(gson.toJson(UserInfoHelper.getUserInfo()), UserInfo.class);
                        user.setUser_headImg(mDatas.get(mCurrentPos));
                        UserServiceImpl.updateUserInfo(user, new NetworkSubscriber<JsonResult>() {
                            @Override
                            public void onSuccess(JsonResult data) {
                                // The local copy is replaced only after a successful response.
                                // This callback is the only place the dialog closes after a save.
                                UserInfoHelper.setUserInfo(user);
                                dismiss();
                                if (mListener != null) {
                                    mListener.onSaveSuccess();
                                }
                            }
                        });
                    } else {
                        TopSnackbarUtils.showWarningTSnack(mContext, mContext.getString(R.string.warning_header_not_select));
                    }
                }


            }
        });

    }


    @Override
    public void show() {
        super.show();
        // Loading starts after super.show(), so onCreate has already built mAdapter before a
        // response reaches setData.
        getData();

    }

    private void getData() {
        // Fetches only while the list is empty. Later shows reuse a filled list, and a null or
        // empty response leaves it empty so the next show tries again.
        if (mDatas.size() == 0) {
            UserServiceImpl.getSysHeads(new NetworkSubscriber<JsonListResult<String>>() {
                @Override
                public void onSuccess(JsonListResult<String> data) {
                    if (data != null && data.getData() != null) {
                        // Clearing first keeps a second response from appending duplicates, since
                        // two shows can both start a request before either returns.
                        mDatas.clear();
                        mDatas.addAll(data.getData());
                        mAdapter.setData(mDatas);
                    }
                }

            });
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public void setOnClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }


}
