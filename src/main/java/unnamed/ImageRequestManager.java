package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Hands out ImageRequestBuilder so load calls return the typed builder.
 */
public final class ImageRequestManager extends zl {
    @Override
    public final zk a(Integer model) {
        return loadResource(model);
    }

    @Override
    public final zk a(String model) {
        return loadString(model);
    }

    public ImageRequestManager(final yz glide, final all lifecycle, final als requestManagerTreeNode, final Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Builders created here are always ImageRequestBuilder. The casts in loadString and
     * loadResource depend on that.
     */
    @Override
    public final zk a(Class resourceType) {
        return new ImageRequestBuilder<>(a, this, resourceType, b);
    }

    public ImageRequestBuilder<Drawable> loadString(String model) {
        return (ImageRequestBuilder) super.a(model);
    }

    public ImageRequestBuilder<Drawable> loadResource(Integer model) {
        return (ImageRequestBuilder) super.a(model);
    }

    /**
     * Options are always stored as ImageRequestOptions. A plain instance is wrapped first, keeping
     * its settings.
     */
    @Override
    public void a(amp requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new ImageRequestOptions().apply(requestOptions));
        }
    }
}
