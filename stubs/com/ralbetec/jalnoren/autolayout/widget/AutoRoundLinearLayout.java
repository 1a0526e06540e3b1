package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's rounded autolayout LinearLayout: a plain LinearLayout.
 */
public class AutoRoundLinearLayout extends LinearLayout {

    public AutoRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
