/*
 * Converts a decoded SVG into a PictureDrawable. The SVG is rendered once into a Picture, and the
 * drawable draws that Picture.
 */
package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public final class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override
    public final Resource<PictureDrawable> transcode(Resource<SVG> svgResource, Options options) {
        // The picture is rendered at the document's own size, regardless of the view it is shown
        // in.
        Picture picture = svgResource.get().renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
