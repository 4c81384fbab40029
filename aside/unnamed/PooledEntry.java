/*
 * Recycles entries that hold a data object, a result callback and a link to a next entry. It uses
 * a static list that all threads share, guarded by locking on that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class PooledEntry {
    private static final List<PooledEntry> pool = new ArrayList<>();

    PooledEntry next;
    Object data;
    ResultCallback callback;

    private PooledEntry(Object data, ResultCallback callback) {
        this.data = data;
        this.callback = callback;
    }

    static PooledEntry obtain(ResultCallback callback, Object data) {
        synchronized (pool) {
            final int size = pool.size();
            if (size > 0) {
                final PooledEntry entry = pool.remove(size - 1);
                entry.data = data;
                entry.callback = callback;
                entry.next = null;
                return entry;
            }
        }
        // Runs outside the lock, only when the pool was empty.
        return new PooledEntry(data, callback);
    }

    static void release(PooledEntry entry) {
        // The fields are cleared before pooling, so a pooled entry keeps no data or callback
        // reachable. Once 10000 entries are pooled, further released entries are dropped.
        entry.data = null;
        entry.callback = null;
        entry.next = null;
        synchronized (pool) {
            if (pool.size() < 10000) {
                pool.add(entry);
            }
        }
    }

}
