// Stand-in for Realm (the real Realm, with its native engine, is not available here). All open
// instances on one data file share its objects in memory; commitTransaction writes them all to
// the file as plain JSON text (UTF-8), NOT encrypted: the configured encryption key is only kept.
package io.realm;

import java.io.Closeable;

public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first.");
        }
        return new Realm(RealmStore.acquire(configuration.file));
    }

    @Override
    public synchronized void close() {
        if (!closed) {
            closed = true;
            store.release();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Does nothing here. The real Realm opens a write transaction and throws on writes made
     * outside one.
     */
    public void beginTransaction() {
    }

    /** Writes the whole store to the data file. */
    public void commitTransaction() {
        store.save();
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E object = RealmStore.newInstance(clazz);
        store.add(object);
        return object;
    }

    /** Stores a copy of the object's fields and returns the copy; the argument stays as it was. */
    public <E extends RealmObject> E copyToRealm(E object) {
        if (object.realmStore == store) {
            return object;
        }
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        E copy = RealmStore.newInstance(clazz);
        try {
            for (java.lang.reflect.Field field : RealmStore.fields(clazz)) {
                field.set(copy, field.get(object));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        store.add(copy);
        return copy;
    }
}
