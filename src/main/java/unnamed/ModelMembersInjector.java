package unnamed;

final class ModelMembersInjector implements ModelInjection {
  final ComponentImpl component;

  /**
   * Sets only locationService; any argument that isn't a ContactUsFragment throws
   * ClassCastException.
   */
  @Override
  public final void injectMembers(Object instance) {
    ((ContactUsFragment) instance).locationService = component.appComponent.locationServiceProvider.get();
  }

  ModelMembersInjector(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }

  private ModelMembersInjector(ComponentImpl componentImpl) {
    component = componentImpl;
  }
}
