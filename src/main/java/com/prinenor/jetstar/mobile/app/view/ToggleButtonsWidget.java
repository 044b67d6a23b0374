/*
 * Shows two labels above one indicator view and two content texts, inflated into this FrameLayout
 * with a ripple foreground. selectedIndex (0 or 1) is the shared state. A label tap calls
 * selectTab only when no animation is running and the tap targets the other index. selectTab
 * either slides the indicator and cross-fades the contents over 200 ms or switches at once.
 * updateContent then sets visibility, alpha and indicator position and notifies the listener.
 * onLayout re-aligns the indicator when the bounds change, because label positions are known only
 * after layout.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import unnamed.IndexCallback;

/**
 * This is the basic layout for widgets with two buttons: an indicator moves in between and the two content views
 * cross-fade when one is selected.
 */
public class ToggleButtonsWidget extends FrameLayout {

    public TextView firstLabel;
    public TextView secondLabel;

    public TextView firstContent;
    public TextView secondContent;

    public IndexCallback listener;

    private View indicator;
    /**
     * Either 0 or 1. The click guards, onLayout, animation setup and updateContent all read it.
     */
    int selectedIndex;
    /**
     * Set when an animated switch starts and cleared in onAnimationEnd. While it is set, label
     * taps are ignored, so a second transition cannot start partway through.
     */
    boolean animating;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ToggleButtonsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public ToggleButtonsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ToggleButtonsWidget(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setForeground(getResources().getDrawable(R.drawable.ripple_background));
        // Inflating without a parent drops the layout root's XML layout params, so addView gives
        // the child the frame's default params.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.stop_over_toggle_button_widget, null));

        firstLabel = (TextView) findViewById(R.id.first_label);
        firstLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!animating && selectedIndex != 0) {
                    selectTab(0, true);
                }
            }
        });
        secondLabel = (TextView) findViewById(R.id.second_label);
        secondLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!animating && selectedIndex != 1) {
                    selectTab(1, true);
                }
            }
        });
        indicator = findViewById(R.id.indicator);

        firstContent = (TextView) findViewById(R.id.first_content);
        secondContent = (TextView) findViewById(R.id.second_content);

        // This runs during construction. selectedIndex defaults to 0, so the first content shows,
        // and the listener is still null, so no callback fires. getLeft is 0 before layout, and
        // onLayout later corrects the indicator position.
        updateContent();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // align the indicator with the selected label
        if (changed) {
            // changed is false when the bounds stay the same, so the indicator is re-aligned only
            // after a real size or position change.
            if (selectedIndex == 0) {
                ViewHelper.setX(indicator, firstLabel.getLeft());
            } else {
                ViewHelper.setX(indicator, secondLabel.getLeft());
            }
        }
    }

    /**
     * Any non-zero index selects 1. Called directly rather than from a tap, it skips the click
     * guards, so it can start over a running animation or reselect the current tab.
     */
    public final void selectTab(int index, boolean animation) {
        if (index == 0) {
            selectedIndex = 0;
        } else {
            selectedIndex = 1;
        }

        if (animation) {
            animating = true;
            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator indicatorAnimator;
            ObjectAnimator hideAnimator;
            ObjectAnimator showAnimator;

            if (selectedIndex == 1) {
                // translationX is an offset from the indicator's layout left, so the target is the
                // label's left minus the indicator's left. For example, a label at 150 and an
                // indicator laid out at 0 give a translationX of 150.
                indicatorAnimator = ObjectAnimator.ofFloat(indicator, "translationX", secondLabel.getLeft() - indicator.getLeft());
                // The content being left fades from 1 to 0 while the newly chosen content fades
                // from 0 to 1.
                hideAnimator = ObjectAnimator.ofFloat(firstContent, "alpha", 1f, 0f);
                showAnimator = ObjectAnimator.ofFloat(secondContent, "alpha", 0f, 1f);
            } else {
                indicatorAnimator = ObjectAnimator.ofFloat(indicator, "translationX", firstLabel.getLeft() - indicator.getLeft());
                hideAnimator = ObjectAnimator.ofFloat(secondContent, "alpha", 1f, 0f);
                showAnimator = ObjectAnimator.ofFloat(firstContent, "alpha", 0f, 1f);
            }
            animationSet.playTogether(indicatorAnimator, hideAnimator, showAnimator);
            animationSet.setDuration(200);

            animationSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator transition) {
                    // Both contents must be visible for the cross-fade, because the last
                    // updateContent left one of them GONE.
                    firstContent.setVisibility(View.VISIBLE);
                    secondContent.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator transition) {
                    animating = false;
                    // The listener hears of an animated change only here, about 200 ms after the
                    // tap; without animation it is told at once.
                    updateContent();
                }
            });

            animationSet.start();
        } else {
            updateContent();
        }
    }

    final void updateContent() {
        if (selectedIndex == 0) {
            secondContent.setVisibility(GONE);
            firstContent.setVisibility(VISIBLE);
            ViewHelper.setAlpha(firstContent, 1f);
            // setX places the indicator at an absolute x by adjusting its translation, which
            // overrides any offset left by the animation.
            ViewHelper.setX(indicator, firstLabel.getLeft());
        } else {
            firstContent.setVisibility(GONE);
            secondContent.setVisibility(VISIBLE);
            ViewHelper.setAlpha(secondContent, 1f);
            ViewHelper.setX(indicator, secondLabel.getLeft());
        }

        // Every updateContent call notifies the listener, including the non-animated path and
        // onAnimationEnd.
        if (listener != null) {
            listener.onIndexSelected(selectedIndex);
        }
    }

}
