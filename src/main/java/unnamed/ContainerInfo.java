package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A container of a media server's directory, with the details of its resources. */
final class ContainerInfo extends BrowsableItem {
    /**
     * The reference never changes, but the list starts empty and is filled in place.
     */
    final List<ItemDetails> details = new ArrayList<>();

    ContainerInfo(String id, String display, String title) {
        super(id, display, title);
    }
}
