/*
 * Dagger factory for CommandHandler. It holds providers for the login manager, the booking
 * repository, the booking refresher, the Boxever repository and the feature toggle service, and on
 * every get() it resolves all five and builds a new handler from them.
 */
package unnamed;

import com.prinenor.jetstar.mobile.app.network.featuretoggle.FeatureToggleService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommandHandlerFactory implements Factory<CommandHandler> {
    private final Provider<LoginManager> loginManagerProvider;
    private final Provider<BookingRepository> bookingRepositoryProvider;
    private final Provider<BookingRefresher2> bookingRefresherProvider;
    private final Provider<BoxeverRepository> boxeverRepositoryProvider;
    private final Provider<FeatureToggleService> featureToggleServiceProvider;

    public CommandHandlerFactory(Provider<LoginManager> loginManagerProvider, Provider<BookingRepository> bookingRepositoryProvider, Provider<BookingRefresher2> bookingRefresherProvider, Provider<BoxeverRepository> boxeverRepositoryProvider, Provider<FeatureToggleService> featureToggleServiceProvider) {
        this.loginManagerProvider = loginManagerProvider;
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.bookingRefresherProvider = bookingRefresherProvider;
        this.boxeverRepositoryProvider = boxeverRepositoryProvider;
        this.featureToggleServiceProvider = featureToggleServiceProvider;
    }

    @Override
    public CommandHandler get() {
        // The providers are resolved at get() time, not in the constructor, so whether the same
        // instances are shared depends on each provider's scope. The argument order must match the
        // CommandHandler constructor.
        return new CommandHandler(loginManagerProvider.get(), bookingRepositoryProvider.get(), bookingRefresherProvider.get(), boxeverRepositoryProvider.get(), featureToggleServiceProvider.get());
    }
}
