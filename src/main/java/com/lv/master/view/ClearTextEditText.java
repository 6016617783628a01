package com.lv.master.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Text field of the phone-binding screen; the app only reads its text.
 */
public class ClearTextEditText extends AppCompatEditText {

    public ClearTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
