package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the maker's outlined-text autolayout TextView: a plain TextView.
 */
public class AutoStrokeTextView extends TextView {

    public AutoStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
