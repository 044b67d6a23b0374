/*
 * Builds a compound input row in code: an optional label icon, a borderless EditText that takes
 * the spare width, a clear button, a password-style toggle icon and a hidden spinner, added left
 * to right. Styled attributes from the layout set the hint, icon, background, text size, toggle
 * and clear-on-focus behavior, and the platform inputType and imeOptions are read as well. Focus
 * and text-change listeners on the inner field re-run the toggle and clear-button updates, so the
 * clear button shows only while the field is focused and non-empty. The hint is kept as a key and
 * looked up again whenever a language event arrives while the view is attached to a window.
 */
package com.prinenor.jetstar.mobile.app.view;

import org.greenrobot.eventbus.Subscribe;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.prinenor.jetstar.mobile.app.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CultureManager;
import unnamed.EventBusHelper;
import unnamed.StringHolder;
import unnamed.StyleAttrs;

public class JsrEditText extends LinearLayout {

    /**
     * Public so callers can reach the inner field directly; setText, getText and addTextWatcher
     * also just forward to it.
     */
    public EditText editText;
    private ImageView clearButton;
    private ImageView toggleIcon;
    private ProgressBar progressBar;
    private boolean toggleEnabled;
    private boolean toggleChecked;
    private boolean clearOnFocus;
    private String hint;
    /**
     * Set by the overridden setOnFocusChangeListener; the inner field's focus listener forwards to
     * it, passing this layout rather than the EditText as the view.
     */
    View.OnFocusChangeListener focusChangeListener;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public JsrEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public JsrEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public JsrEditText(Context context) {
        super(context);
        init(null);
    }

    /**
     * Builds every child in one pass; attribute handling runs only when attrs is non-null, so the
     * Context-only constructor gets no hint, no label image and no toggle or clear behavior.
     */
    private void init(AttributeSet attrs) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        setGravity(Gravity.CENTER_VERTICAL);

        // Weight 1 with MATCH_PARENT lets the field absorb whatever width the fixed-size icons and
        // button leave.
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        editText = new EditText(getContext());
        editText.setPadding(0, 0, 0, 0);
        editText.setBackgroundDrawable(null); // clear the bottom underline border
        editText.setTextColor(getResources().getColor(R.color.jsr_font_default));
        editText.setHintTextColor(getResources().getColor(R.color.jsr_font_gray));
        editText.setLayoutParams(editTextParams);

        ImageView labelIcon = new ImageView(getContext());
        // Sizes scale with screen density: at density 2.0 the label icon is 34 px wide with 20 px
        // margins on each side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (17 * displayMetrics.density), LayoutParams.MATCH_PARENT);
        ((LinearLayout.LayoutParams) lp).setMargins((int) (10 * displayMetrics.density), 0, (int) (10 * displayMetrics.density), 0);
        labelIcon.setLayoutParams(lp);
        labelIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        int togglePadding = (int) (10 * displayMetrics.density);
        toggleIcon = new ImageView(getContext());
        LinearLayout.LayoutParams toggleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        toggleIcon.setLayoutParams(toggleLp);
        toggleIcon.setPadding(togglePadding, 0, togglePadding, 0);
        toggleIcon.setImageResource(R.drawable.ic_password_off);

