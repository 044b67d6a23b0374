package unnamed;

/**
 * Each get creates a new repository with its own empty, unloaded booking list.
 */
public final class BookingRepositoryFactory implements drl<BookingRepository> {
    private final eks<ClockProvider> clockProvider;
    private final eks<BookingDatabase> databaseProvider;

    public BookingRepositoryFactory(eks<ClockProvider> clockProvider, eks<BookingDatabase> databaseProvider) {
        this.clockProvider = clockProvider;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public final BookingRepository get() {
        return new BookingRepository(clockProvider.get(), databaseProvider.get());
    }
}
