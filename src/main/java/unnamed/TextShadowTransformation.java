/*
 * Glide transformation that scales a bitmap to a fixed width, keeping its aspect ratio, and can
 * darken a strip along the bottom. The width and shadow flag set in the constructor also form the
 * disk cache key, so instances configured differently cache separately.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public final class TextShadowTransformation extends BitmapTransformation {
    private Paint textPaint;
    private Paint shadowPaint;
    private DisplayMetrics displayMetrics;
    private int width;
    private boolean showShadow;

    public TextShadowTransformation(DisplayMetrics displayMetrics, int width, boolean showShadow) {
        textPaint = new Paint();
        this.shadowPaint = new Paint();
        this.displayMetrics = displayMetrics;
        this.width = width;
        this.showShadow = showShadow;
        // Alpha 128 out of 255 makes the strip roughly half-transparent black.
        this.shadowPaint.setColor(Color.argb(128, 0, 0, 0));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The target size comes from the width field, not from outWidth or outHeight: a 400x300
        // source with width 800 gives aspect 0.75, height 600 and a scale of 2 on both axes.
        float aspectRatio = (float)source.getHeight() / (float)source.getWidth();
        float scaledHeight = (float)this.width * aspectRatio;
        float scaleX = (float)this.width / (float)source.getWidth();
        float scaleY = scaledHeight / (float)source.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // The height is truncated to an int, so a computed 600.9 becomes 600.
        Bitmap result = Bitmap.createBitmap(this.width, (int)scaledHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The anti-aliased, dithered paint smooths the scaled bitmap.
        canvas.drawBitmap(source, matrix, this.textPaint);
        // The strip is 37.66 dp tall, converted with the display density: at density 2.0 it covers
        // the bottom 75.32 pixels.
        if (this.showShadow) {
            // Darken a strip along the bottom edge
            canvas.drawRect(0.0F, (float)result.getHeight() - 37.66F * this.displayMetrics.density, (float)result.getWidth(), (float)result.getHeight(), this.shadowPaint);
        }

        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        digest.update(("textShadow(" + this.width + "," + this.showShadow + ")").getBytes());
    }
}
