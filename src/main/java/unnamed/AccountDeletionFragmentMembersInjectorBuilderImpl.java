/*
 * Records the AccountDeletionFragment to inject and, once one is recorded, builds an
 * AppConfigMembersInjector bound to the HomeActivity injector that created this builder, so
 * seedInstance must run before build.
 */
package unnamed;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

final class AccountDeletionFragmentMembersInjectorBuilderImpl extends AndroidInjector.Builder<AccountDeletionFragment> {
    /**
     * Set only by seedInstance; build reads it just to check that seeding happened.
     */
    private AccountDeletionFragment fragment;

    private AccountDeletionFragmentMembersInjectorBuilderImpl(HomeActivityMembersInjectorImpl componentImpl) {
        this.component = componentImpl;
    }

    AccountDeletionFragmentMembersInjectorBuilderImpl(HomeActivityMembersInjectorImpl componentImpl, byte unused) {
        this(componentImpl);
    }

    final HomeActivityMembersInjectorImpl component;

    @Override
    public final void seedInstance(AccountDeletionFragment fragment) {
        // checkNotNull throws NullPointerException on null, so this field is either unset or holds
        // a real fragment.
        this.fragment = Preconditions.checkNotNull(((AccountDeletionFragment) fragment));
    }

    @Override
    public final AndroidInjector<AccountDeletionFragment> build() {
        if(this.fragment == null) {
            throw new IllegalStateException(AccountDeletionFragment.class.getCanonicalName() + " must be set");
        }

        return new AppConfigMembersInjector(this.component, (byte) 0);
    }
}
