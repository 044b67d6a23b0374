/*
 * Holds one cached value under a group and name, with a serial taken from DataCache's shared
 * counter and its creation time in milliseconds.
 */
package unnamed;

public final class CacheEntry {

    public final String group;
    public final String name;
    public Object value;

    public final int serial;
    long timestamp;

    public CacheEntry(String group, String name, Object value) {
        this.group = group;
        this.name = name;
        this.value = value;
        this.serial = DataCache.nextEntryId++;
        this.timestamp = System.currentTimeMillis();
    }

}
