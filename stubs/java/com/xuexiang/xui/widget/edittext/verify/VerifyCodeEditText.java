// Stand-in for XUI's VerifyCodeEditText (com.xuexiang:xui is not served): a row of code boxes fed by one
// PwdEditText (field mEditText) lying over them; reports changes, clearing and the completed code.
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VerifyCodeEditText extends FrameLayout {

    /**
     * The box count is fixed at four here, and the XUI styling attributes passed in attrs are not
     * read, unlike XUI's view, which takes the count from a layout attribute.
     */
    private static final int CODE_LENGTH = 4;

    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private PwdEditText mEditText;
    private OnInputListener mOnInputListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setStroke((int) density, Color.GRAY);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            boxes.addView(box, lp);
            mCodeViews[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText = new PwdEditText(context);
        mEditText.setBackground(null);
        mEditText.setCursorVisible(false);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onCodeChanged(s.toString());
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void onCodeChanged(String content) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mCodeViews[i].setText(i < content.length() ? String.valueOf(content.charAt(i)) : "");
        }
        if (mOnInputListener == null) {
            return;
        }
        if (content.isEmpty()) {
            mOnInputListener.onClear();
            return;
        }
        mOnInputListener.onChange(content);
        if (content.length() == CODE_LENGTH) {
            mOnInputListener.onComplete(content);
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        mOnInputListener = onInputListener;
    }

    public void clearInputValue() {
        mEditText.setText("");
    }

    public interface OnInputListener {
        void onComplete(String content);

        void onChange(String content);

        void onClear();
    }
}
