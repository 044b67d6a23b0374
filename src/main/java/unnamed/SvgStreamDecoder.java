/*
 * Glide decoder that parses an input stream into an SVG with AndroidSVG. handles accepts every
 * stream, and decode ignores the requested width and height. A parse failure yields null, which
 * Glide's decoder contract treats as unable to decode.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

public final class SvgStreamDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public final boolean handles(InputStream source, Options options) {
        return true;
    }

    @Override
    public final Resource<SVG> decode(InputStream o, int width, int height, Options options) {
        return decodeSvg(o);
    }

    /**
     * Any exception thrown while parsing is caught, and the method returns null instead of a
     * resource.
     */
    private static Resource<SVG> decodeSvg(InputStream resource) {
        try {
            SVG svg = SVG.getFromInputStream(resource);
            return new SimpleResource<>(svg);
        } catch (Exception e) {
            AppBootstrap.initStepEight();
            return null;
        }
    }
}
