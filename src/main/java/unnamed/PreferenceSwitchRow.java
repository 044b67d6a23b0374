/*
 * Builds a horizontal settings row from a preference: a translated label that fills the spare
 * width, followed by a switch. The row keeps the current checked state in value, which
 * RowCheckedListener updates on each toggle before notifying the caller's change listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;
import com.evdenor.manager.preferences.EvdeNorPreference;

public final class PreferenceSwitchRow extends LinearLayout {
    public String label;
    public boolean value;

    public PreferenceSwitchRow(Context context) {
        super(context);
    }

    /**
     * Each call appends a fresh label and switch, so bind should run once per row; the preference
     * value must be a non-null Boolean, or the cast and unboxing fail.
     */
    public final void bind(EvdeNorPreference preference, Boolean enabled, PreferenceChangeListener listener) {
        this.label = preference.getLabel();
        this.value = (Boolean)preference.getValue();
        LayoutInflater inflater = (LayoutInflater)this.getContext().getSystemService("layout_inflater");
        JsrTextView labelView = createLabel(this.label, inflater);
        CompoundButton switchView = buildSwitch(Boolean.valueOf(this.value), enabled, listener);
        this.addView(labelView);
        this.addView(switchView);
    }

    public final CompoundButton buildSwitch(Boolean checked, Boolean enabled, PreferenceChangeListener listener) {
        CompoundButton button = this.newSwitch();
        LayoutParams params = new LayoutParams(-2, -2);
        // 16 is Gravity.CENTER_VERTICAL, and -2 is WRAP_CONTENT for both dimensions.
        params.gravity = 16;
        button.setLayoutParams(params);
        // The checked state is set before the listener is attached, so building the row does not
        // fire onChanged.
        button.setChecked(checked);
        button.setEnabled(enabled);
        button.setOnCheckedChangeListener(new RowCheckedListener(this, listener));
        return button;
    }

    public static JsrTextView createLabel(String label, LayoutInflater inflater) {
        JsrTextView view = (JsrTextView)inflater.inflate(R.layout.notification_options_header, null);
        // Width -1 (MATCH_PARENT) with weight 1 lets the label take whatever width the switch
        // leaves.
        LayoutParams params = new LayoutParams(-1, -2);
        params.weight = 1.0F;
        params.gravity = 16;
        view.setLayoutParams(params);
        view.setTranslatedText("MJ-app-NotificationType" + label);
        return view;
    }

    private CompoundButton newSwitch() {
        return new Switch(this.getContext());
    }
}
