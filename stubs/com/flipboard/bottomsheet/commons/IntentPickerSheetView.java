// Stand-in for Flipboard's IntentPickerSheetView (not served by the registry): a titled list of the
// apps that can handle an intent; a tap reports the chosen app to the listener.
package com.flipboard.bottomsheet.commons;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each app that can handle the intent appears as a plain text row showing only its label. The icon
 * is loaded into ActivityInfo but never drawn. Flipboard's IntentPickerSheetView instead lays out
 * each app's icon above its label in a grid.
 */
public class IntentPickerSheetView extends LinearLayout {

    public interface OnIntentPickedListener {
        void onIntentPicked(ActivityInfo activityInfo);
    }

    /**
     * One app that can handle the intent.
     */
    public static class ActivityInfo {
        public final Drawable icon;
        public final String label;
        public final ComponentName componentName;

        public ActivityInfo(Drawable icon, String label, ComponentName componentName) {
            this.icon = icon;
            this.label = label;
            this.componentName = componentName;
        }

        public Intent getConcreteIntent(Intent intent) {
            Intent concrete = new Intent(intent);
            concrete.setComponent(componentName);
            return concrete;
        }
    }

    private final List<ActivityInfo> activities = new ArrayList<>();

    public IntentPickerSheetView(Context context, Intent intent, String title, final OnIntentPickedListener listener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setPadding(0, 0, 0, padding);
        addView(titleView);

        PackageManager pm = context.getPackageManager();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            activities.add(new ActivityInfo(info.loadIcon(pm), String.valueOf(info.loadLabel(pm)),
                    new ComponentName(info.activityInfo.packageName, info.activityInfo.name)));
        }

        for (final ActivityInfo activityInfo : activities) {
            TextView row = new TextView(context);
            row.setText(activityInfo.label);
            row.setTextColor(Color.BLACK);
            row.setPadding(0, padding / 2, 0, padding / 2);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIntentPicked(activityInfo);
                    }
                }
            });
            addView(row);
        }
    }
}
