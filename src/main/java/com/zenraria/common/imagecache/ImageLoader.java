/*
 * Turns an ImageOptions into a Glide request. The short overloads build options with the given
 * placeholder and no radius, and loadImage(ImageOptions) maps them onto GlideOptions.
 */
package com.zenraria.common.imagecache;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads urls into image views through GlideApp. Requests follow the view, so a reply that comes
 * after its screen closed loads nothing.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
        loadImage(view, url, 0);
    }

    public void loadImage(ImageView view, String url, int placeholderRes) {
        loadImage(new ImageOptions.Builder().imageView(view).url(url).loadPic(placeholderRes).build());
    }

    public void loadImage(ImageOptions options) {
        GlideOptions glideOptions = new GlideOptions();
        // A loadPic of 0 means no placeholder, so neither a placeholder nor an error image is set.
        if (options.loadPic != 0) {
            glideOptions = glideOptions.placeholder(options.loadPic).error(options.loadPic);
        }
        if (options.radus > 0) {
            // CenterCrop runs first so the image fills the view before its corners are rounded.
            // With a radius of 0 or less, neither transform is applied.
            glideOptions = glideOptions.transforms(new CenterCrop(), new RoundedCorners(options.radus));
        }
        GlideApp.with(options.imageView).load(options.url).apply(glideOptions).into(options.imageView);
    }
}
