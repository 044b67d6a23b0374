/*
 * Glide request builder whose chain methods keep the request options typed as ImageRequestOptions.
 * Each method edits the builder's mutable options when they are already of that type. Otherwise it
 * copies the current options into a new ImageRequestOptions, applies the change there, and stores
 * the result in requestOptions. Every method returns this, so calls can be chained.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;

public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * getMutableOptions gives options this builder may edit. The edited result is always assigned
     * back to requestOptions so later calls and the final request see it.
     */
    public ImageRequestBuilder<TranscodeType> placeholder(int id) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(id);
        }
        else {
            // apply copies the existing settings onto the new typed options, so anything set
            // before this call is kept.
            requestOptions = new ImageRequestOptions().apply(requestOptions).placeholder(id);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).centerCrop();
        }
        else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    /**
     * Takes one Bitmap transformation and follows the same typed or copy path as placeholder.
     */
    public ImageRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformations) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).transform(transformations);
        }
        else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).transform(transformations);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            requestOptions = ((ImageRequestOptions) getMutableOptions()).fitCenter();
        }
        else {
            requestOptions = new ImageRequestOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
