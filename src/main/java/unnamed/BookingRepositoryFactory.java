/*
 * Dependency-injection factory that builds a new BookingRepository, with its own empty cache, from
 * the clock and database providers on every get() call.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookingRepositoryFactory implements Factory<BookingRepository> {
    private final Provider<ClockProvider> clockProvider;
    private final Provider<BookingDatabase> databaseProvider;

    public BookingRepositoryFactory(Provider<ClockProvider> clockProvider, Provider<BookingDatabase> databaseProvider) {
        this.clockProvider = clockProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final BookingRepository get() {
        return new BookingRepository(clockProvider.get(), databaseProvider.get());
    }
}
