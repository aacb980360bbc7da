// Stand-in for XUI's guide-view OnViewInflateListener (com.xuexiang:xui is not served): the custom layout
// of a GuideCaseView has been inflated.
package com.xuexiang.xui.widget.guidview;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
