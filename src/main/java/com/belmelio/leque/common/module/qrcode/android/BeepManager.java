/*
 * updatePrefs decides from the ringer mode whether to beep and creates the tone generator once.
 * playBeepSoundAndVibrate follows that decision. close releases the generator. All three are
 * synchronized on the instance.
 */
package com.belmelio.leque.common.module.qrcode.android;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps (when the ringer is in normal mode) and vibrates on a successful scan.
 */
public final class BeepManager {

    private final Activity activity;
    private ToneGenerator toneGenerator;
    private boolean playBeep;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public synchronized void updatePrefs() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off. A null audio service also means no
        // beep.
        playBeep = audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        if (playBeep && toneGenerator == null) {
            // While this activity is in front, the volume keys then adjust the music stream the
            // tone plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
        }
    }

    public synchronized void playBeepSoundAndVibrate() {
        // Without an earlier updatePrefs there is no generator, and only the vibration runs.
        if (playBeep && toneGenerator != null) {
            // Plays a 150 ms tone. The 200 ms vibration that follows runs whatever the ringer
            // mode.
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200L);
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Cleared so that a later updatePrefs creates a fresh generator.
            toneGenerator = null;
        }
    }
}
