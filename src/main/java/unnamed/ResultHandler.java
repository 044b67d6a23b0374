/*
 * Callback base for Result whose completion and cancel hooks default to no-ops.
 */
package unnamed;

public abstract class ResultHandler<T>
{
    public void onComplete(boolean success, T data) {}

    public void onCancel() {}
}
