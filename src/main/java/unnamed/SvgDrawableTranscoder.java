package unnamed;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

public final class SvgDrawableTranscoder implements akz<aow, PictureDrawable> {
    @Override
    public final adc<PictureDrawable> a(adc<aow> svgResource, aak options) {
        // Wraps the Picture taken from the decoded SVG in a PictureDrawable.
        Picture picture = svgResource.b().a();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new aid<>(drawable);
    }
}
