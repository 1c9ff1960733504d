package support;

import android.content.Context;
import android.media.AudioManager;

/**
 * Reads the observed value: the media volume as a fraction of its maximum.
 */
public class ValueProvider {

    public float getValue(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max > 0 ? (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0F;
    }
}
