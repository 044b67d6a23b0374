/*
 * Dagger factory with one shared instance from getInstance. Each call to get returns a new
 * tracking URI processor rather than a cached one.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Shared factory that creates new {@link AdobeTrackingUriProcessor} instances.
 */
public final class TrackingUriFactory implements Factory<AdobeTrackingUriProcessor> {
    private static final TrackingUriFactory INSTANCE = new TrackingUriFactory();

    public static TrackingUriFactory getInstance() {
        return INSTANCE;
    }

    @Override public final AdobeTrackingUriProcessor get() {
        return new AdobeTrackingUriProcessor();
    }
}
