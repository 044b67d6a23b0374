package unnamed;

import java.io.InputStream;

public final class SvgStreamDecoder implements aal {
    @Override
    public final boolean a(Object source, aak options) {
        // Accepts every source and makes no format check.
        return true;
    }

    @Override
    public final adc a(Object o, int width, int height, aak options) {
        return decodeSvg((InputStream)o);
    }

    private static adc<aow> decodeSvg(InputStream resource) {
        try {
            aow svg = aow.a(resource);
            return new aid<>(svg);
        } catch (Exception e) {
            // Any parse failure returns null instead of throwing.
            AppBootstrap.initStepEight();
            return null;
        }
    }
}
