/*
 * A cache that keeps the entries created by BaseCache's put in a HashMap under the same key.
 * Lookups, first-insert and membership tests read that map, and remove clears both BaseCache and
 * the map.
 */
package unnamed;

import java.util.HashMap;

public final class HashMapCache<K, V> extends BaseCache<K, V> {
    public HashMap<K, CacheEntry<K, V>> entries;

    public HashMapCache() {
        this.entries = new HashMap();
    }

    @Override
    protected final CacheEntry<K, V> get(K key) {
        return entries.get(key);
    }

    @Override
    public final  V putIfAbsent(K key, V value) {
        final CacheEntry<K, V> item = get(key);
        if (item != null) {
            return item.value;
        }
        entries.put(key, put(key, value));
        return null;
    }

    @Override
    public final  V remove(K key) {
        // BaseCache removes its copy first, and the map entry is dropped afterwards.
        final V removed = super.remove(key);
        entries.remove(key);
        return removed;
    }

    public final boolean contains(K key) {
        return entries.containsKey(key);
    }
}
