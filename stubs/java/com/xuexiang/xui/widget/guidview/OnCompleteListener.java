// Stand-in for XUI's guide-view OnCompleteListener (com.xuexiang:xui is not served): a GuideCaseQueue has run out.
package com.xuexiang.xui.widget.guidview;

public interface OnCompleteListener {
    void onComplete();
}
