package unnamed;

import com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment;

final class MessageDrawFragmentMembersInjectorBuilder
    extends MessageDrawFragmentMembersInjectorBuilderBase {
  private com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment target;
  final ComponentImpl component;

  @Override
  public final void setTarget(Object object) {
    // A null target throws NullPointerException here, and an object of another type throws
    // ClassCastException.
    target = Preconditions.checkNotNull((MessageDrawFragment) object);
  }

  @Override
  public final MembersInjector build() {
    // setTarget has to be called before build, or IllegalStateException is thrown naming the
    // fragment.
    if (target == null) {
      throw new IllegalStateException(
          com.prinenor.jetstar.mobile.app.fragment.MessageDrawFragment.class.getCanonicalName()
              + " must be set");
    } else {
      return new MessageDrawFragmentMembersInjector(component, (byte) 0);
    }
  }

  private MessageDrawFragmentMembersInjectorBuilder(ComponentImpl componentImpl) {
    super();
    this.component = componentImpl;
  }

  MessageDrawFragmentMembersInjectorBuilder(ComponentImpl componentImpl, byte b) {
    this(componentImpl);
  }
}
