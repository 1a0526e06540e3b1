package com.jalnoren.managers;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;

/**
 * Stand-in for the host's image loader: Glide.
 */
public class BBImageLoader {

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url, ImageLoadConfig config) {
        RequestBuilder<?> request = config.isAsBitmap() ? Glide.with(view).asBitmap() : Glide.with(view).asDrawable();
        // The images are resolved here: Glide's own resource-id path links appcompat, which the
        // plug-ins do not ship.
        if (config.getPlaceHolderResId() != 0) {
            request = request.placeholder(view.getContext().getDrawable(config.getPlaceHolderResId()));
        }
        if (config.getErrorResId() != 0) {
            request = request.error(view.getContext().getDrawable(config.getErrorResId()));
        }
        request.load(url).into(view);
    }
}
