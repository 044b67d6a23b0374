/*
 * Sets the locationService field of a ContactUsFragment from languageProvider on the enclosing
 * component, fetching from that provider on each inject call.
 */
package unnamed;

import dagger.android.AndroidInjector;

final class ModelMembersInjector implements AndroidInjector<ContactUsFragment> {
  final HomeActivityMembersInjectorImpl component;

  @Override
  public final void inject(ContactUsFragment instance) {
    ((ContactUsFragment) instance).locationService = component.component.languageProvider.get();
  }

  /**
   * The byte argument is ignored.
   */
  ModelMembersInjector(HomeActivityMembersInjectorImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private ModelMembersInjector(HomeActivityMembersInjectorImpl componentImpl) {
    component = componentImpl;
  }
}
