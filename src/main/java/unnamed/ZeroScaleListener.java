/*
 * State animator listener for FloatingActionButtonImpl that reports a target scale of zero.
 */
package unnamed;

final class ZeroScaleListener extends StateAnimatorListener {

	final FloatingActionButtonImpl impl;
	
    ZeroScaleListener(FloatingActionButtonImpl impl)
    {
      super(impl, (byte)0);
      this.impl = impl;
    }

    @Override
	protected final float getTargetScale() {
		return 0.0F;
	}
}
