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
        request.load(url).placeholder(config.getPlaceHolderResId()).error(config.getErrorResId()).into(view);
    }
}
