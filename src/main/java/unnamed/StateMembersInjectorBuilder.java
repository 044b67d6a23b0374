/*
 * Produces a StateMembersInjector after setTarget has stored a TripInfoFragment; build throws
 * IllegalStateException while target is null. setTarget casts its Object argument, so an instance
 * of another type throws ClassCastException.
 */
package unnamed;

final class StateMembersInjectorBuilder extends StateMembersInjectorBuilderBase {
  private TripInfoFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    target = Preconditions.checkNotNull((TripInfoFragment) object);
  }

  @Override
  public final MembersInjector build() {
    if (target == null) {
      throw new IllegalStateException(TripInfoFragment.class.getCanonicalName() + " must be set");
    } else {
      return new StateMembersInjector(component, (byte) 0);
    }
  }

  private StateMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  StateMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
