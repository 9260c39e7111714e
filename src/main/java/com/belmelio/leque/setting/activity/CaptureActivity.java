/*
 * Scans QR codes for course sign-in, from the live camera preview or from an image picked in
 * another app. onResume builds a CameraManager and opens the camera at once if the preview surface
 * survived, or else waits for surfaceCreated. initCamera then creates a CaptureActivityHandler
 * whose decodes come back through handleDecode, and onPause tears both down again. A picked image
 * is decoded in onActivityResult with QrDecoder. Either route can reach handleScanResult, which
 * splits the text on '#' and asks CourseSignPresenter to sign in, while the isScanning flag keeps
 * live results from signing in once an image has been handled.
 */
package com.belmelio.leque.setting.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.module.qrcode.camera.CameraManager;
import com.belmelio.leque.common.module.qrcode.android.CaptureActivityHandler;
import com.belmelio.leque.common.module.qrcode.android.IntentSource;
import com.belmelio.leque.common.module.qrcode.android.InactivityTimer;
import com.belmelio.leque.common.module.qrcode.android.BeepManager;
import com.belmelio.leque.common.module.qrcode.android.FinishListener;
import com.belmelio.leque.common.module.qrcode.decode.QrDecoder;
import com.belmelio.leque.common.module.qrcode.view.ViewfinderView;
import com.belmelio.leque.setting.listener.SettingListener;
import com.belmelio.leque.setting.presenter.CourseSignPresenter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * This activity opens the camera and scans QR codes, either from the live
 * preview or from a picked image, and signs in to the scanned course.
 */
