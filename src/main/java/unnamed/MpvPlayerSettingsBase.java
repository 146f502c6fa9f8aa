/*
 * Getters for mpv player settings: hardware decoding, debanding, sync, interpolation, GPU
 * debugging and scaling. Boolean results are boxed, so they can be null.
 */
package unnamed;

public interface MpvPlayerSettingsBase extends PlayerComponent {

  Boolean getHardwareDecoding();

  String getVideoDebanding();

  String getVideoSync();

  Boolean getVideoInterpolation();

  Boolean getGpuDebug();

  Boolean getVideoFastDecode();

  String getVideoScale();

  String getVideoDownscale();

  String getVideoTscale();
}
