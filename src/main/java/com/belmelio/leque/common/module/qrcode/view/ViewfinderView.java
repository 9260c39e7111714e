/*
 * Draws a mask colour over everything outside the square from CameraManager.getFramingRect and
 * short accent bars at its four corners. Each drawViewfinder or setCameraManager call invalidates
 * the view, so onDraw repeats this.
 */
package com.belmelio.leque.common.module.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.belmelio.leque.R;
import com.belmelio.leque.common.module.qrcode.camera.CameraManager;

/**
 * Dims the preview outside the camera manager's framing square and marks its corners.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until a camera manager is set there is no square, so nothing is drawn.
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.views_scan_mask));
        // Four strips: full width above and below the square, and left and right of it only over
        // its height, so no strip covers the square or another strip.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        float density = getResources().getDisplayMetrics().density;
        // E.g. at density 2 each corner bar is 36 px long and 6 px thick.
        int length = (int) (18 * density);
        int thick = (int) (3 * density);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.views_accent));
        // Horizontal bars start at the left edge and at the right edge less their length; the next
        // loop places the vertical bars the same way at the top and bottom.
        for (int x : new int[]{frame.left, frame.right - length}) {
            canvas.drawRect(x, frame.top, x + length, frame.top + thick, paint);
            canvas.drawRect(x, frame.bottom - thick, x + length, frame.bottom, paint);
        }
        for (int y : new int[]{frame.top, frame.bottom - length}) {
            canvas.drawRect(frame.left, y, frame.left + thick, y + length, paint);
            canvas.drawRect(frame.right - thick, y, frame.right, y + length, paint);
        }
    }
}
