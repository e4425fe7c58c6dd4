// Stand-in for Realm's RealmObject (the real Realm is not available here): the base class of the
// models. A stored object knows its store through a transient field that is never written out.
package io.realm;

public abstract class RealmObject {
    transient RealmStore realmStore;

    /** Removes this stored object from its store; it is written out at the next commit. */
    public final void deleteFromRealm() {
        RealmStore store = realmStore;
        if (store == null) {
            throw new IllegalStateException("This object is not stored in a Realm or was deleted.");
        }
        // This stub needs no write transaction here, unlike Realm.
        store.remove(this);
    }
}
