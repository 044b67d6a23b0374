/*
 * Per-view record stored under ViewFinder's tag key, holding an id tag and a cached selector path.
 */
package unnamed;

final class ViewTag {
    String idTag;
    String path;

    private ViewTag() {
    }

    ViewTag(byte b) {
        this();
    }
}
