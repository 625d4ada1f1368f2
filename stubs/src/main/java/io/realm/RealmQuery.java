// Stand-in for Realm's RealmQuery: filters the stored objects of one class by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final RealmStore store;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    public E findFirst() {
        List<E> matches = find();
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, clazz, find());
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        // Takes plain field names only; Realm also follows linked fields written as dotted paths,
        // which throw here.
        Field field = RealmStore.field(clazz, fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid field '" + fieldName + "' in " + clazz.getSimpleName());
        }
        fields.add(field);
        values.add(value);
        return this;
    }

    private List<E> find() {
        List<E> matches = new ArrayList<>();
        for (E object : store.all(clazz)) {
            if (matches(object)) {
                matches.add(object);
            }
        }
        return matches;
    }

    private boolean matches(E object) {
        for (int i = 0; i < fields.size(); i++) {
            Object actual = RealmStore.get(fields.get(i), object);
            Object wanted = values.get(i);
            // A value of the wrong type for the field simply fails to match here, where Realm
            // throws IllegalArgumentException.
            if (actual instanceof Number && wanted instanceof Number) {
                if (((Number) actual).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (!Objects.equals(actual, wanted)) {
                return false;
            }
        }
        return true;
    }
}
