/*
 * Height adapter whose reported height is the owner's pressedTranslationZ, read fresh on every
 * getHeight call.
 */
package unnamed;

final class HeightOverrideAdapter extends HeightAdapterBase {
    final FloatingActionButtonImpl owner;

    @Override
    protected final float getHeight() {
        return owner.pressedTranslationZ;
    }

    HeightOverrideAdapter(FloatingActionButtonImpl impl) {
        super(impl, (byte)0);
        this.owner = impl;
    }
}