public final class CaptureActivity extends BaseActivity
        implements SurfaceHolder.Callback, SettingListener {

    private static final String TAG = CaptureActivity.class.getSimpleName();

    /**
     * Built anew in each onResume and closed in onPause; initCamera and toggleFlashlight both go
     * through it, so both need a resume to have run first.
     */
    private CameraManager cameraManager;
    /**
     * Null until initCamera opens the camera, and set back to null in onPause and onResume, so
     * each resume gets one handler tied to the new camera manager.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to choose between
     * opening the camera now and waiting for the callback, and onPause reads it to decide whether
     * the callback must be removed.
     */
    private boolean hasSurface;
    private IntentSource intentSource; // 相机采集数据来源
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;
    private ImageView openPictureView; // 打开图片
    private ImageView lightView; // 开灯
    private ImageView backView; // 关闭
    private ImageView scanLineView; // 扫描的线
    /**
     * Set to false by stopDecoding once a picked image has been handled and back to true only in
     * onResume; while false, handleDecode restarts the preview instead of acting on the result.
     */
    private boolean isScanning = true;//控制是否开始解析

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void refreshViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    /**
     * 初始化扫描辅助对象
     *
     * @param bundle
     */
    @Override
    public void handleExtras(Bundle bundle) {
        // onResume, onPause and onDestroy all call the timer and the beep manager, so both must
        // exist before the first resume.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        openPictureView = (ImageView) findViewById(R.id.iv_top_openpicture);
        lightView = (ImageView) findViewById(R.id.iv_top_light);
        backView = (ImageView) findViewById(R.id.iv_top_back);
        scanLineView = (ImageView) findViewById(R.id.iv_scan_line);
    }

    @Override
    public void initListeners() {
        openPictureView.setOnClickListener(this);
        lightView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        startScanLineAnimation();
    }

    @Override
    public CourseSignPresenter createPresenter() {
        return new CourseSignPresenter();
    }

    /**
     * Moves the scan line down and back forever over half of what is left of the screen height
     * after a 250 dp square. For example, if dp2px(250) is 750 and the screen height is 1920 px,
     * the line travels (1920 - 750) / 2 = 585 px.
     */
    private void startScanLineAnimation() {
        // With REVERSE mode each pass down and each pass back up takes 2200 ms, so one full cycle
        // takes 4.4 s.
        int repeatTime = 2200;// 一次扫描所用的时间
        int qrcodeSize = (int) DensityUtils.dp2px(200 + 50);
        int displaySize = (DensityUtils.getScreenHeight() - qrcodeSize) / 2;
        //图片移动的动画
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, displaySize);
        anim.setDuration(repeatTime);
        anim.setRepeatCount(Animation.INFINITE);// 无限循环
        anim.setRepeatMode(Animation.REVERSE);
        scanLineView.startAnimation(anim);
    }

    /**
     * 打开本地图片
     */
    private void openImagePicker() {
        // ACTION_GET_CONTENT is tried first, and ACTION_PICK on external images only if no app can
        // handle it. Both use request code 2, which onActivityResult checks, and if both fail the
        // error is only logged.
        try {
            Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
            innerIntent.setType("image/*");
            startActivityForResult(innerIntent, 2);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            try {
                Intent innerIntent = new Intent(Intent.ACTION_PICK);
                innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(innerIntent, 2);
            } catch (Exception e) {
                anfe.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The camera manager is recreated on every resume.
        cameraManager = new CameraManager(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);

        // Cleared so that initCamera builds a new handler for the new camera manager instead of
        // keeping one from before the pause.
        captureHandler = null;

        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }

        beepManager.updatePrefs();
        inactivityTimer.onResume();
        // These reset the decode inputs on every resume; when the surface survived, initCamera has
        // already run above with the previous values.
        intentSource = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;

        isScanning = true;//进入二维码界面则属于扫描状态
        startScanLineAnimation();
    }

    @Override
    protected void onPause() {
        // The handler is stopped before closeDriver releases the camera, and it is nulled so the
        // next resume creates a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        // When no surface exists yet, the callback added in onResume is removed so surfaceCreated
        // cannot open the camera on a paused activity. If the surface exists, the callback stays
        // so that surfaceDestroyed can still clear hasSurface.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
            surfaceHolder.removeCallback(this);
        }
        super.onPause();
    }

    /**
     * 停止扫描线的动画
     */
    private void stopScanLineAnimation() {
        scanLineView.clearAnimation();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps initCamera to one call per surface lifetime; a repeated callback for a
        // surface already known does nothing.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 解析完成后重新启动
     */
    private void resumePreview() {
        // initCamera returns at once if the camera is still open, so this usually just restarts
        // preview and decoding on the existing handler. If the camera was closed, it is reopened
        // and, if none exists, a handler is built.
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        initCamera(surfaceHolder);
        if (null != captureHandler) {
            captureHandler.restartPreviewAndDecode();
        }
    }

    /**
     * 二维码解析处理
     */
    public void handleDecode(Result rawResult, Bitmap thumbnail, float scaleFactor) {
        LogUtils.debug(TAG, "handleDecode");
        inactivityTimer.onActivity();
        // A non-null thumbnail marks a result from the live preview; a result with a null
        // thumbnail gets no beep and no sign-in.
        boolean fromLiveScan = (null != thumbnail);
        // After stopDecoding, any live result, with or without a code, only restarts the preview.
        if (!isScanning) {
            resumePreview();
        } else {
            if (fromLiveScan) {

                beepManager.playBeepSoundAndVibrate();

                LogUtils.debug(TAG, "rawResult=" + rawResult);
                if (null != rawResult) {
                    handleScanResult(rawResult.getText());
                }
            }
        }

    }

    /**
     * 二维码解析后信息处理
     *
     * @param result 二维码信息
     */
    private void handleScanResult(String result) {
        // Null or empty text skips both branches and falls through to the no-match toast.
        if (!TextUtils.isEmpty(result)) {
            LogUtils.debug(TAG, "result=" + result);
            //扫公开课二维码
            if (result.startsWith("com.belmelio.group")) {
                // pos1 < pos2 holds only when there are at least two '#'. Example: for the group
                // prefix followed by #12#A3, the store id parses to 12 and the classroom is A3.
                // With three '#', as in #1#2#A3, the id text becomes 1#2 and the parse fails, and
                // a trailing '#' gives an empty classroom.
                int pos1 = result.indexOf("#");
                int pos2 = result.lastIndexOf("#");
                //先以#分隔
                if (pos1 != -1 && pos2 != -1 && pos1 < pos2) {
                    //取出store_id和classroom
                    if (result.length() > pos2) {
                        String store_idstr = result.substring(pos1 + 1, pos2);
                        String classroom = result.substring(pos2 + 1, result.length());
                        int store_id;
                        try {
                            store_id = Integer.valueOf(store_idstr);
                        } catch (NumberFormatException e) {
                            // A store id that is not a whole number makes the code malformed.
                            return;
                        }
                        LogUtils.debug(TAG, "store_id=" + store_id + ";classroom=" + classroom + ";store_idstr=" + store_idstr);
                        ((CourseSignPresenter) presenter).signCourse(CaptureActivity.this, store_id, classroom);
                    }
                }
                // Every group-prefixed code returns here, so a malformed one ends silently,
                // without the no-match toast or finish.
                return;

            } else if (result.startsWith("com.belmelio.pravite")) {
                //扫私教二维码
                if (!result.contains("#")) {
                    return;
                }
                int pos1 = result.indexOf("#");
                if (pos1 != -1) {
                    if (result.length() <= pos1) {
                        return;
                    }
                    // Everything after the first '#' is the id, so "x#7#8" passes "7#8" to
                    // Integer.valueOf, which rejects it as it does any id that is not a whole number.
                    String course_idstr = result.substring(pos1 + 1, result.length());
                    int course_id;
                    try {
                        course_id = Integer.valueOf(course_idstr);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    LogUtils.debug(TAG, "course_id=" + course_idstr);
                    ((CourseSignPresenter) presenter).signPersonalCourse(CaptureActivity.this, course_id);
                    return;
                }
            }
        }

        // Reached only for empty text or text with neither prefix, because every prefixed code
        // returns above.
        ToastUtils.showLongToast(ResourceUtils.getString(R.string.capture_scan_no_match_tip));
        finish();
        resumePreview();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // An open camera means an earlier call already succeeded, so surfaceCreated and
        // resumePreview can call this repeatedly without reopening it.
        if (cameraManager.isOpen()) {

            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // onResume and onPause null the handler, so one is created per resume, using the
            // decode inputs held at that moment.
            if (captureHandler == null) {
                captureHandler = new CaptureActivityHandler(this,
                        decodeFormats,
                        decodeHints,
                        characterSet,
                        cameraManager);
            }
        } catch (IOException ioe) {
            // Open failures of either kind show the same dialog, whose OK button and cancel both
            // use FinishListener.
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
    }

    private void showCameraErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Sorry, the Android camera encountered a problem. You may\n" +
                "        need to restart the device.");
        builder.setPositiveButton("OK", new FinishListener(this));
        builder.setOnCancelListener(new FinishListener(this));
        builder.show();
    }

    /**
     * 扫描图片结果处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.debug(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode + ";data=" + data);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data is ignored, and scanning goes on unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 2) {
            ContentResolver cr = getContentResolver();
            Uri uri = data.getData();
            try {
                // The whole picked image is loaded and handed to QrDecoder, which returns null
                // when it finds no code.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                Result rawResult = QrDecoder.decode(bitmap);
                //回调
                if (null != rawResult) {
                    // Decoding stops on both success and failure, so after any decoded image, live
                    // results no longer sign in until the next resume.
                    stopDecoding(1);
                    LogUtils.info("图片识别成功...");
                    handleScanResult(rawResult.getText());
                } else {
                    ToastUtils.show(R.string.capture_scan_fail_tip);
                    stopDecoding(1);
                }
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.show(R.string.capture_scan_fail_tip);
            }
        }
    }

    /**
     * 停止解码
     */
    private void stopDecoding(int mode) {
        stopScanLineAnimation();
        isScanning = false;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.iv_top_light:   //开灯
                toggleFlashlight(false);
                break;
            case R.id.iv_top_openpicture:
                openImagePicker();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The torch is forced off after super.finish; any exception thrown on the way is caught
        // and printed inside toggleFlashlight.
        toggleFlashlight(true);
    }

    /**
     * 开关闪光灯
     */
    private void toggleFlashlight(boolean turnOff) {
        try {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // The torch is the scanner's own camera, which onPause releases: a second open
                // fails while the preview holds it.
                Camera camera = cameraManager.getCamera();
                Parameters parameters = camera.getParameters();
                // turnOff forces FLASH_MODE_OFF. Otherwise the current mode decides: TORCH becomes
                // OFF, and any other mode, including null, becomes TORCH.
                if (turnOff) {
                    parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);

                } else {
                    String flashMode = parameters.getFlashMode();
                    if (Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                        parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
                        camera.setParameters(parameters);
                    } else {
                        parameters.setFlashMode(Parameters.FLASH_MODE_TORCH); //开启
                        camera.setParameters(parameters);
                    }
                }

            } else {
                // Without a flash feature, a user toggle shows a toast, while the forced-off call
                // from finish stays silent.
                if (!turnOff) {
                    ToastUtils.show(R.string.phone_no_camera_tip);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
        finish();
    }

    @Override
    public void apply() {
        finish();
    }
}
