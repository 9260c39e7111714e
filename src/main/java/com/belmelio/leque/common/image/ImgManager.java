package com.belmelio.leque.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from their URL into image views with Glide.
 */
public class ImgManager {

    public static void load(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** Loads the image decoded at the given size. */
    public static void load(ImageView imageView, String url, ImageSize size) {
        Glide.with(imageView).load(url).apply(new RequestOptions().override(size.getWidth(), size.getHeight())).into(imageView);
    }
}
