/*
 * Glide request manager that hands out ImageRequestBuilder instances and keeps its default options
 * as ImageRequestOptions. String models are passed through HttpClientHolder.rebase before Glide
 * sees them, while integer resource models pass straight through. Both load overloads delegate to
 * these helpers.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager extends RequestManager {
    @Override
    public final ImageRequestBuilder<Drawable> load(Integer model) {
        return loadResource(model);
    }

    @Override
    public final ImageRequestBuilder<Drawable> load(String model) {
        return loadString(model);
    }

    public ImageRequestManager(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode requestManagerTreeNode, final Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public final <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        return new ImageRequestBuilder<>(glide, this, resourceType, context);
    }

    public ImageRequestBuilder<Drawable> loadString(String model) {
        // Image hosts of the app's backend follow the backend setting too.
        return (ImageRequestBuilder) super.load(HttpClientHolder.rebase(model));
    }

    public ImageRequestBuilder<Drawable> loadResource(Integer model) {
        // The integer model reaches Glide unchanged.
        return (ImageRequestBuilder) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
        }
    }
}
