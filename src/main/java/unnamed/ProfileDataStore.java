package unnamed;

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
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class ProfileDataStore implements DataStore {
    private final Map<String, String> fixedValues = new HashMap<>();
    private final Map<String, Supplier<String>> lazyValues = new HashMap<>();
    private final Map<String, Consumer<String>> valueListeners = new HashMap<>();
    private final SystemSettings host;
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
        return Boolean.valueOf(loadValue(key));
    }

    @Override
    public final Integer getInteger(String key) {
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
        List<PortalData> dataValues = ((eqv<PortalData>) host.injector.query(PortalData.class).b())
                                              .a(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                                                 DBPortalDataDao.Properties.Tag.eq(tag))
                                              .b();
        host.injector.deleteAll(dataValues);
        return true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final boolean remove(String key) {
        PortalData dataValue = ((eqv<PortalData>) host.injector.query(PortalData.class).b())
                                       .a(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                                          DBPortalDataDao.Properties.Tag.eq(tag),
                                          DBPortalDataDao.Properties.Name.eq(key))
                                       .c();
        if(dataValue != null) {
            host.injector.delete(dataValue);
        }
        return true;
    }

    private eqv<PortalData> buildNameQuery(String key, eqv<PortalData> context) {
        return context.a(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                         DBPortalDataDao.Properties.Tag.eq(tag),
                         DBPortalDataDao.Properties.Name.eq(key));
    }

    private boolean storeValue(String key, String value) {
        Object[] args = {host.device.getProfileId(), tag, key, value};

        Optional<Consumer<String>> listener = Optional.ofNullable(valueListeners.get(key));

        Optional<String> fixedValue = Optional.ofNullable(fixedValues.get(key));
        if (fixedValue.isPresent() || !listener.isPresent()) {
            try {
                Optional<PortalData> currentValue = host.injector.query(PortalData.class)
                                                           .map((Function<eqv<PortalData>, eqv<PortalData>>) q -> buildNameQuery(key, q))
                                                           .map((Function<eqv<PortalData>, PortalData>) eqv::c);

                PortalData data;
                if (currentValue.isPresent()) {
                    data = currentValue.get();
                } else {
                    data = new PortalData();
                    data.profileId = host.device.getProfileId();
                    data.tag = tag;
                    data.name = key;
                }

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
        equ query = ((eqv<PortalData>) host.injector.query(PortalData.class).b())
                            .a(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                               DBPortalDataDao.Properties.Tag.eq(tag))
                            .a();
        if (query.h == null) {
            query.h = new eqz<>(query, fbu.b());
        }
        exk values = query.h.a();
        eyd valueMapper = (eyd<PortalData, String>) PortalData::getValue;
        fbj blocking = fbj.a(exk.b(new eyk<>(values, valueMapper)).a(eyq.a()));
        exk listSource = blocking.a.a(new eyp()).a(eyn.a());
        // Blocks until the mapped values have been collected into a list
        AtomicReference result = new AtomicReference<>();
        AtomicReference failure = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        exr subscription = exk.a(new fbj$1(blocking, latch, failure, result), listSource);
        if (latch.getCount() != 0L) {
            try {
                latch.await();
            } catch (InterruptedException e) {
                subscription.E_();
                Thread.currentThread().interrupt();
                throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
            }
        }
        if (failure.get() != null) {
            Throwable e = (Throwable) failure.get();
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            if (e instanceof Error) {
                throw (Error) e;
            }
            throw new RuntimeException(e);
        }
        return (List) result.get();
    }

    private eqv<PortalData> filterByName(String key, eqv<PortalData> context) {
        return context.a(DBPortalDataDao.Properties.ProfileId.eq(host.device.getProfileId()),
                         DBPortalDataDao.Properties.Tag.eq(tag),
                         DBPortalDataDao.Properties.Name.eq(key));
    }

    private String loadValue(String in) {
        if (in == null) {
            return "";
        }

        Optional<PortalData> property;
        try {
            property = host.injector.query(PortalData.class)
                                    .map((Function<eqv<PortalData>, eqv<PortalData>>) q -> filterByName(in, q))
                                    .map((Function<eqv<PortalData>, PortalData>) eqv::c);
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
                      .map((Function<Supplier<String>, String>) Supplier::get);
        }

        if (value.isPresent()) {
            Object[] args = {host.device.getProfileId(), tag, in, value.get()};
            return value.get();
        } else {
            Timber.d("load[%s](%s:%s) -> doesn't exist", host.device.getProfileId(), tag, in);
            return "";
        }
    }

    public final <T> void setFixedValue(String key, T value) {
        fixedValues.put(key, value.toString());
    }

    public final <T> void setLazyValue(String key, Supplier<T> supplier) {
        lazyValues.put(key, () -> supplyString(supplier));
    }

    public final void bindValue(String key, Supplier<String> supplier, Consumer<String> listener) {
        lazyValues.put(key, supplier);
        valueListeners.put(key, listener);
    }

    @Override
    public final String readString(String key) {
        return loadValue(key);
    }
}
