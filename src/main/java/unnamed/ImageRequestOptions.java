/*
 * Glide request options whose overrides only narrow the return type to ImageRequestOptions. Each
 * override delegates to super and casts, so chains started from this class stay typed for
 * ImageRequestBuilder and ImageRequestManager.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions implements Cloneable {
    /**
     * These overrides give the base calls the typed results. The typed methods call super, which
     * avoids recursion.
     */
    @Override
    public ImageRequestOptions placeholder(int id) {
        return (ImageRequestOptions) super.placeholder(id);
    }

    @Override
    public ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.centerCrop();
    }

    @Override
    public ImageRequestOptions transform(Transformation<Bitmap> transformations) {
        return (ImageRequestOptions) super.transform(transformations);
    }

    @Override
    public ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @Override
    public ImageRequestOptions apply(RequestOptions other) {
        return (ImageRequestOptions) super.apply(other);
    }

    @Override
    public ImageRequestOptions clone() {
        return (ImageRequestOptions) super.clone();
    }
}
