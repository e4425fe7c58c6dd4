// Stand-in for Realm's RealmResults (the real Realm is not available here): a fixed list of the
// stored objects a query found, taken when the query ran.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Class<E> clazz;
    private final List<E> objects;

    RealmResults(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    @Override
    public E get(int index) {
        return objects.get(index);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** A new results sorted ascending on the field (stable, nulls first). */
    public RealmResults<E> sort(String fieldName) {
        final Field field = RealmStore.field(clazz, fieldName);
        if (!field.getType().isPrimitive() && !Comparable.class.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException("Field " + fieldName + " cannot be sorted");
        }
        List<E> sorted = new ArrayList<>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) RealmStore.get(field, a);
                Object y = RealmStore.get(field, b);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        return new RealmResults<>(clazz, sorted);
    }

    /** Removes all these objects from the store; the results become empty. */
    public void deleteAllFromRealm() {
        // Realm returns a boolean here and needs a write transaction, but this stub returns
        // nothing and checks for no transaction.
        for (E object : objects) {
            if (object.realmStore != null) {
                object.realmStore.remove(object);
            }
        }
        objects.clear();
    }
}
