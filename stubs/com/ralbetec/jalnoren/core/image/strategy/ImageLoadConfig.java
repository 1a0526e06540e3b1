package com.ralbetec.jalnoren.core.image.strategy;

/**
 * Stand-in for the image library's load options: decode as bitmap, placeholder and error images.
 */
public class ImageLoadConfig {

    private final boolean asBitmap;
    private final int placeHolderResId;
    private final int errorResId;

    private ImageLoadConfig(Builder builder) {
        asBitmap = builder.asBitmap;
        placeHolderResId = builder.placeHolderResId;
        errorResId = builder.errorResId;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public static class Builder {
        private boolean asBitmap;
        private int placeHolderResId;
        private int errorResId;

        public Builder setAsBitmap(boolean asBitmap) {
            this.asBitmap = asBitmap;
            return this;
        }

        public Builder setPlaceHolderResId(int resId) {
            placeHolderResId = resId;
            return this;
        }

        public Builder setErrorResId(int resId) {
            errorResId = resId;
            return this;
        }

        public ImageLoadConfig build() {
            return new ImageLoadConfig(this);
        }
    }
}
