/*
 * An edit text capped at six characters that reports its content to one listener after each
 * change. Empty text goes to onNull; any other text goes to onChange, followed by onFinished once
 * the length reaches six.
 */
package com.obderen.business.profile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 短信验证码输入框：每次输入回调 onChange，清空时 onNull，输满位数时 onFinished
 */
public class VerificationCodeEditText extends AppCompatEditText {
    // 验证码位数
    private static final int CODE_LENGTH = 6;

    private OnContentChangeListener mListener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The length filter truncates typed or pasted input, so six is the longest text the
        // watcher can see, and onFinished fires only at exactly that length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, changes are dropped and are not replayed when one is set
                // later.
                if (mListener == null) {
                    return;
                }
                String content = s.toString();
                if (content.isEmpty()) {
                    mListener.onNull();
                    return;
                }
                // Example: entering the sixth digit of 123456 calls onChange("123456") and then
                // onFinished("123456"); deleting one digit afterwards calls only
                // onChange("12345").
                mListener.onChange(content);
                if (content.length() == CODE_LENGTH) {
                    mListener.onFinished(content);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener, and passing null silences the callbacks.
     */
    public void setOnContentChangeListener(OnContentChangeListener listener) {
        mListener = listener;
    }

    public interface OnContentChangeListener {
        void onChange(String content);

        void onNull();

        void onFinished(String content);
    }
}
