/*
 * Wraps the inflated video loading layout, whose root is an AutoRelativeLayout, and exposes its
 * loading image and text as final fields. Both inflate methods end in bind, and bind can also be
 * handed an existing tree; it finds each required child by id and throws naming the first id that
 * is absent.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLoadingBinding implements ViewBinding {

    private final AutoRelativeLayout rootView;

    public final ImageView ivLoading;

    public final AutoRelativeLayout rootLayout;

    public final AutoTextView tvLoading;

    private LayoutVideoLoadingBinding(AutoRelativeLayout rootView,
            ImageView ivLoading,
            AutoRelativeLayout rootLayout,
            AutoTextView tvLoading) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.rootLayout = rootLayout;
        this.tvLoading = tvLoading;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is attached to nothing and gets no layout params from a
     * container.
     */
    public static LayoutVideoLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds by hand afterwards, so the view handed to bind is always the
        // layout's own root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVideoLoadingBinding bind(View rootView) {
        int id;
        // Each lookup writes its id into id before searching, so a break leaves the failing id for
        // the message built below.
        missingId: {
            id = R.id.ivLoding;
            ImageView ivLoading = (ImageView) rootView.findViewById(id);
            if (ivLoading == null) {
                break missingId;
            }

            // rootLayout is the root itself rather than a lookup; a root of any other type fails
            // here with ClassCastException.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.tvLoading;
            AutoTextView tvLoading = (AutoTextView) rootView.findViewById(id);
            if (tvLoading == null) {
                break missingId;
            }

            return new LayoutVideoLoadingBinding((AutoRelativeLayout) rootView, ivLoading,
                    rootLayout, tvLoading);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
