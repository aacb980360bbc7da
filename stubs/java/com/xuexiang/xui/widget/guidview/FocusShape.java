// Stand-in for XUI's guide-view FocusShape (com.xuexiang:xui is not served): shape of the hole over the target.
package com.xuexiang.xui.widget.guidview;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
