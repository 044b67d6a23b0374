/*
 * Single-method callback that reports a selection as a plain int index.
 */
package unnamed;

public interface IndexCallback {
    void onIndexSelected(int index);
}
