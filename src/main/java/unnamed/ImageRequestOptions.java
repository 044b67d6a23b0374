package unnamed;

import android.graphics.Bitmap;

/**
 * Typed options so chained calls keep returning ImageRequestOptions. Each cast expects the base
 * method to return this subclass.
 */
public final class ImageRequestOptions extends amp implements Cloneable {
    /**
     * These overrides route base calls to the typed methods. The typed methods call super, which
     * avoids recursion.
     */
    @Override
    public amp a(int id) {
        return placeholder(id);
    }

    @Override
    public amp a(aan transformations) {
        return transform(transformations);
    }

    @Override
    public amp a(amp other) {
        return apply(other);
    }

    public ImageRequestOptions placeholder(int id) {
        return (ImageRequestOptions) super.a(id);
    }

    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.c();
    }

    public ImageRequestOptions transform(aan<Bitmap> transformations) {
        return (ImageRequestOptions) super.a(transformations);
    }

    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.f();
    }

    public ImageRequestOptions apply(amp other) {
        return (ImageRequestOptions) super.a(other);
    }

    /**
     * Goes through the base copy, so the cast needs that copy to keep this subclass.
     */
    @Override
    public Object clone() {
        return (ImageRequestOptions) super.a();
    }
}
