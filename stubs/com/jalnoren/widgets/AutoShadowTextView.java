package com.jalnoren.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the host's shadowed-text TextView: a plain TextView.
 */
public class AutoShadowTextView extends TextView {

    public AutoShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
