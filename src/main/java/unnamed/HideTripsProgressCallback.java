/*
 * Loader callback that hides the given presenter's view progress indicator when the loader reports
 * completion.
 */
package unnamed;

public final class HideTripsProgressCallback implements LoaderCallback {
    final MyTripsPresenter presenter;

    public HideTripsProgressCallback(MyTripsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onComplete() {
        this.presenter.view.hideProgress();
    }
}
