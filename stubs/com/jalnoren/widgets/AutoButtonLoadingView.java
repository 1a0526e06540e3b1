package com.jalnoren.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the host's loading spinner on a button: a plain ProgressBar.
 */
public class AutoButtonLoadingView extends ProgressBar {

    public AutoButtonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
