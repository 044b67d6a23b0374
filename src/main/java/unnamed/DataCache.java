/*
 * Caches values in a two-level map from group to name to an entry queue, where each queue has a
 * base entry plus newer entries. getBaseEntry empties a queue and hands back its base, listKeys
 * flattens the map into group and name pairs, and snapshotValues reads one value per name in a
 * group, preferring the queue's head over its base.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataCache {
    final SdkClient client;
    final Map<String, Map<String, EntryQueue>> entries = new HashMap<String, Map<String, EntryQueue>>();

    final int limit = 2;
    final long timeoutMillis = 200L;

    /**
     * Shared counter that gives each CacheEntry its serial; each construction increments it.
     */
    static int nextEntryId = 0;

    public DataCache(SdkClient client) {
        this.client = client;
    }

    public final CacheEntry getBaseEntry(String group, String name) {
        CacheEntry result;
        found: {
            Map groupEntries = (Map)this.entries.get(group);
            if(groupEntries != null) {
                EntryQueue queue = (EntryQueue)groupEntries.get(name);
                if(queue != null) {
                    // Fetching the base discards every queued newer entry, so later snapshots of
                    // this name fall back to the base; a missing group or name gives null.
                    queue.clear();
                    result = queue.base;
                    break found;
                }
            }

            result = null;
        }

        return result;
    }

    public final List<Pair<String, String>> listKeys() {
        ArrayList pairs = new ArrayList();
        Iterator groups = entries.keySet().iterator();

        while(groups.hasNext()) {
            String group = (String)groups.next();

            String name;
            // The pair is added in the loop's update step, after the body has read the next name,
            // so each name yields one pair.
            for(Iterator names = entries.get(group).keySet().iterator(); names.hasNext(); pairs.add(new Pair(group, name))) {
                name = (String)names.next();
            }
        }

        return pairs;
    }

    public final Map<String, Object> snapshotValues(String group) {
        Map<String, Object> values = new HashMap<String, Object>();
        Map<String, EntryQueue> groupEntries = this.entries.get(group);

        if (groupEntries != null) {
            for(String key : groupEntries.keySet()) {
                EntryQueue queue = groupEntries.get(key);
                if (queue != null) {
                    // The base-null check only runs when assertions are enabled for this class.
                    if (!assertionsOff) {
                        if (queue.base == null) {
                            throw new AssertionError();
                        }
                    }
                    // The queue's head wins over the base; for a queue holding entries A then B,
                    // the snapshot gets A's value.
                    final CacheEntry cacheEntry = queue.isEmpty() ? queue.base : queue.peek();
                    values.put(key, cacheEntry.value);
                }
            }
        }

        return values;
    }

    static final boolean assertionsOff = !DataCache.class.desiredAssertionStatus();

}
