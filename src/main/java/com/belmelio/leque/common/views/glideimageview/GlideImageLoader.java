/*
 * Builds Glide requests bound to one ImageView. It reports progress only for the URL registered
 * through setOnProgressListener. The listener is chosen when the request is built and captured in
 * the Glide callbacks, so registering another URL later does not touch requests that already
 * exist.
 */
package com.belmelio.leque.common.views.glideimageview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.belmelio.leque.common.views.glideimageview.progress.ProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * Builds Glide requests for one image view and reports the load of a URL to its ProgressListener:
 * 0 when the request is built, 100 and done when the image is ready, done with the error when it fails.
 */
public class GlideImageLoader {

    private final ImageView imageView;
    private String progressUrl;
    private ProgressListener progressListener;

    public GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setOnProgressListener(String url, ProgressListener listener) {
        progressUrl = url;
        progressListener = listener;
    }

    public RequestBuilder<Drawable> requestBuilder(final String url, RequestOptions options) {
        // A null URL or a URL that does not match gets no progress reports.
        final ProgressListener listener = url != null && url.equals(progressUrl) ? progressListener : null;
        if (listener != null) {
            // Reported as soon as the builder is made, even if the caller never starts the
            // request.
            listener.onProgress(0, false, null);
        }
        // Glide.with(imageView) ties the request to the lifecycle of the view's host.
        return Glide.with(imageView).load(url).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onProgress(0, true, e);
                }
                // Returning false lets Glide go on and show the error drawable on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onProgress(100, true, null);
                }
                // Returning false lets Glide go on and set the image on the target.
                return false;
            }
        });
    }
}
