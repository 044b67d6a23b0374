/*
 * Keeps a PreferenceSwitchRow's value in step with its switch and tells a change listener after
 * each toggle.
 */
package unnamed;

import android.widget.CompoundButton;

final class RowCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final PreferenceSwitchRow row;
    final PreferenceChangeListener listener;

    RowCheckedListener(PreferenceSwitchRow row, PreferenceChangeListener listener) {
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The row is updated first, so a listener that reads row.value sees the new state.
        this.row.value = isChecked;
        this.listener.onChanged();
    }
}
