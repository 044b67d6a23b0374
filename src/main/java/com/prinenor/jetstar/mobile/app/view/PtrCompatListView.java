/*
 * PullToRefreshListView whose four constructors all end in setupCompat, which passes the wrapped
 * list held in mRefreshableView to CompatHelper.apply.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import unnamed.CompatHelper;
import unnamed.PtrMode;

public class PtrCompatListView extends PullToRefreshListView {
    public PtrCompatListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCompat();
    }

    public PtrCompatListView(Context context, PtrMode mode, int styleAnimation) {
        super(context, mode, styleAnimation);
        setupCompat();
    }

    public PtrCompatListView(Context context, PtrMode mode) {
        super(context, mode);
        setupCompat();
    }

    public PtrCompatListView(Context context) {
        super(context);
        setupCompat();
    }

    /**
     * Called after super() in every constructor, so it works on whatever mRefreshableView the
     * superclass constructor left, narrowed to ListView for CompatHelper.
     */
    private void setupCompat() {
        CompatHelper.apply((ListView) mRefreshableView);
    }
}
