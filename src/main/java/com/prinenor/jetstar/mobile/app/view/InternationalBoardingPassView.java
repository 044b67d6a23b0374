/*
 * Boarding pass view that keeps all of BoardingPassView's behaviour but inflates the international
 * layout, because the superclass constructor inflates whatever getLayoutResId returns.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.prinenor.jetstar.mobile.app.R;

public class InternationalBoardingPassView extends BoardingPassView {
    public InternationalBoardingPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.international_boarding_pass_view;
    }
}
