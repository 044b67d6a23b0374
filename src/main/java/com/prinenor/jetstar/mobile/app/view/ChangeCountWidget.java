/*
 * Counter widget with plus and minus buttons that keep a count between minCount and maxCount. Both
 * buttons go through setCount, which updates the button icons and the shown number and tells the
 * listener. Pressing plus at the maximum calls the listener's onCountReset instead. setCount does
 * not clamp, so callers that set it directly must keep the value in range.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.ChangeCountListener;

public class ChangeCountWidget extends FrameLayout {
    public int minCount = 0;
    public int maxCount = 10;
    /**
     * Holds 0 until setCount is first called; until then the buttons keep their layout icons.
     */
    int count;
    private ImageView plusButton;
    private ImageView minusButton;
    private TextView countText;
    public ChangeCountListener listener;

    public ChangeCountWidget(Context context) {
        super(context);
        initViews();
    }

    public ChangeCountWidget(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChangeCountWidget(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflated with no parent and then added as a child, so the inflated root's own layout
        // params are not applied.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.change_booking_count, null));
        // In the layout editor the views are not looked up and no listeners are set, so setCount
        // cannot run there because the buttons and text stay null.
        if (!isInEditMode()) {
            minusButton = findViewById(R.id.changeCountWidgetMinus);
            minusButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (count > minCount) {
                        setCount(count - 1);
                    }
                }
            });

            plusButton = findViewById(R.id.changeCountWidgetPlus);
            plusButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (count < maxCount) {
                        setCount(count + 1);
                    } else if (listener != null) {
                        listener.onCountReset(ChangeCountWidget.this);
                    }
                }
            });

            countText = findViewById(R.id.changeCountWidgetCount);
        }
    }

    public final void setCount(int count) {
        // Icons turn gray at the bounds: plus at or above maxCount, minus at or below minCount.
        // Example: with a range of 0 to 10, count 10 grays plus and leaves minus red.
        if (count >= maxCount) {
            plusButton.setImageResource(R.drawable.plus_gray_circled);
        } else {
            plusButton.setImageResource(R.drawable.plus_red_circled);
        }

        if (count <= minCount) {
            minusButton.setImageResource(R.drawable.minus_gray_circled);
        } else {
            minusButton.setImageResource(R.drawable.minus_red_circled);
        }

        this.count = count;
        countText.setText(String.valueOf(count));
        if (listener != null) {
            // Fires on every set, including the ones made by the buttons.
            listener.onCountSet(this, count);
        }
    }
}
