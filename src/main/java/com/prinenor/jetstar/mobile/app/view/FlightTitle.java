/*
 * Text view that shows a route caption built from two station labels, with the destination part in
 * gray. When the caption is wider than the view, it shortens the longer label with an ellipsis.
 * setRoute looks up both labels, resets the truncation state and sets the full caption. onMeasure
 * then measures it with a separate Paint and, while it is too wide, trims a label and rebuilds the
 * caption.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.CultureManager;

public class FlightTitle extends JsrTextView {
    private String origin;
    private String destination;
    private boolean originTruncated;
    private boolean destinationTruncated;
    private Paint measurePaint;
    /**
     * Only read in onMeasure, where true turns truncation off.
     */
    private boolean skipTruncation;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FlightTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stripLinkUnderlines();
    }

    public FlightTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripLinkUnderlines();
    }

    public FlightTitle(Context context) {
        super(context);
        stripLinkUnderlines();
    }

    /**
     * Copies the view's paint into measurePaint, which onMeasure uses to measure candidate
     * captions without touching the view's own paint.
     */
    private void stripLinkUnderlines() {
        measurePaint = new Paint();
        measurePaint.set(getPaint());
    }

    /**
     * Resets the truncation flags so a new route starts from full labels.
     */
    public final void setRoute(String departetureStationCode, String arrivalStationCode) {
        origin = CultureManager.getBfairLabel(departetureStationCode);
        destination = CultureManager.getBfairLabel(arrivalStationCode);
        originTruncated = false;
        destinationTruncated = false;
        setRouteText(buildRouteCaption());
    }

    private String buildRouteCaption() {
        return CultureManager.formatTranslation("GL-RouteCaption", origin, destination);
    }

    private void setRouteText(String text) {
        Spannable str = new SpannableString(text);
        // The gray span covers the last destination.length() characters, so it relies on the
        // caption ending with the destination; for example, a destination of 9 characters colours
        // the final 9.
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.JetstarGray)), (str.length() - destination.length()), str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(str);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width the text may use: the spec size minus horizontal padding.
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        if (!skipTruncation && origin != null && destination != null) {
            // Typeface and size are copied on each pass so the measurement follows later style
            // changes.
            measurePaint.setTypeface(getTypeface());
            measurePaint.setTextSize(getTextSize());

            float width = measurePaint.measureText(getText().toString());

            boolean changed = false;
            String newText = null;

            // Shorten the longer station name with an ellipsis until the caption fits
            while (width > desiredWidth
                    && !(originTruncated && origin.length() <= 4)
                    && !(destinationTruncated && destination.length() <= 4)) {
                // The loop stops once the caption fits or a truncated label is down to 4
                // characters or fewer. The longer label is cut; on a tie the destination is cut.
                if (origin.length() > destination.length()) {
                    if (originTruncated) {
                        // A truncated label already ends with the ellipsis, so dropping two
                        // characters removes it and one letter before it is added back; "Melbo…"
                        // becomes "Melb…".
                        origin = origin.substring(0, origin.length() - 2) + '\u2026';
                    } else {
                        // The first cut keeps the length: one letter is swapped for the ellipsis,
                        // so "Perth" becomes "Pert…".
                        origin = origin.substring(0, origin.length() - 1) + '\u2026';
                        originTruncated = true;
                    }
                } else {
                    if (destinationTruncated) {
                        destination = destination.substring(0, destination.length() - 2) + '\u2026';
                    } else {
                        destination = destination.substring(0, destination.length() - 1) + '\u2026';
                        destinationTruncated = true;
                    }
                }

                changed = true;

                newText = buildRouteCaption();

                width = measurePaint.measureText(newText);
            }

            // The caption is set only when something was cut, since setting text during measuring
            // starts another layout pass.
            if (changed) {
                setRouteText(newText);
            }
        }
    }
}
