package com.belmelio.leque.common.views.glideimageview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

/**
 * An ImageView that loads its image through its GlideImageLoader.
 */
public class GlideImageView extends ImageView {

    private GlideImageLoader imageLoader;

    public GlideImageView(Context context) {
        this(context, null);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new GlideImageLoader(this);
        }
        return imageLoader;
    }

    /** Options showing the given colour while loading and on failure. */
    public RequestOptions getRequestOptions(int color) {
        return new RequestOptions().placeholder(new ColorDrawable(color)).error(new ColorDrawable(color));
    }
}
