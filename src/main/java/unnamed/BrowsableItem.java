package unnamed;

/**
 * A server, container or item of a media server's directory: its id, the ids or address that
 * locate it, and its title.
 */
class BrowsableItem {
    final String id;
    /**
     * What locates the item: its ids or an address, as opposed to its title.
     */
    final String display;
    final String title;

    BrowsableItem(String id, String display, String title) {
        this.id = id;
        this.display = display;
        this.title = title;
    }
}
