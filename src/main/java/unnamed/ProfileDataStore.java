/*
 * Keeps string key-value settings for one profile and one tag as PortalData rows reached through
 * host.injector, with in-memory defaults behind them. Reads look up the row for the current
 * profile id, this tag and the key. If there is no row, they fall back to a fixed value, then to a
 * lazy supplier, and finally to an empty string. Writes update or create that row, unless the key
 * is bound to a listener and has no fixed value, in which case only the listener sees the value.
 * The typed getters, put overloads and storage-style aliases all funnel into loadValue and
 * storeValue.
 */
package unnamed;

import java.util.ArrayList;
import org.greenrobot.greendao.query.QueryBuilder;
import com.annimon.stream.function.Supplier;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.Optional;
import timber.log.Timber;
import com.telvovia.stbemu.database.DBPortalDataDao;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ProfileDataStore implements Capability {
    /**
     * Defaults by key, already converted to text. They are consulted only when no row exists, and
     * clear and remove leave them in place, so they show again after a row is deleted.
     */
    private final Map<String, String> fixedValues = new HashMap<>();
    /**
     * Suppliers called on every read that finds neither a row nor a fixed value. setLazyValue
     * wraps them through String.valueOf, so a null result reads as "null".
     */
    private final Map<String, Supplier<String>> lazyValues = new HashMap<>();
    /**
     * Keys registered by bindValue. A put on such a key is passed to the listener, and it is
     * written to the database only if the key also has a fixed value.
     */
    private final Map<String, Consumer<String>> valueListeners = new HashMap<>();
    private final SystemSettings host;
    /**
     * Together with the profile id, this scopes every query, so stores with different tags never
     * see each other's rows.
     */
    private final String tag;

    ProfileDataStore(SystemSettings host, String tag) {
        this.host = host;
        this.tag = tag;
    }

    private static <T> String supplyString(Supplier<T> supplier) {
        return String.valueOf(supplier.get());
    }

    private static void acceptValue(String value, Consumer consumer) {
        //noinspection unchecked
        consumer.accept(value);
    }

    @Override
    public final String getString(String key) {
        return loadValue(key);
    }

    @Override
    public final Boolean getBoolean(String key) {
        // Boolean.valueOf is true only for "true", ignoring case, so a missing key (read as "")
        // gives false.
        return Boolean.valueOf(loadValue(key));
    }

    @Override
    public final Integer getInteger(String key) {
        // Any text that is not a decimal int, including the "" returned for a missing key, becomes
        // 0; for example "12" gives 12 and "abc" gives 0.
        try {
            return Integer.valueOf(loadValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public final Boolean readBoolean(String key) {
        return getBoolean(key);
    }

    @Override
    public final Integer readInteger(String key) {
        return getInteger(key);
    }

    @Override
    public final boolean put(String key, String value) {
        return storeValue(key, value);
    }

    @Override
    public final boolean put(String key, Integer value) {
        return storeValue(key, String.valueOf(value));
    }

    @Override
    public final boolean put(String key, Boolean value) {
        return storeValue(key, String.valueOf(value));
    }

    @Override
    public final boolean clear() {
        // Deletes every row of this profile and tag but keeps the fixed, lazy and listener maps,
        // so keys with defaults still read those defaults afterwards; it always returns true.
        List<PortalData> dataValues = host.injector.query(PortalData.class).get()
                                              .where(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                                                 DBPortalDataDao.Properties.Tag.eq(tag))
                                              .list();
        host.injector.deleteAll(dataValues);
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final boolean remove(String key) {
        // unique() yields null when no row matches, so removing an absent key does nothing and
        // still returns true.
        PortalData dataValue = host.injector.query(PortalData.class).get()
                                       .where(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                                          DBPortalDataDao.Properties.Tag.eq(tag),
                                          DBPortalDataDao.Properties.Name.eq(key))
                                       .unique();
        if(dataValue != null) {
            host.injector.deleteById(PortalData.class, dataValue.getId());
        }
        return true;
    }

    private QueryBuilder<PortalData> buildNameQuery(String key, QueryBuilder<PortalData> context) {
        // The profile id is read on every call rather than cached, so each query targets whichever
        // profile the device reports at that moment.
        return context.where(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                         DBPortalDataDao.Properties.Tag.eq(tag),
                         DBPortalDataDao.Properties.Name.eq(key));
    }

    /**
     * Keys that have a listener but no fixed value skip the database entirely; every other key is
     * upserted. The listener, if any, runs afterwards in both cases, and the method always returns
     * true.
     */
    private boolean storeValue(String key, String value) {

        Optional<Consumer<String>> listener = Optional.ofNullable(valueListeners.get(key));

        Optional<String> fixedValue = Optional.ofNullable(fixedValues.get(key));
        // Example: after bindValue("x", s, l), put("x", "1") only calls l; after also
        // setFixedValue("x", 0), the same put saves "1" and then calls l.
        if (fixedValue.isPresent() || !listener.isPresent()) {
            try {
                Optional<PortalData> currentValue = host.injector.query(PortalData.class)
                                                           .map(q -> buildNameQuery(key, q))
                                                           .map(QueryBuilder::unique);

                PortalData data;
                // Reusing the existing row keeps its id, and with it its place in getKeys.
                // Otherwise a new row is created, scoped to this profile, tag and key.
                if (currentValue.isPresent()) {
                    data = currentValue.get();
                } else {
                    data = new PortalData();
                    data.profileId = host.device.getProfileId();
                    data.tag = tag;
                    data.name = key;
                }

                // String.valueOf turns a null value into the text "null", so a null put stores
                // "null" rather than deleting the row.
                data.value = String.valueOf(value);

                host.injector.save(data);
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            }
        }

        listener.ifPresent(consumer -> acceptValue(value, consumer));
        return true;
    }

    @Override
    public final Collection getValues() {
        // Values come back in the query's result order, which is not sorted here, unlike getKeys.
        List<PortalData> rows = host.injector.query(PortalData.class).get()
                            .where(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                               DBPortalDataDao.Properties.Tag.eq(tag))
                            .list();
        List<String> values = new ArrayList<>();
        for (PortalData row : rows) {
            values.add(row.getValue());
        }
        return values;
    }

    private QueryBuilder<PortalData> filterByName(String key, QueryBuilder<PortalData> context) {
        return context.where(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                         DBPortalDataDao.Properties.Tag.eq(tag),
                         DBPortalDataDao.Properties.Name.eq(key));
    }

    /**
     * The first present source wins: database row, then fixed value, then lazy supplier. A saved
     * row therefore hides a default; for example, after setFixedValue("k", 3) the key reads "3"
     * until put("k", "4") saves a row, after which it reads "4". A null key, or an
     * IllegalArgumentException from the query, returns "" without consulting any defaults.
     */
    private String loadValue(String in) {
        if (in == null) {
            return "";
        }

        Optional<PortalData> property;
        try {
            property = host.injector.query(PortalData.class)
                                    .map(q -> filterByName(in, q))
                                    .map(QueryBuilder::unique);
        } catch (IllegalArgumentException e) {
            Timber.d("Cannot log data for profile: %s, tag: %s, name: %s", host.device.getProfileId(), tag, in);
            return "";
        }

        Optional<String> value = property.map(PortalData::getValue);

        if (!value.isPresent()) {
            value = Optional.ofNullable(fixedValues.get(in));
        }

        if (!value.isPresent()) {
            value = Optional.ofNullable(lazyValues.get(in))
                      .map(Supplier::get);
        }

        if (value.isPresent()) {
            return value.get();
        } else {
            Timber.d("load[%s](%s:%s) -> doesn't exist", host.device.getProfileId(), tag, in);
            return "";
        }
    }

    public final <T> void setFixedValue(String key, T value) {
        // value must be non-null because toString is called right away; the text is captured now,
        // not on each read.
        fixedValues.put(key, value.toString());
    }

    public final <T> void setLazyValue(String key, Supplier<T> supplier) {
        lazyValues.put(key, () -> supplyString(supplier));
    }

    public final void bindValue(String key, Supplier<String> supplier, Consumer<String> listener) {
        // Replaces any earlier supplier for the key and registers the listener. Reads without a
        // stored row come from the supplier, while writes go to the listener, as storeValue
        // describes.
        lazyValues.put(key, supplier);
        valueListeners.put(key, listener);
    }

    @Override
    public final String readString(String key) {
        return loadValue(key);
    }

    @Override
    public final List<String> getKeys() {
        List<PortalData> rows = host.injector.query(PortalData.class).get()
                            .where(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                               DBPortalDataDao.Properties.Tag.eq(tag))
                            .orderAsc(DBPortalDataDao.Properties.Id)
                            .list();
        List<String> keys = new ArrayList<>();
        for (PortalData row : rows) {
            keys.add(row.name);
        }
        return keys;
    }

    @Override
    public final String getItem(String key) {
        return readString(key);
    }

    @Override
    public final void setItem(String key, String value) {
        put(key, value);
    }

    @Override
    public final void removeItem(String key) {
        remove(key);
    }

    @Override
    public final void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public final String query(String key) {
        // Same lookup as readString, with null mapped to "" for callers.
        String value = readString(key);
        return value == null ? "" : value;
    }
}
