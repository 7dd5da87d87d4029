/*
 * Signals a found code with a tone and a vibration. updatePrefs must run before
 * playBeepSoundAndVibrate, since playBeep starts false, and close releases the tone generator.
 */
package app.resources.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * A short beep and a vibration when a code is found; silent while the ringer is.
 */
public final class BeepManager {

  public final Activity activity;
  public ToneGenerator tone;
  public boolean playBeep;

  public BeepManager(Activity activity) {
    this.activity = activity;
  }

  public synchronized void updatePrefs() {
    AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    // A null AudioManager counts as the normal ringer mode, so the beep stays on.
    playBeep = audio == null || audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    if (playBeep && tone == null) {
      try {
        tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
      } catch (RuntimeException e) {
        tone = null;
      }
    }
  }

  public synchronized void playBeepSoundAndVibrate() {
    if (playBeep && tone != null) {
      tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }
    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator != null) {
      vibrator.vibrate(200L);
    }
  }

  public synchronized void close() {
    if (tone != null) {
      tone.release();
      tone = null;
    }
  }
}
