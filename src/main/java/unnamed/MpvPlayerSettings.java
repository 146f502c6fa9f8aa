/*
 * Holds one row of player options: a nullable id and nine option fields, each a Boolean or a
 * String. The fields are filled through the full constructor or by direct public writes, and read
 * back unchanged through final getters. Every option is a reference type, so any of them may be
 * null and callers must handle that; the empty constructor leaves them all null.
 */
package unnamed;

import com.telvovia.stbemu.database.DBMpvPlayerSettingsDao;

public class MpvPlayerSettings extends BaseRecord implements MpvPlayerSettingsBase {

    /**
     * Transient, so Java serialization skips these two references and leaves them null on a
     * deserialized copy.
     */
    public transient DaoSession daoSession;
    public transient DBMpvPlayerSettingsDao myDao;
    public Long id;
    public Boolean hardware_decoding;
    public String video_debanding;
    public String video_sync;
    public Boolean video_interpolation;
    public Boolean gpu_debug;
    public Boolean video_fast_decode;
    public String video_scale;
    public String video_downscale;
    public String video_tscale;

    /**
     * Copies each argument to its field as given, with no checks, so null arguments stay null.
     */
    public MpvPlayerSettings(Long id, Boolean hardware_decoding, String video_debanding, String video_sync,
                             Boolean video_interpolation, Boolean gpu_debug, Boolean video_fast_decode, String video_scale,
                             String video_downscale, String video_tscale) {
        this.id = id;
        this.hardware_decoding = hardware_decoding;
        this.video_debanding = video_debanding;
        this.video_sync = video_sync;
        this.video_interpolation = video_interpolation;
        this.gpu_debug = gpu_debug;
        this.video_fast_decode = video_fast_decode;
        this.video_scale = video_scale;
        this.video_downscale = video_downscale;
        this.video_tscale = video_tscale;
    }

    public MpvPlayerSettings() {
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Returns the Boolean as stored; unboxing a null result throws NullPointerException, so check
     * it before using it as a boolean.
     */
    @Override
    public final Boolean getHardwareDecoding() {
        return hardware_decoding;
    }

    @Override
    public final String getVideoDebanding() {
        return video_debanding;
    }

    @Override
    public final String getVideoSync() {
        return video_sync;
    }

    @Override
    public final Boolean getVideoInterpolation() {
        return video_interpolation;
    }

    @Override
    public final Boolean getGpuDebug() {
        return gpu_debug;
    }

    @Override
    public final Boolean getVideoFastDecode() {
        return video_fast_decode;
    }

    @Override
    public final String getVideoScale() {
        return video_scale;
    }

    @Override
    public final String getVideoDownscale() {
        return video_downscale;
    }

    @Override
    public final String getVideoTscale() {
        return video_tscale;
    }
}
