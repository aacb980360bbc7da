/*
 * A full-screen dialog on a transparent background that holds one RecyclerView of WinnerBean
 * options. Callers pass the list through show(List), which stores it before calling show(). On the
 * first show, onCreate builds WinnerAdapter over that stored list. Taps on an option go to the
 * listener given at construction, and the close icon only dismisses the dialog.
 */
package com.alrara.mydream11.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.R;
import com.alrara.mydream11.adapter.WinnerAdapter;
import com.alrara.mydream11.bean.WinnerBean;

import java.util.List;

/**
 * Lists the prize breakups of a private contest (WinnerAdapter); tapping one goes to the
 * listener, which closes the dialog.
 */
public class ChooseWinnerDialog extends Dialog {
    private Activity mContext;
    private WinnerAdapter.OnItemClickListener mListener;
    /**
     * Null until show(List) runs; calling plain show() first builds the adapter over null.
     */
    private List<WinnerBean> mDatas;
    /**
     * Exists only after the first onCreate, so it is null before the dialog has been shown once.
     */
    private WinnerAdapter mAdapter;

    public ChooseWinnerDialog(@NonNull Activity context, WinnerAdapter.OnItemClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_winner);
        // The transparent background lets only the layout draw, and MATCH_PARENT makes the window
        // fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.color_transparent)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView rv = findViewById(R.id.rv);
        mAdapter = new WinnerAdapter(mContext, mDatas);
        // The listener is attached once here; it is the one passed to the constructor and cannot
        // be changed later.
        mAdapter.setOnItemClickListener(mListener);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (isShowing()) dismiss();
            }
        });
    }

    /**
     * mDatas must be set before show(), because Dialog.show() runs onCreate on the first call and
     * onCreate reads mDatas.
     */
    public void show(List<WinnerBean> datas) {
        mDatas = datas;
        show();
        // The first show builds the adapter in onCreate; later shows hand it the current list.
        mAdapter.refreshData(mDatas);
    }
}
