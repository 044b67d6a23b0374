/*
 * Vertical list of preference switch rows, each preceded by a thin inflated separator.
 * addPreferences builds and binds one row per preference and hands it to addOptionView, which
 * sizes the separator and row and appends both.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.R;
import com.evdenor.manager.preferences.EvdeNorPreference;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceChangeListener;
import unnamed.PreferenceSwitchRow;

public class NotificationOptionsContainer extends LinearLayout {

    public List<PreferenceSwitchRow> primaryOptions = new ArrayList<PreferenceSwitchRow>();
    /**
     * Holds the rows built by addPreferences, in the order added. Rows passed directly to
     * addOptionView are not recorded here.
     */
    public List<PreferenceSwitchRow> optionViews = new ArrayList<PreferenceSwitchRow>();

    private LayoutInflater inflater;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public NotificationOptionsContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NotificationOptionsContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NotificationOptionsContainer(Context context) {
		super(context);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
		// Cached for the separator inflation in addOptionView.
		inflater=(LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

    public final void addPreferences(List<EvdeNorPreference> preferences, boolean isPrimary, PreferenceChangeListener changeListener) {
        // A null list adds nothing.
        if(preferences != null) {
            for(EvdeNorPreference pref : preferences) {
                final PreferenceSwitchRow row = new PreferenceSwitchRow(this.getContext());
                row.bind(pref, isPrimary, changeListener);
                optionViews.add(row);

                addOptionView(row);
            }
        }
    }
	
	public final void addOptionView(PreferenceSwitchRow row) {
        // Inflated with no parent, so the layout's own size params are dropped and replaced below.
        View v = inflater.inflate(R.layout.jp_options_separator, null);
        // Values are in sp, so they follow both density and font scale. At density 2 and scale 1,
        // 1 sp is 2 px and the 5 sp margins are 10 px.
        int dip = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dip));

        int dip5 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dip5, 0, dip5);
        row.setLayoutParams(params);
        this.addView(v);
        this.addView(row);
	}
}