        clearButton = new ImageView(getContext());
        LinearLayout.LayoutParams clearLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        clearButton.setLayoutParams(clearLp);
        clearButton.setImageResource(R.drawable.ic_close_circle);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText(null);
            }
        });

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        progressBar.setIndeterminate(true);
        int progressBarPadding = (int) (10 * displayMetrics.density);
        LinearLayout.LayoutParams progressBarLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        progressBarLp.setMargins(progressBarPadding, 0, progressBarPadding, 0);
        progressBar.setLayoutParams(progressBarLp);
        progressBar.setVisibility(View.GONE);

        // Missing attributes fall back to null, 0 or false, so any feature not set in the layout
        // stays off.
        if (attrs != null) {
            final TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrs, 0, 0);

            String hint = null;
            int hintIcon = 0;
            int background = 0;
            int textSize = 0;
            try {
                // translated text
                hint = ta.getString(5);
                hintIcon = ta.getResourceId(7, 0);
                background = ta.getResourceId(1, 0);
                toggleEnabled = ta.getBoolean(16, false);
                clearOnFocus = ta.getBoolean(3, false);
                textSize = ta.getDimensionPixelSize(17, 0);
            } finally {
                ta.recycle();
            }

            // Runs after the flags are read, so a disabled toggle is hidden and the clear button
            // starts hidden on an empty, unfocused field.
            updateToggleIcon();
            updateClearButton();

            if (textSize > 0) {
                // The size was read as a pixel dimension, so it is applied in pixels to avoid
                // scaling it a second time.
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            if (hint != null) {
                applyHint(hint.trim());
            }
            // A resource id of 0 means no icon was given, and the label icon is then removed from
            // layout entirely.
            if (hintIcon > 0) {
                labelIcon.setImageResource(hintIcon);
            } else {
                labelIcon.setVisibility(View.GONE);
            }
            if (background > 0) {
                editText.setBackground(getResources().getDrawable(background));
            }
            // Check for inputType attribute
            int[] attribArray = {
                    android.R.attr.inputType
            };
            // Platform attributes are read through separate TypedArrays because they are not part
            // of StyleAttrs.JsrAttrs; each array is recycled in its own finally block.
            TypedArray a = getContext().obtainStyledAttributes(attrs, attribArray);
            try {
                int inputType = a.getInt(0, 0);
                // A value of 0 means the attribute was not set, leaving the EditText defaults in
                // place.
                if (inputType > 0) {
                    editText.setInputType(inputType);
                    // setInputType can switch the typeface for password variations, so the normal
                    // face is restored right after it.
                    editText.setTypeface(null, Typeface.NORMAL);
                }
            } finally {
                a.recycle();
            }
            // Check for imeOptions attribute
            int[] attribArray2 = {
                    android.R.attr.imeOptions
            };
            TypedArray a2 = getContext().obtainStyledAttributes(attrs, attribArray2);
            try {
                int imeOptions = a2.getInt(0, 0);
                if (imeOptions > 0) {
                    editText.setImeOptions(imeOptions);
                }
            } finally {
                a2.recycle();
            }
        }

        // Occupies the inner field's focus listener slot, which is why outside listeners are
        // routed through the overridden setOnFocusChangeListener instead.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                updateToggleIcon();
                updateClearButton();

                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(JsrEditText.this, hasFocus);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checked after every edit, so the clear button appears with the first
                // character and disappears once the text is emptied.
                updateToggleIcon();
                updateClearButton();
            }
        });

        // The order of these calls fixes the left-to-right order of the row.
        addView(labelIcon);
        addView(editText);
        addView(clearButton);
        addView(toggleIcon);
        addView(progressBar);
    }

    /**
     * The untranslated key is stored first so later language changes can look it up again; with no
     * translation the key itself becomes the hint.
     */
    private void applyHint(String hintText) {
        this.hint = hintText;

        String lookedUp = CultureManager.lookupTranslation(hintText);
        if (lookedUp != null) {
            editText.setHint(lookedUp);
        } else {
            editText.setHint(hintText);
        }
    }

    /**
     * Called when the language changes, so that all text strings can be
     * properly updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateLanguage(StringHolder event) {
        // The event's contents are ignored and the stored hint key is looked up again; since the
        // subscription is sticky, the last posted event is also delivered on registration, so a
        // field attached after a language change still gets the current hint.
        EventBusHelper.ensureInitialized();
        if (this.hint != null) {
            applyHint(hint);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Does not call super, so the listener never sees focus changes of the layout itself, only
        // those of the inner EditText.
        this.focusChangeListener = l;
    }

    /**
     * When the toggle is disabled the icon is set to GONE; when enabled only the image changes
     * with toggleChecked and visibility is left as it is.
     */
    final void updateToggleIcon() {
        if (toggleEnabled) {
            if (toggleChecked) {
                toggleIcon.setImageResource(R.drawable.ic_password_on);
            } else {
                toggleIcon.setImageResource(R.drawable.ic_password_off);
            }
        } else {
            toggleIcon.setVisibility(View.GONE);
        }
    }

    final void updateClearButton() {
        // All three conditions must hold: flag set, text non-empty and inner field focused;
        // otherwise the button is GONE so it takes no space in the row.
        if (clearOnFocus && !editText.getText().toString().isEmpty() && editText.hasFocus()) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    public final void setText(String value) {
        this.editText.setText(value);
    }

    public final String getText() {
        return this.editText.getText().toString();
    }

    public final void addTextWatcher(TextWatcher watcher) {
        this.editText.addTextChangedListener(watcher);
    }

    /**
     * Registration on attach is paired with unregistration on detach, so language events reach the
     * view only while it is in a window.
     */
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
