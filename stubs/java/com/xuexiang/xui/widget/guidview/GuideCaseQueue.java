// Stand-in for XUI's GuideCaseQueue (com.xuexiang:xui is not served): shows GuideCaseViews one after another,
// each as the previous one hides, then reports completion.
package com.xuexiang.xui.widget.guidview;

import java.util.LinkedList;
import java.util.Queue;

public class GuideCaseQueue {

    private final Queue<GuideCaseView> mQueue = new LinkedList<>();
    private GuideCaseView mCurrent;
    private OnCompleteListener mCompleteListener;

    public GuideCaseQueue add(GuideCaseView view) {
        mQueue.add(view);
        return this;
    }

    public GuideCaseQueue setCompleteListener(OnCompleteListener completeListener) {
        mCompleteListener = completeListener;
        return this;
    }

    public void show() {
        mCurrent = mQueue.poll();
        if (mCurrent == null) {
            if (mCompleteListener != null) {
                mCompleteListener.onComplete();
            }
            return;
        }
        mCurrent.setOnHiddenListener(this::show);
        mCurrent.show();
    }

    /** Drops the views not shown yet; with hideCurrent the one on screen goes too. */
    public void cancel(boolean hideCurrent) {
        mQueue.clear();
        if (mCurrent != null) {
            GuideCaseView current = mCurrent;
            mCurrent = null;
            current.setOnHiddenListener(null);
            if (hideCurrent) {
                current.hide();
            }
        }
    }
}
