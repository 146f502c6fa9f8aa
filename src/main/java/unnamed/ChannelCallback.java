package unnamed;

import io.reactivex.Observable;

/**
 * The playlist of the portal's channels: the request handlers fill it, the player manager follows
 * its current item.
 */
public interface ChannelCallback {
    void addChannel(int id, String name, String logoUrl);

    /**
     * The implementation clears the old items here, before the next list's channels are added.
     */
    void finishLoading();

    void setListType(int listType);

    void setPlayingContentId(int contentId);

    /**
     * The implementation returns the list type here, not a channel's id.
     */
    int getChannelId();

    PlaylistItem getCurrentItem();

    Observable<PlaylistItem> getItems();
}
