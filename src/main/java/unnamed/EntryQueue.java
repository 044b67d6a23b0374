/*
 * A LinkedList of cache entries plus a base entry that is held apart from the list.
 */
package unnamed;

import java.util.LinkedList;

public final class EntryQueue extends LinkedList<CacheEntry> {

    final CacheEntry base;

    public EntryQueue(CacheEntry base) {
        this.base = base;
    }
}
