/*
 * Supplies a new AccountDeletionFragment injector builder on each get(), all tied to the one
 * HomeActivity injector held here.
 */
package unnamed;

import javax.inject.Provider;

final class AccountDeletionFragmentMembersInjectorBuilderProvider implements Provider {
    final HomeActivityMembersInjectorImpl component;

    AccountDeletionFragmentMembersInjectorBuilderProvider(HomeActivityMembersInjectorImpl componentImpl) {
        super();
        this.component = componentImpl;
    }

    @Override
    public final Object get() {
        return new AccountDeletionFragmentMembersInjectorBuilderImpl(this.component, (byte) 0);
    }
}
