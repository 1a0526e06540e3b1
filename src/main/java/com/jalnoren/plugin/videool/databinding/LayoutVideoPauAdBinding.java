/*
 * Wraps the inflated pause-ad layout and exposes its close icon, rounded image, inner frame and
 * tip text, plus the root, as final fields. The inflate methods create the tree and hand it to
 * bind, which checks the four required children in a fixed order: close, image, frame, tip. A
 * missing child stops the check at once, and the exception names only that first absent id, even
 * if later ids are missing too.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.widgets.RoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoPauAdBinding implements ViewBinding {

    private final AutoRelativeLayout rootView;

    public final ImageView ivAdPauClose;

    public final RoundImageView ivAdPauImg;

    public final AutoRelativeLayout rootLayout;

    public final AutoRelativeLayout rlAdPauFrame;

    public final AutoTextView tvAdPauAdtip;

    private LayoutVideoPauAdBinding(AutoRelativeLayout rootView,
            ImageView ivAdPauClose, RoundImageView ivAdPauImg,
            AutoRelativeLayout rootLayout, AutoRelativeLayout rlAdPauFrame,
            AutoTextView tvAdPauAdtip) {
        this.rootView = rootView;
        this.ivAdPauClose = ivAdPauClose;
        this.ivAdPauImg = ivAdPauImg;
        this.rootLayout = rootLayout;
        this.rlAdPauFrame = rlAdPauFrame;
        this.tvAdPauAdtip = tvAdPauAdtip;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutVideoPauAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoPauAdBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then adds by hand, so bind always receives the layout root; a null
        // parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.layout_video_pau_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVideoPauAdBinding bind(View rootView) {
        int id;
        // The id is updated before each findViewById, so after a break it holds the id that
        // returned null, and getResourceName turns it into a readable name.
        missingId: {
            id = R.id.iv_ad_pau_close;
            ImageView ivAdPauClose = (ImageView) rootView.findViewById(id);
            if (ivAdPauClose == null) {
                break missingId;
            }

            id = R.id.iv_ad_pau_img;
            RoundImageView ivAdPauImg = (RoundImageView) rootView.findViewById(id);
            if (ivAdPauImg == null) {
                break missingId;
            }

            // No lookup here: the root view doubles as rootLayout, so getRoot and rootLayout
            // return the same object.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.rl_ad_pau_frame;
            AutoRelativeLayout rlAdPauFrame = (AutoRelativeLayout) rootView.findViewById(id);
            if (rlAdPauFrame == null) {
                break missingId;
            }

            id = R.id.tv_ad_pau_adtip;
            AutoTextView tvAdPauAdtip = (AutoTextView) rootView.findViewById(id);
            if (tvAdPauAdtip == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the root is cast again for the rootView
            // field, so a root that is not an AutoRelativeLayout throws ClassCastException.
            return new LayoutVideoPauAdBinding((AutoRelativeLayout) rootView, ivAdPauClose,
                    ivAdPauImg, rootLayout, rlAdPauFrame, tvAdPauAdtip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
