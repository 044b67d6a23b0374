package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Builder that keeps its options typed as ImageRequestOptions.
 */
public final class ImageRequestBuilder<TranscodeType> extends zk<TranscodeType> implements Cloneable {
    ImageRequestBuilder(yz glide, zl requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Options that are already typed are updated directly. Otherwise the current settings are
     * copied into a fresh ImageRequestOptions first, so nothing set earlier is lost.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(int id) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).placeholder(id);
        }
        else {
            b = new ImageRequestOptions().apply(b).placeholder(id);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).centerCrop();
        }
        else {
            b = new ImageRequestOptions().apply(b).centerCrop();
        }
        return this;
    }

    /**
     * Same rule: earlier options carry over when a plain instance is converted.
     */
    public ImageRequestBuilder<TranscodeType> transform(aan<Bitmap> transformations) {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).transform(transformations);
        }
        else {
            b = new ImageRequestOptions().apply(b).transform(transformations);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (a() instanceof ImageRequestOptions) {
            b = ((ImageRequestOptions) a()).fitCenter();
        }
        else {
            b = new ImageRequestOptions().apply(b).fitCenter();
        }
        return this;
    }

    /**
     * Goes through the base copy, so the cast needs that copy to keep this class.
     */
    @Override
    public Object clone() {
        return (ImageRequestBuilder) super.b();
    }
}
