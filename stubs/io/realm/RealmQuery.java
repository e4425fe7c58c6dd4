// Stand-in for Realm's RealmQuery (the real Realm is not available here): equality conditions on
// the model class's declared fields, AND-ed, over the stored objects in insertion order.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    public E findFirst() {
        for (E object : store.objects(clazz)) {
            if (matches(object)) {
                return object;
            }
        }
        return null;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E object : store.objects(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        // The results are a snapshot taken when the query runs, unlike Realm, whose RealmResults
        // update as the data changes.
        return new RealmResults<>(clazz, found);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        // Field names with dots are not followed through links here and throw, unlike Realm, which
        // queries linked objects by such paths.
        Field field = RealmStore.field(clazz, fieldName);
        Class<?> type = field.getType();
        Class<?> boxed = type == int.class ? Integer.class : type == boolean.class ? Boolean.class : type;
        if (value == null ? type.isPrimitive() : boxed != value.getClass()) {
            throw new IllegalArgumentException("Value " + value + " does not fit field " + fieldName);
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.get(fields.get(i), object);
            Object wanted = values.get(i);
            if (wanted == null ? actual != null : !wanted.equals(actual)) {
                return false;
            }
        }
        return true;
    }
}
