package unnamed;

import android.content.Context;
import android.media.AudioManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Provides the page's volume control over the device's music stream.
 */
public final class AudioVolumeControlProvider implements Factory<VolumeControl> {
    private final Provider<Context> contextProvider;
    private final Provider<PlayerSwitcher> playerProvider;

    public AudioVolumeControlProvider(Provider<Context> contextProvider, Provider playerProvider) {
        this.contextProvider = contextProvider;
        this.playerProvider = playerProvider;
    }

    @Override
    public VolumeControl get() {
        // Each call makes a new control over the audio service.
        return new AudioVolumeControl((AudioManager) contextProvider.get().getSystemService(Context.AUDIO_SERVICE));
    }

    /** The music stream's volume, scaled to 0..100. */
    static final class AudioVolumeControl implements VolumeControl {
        private final AudioManager audioManager;

        AudioVolumeControl(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        @Override
        public int getVolume() {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // A max of 0 gives 0 rather than dividing by zero. Level 7 of 15 gives 7 * 100 / 15 =
            // 46.67, rounded to 47.
            return max == 0 ? 0 : Math.round(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100f / max);
        }

        @Override
        public void setVolume(int volume) {
            int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int clamped = Math.max(0, Math.min(100, volume));
            // Values outside 0..100 are clamped first. 50 with max 15 gives 7.5, rounded to 8,
            // which reads back as 53. Flags 0 show no volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(clamped * max / 100f), 0);
        }
    }
}
