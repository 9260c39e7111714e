/*
 * Drives the scan as a three-state loop on the main thread. The constructor merges the decode
 * hints, starts a decode thread and the camera preview, and requests a frame. decodeFrame decodes
 * each frame on that thread and posts a failure or a success back here. A failure requests the
 * next frame; a success stops the loop and calls the activity's handleDecode until
 * restartPreviewAndDecode resumes it. quitSynchronously stops the preview and the thread and drops
 * queued results.
 */
package com.belmelio.leque.common.module.qrcode.android;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.belmelio.leque.common.module.qrcode.camera.CameraManager;
import com.belmelio.leque.common.module.qrcode.decode.QrDecoder;
import com.belmelio.leque.setting.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs the live scan: starts the preview, decodes preview frames one at a time on a decode thread
 * until one holds a code, then hands it with a thumbnail of the frame to the activity's
 * handleDecode. restartPreviewAndDecode scans again.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Message code that comes with each frame request sent to the decode handler.
     */
    private static final int DECODE = 1;
    /**
     * Result codes that decodeFrame posts back to this main-thread handler.
     */
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final String THUMBNAIL = "thumbnail";
    private static final String SCALE = "scale";

    /**
     * PREVIEW means a frame is being decoded. SUCCESS means a code was found and scanning waits
     * for a restart. DONE means shut down.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final CaptureActivity activity;
    private final CameraManager cameraManager;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final HandlerThread decodeThread = new HandlerThread("qr-decode");
    private final Handler decodeHandler;
    /**
     * Starts at SUCCESS so that the constructor's restartPreviewAndDecode call moves to PREVIEW
     * and requests the first frame.
     */
    private State state = State.SUCCESS;

    public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                  Map<DecodeHintType, ?> baseHints, String characterSet,
                                  CameraManager cameraManager) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.cameraManager = cameraManager;
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        // Null or empty formats fall back to QR codes only.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
                ? EnumSet.of(BarcodeFormat.QR_CODE) : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // hints is complete before the thread starts and is not changed afterwards, so the decode
        // thread reads it without locking.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper(), this::decodeFrame);
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    /**
     * On the decode thread: looks for a code in one NV21 frame.
     */
    private boolean decodeFrame(Message message) {
        int width = message.arg1;
        int height = message.arg2;
        // Expects arg1 as width, arg2 as height and obj as the frame bytes. The crop is the whole
        // frame from 0,0, not mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj,
                width, height, 0, 0, width, height, false);
        Result result = QrDecoder.decode(source, hints);
        if (result == null) {
            obtainMessage(DECODE_FAILED).sendToTarget();
            // Returning true marks the message as handled.
            return true;
        }
        Bundle bundle = new Bundle();
        // renderThumbnail downsamples the frame, so a 1280 by 720 frame gives a 640 by 360
        // thumbnail.
        bundle.putParcelable(THUMBNAIL, Bitmap.createBitmap(source.renderThumbnail(),
                source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
        // Thumbnail width divided by frame width, which is 640 / 1280 = 0.5 in that example.
        bundle.putFloat(SCALE, (float) source.getThumbnailWidth() / width);
        Message succeeded = obtainMessage(DECODE_SUCCEEDED, result);
        succeeded.setData(bundle);
        succeeded.sendToTarget();
        return true;
    }

    @Override
    public void handleMessage(Message message) {
        // Results that arrive after a success or after quitSynchronously are dropped.
        if (state != State.PREVIEW) {
            return;
        }
        if (message.what == DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            activity.handleDecode((Result) message.obj, (Bitmap) bundle.getParcelable(THUMBNAIL),
                    bundle.getFloat(SCALE));
        } else if (message.what == DECODE_FAILED) {
            // Requests one frame per failed decode, so only one frame is in flight at a time.
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void restartPreviewAndDecode() {
        // Does nothing while PREVIEW or DONE. A second restart therefore cannot start a parallel
        // frame request, and no scan restarts after shutdown.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeHandler, DECODE);
            activity.refreshViewfinder();
        }
    }

    public void quitSynchronously() {
        // DONE is set first so that any result handled during shutdown is ignored.
        state = State.DONE;
        cameraManager.stopPreview();
        decodeThread.quit();
        try {
            // Waits at most 500 ms for a decode in progress to finish.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it.
            Thread.currentThread().interrupt();
        }
        // Clears results already queued on this handler so none reaches handleMessage later.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
