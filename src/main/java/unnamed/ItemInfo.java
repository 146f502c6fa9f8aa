package unnamed;

/** A media server, or an item of its directory. */
final class ItemInfo extends BrowsableItem {
    /**
     * The id also serves as the display value.
     */
    ItemInfo(String id, String title) {
        this(id, id, title);
    }

    ItemInfo(String id, String display, String title) {
        super(id, display, title);
    }
}
