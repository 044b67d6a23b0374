/*
 * ListView following the same rule: each of the three constructors calls CompatHelper.apply(this)
 * after super, whichever path creates the view.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.CompatHelper;

public class CompatListView extends ListView {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CompatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CompatHelper.apply(this);
    }

    public CompatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CompatHelper.apply(this);
    }

    public CompatListView(Context context) {
        super(context);
        CompatHelper.apply(this);
    }
}
