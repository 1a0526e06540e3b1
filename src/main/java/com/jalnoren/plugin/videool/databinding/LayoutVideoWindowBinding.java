/*
 * Wraps the inflated video window layout, exposing its PlayerView and the root AutoRelativeLayout.
 * The inflate methods create the tree and pass it to bind, which requires only the player view and
 * throws with that id's resource name if it is absent.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVideoWindowBinding implements ViewBinding {

    private final AutoRelativeLayout rootView;

    public final PlayerView playerView;

    public final AutoRelativeLayout rootLayout;

    private LayoutVideoWindowBinding(AutoRelativeLayout rootView,
            PlayerView playerView, AutoRelativeLayout rootLayout) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.rootLayout = rootLayout;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutVideoWindowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoWindowBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added by hand when asked, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_video_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVideoWindowBinding bind(View rootView) {
        int id;
        missingId: {
            // This is the only required child, so the id passed to getResourceName below can only
            // be this one.
            id = R.id.playerView;
            PlayerView playerView = (PlayerView) rootView.findViewById(id);
            if (playerView == null) {
                break missingId;
            }

            // The root is passed twice, filling both rootView and rootLayout, so getRoot and
            // rootLayout return the same object.
            return new LayoutVideoWindowBinding((AutoRelativeLayout) rootView, playerView,
                    (AutoRelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
