/*
 * Vertical linear layout with a dropdown container background; every constructor applies these
 * settings through initView.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.prinenor.jetstar.mobile.app.R;

public class ClubJetstarMenuContainer extends LinearLayout {
    public ClubJetstarMenuContainer(final Context context) {
        super(context);
        initView();
    }

    public ClubJetstarMenuContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(11)
    public ClubJetstarMenuContainer(final Context context, final AttributeSet attrs, final int defStyle) {
        // This constructor ignores its defStyle argument and passes a fixed style resource
        // instead.
        super(context, attrs, R.style.ClubJetstarMenu);
        initView();
    }

    private void initView() {
        // Orientation and background are set after super, so they replace any values from XML
        // attributes.
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.dropdown_container_bg);
    }
}
