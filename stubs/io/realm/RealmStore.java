// Part of the stand-in for Realm (the real Realm is not available here): the objects of one data
// file, shared by all open Realm instances on that file, read from and written to it as JSON.
package io.realm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RealmStore {
    /** Stores with at least one open Realm instance, by the data file's absolute path. */
    private static final Map<String, RealmStore> OPEN = new HashMap<>();

    private final File file;
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private int openCount;

    private RealmStore(File file) {
        this.file = file;
    }

    /** The live store of the file, read from the file if none is live; counts one more user. */
    static RealmStore acquire(File file) {
        synchronized (OPEN) {
            String path = file.getAbsolutePath();
            RealmStore store = OPEN.get(path);
            if (store == null) {
                store = new RealmStore(file);
                store.load();
                OPEN.put(path, store);
            }
            store.openCount++;
            return store;
        }
    }

    /** One user fewer; the last one drops the store. */
    void release() {
        synchronized (OPEN) {
            if (--openCount == 0) {
                OPEN.remove(file.getAbsolutePath());
            }
        }
    }

    @SuppressWarnings("unchecked")
    synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
        List<RealmObject> table = tables.get(clazz);
        return table == null ? new ArrayList<E>() : new ArrayList<>((List<E>) table);
    }

    synchronized void add(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        table.add(object);
        object.realmStore = this;
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null) {
            for (Iterator<RealmObject> it = table.iterator(); it.hasNext(); ) {
                if (it.next() == object) {
                    it.remove();
                }
            }
        }
        object.realmStore = null;
    }

    /** Writes every table to the file: {"class name": [{"field": value, ...}, ...], ...}. */
    synchronized void save() {
        try {
            JSONObject root = new JSONObject();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                List<Field> fields = fields(table.getKey());
                JSONArray array = new JSONArray();
                for (RealmObject object : table.getValue()) {
                    JSONObject json = new JSONObject();
                    for (Field field : fields) {
                        Object value = get(field, object);
                        json.put(field.getName(), value == null ? JSONObject.NULL : value);
                    }
                    array.put(json);
                }
                root.put(table.getKey().getName(), array);
            }
            File tmp = new File(file.getPath() + ".tmp");
            // The file holds plain JSON and no encryption key is applied, unlike Realm's own
            // binary, optionally encrypted format, so a file written by Realm cannot be read here.
            Files.write(tmp.toPath(), root.toString().getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (JSONException | IOException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            JSONObject root = new JSONObject(text);
            for (Iterator<String> names = root.keys(); names.hasNext(); ) {
                String name = names.next();
                Class<? extends RealmObject> clazz = Class.forName(name, true,
                        RealmStore.class.getClassLoader()).asSubclass(RealmObject.class);
                // Stored values are matched to fields by name, with no schema version check or
                // migration, unlike Realm, which requires a migration when the schema changes.
                List<Field> fields = fields(clazz);
                JSONArray array = root.getJSONArray(name);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject json = array.getJSONObject(i);
                    RealmObject object = newInstance(clazz);
                    for (Field field : fields) {
                        if (json.has(field.getName())) {
                            field.set(object, read(json, field));
                        }
                    }
                    add(object);
                }
            }
        } catch (JSONException | IOException | ClassNotFoundException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static Object read(JSONObject json, Field field) throws JSONException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (json.isNull(name)) {
            if (type.isPrimitive()) {
                throw new JSONException("null for primitive field " + name);
            }
            return null;
        }
        // Only int, boolean and String fields, with their boxed forms, are read, unlike Realm,
        // which also stores long, double, Date, byte[] and linked objects.
        if (type == int.class || type == Integer.class) {
            return json.getInt(name);
        } else if (type == boolean.class || type == Boolean.class) {
            return json.getBoolean(name);
        } else if (type == String.class) {
            return json.getString(name);
        }
        throw new JSONException("unsupported type of field " + name + ": " + type);
    }

    /** The stored fields of a model class: its declared non-static, non-transient fields. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                    && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No field " + name + " in " + clazz.getName());
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E extends RealmObject> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-arg constructor", e);
        }
    }
}
