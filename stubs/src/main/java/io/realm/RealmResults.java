// Stand-in for Realm's RealmResults: the stored objects a query matched.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot list; Realm's results update live and reject add.
 */
public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    private final RealmStore store;
    private final Class<E> clazz;

    RealmResults(RealmStore store, Class<E> clazz, List<E> matches) {
        super(matches);
        this.store = store;
        this.clazz = clazz;
    }

    public boolean deleteAllFromRealm() {
        if (isEmpty()) {
            return false;
        }
        store.remove(clazz, this);
        clear();
        return true;
    }
}
