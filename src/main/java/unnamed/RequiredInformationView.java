package unnamed;

/**
 * The required-information dialog as its presenter sees it.
 */
public interface RequiredInformationView {
    void showLoading();

    void hideLoading();

    void showUpdateResult();
}
