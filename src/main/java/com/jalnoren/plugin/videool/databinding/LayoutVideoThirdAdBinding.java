/*
 * Wraps the inflated third-party ad layout and exposes a RelativeLayout container and the tip and
 * time texts as final fields. The inflate methods create the tree and pass it to bind, which looks
 * up the container first, then the two texts, and throws with the resource name of the first id
 * that is absent.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoThirdAdBinding implements ViewBinding {

    private final AutoRelativeLayout rootView;

    public final RelativeLayout layPreAd;

    public final AutoTextView tvAdPreAdtip;

    public final AutoTextView tvAdPreTime;

    private LayoutVideoThirdAdBinding(AutoRelativeLayout rootView,
            RelativeLayout layPreAd, AutoTextView tvAdPreAdtip,
            AutoTextView tvAdPreTime) {
        this.rootView = rootView;
        this.layPreAd = layPreAd;
        this.tvAdPreAdtip = tvAdPreAdtip;
        this.tvAdPreTime = tvAdPreTime;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    public static LayoutVideoThirdAdBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVideoThirdAdBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added to parent only on request, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.layout_video_third_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVideoThirdAdBinding bind(View rootView) {
        int id;
        missingId: {
            // The container is cast to plain RelativeLayout, so any RelativeLayout subclass under
            // this id passes.
            id = R.id.lay_pre_ad;
            RelativeLayout layPreAd = (RelativeLayout) rootView.findViewById(id);
            if (layPreAd == null) {
                break missingId;
            }

            // The tip and time ids are the same ones the pre-roll ad binding uses; each binding
            // searches only its own tree, so they do not clash.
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

            // Reached only after all three lookups succeed; the root cast throws
            // ClassCastException if the root is not an AutoRelativeLayout.
            return new LayoutVideoThirdAdBinding((AutoRelativeLayout) rootView, layPreAd,
                    tvAdPreAdtip, tvAdPreTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
