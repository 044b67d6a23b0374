/*
 * Dagger factory with no other dependencies that returns AppModule's clock provider, a new
 * DefaultClockProvider on each get().
 */
package unnamed;


import dagger.internal.Factory;
import javax.inject.Provider;

public final class ClockProviderFactory implements Factory<ClockProvider> {
    private final AppModule module;

    public ClockProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ClockProvider get() {
        return module.provideClockProvider();
    }
}
