// Stand-in for Realm Java: an object store kept in memory, one per configuration (path and name).
package io.realm;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class Realm {
    static Context applicationContext;
    private static final Map<String, RealmStore> stores = new HashMap<>();

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        RealmStore store = stores.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore();
            stores.put(configuration.getPath(), store);
        }
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /**
     * Does nothing here, so writes outside a transaction still succeed; Realm throws
     * IllegalStateException for them.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void insertOrUpdate(RealmModel object) {
        store.put(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.put(object);
    }

    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        if (RealmStore.primaryKey(clazz) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        return store.putJson(clazz, JSON.parseObject(json));
    }

    /**
     * No primary-key check here; Realm throws for a class with a primary key, which must be
     * created with its key passed.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        return store.create(clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        store.clear(clazz);
    }

    public void close() {
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
