package com.belmelio.leque.common.views.glideimageview.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface ProgressListener {
    /** progress in percent; isDone once the load ended, with the exception when it failed. */
    void onProgress(int progress, boolean isDone, GlideException exception);
}
