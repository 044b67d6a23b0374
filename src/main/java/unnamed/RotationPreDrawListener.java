/*
 * Before each draw, checks whether the button view's rotation changed since the last check. If it
 * did, the listener records the new angle and turns both of the button's drawables by the negated
 * angle, invalidating each only when its value differs. Returning true lets the draw go ahead.
 */
package unnamed;

import android.os.Build;
import android.view.ViewTreeObserver;

public final class RotationPreDrawListener
    implements ViewTreeObserver.OnPreDrawListener {
    final FloatingActionButtonImpl impl;

    public RotationPreDrawListener(FloatingActionButtonImpl impl) {
        this.impl = impl;
    }

    @Override
    public boolean onPreDraw() {
        FloatingActionButtonImpl buttonImpl = this.impl;
        float rotation = buttonImpl.view.getRotation();
        if (buttonImpl.rotation != rotation) {
            buttonImpl.rotation = rotation;
            // On API 19 only, a rotation that is not a multiple of 90 switches the view to a
            // software layer (1), and a multiple of 90 switches it back to none (0). For example,
            // 45 selects software and 180 selects none.
            if (Build.VERSION.SDK_INT == 19)
                if (buttonImpl.rotation % 90.0F != 0.0F) {
                    if (buttonImpl.view.getLayerType() != 1)
                        buttonImpl.view.setLayerType(1, null);
                } else if (buttonImpl.view.getLayerType() != 0)
                    buttonImpl.view.setLayerType(0, null);
            if (buttonImpl.rotatingDrawable != null) {
                RotatingDrawable drawable = buttonImpl.rotatingDrawable;
                float drawableRotation = -buttonImpl.rotation;
                if (drawable.rotation != drawableRotation) {
                    drawable.rotation = drawableRotation;
                    drawable.invalidateSelf();
                }
            }
            if (buttonImpl.overlayDrawable != null) {
                RotatingOverlayDrawable overlay = buttonImpl.overlayDrawable;
                float overlayRotation = -buttonImpl.rotation;
                if (overlayRotation != overlay.rotation) {
                    overlay.rotation = overlayRotation;
                    overlay.invalidateSelf();
                }
            }
        }
        return true;
    }
}
