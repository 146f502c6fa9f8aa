/*
 * One per-channel row owned by a profile, holding a channel number, a player name string and an
 * integer type, each nullable, plus a primitive owner id. Setters and getters act on these fields
 * directly, and setProfile only links an in-memory profile object.
 */
package unnamed;

import androidx.room.ColumnInfo;
import com.telvovia.stbemu.database.DBProfileChannelDao;

public class ProfileChannel extends BaseRecord implements ProfileChannelBase, ChannelEntry {
    public Long id;

    /**
     * Primitive long, so it cannot be null; it is 0 on a new instance until assigned directly or
     * by the full constructor.
     */
    @ColumnInfo
    public long profileId;

    @ColumnInfo
    public Integer channel_num;

    @ColumnInfo
    public String media_player;

    @ColumnInfo
    public Integer type;

    /**
     * Set only through setProfile; no getter here reads it.
     */
    private DBProfile profile;

    private transient Long profile__resolvedKey;

    public transient DaoSession daoSession;

    public transient DBProfileChannelDao myDao;

    @Override
    public final Integer getType() {
        return type;
    }

    /**
     * Throws ClassCastException if given an ProfileSettings that is not a DBProfile. Does not update
     * profileId, so the stored owner column stays as it was.
     */
    @Override
    public final void setProfile(ProfileSettings profile) {
        this.profile = (DBProfile) profile;
    }

    @Override
    public final void setMediaPlayer(String media_player) {
        this.media_player = media_player;
    }

    @Override
    public final void setType(Integer type) {
        this.type = type;
    }

    @Override
    public final Integer getChannelNum() {
        return channel_num;
    }

    @Override
    public final void setChannelNum(Integer channel_num) {
        this.channel_num = channel_num;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Assigns the arguments as given. profileId is a primitive, so a null Long passed by a caller
     * fails when unboxed before this constructor runs.
     */
    public ProfileChannel(Long id, Integer channel_num, String media_player, Integer type, long profileId) {
        this.id = id;
        this.channel_num = channel_num;
        this.media_player = media_player;
        this.type = type;
        this.profileId = profileId;
    }

    public ProfileChannel() {
    }

    @Override
    public String getMediaPlayer() {
        return media_player;
    }
}
