/*
 * Shows text looked up from a translation key, with escaped newlines expanded and, depending on
 * attributes, HTML flattened to plain text or markup turned into styled links whose underline and
 * clickability are configurable. The attribute flags are read once in init and reused by every
 * later setTranslatedText call. When retranslate is set, each language event re-applies the stored
 * key while the view is attached. It also hands an auto-scale flag and minimum and maximum text
 * sizes to the parent class.
 */
package com.prinenor.jetstar.mobile.app.view;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import com.prinenor.jetstar.mobile.app.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.MarkupFormatter;
import unnamed.StringHolder;
import unnamed.StyleAttrs;
import unnamed.TypefaceProvider;

/**
 * Text view that sets its text based upon the localization strings.
 */
public class JsrTextView extends AutoScaleTextView {
    /**
     * Last key applied, reused on language change; null until some text is set.
     */
    private String textKey;
    private boolean markup;
    private boolean linksClickable;
    private boolean underlineLinks;
    private boolean linkStyle;
    private boolean html;
    /**
     * Flag indicating if this view should update dynamic translation strings on language change.
     */
    public boolean retranslate;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public JsrTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public JsrTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public JsrTextView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Without attributes only the inherited enabled flag is set to false; no text, font, underline
     * or size limits are applied.
     */
    private void init(AttributeSet attrs) {

        if (attrs != null) {
            String fontName = null;
            String stringKey = null;
            boolean autoScale = false;
            float minTextSize = 0;
            float maxTextSize = 0;
            boolean applyPaintUnderlineFlag = false;
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrs, 0, 0);
            try {
                // translated text
                stringKey = ta.getString(9);
                fontName = ta.getString(18);
                // attempts markup processing
                markup = ta.getBoolean(6, false);
                linksClickable = ta.getBoolean(12, false);
                // Underlined links default to on, unlike the other flags, which default to off.
                underlineLinks = ta.getBoolean(11, true);
                linkStyle = ta.getBoolean(10, false);
                html = ta.getBoolean(15, false);
                retranslate = ta.getBoolean(4, false);

                autoScale = ta.getBoolean(0, false);
                // Defaults passed to getDimension are raw pixels, so a missing minimum becomes 20
                // px and a missing maximum 0.
                minTextSize = ta.getDimension(14, 20);
                maxTextSize = ta.getDimension(13, 0);
                applyPaintUnderlineFlag = ta.getBoolean(19, false);

            } finally {
                ta.recycle();
            }

            // Runs after the try block so every flag applyText reads, including html and
            // linkStyle, is already set.
            if (stringKey != null) {
                applyText(stringKey.trim(), markup, linksClickable);
            }

            if (fontName != null) {
                setFontName(fontName);
            }

            if (applyPaintUnderlineFlag) {
                this.setPaintFlags(this.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }

            enabled = autoScale;
            setMinTextSize(minTextSize);
            setMaxTextSize(maxTextSize);
            return;
        }
        enabled = false;
    }

    public final void setFontName(String fontName) {
        setTypeface(TypefaceProvider.getTypeface(fontName, getContext()));
    }

    /**
     * Sets the 'labelTextKey' to display. Note: if the editor isn't active
     * attempts to translate it, otherwise uses the provided text value.
     */
    public final void setTranslatedText(String translationKey) {
        applyText(translationKey, markup, linksClickable);
    }

    /**
     * Falls back to the key when lookup is skipped in the layout editor or returns null or empty,
     * so a key with no translation is shown as its own text; setTranslatedText passes no params.
     */
    private void applyText(String translationKey, boolean markup, boolean linksClickable,
                           String... params) {
        this.textKey = translationKey;

        String translatedText = null;
        if (!isInEditMode()) {
            translatedText = CultureManager.formatTranslation(translationKey, params);
        }

        if (translatedText == null || translatedText.isEmpty()) {
            translatedText = translationKey;
        }

        // A null key still arrives here as null, hence the guard; the replace turns a literal
        // backslash followed by n into a real line break.
        if (translatedText != null) {
            // Some strings use escaped newline
            translatedText = translatedText.replace("\\n", "\n");
        }

        if (html) {
            // toString drops all spans, so html mode yields plain text with no links.
            setText(Html.fromHtml(translatedText).toString());
        } else {
            if (markup) {
                // A default link color is applied only when none has been set already.
                if (getLinkTextColors() == null) {
                    setLinkTextColor(getContext().getResources().getColor(R.color.jsr_red_dark));
                }
                // Process any markup, e.g. html links
                setText(MarkupFormatter.format(translatedText, linkStyle));

                if (!underlineLinks) {
                    // Has to run after setText because it rebuilds the spans from the current
                    // text.
                    stripLinkUnderlines();
                }
            } else {
                setText(translatedText);
            }
        }

        if (linksClickable) {
            // Enable any link click event
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Copies the text into a new Spannable, swaps each URLSpan for one that keeps the same URL and
     * range but draws no underline, then sets the copy back.
     */
    private void stripLinkUnderlines() {
        Spannable s = new SpannableString(getText());
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            s.removeSpan(span);
            span = new JsrTextView.URLSpanNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        setText(s);
    }

    @SuppressLint("ParcelCreator")
    static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Super applies the link color and underline first, and the underline is then switched
            // off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Called when the language changes, so that all text strings can be
     * properly updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLanguage(StringHolder event) {
        EventBusHelper.ensureInitialized();

        // Views without retranslate keep their current text on language change.
        if (retranslate) {
            if (this.textKey != null) {
                setTranslatedText(this.textKey);

                // A layout pass is requested because the new text may differ in length.
                this.requestLayout();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Register for events
        EventBusHelper.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusHelper.unregister(this);

        super.onDetachedFromWindow();
    }

}
