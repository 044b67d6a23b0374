package com.prinenor.jetstar.mobile.app.view;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.StringHolder;
import unnamed.StyleAttrs;

/**
 * Button that sets its text based upon localization strings.
 */
public class JsrButton extends AppCompatButton {
    /**
     * Untranslated key last applied, kept so a language change can look it up again.
     */
    private String textKey;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public JsrButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public JsrButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Reads the translation key from index 9 of JsrAttrs. With no attributes the button keeps
     * whatever text it already has.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrs, 0, 0);

            String stringKey = null;
            try {
                // translated text
                stringKey = ta.getString(9);
            } finally {
                // Recycled in finally so the TypedArray is released even if reading throws.
                // Nothing may read from it after this.
                ta.recycle();
            }

            if (stringKey != null) {
                // The key is trimmed, so whitespace around it in XML is never part of the stored
                // key.
                setTranslatedText(stringKey.trim());
            }
        }
    }

    /**
     * Sets the 'labelTextKey' to display. Note: if the editor isn't active
     * attempts to translate it, otherwise uses the provided text value.
     */
    public final void setTranslatedText(String translationKey) {
        // Stored before the lookup, so updateLanguage can retry even when no translation was found
        // this time.
        this.textKey = translationKey;

        String translatedText = null;
        // In the layout editor no lookup is made and the raw key is shown.
        if (!isInEditMode()) {
            translatedText = CultureManager.lookupTranslation(translationKey);
        }

        if (translatedText != null) {
            setText(translatedText);
        } else {
            // No translation, just use the key value
            setText(translationKey);
        }
    }

    /**
     * Called when the language changes, so that all text strings can be
     * properly updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLanguage(StringHolder event) {
        EventBusHelper.ensureInitialized();

        // textKey is null when no key was ever set, so there is nothing to refresh.
        if (textKey != null) {
            setTranslatedText(textKey);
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
        // Unregistered before super so a detached button stops receiving language events.
        EventBusHelper.unregister(this);

        super.onDetachedFromWindow();
    }
}
