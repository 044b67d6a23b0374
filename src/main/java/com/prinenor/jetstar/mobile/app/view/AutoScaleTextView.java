/*
 * Text view that shrinks its font until the wrapped text fits its height, and cuts the text with
 * an ellipsis once the minimum size still overflows. Text and size changes only set needsResize,
 * and onLayout does the work. It starts from the base size, capped by maxTextSize, and lays the
 * text out with StaticLayout at sizes falling in 2-pixel steps. It then applies the size it
 * settles on. setTextSize records the caller's size as baseTextSize, so each new text restarts
 * fitting from it.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class AutoScaleTextView extends AppCompatTextView {

    /**
     * Set by text or size changes and cleared once onLayout applies a fitted size; onLayout
     * recomputes only when this is set or the bounds changed.
     */
    private boolean needsResize = false;

    /**
     * The caller's chosen size in pixels, read back after every setTextSize call; fitting always
     * starts from it.
     */
    private float baseTextSize;
    /**
     * Caps the starting size when positive; 0 means no cap. onTextChanged resets it to
     * baseTextSize.
     */
    private float maxTextSize = 0;
    /**
     * Lower bound in pixels: shrinking stops here and ellipsizing can start.
     */
    private float minTextSize = 20;

    /**
     * Kept in step with setLineSpacing so the measuring StaticLayout uses the same spacing the
     * view draws with.
     */
    private float spacingMultiplier = 1.0f;
    private float spacingAdd = 0.0f;

    private boolean addEllipsis = true;

    /**
     * When false, text changes, size changes and layout never trigger a resize.
     */
    boolean enabled = true;

    @TargetApi(11)
    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Captures the size from XML or the style as the starting point for fitting.
        baseTextSize = getTextSize();
    }

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        if (enabled) {
            needsResize = true;
            // baseTextSize is still 0 while the superclass constructor sets the initial text, so
            // the restore is skipped then. Restoring the base size lets a shorter new text grow
            // back. Calling super avoids the override, which would overwrite baseTextSize.
            if (baseTextSize > 0) {
                super.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
                maxTextSize = baseTextSize;
            }
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (enabled && (w != oldw || h != oldh)) {
            needsResize = true;
        }
    }

    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
        baseTextSize = getTextSize();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        baseTextSize = getTextSize();
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        spacingMultiplier = mult;
        spacingAdd = add;
    }

    public final void setMaxTextSize(final float maxTextSize) {
        this.maxTextSize = maxTextSize;
        requestLayout();
        invalidate();
    }

    public final void setMinTextSize(final float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (enabled && (changed || needsResize)) {
            // Compound padding covers both padding and compound drawables, so these limits are the
            // space left for the text itself.
            final int widthLimit = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
            final int heightLimit = bottom - top - getCompoundPaddingBottom() - getCompoundPaddingTop();
            if (enabled) {
                final CharSequence text = getText();
                if (text != null && (text.length() != 0) && (heightLimit > 0) && (widthLimit > 0) && (baseTextSize != 0)) {
                    final TextPaint textPaint = getPaint();
                    final float oldTextSize = textPaint.getTextSize();
                    // Example: base 40 with max 30 starts at 30, and max 0 starts at 40.
                    float targetTextSize = maxTextSize > 0 ? Math.min(baseTextSize, maxTextSize) : baseTextSize;
                    int textHeight;
                    // Shrink the text in steps until it fits or the minimum size is reached
                    for (;;) {
                        final TextPaint paintCopy = new TextPaint(textPaint);
                        paintCopy.setTextSize(targetTextSize);
                        final StaticLayout staticLayout = new StaticLayout(text, paintCopy, widthLimit, Layout.Alignment.ALIGN_NORMAL,
                                spacingMultiplier, spacingAdd, true);
                        textHeight = staticLayout.getHeight();
                        // Stops when the text fits, or when the size is no longer above the
                        // minimum.
                        if ((textHeight <= heightLimit) || !(targetTextSize > minTextSize)) {
                            break;
                        }
                        // Example: from 25 with a minimum of 20, the sizes tried are 25, 23, 21
                        // and 20; the clamp keeps the last step from going below the minimum.
                        targetTextSize = Math.max(targetTextSize - 2, minTextSize);
                    }
                    // The text is cut only when it still overflows at the minimum size.
                    if (addEllipsis && targetTextSize == minTextSize && textHeight > heightLimit) {
                        final TextPaint paintCopy = new TextPaint(textPaint);
                        paintCopy.setTextSize(targetTextSize);
                        final StaticLayout staticLayout = new StaticLayout(text, paintCopy, widthLimit, Layout.Alignment.ALIGN_NORMAL,
                                spacingMultiplier, spacingAdd, false);
                        if (staticLayout.getLineCount() > 0) {
                            // getLineForVertical gives the line at the height limit, which is only
                            // partly visible, so the line above it is kept as the last one.
                            final int lastLine = staticLayout.getLineForVertical(heightLimit) - 1;
                            // When not even one line fits, the text is cleared.
                            if (lastLine < 0) {
                                setText("");
                            } else {
                                final int start = staticLayout.getLineStart(lastLine);
                                int end = staticLayout.getLineEnd(lastLine);
                                float lineWidth = staticLayout.getLineWidth(lastLine);
                                final float ellipseWidth = paintCopy.measureText("...");
                                // Drops characters from the end of the last kept line until that
                                // line plus the ellipsis fits within the width.
                                while (widthLimit < lineWidth + ellipseWidth) {
                                    --end;
                                    lineWidth = paintCopy.measureText(text.subSequence(start, end + 1).toString());
                                }
                                setText(text.subSequence(0, end) + "...");
                            }
                        }
                    }
                    super.setTextSize(TypedValue.COMPLEX_UNIT_PX, targetTextSize);
                    setLineSpacing(spacingAdd, spacingMultiplier);
                    // setText above calls onTextChanged, which sets needsResize and restores the
                    // base size; the size set and this flag reset undo that, so the next layout
                    // does not fit the text again.
                    needsResize = false;
                }
            }
        }
        // Runs on every layout, whether or not a resize happened.
        super.onLayout(changed, left, top, right, bottom);
    }
}
