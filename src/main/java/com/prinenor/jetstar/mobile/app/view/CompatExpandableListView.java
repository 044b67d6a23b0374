/*
 * ExpandableListView that passes itself to CompatHelper.apply right after the superclass
 * constructor in each of its three constructors, so views inflated from XML and views created in
 * code are configured the same way.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import unnamed.CompatHelper;

public class CompatExpandableListView extends ExpandableListView {
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public CompatExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CompatHelper.apply(this);
    }

    public CompatExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CompatHelper.apply(this);
    }

    public CompatExpandableListView(Context context) {
        super(context);
        CompatHelper.apply(this);
    }
}
