package unnamed;

import android.content.Context;

/**
 * Each get constructs a new BookingDatabase, which looks up its DAOs again.
 */
public final class BookingDatabaseFactory implements drl<BookingDatabase> {
    private final eks<ClockProvider> clockProvider;
    private final eks<Context> contextProvider;

    public BookingDatabaseFactory(eks<Context> contextProvider, eks<ClockProvider> clockProvider) {
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final BookingDatabase get() {
        return new BookingDatabase(contextProvider.get(), clockProvider.get());
    }
}
