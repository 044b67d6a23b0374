/*
 * Callback interface that reports a single boolean state on each change.
 */
package unnamed;

public interface OnStateChangedListener {
    void onStateChanged(boolean state);
}
