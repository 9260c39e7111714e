/*
 * Shows one image full screen, with a circular progress indicator. start packs the image and
 * thumbnail URLs into the intent, and onCreate reads them back. onCreate shows the progress view
 * before loadImage starts the request. The full image is loaded with memory and disk caching
 * turned off, while the thumbnail is loaded with default options. A progress listener registered
 * under the image URL drives the indicator and hides it when the load is done. Tapping the image
 * closes the activity.
 */
package com.belmelio.leque.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belmelio.leque.R;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.views.glideimageview.GlideImageView;
import com.belmelio.leque.common.views.glideimageview.GlideImageLoader;
import com.belmelio.leque.common.views.glideimageview.progress.CircleProgressView;
import com.belmelio.leque.common.views.glideimageview.progress.ProgressListener;

public class SingleImageActivity extends AppCompatActivity {

    /**
     * The extra keys used here must match the ones onCreate reads.
     */
    public static void start(Activity origin, String url, String thumbnail) {
        Intent intent = new Intent(origin, SingleImageActivity.class);
        intent.putExtra("image_url", url);
        intent.putExtra("image_url_thumbnail", thumbnail);
        origin.startActivity(intent);
    }

    private String imageUrl;
    private String thumbnailUrl;

    private GlideImageView imageView;
    private CircleProgressView progressView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_single_image);

        imageView = (GlideImageView) findViewById(R.id.glideImageView);
        progressView = (CircleProgressView) findViewById(R.id.progressView);

        // Either value is null if its extra was not put into the intent, and it is passed to Glide
        // as it is.
        imageUrl = getIntent().getStringExtra("image_url");
        thumbnailUrl = getIntent().getStringExtra("image_url_thumbnail");

        showProgress();
        loadImage();
    }

    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    private void loadImage() {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ActivityCompat reverses a shared-element transition where the platform supports
                // one, and otherwise simply finishes.
                ActivityCompat.finishAfterTransition(SingleImageActivity.this);
            }
        });
        // placeholder applies to the thumbnail request. noCache starts from the same base options
        // and adds skipMemoryCache and DiskCacheStrategy.NONE, so the full image is neither read
        // from nor stored in either cache.
        RequestOptions placeholder = imageView.getRequestOptions(ResourceUtils.getColor(R.color.col_000000));
        RequestOptions noCache = imageView.getRequestOptions(ResourceUtils.getColor(R.color.col_000000)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

        final GlideImageLoader glideImageLoader = imageView.getImageLoader();
        // The listener is registered under imageUrl, the same key the request below uses.
        glideImageLoader.setOnProgressListener(imageUrl, new ProgressListener() {
            @Override
            public void onProgress(int progress, boolean isDone, GlideException exception) {
                // A toast appears only when the exception has a non-empty message. The progress
                // value is still applied after an error.
                if (exception != null) {
                    if (!TextUtils.isEmpty(exception.getMessage())) {
                        Toast.makeText(getApplicationContext(), exception.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
                progressView.setProgress(progress);
                // The indicator stays visible until isDone is true, whatever the progress number.
                progressView.setVisibility(isDone ? View.GONE : View.VISIBLE);
            }
        });
        // the thumbnail is shown while the full image loads
        glideImageLoader
                .requestBuilder(imageUrl, noCache)
                .thumbnail((Glide.with(this))
                        .load(thumbnailUrl)
                        .apply(placeholder))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}
