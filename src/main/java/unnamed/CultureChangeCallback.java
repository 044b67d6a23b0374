/*
 * Wraps a callback so that either completion path first starts a remote content fetch for the
 * current culture and then forwards. onValue always forwards null.
 */
package unnamed;

final class CultureChangeCallback implements Callback {
  final Callback callback;

  CultureChangeCallback(Callback callback) {
    this.callback = callback;
  }

  @Override
  public void onDone() {
    // Fetch culture content
    CultureManager.fetchCultureContent();

    callback.onDone();
  }

  @Override
  public void onValue(Object value) {
    // Fetch culture content
    CultureManager.fetchCultureContent();

    callback.onValue(null);
  }
}
