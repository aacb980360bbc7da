// Stand-in for XUI's PwdEditText (com.xuexiang:xui is not served): the edit text inside VerifyCodeEditText
// that takes the typed code.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context) {
        super(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
