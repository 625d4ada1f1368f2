// Part of the Realm stand-in: the objects of one configuration, held in memory, by class.
package io.realm;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class RealmStore {
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    /**
     * Copies the list but hands out the stored objects themselves, so setters on them change the
     * store at once, with no transaction; Realm throws IllegalStateException for changes to its
     * objects outside a write transaction.
     */
    synchronized <E> List<E> all(Class<E> clazz) {
        List<E> copy = new ArrayList<>();
        for (Object object : table(clazz)) {
            copy.add(clazz.cast(object));
        }
        return copy;
    }

    synchronized void remove(Class<?> clazz, Collection<?> objects) {
        Map<Object, Boolean> gone = new IdentityHashMap<>();
        for (Object object : objects) {
            gone.put(object, true);
        }
        table(clazz).removeIf(gone::containsKey);
    }

    synchronized void clear(Class<?> clazz) {
        table(clazz).clear();
    }

    synchronized <E> E create(Class<E> clazz) {
        E object = newInstance(clazz);
        table(clazz).add(object);
        return object;
    }

    @SuppressWarnings("unchecked")
    synchronized <E> E put(E object) {
        Class<E> clazz = (Class<E>) object.getClass();
        List<Object> table = table(clazz);
        for (Object stored : table) {
            if (stored == object) {
                return object;
            }
        }
        Field key = primaryKey(clazz);
        E target = key == null ? null : find(clazz, key, get(key, object));
        if (target == null) {
            target = newInstance(clazz);
            table.add(target);
        }
        for (Field field : fields(clazz)) {
            set(field, target, managed(get(field, object)));
        }
        return target;
    }

    synchronized <E> E putJson(Class<E> clazz, JSONObject json) {
        Field key = primaryKey(clazz);
        E target = key == null ? null : find(clazz, key, json.getObject(key.getName(), key.getGenericType()));
        if (target == null) {
            target = newInstance(clazz);
            table(clazz).add(target);
        }
        for (Field field : fields(clazz)) {
            if (!json.containsKey(field.getName())) {
                continue;
            }
            Object value = fromJson(field, json);
            if (value != null || !field.getType().isPrimitive()) {
                set(field, target, value);
            }
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private Object fromJson(Field field, JSONObject json) {
        Object raw = json.get(field.getName());
        if (raw == null) {
            return null;
        }
        if (RealmModel.class.isAssignableFrom(field.getType())) {
            return putJson(field.getType(), (JSONObject) raw);
        }
        if (field.getType() == RealmList.class && field.getGenericType() instanceof ParameterizedType) {
            Type element = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            if (element instanceof Class && RealmModel.class.isAssignableFrom((Class<?>) element)) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (JSONArray) raw) {
                    list.add(putJson((Class<Object>) element, (JSONObject) item));
                }
                return list;
            }
        }
        return json.getObject(field.getName(), field.getGenericType());
    }

    private Object managed(Object value) {
        if (value instanceof RealmModel) {
            return put(value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(element instanceof RealmModel ? put(element) : element);
            }
            return list;
        }
        return value;
    }

    private <E> E find(Class<E> clazz, Field key, Object value) {
        for (Object stored : table(clazz)) {
            if (Objects.equals(get(key, stored), value)) {
                return clazz.cast(stored);
            }
        }
        return null;
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz + " needs a constructor without arguments", e);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        // Collects fields up the superclass chain, which Realm forbids, since its model classes
        // may only extend RealmObject.
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)
                        && !field.isAnnotationPresent(Ignore.class) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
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
        return null;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
