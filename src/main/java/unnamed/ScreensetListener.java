/*
 * Callback with a step number, a done signal and a dismiss signal.
 */
package unnamed;

public interface ScreensetListener{
    void onStep(final int step);

    void onDone();

    void onDismiss();
}
