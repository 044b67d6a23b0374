/*
 * Dagger factory shared as a single static instance; each get() still returns a new, stateless
 * TrackingHelper.
 */
package unnamed;

import dagger.internal.Factory;

public final class TrackingHelperFactory implements Factory<TrackingHelper> {
    private static final TrackingHelperFactory INSTANCE = new TrackingHelperFactory();

    public static TrackingHelperFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final TrackingHelper get() {
        return new TrackingHelper();
    }
}
