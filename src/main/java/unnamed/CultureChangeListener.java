package unnamed;

/**
 * Receives the end of a culture change started from the country screen and lets the screen leave.
 */
final class CultureChangeListener implements Callback<Object> {
    final CountrySettingsFragment fragment;

    private CultureChangeListener(CountrySettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; it only gives the fragment a way to reach the private
     * constructor.
     */
    CultureChangeListener(CountrySettingsFragment fragment, byte ignored) {
        this(fragment);
    }

    @Override
    public final void onValue(Object value) {
        onDone();
    }

    @Override
    public final void onDone() {
        fragment.cultureLoaded = true;
        // Nothing else reports the other reloads, so the screen leaves once the culture is set.
        CountrySettingsFragment.finishWhenLoaded(fragment, true);
    }
}
