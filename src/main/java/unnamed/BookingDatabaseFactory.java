/*
 * Dependency-injection factory that builds a new BookingDatabase on every get() call, taking the
 * context and the clock from their providers at that moment.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

public final class BookingDatabaseFactory implements Factory<BookingDatabase> {
    private final Provider<ClockProvider> clockProvider;
    private final Provider<Context> contextProvider;

    public BookingDatabaseFactory(Provider<Context> contextProvider, Provider<ClockProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final BookingDatabase get() {
        return new BookingDatabase(contextProvider.get(), clockProvider.get());
    }
}
