/*
 * Watches its own text and calls a listener when the length reaches the code length read from the
 * layout's android:maxLength attribute. The listener is optional and can be set at any time.
 */
package com.lv.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry for a verification code of android:maxLength digits (6 when not set); the listener hears
 * the code once all of them are typed.
 */
public class CodeEditText extends AppCompatEditText {

    public interface OnTextFinishListener {
        void onTextFinish(String text, int length);
    }

    private final int codeLength;
    private OnTextFinishListener onTextFinishListener;

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is null only when the view is created from code; the value is then fixed at 6
        // digits.
        codeLength = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires every time the text reaches full length, so deleting a digit and typing it
                // again calls the listener again; with no listener set nothing happens.
                if (s.length() == codeLength && onTextFinishListener != null) {
                    onTextFinishListener.onTextFinish(s.toString(), s.length());
                }
            }
        });
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        // Text typed before a listener is set is not reported later.
        this.onTextFinishListener = onTextFinishListener;
    }
}
