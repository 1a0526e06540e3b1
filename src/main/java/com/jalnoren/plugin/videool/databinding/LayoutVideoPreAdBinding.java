/*
 * Wraps the inflated pre-roll ad layout and exposes one image and two text views, the tip and the
 * time, as final fields. The inflate methods create the tree and pass it to bind, which looks up
 * the three children in order and throws with the resource name of the first id that returns null.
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

public final class LayoutVideoPreAdBinding implements ViewBinding {

    private final AutoRelativeLayout rootView;

    public final ImageView imgAdPre;

    public final AutoTextView tvAdPreAdtip;

    public final AutoTextView tvAdPreTime;

    private LayoutVideoPreAdBinding(AutoRelativeLayout rootView,
            ImageView imgAdPre, AutoTextView tvAdPreAdtip,
            AutoTextView tvAdPreTime) {
        this.rootView = rootView;
        this.imgAdPre = imgAdPre;
        this.tvAdPreAdtip = tvAdPreAdtip;
        this.tvAdPreTime = tvAdPreTime;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutVideoPreAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoPreAdBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand when attachToParent is true, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_video_pre_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVideoPreAdBinding bind(View rootView) {
        int id;
        missingId: {
            // imgAdPre is looked up with this id and cast to ImageView; a view of another class
            // under this id throws ClassCastException.
            id = R.id.rl_ad_pre_img;
            ImageView imgAdPre = (ImageView) rootView.findViewById(id);
            if (imgAdPre == null) {
                break missingId;
            }

            id = R.id.tv_ad_pre_adtip;
            AutoTextView tvAdPreAdtip = (AutoTextView) rootView.findViewById(id);
            if (tvAdPreAdtip == null) {
                break missingId;
            }

            id = R.id.tv_ad_pre_time;
            AutoTextView tvAdPreTime = (AutoTextView) rootView.findViewById(id);
            if (tvAdPreTime == null) {
                break missingId;
            }

            // Unlike the other bindings, there is no rootLayout field; the root is reached only
            // through getRoot.
            return new LayoutVideoPreAdBinding((AutoRelativeLayout) rootView, imgAdPre, tvAdPreAdtip,
                    tvAdPreTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
