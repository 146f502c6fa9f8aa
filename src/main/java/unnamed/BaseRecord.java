package unnamed;

import com.google.gson.GsonBuilder;

@SuppressWarnings("SpellCheckingInspection")
public abstract class BaseRecord implements Row {
    public static final long serialVersionUID = 22L;

    /**
     * Marking the record dirty saves it to the entity store.
     */
    @Deprecated
    @Override
    public final void markDirty() {
        EventBus.instance.getEntityStore().persist(this);
    }

    @Override
    public String toString() {
        return new GsonBuilder().create().toJson(this);
    }
}
