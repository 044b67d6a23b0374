/*
 * Single-method callback that reports a selected position as an int.
 */
package unnamed;

public interface PositionCallback {
    void onPositionSelected(int position);
}
