/*
 * Mutable options object, filled through Builder and read field by field by ImageLoader.
 */
package com.zenraria.common.imagecache;

import android.widget.ImageView;

/**
 * An image to load: url, target view, placeholder and corner radius (px).
 */
public class ImageOptions {

    public String url;
    public ImageView imageView;
    /**
     * 0 leaves the placeholder unset, which ImageLoader reads as no placeholder.
     */
    public int loadPic;
    public int radus;

    public static class Builder {
        /**
         * Builder writes into this one instance and build returns it without a copy, so further
         * calls on a reused Builder change options that were already built.
         */
        private final ImageOptions options = new ImageOptions();

        public Builder url(String url) {
            options.url = url;
            return this;
        }

        public Builder imageView(ImageView imageView) {
            options.imageView = imageView;
            return this;
        }

        public Builder loadPic(int placeholderRes) {
            options.loadPic = placeholderRes;
            return this;
        }

        public Builder radus(int radius) {
            options.radus = radius;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
