package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The playlist that the portal's channel and VOD lists fill: each list replaces the one before,
 * and the item that starts playing becomes the current one.
 */
public final class ChannelCallbackImpl implements ChannelCallback {
    /**
     * Keyed by id, so a repeated id replaces the earlier item. LinkedHashMap keeps the position of
     * that id's first insertion.
     */
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    /**
     * A PublishSubject gives subscribers only the items set after they subscribe. The current item
     * is not replayed to them.
     */
    private final PublishSubject<PlaylistItem> currentItems = PublishSubject.create();
    private int listType;
    private Item current;

    /** One channel or VOD item of a list. */
    static final class Item implements PlaylistItem {
        private final int listType;
        private final int channelId;
        private final String title;
        private final String artUrl;

        Item(int listType, int channelId, String title, String artUrl) {
            this.listType = listType;
            this.channelId = channelId;
            this.title = title;
            this.artUrl = artUrl;
        }

        @Override
        public int getChannelId() {
            return channelId;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getArtUrl() {
            return artUrl;
        }

        @Override
        public boolean matches(Integer listType, Integer channelNum) {
            // Null arguments never match, which also keeps the comparisons from unboxing a null
            // Integer.
            return listType != null && channelNum != null && this.listType == listType && channelId == channelNum;
        }

        @Override
        public String toString() {
            return "{list: " + listType + ", channel: " + channelId + ", title: " + title + "}";
        }
    }

    @Override
    public synchronized void addChannel(int id, String name, String logoUrl) {
        // The item takes the list type set at the time it is added, so setListType must come
        // before that list's channels.
        items.put(id, new Item(listType, id, name, logoUrl));
    }

    /** A new list is coming: the items of the old one go. */
    @Override
    public synchronized void finishLoading() {
        items.clear();
    }

    @Override
    public synchronized void setListType(int listType) {
        this.listType = listType;
    }

    /** The item with this id starts playing; an unknown id leaves the current item as it was. */
    @Override
    public void setPlayingContentId(int contentId) {
        Item item;
        // The lookup and the update happen under the lock. onNext runs after it is released, so a
        // subscriber's work never holds this object's monitor.
        synchronized (this) {
            item = items.get(contentId);
            if (item == null) {
                return;
            }
            current = item;
        }
        currentItems.onNext(item);
    }

    /** The kind of list loaded: 1 channels, 2 VOD. */
    @Override
    public synchronized int getChannelId() {
        return listType;
    }

    @Override
    public synchronized PlaylistItem getCurrentItem() {
        return current;
    }

    @Override
    public Observable<PlaylistItem> getItems() {
        return currentItems;
    }
}
