/*
 * A grid layout manager that sets its RecyclerView's size from the measured sizes of its items.
 * onMeasure builds each item through the recycler, measures it and returns it to the recycler. It
 * records the item's size with margins in the shared childSize buffer, then adds one size per row
 * (vertical) or per column (horizontal). An EXACTLY measure spec overrides the summed total on
 * that axis, and the final size is also kept in measuredWidth and measuredHeight.
 */
package com.prinenor.jetstar.mobile.app.managers;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    private int measuredWidth = 0;
    private int measuredHeight = 0;

    /**
     * Scratch buffer reused for every item: [0] is the width plus left and right margins, [1] the
     * height plus top and bottom margins. If measuring an item throws, the previous item's values
     * stay and are counted for it.
     */
    private int[] childSize = new int[2];

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context,spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context,spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        int width = 0;
        int height = 0;

        // Item sizes are summed once per row (vertical) or column (horizontal). Example: 7 items,
        // span 3, vertical: i = 0, 3 and 6 each add childSize[1], giving three rows; width comes
        // from the first item times the span count.
        final int count = getItemCount();
        final int children = getSpanCount();


        for (int i = 0; i < count; i++) {

            // The parent specs are UNSPECIFIED, so a wrap_content child is measured at its natural
            // size rather than being limited by the RecyclerView.
            int measuredWidthSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);

            int[] measuredDimension = childSize;

            if (i < getItemCount()) {
                try {
                    // getViewForPosition creates or binds the item view. recycleView hands it back
                    // after measuring so the real layout pass can reuse it. Any exception is
                    // printed and the loop goes on.
                    View view = recycler.getViewForPosition(i);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(measuredWidthSpec, getPaddingLeft() + getPaddingRight(),
                                p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(measuredHeightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            if (getOrientation() == HORIZONTAL) {
                // Horizontal case, for example 7 items with span 3: i = 0, 3 and 6 each add
                // childSize[0], giving three columns. The height is taken from the first item
                // alone and is not multiplied by the span.
                if (i % children == 0) {
                    width += childSize[0];
                }
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                if (i % children == 0) {
                    height += childSize[1];
                }
                if (i == 0) {
                    width = childSize[0] * children;
                }
            }
        }
        // Only EXACTLY replaces the measured total. In AT_MOST or UNSPECIFIED mode the summed size
        // is used as is, even when it is larger than the spec size.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        measuredHeight = height;
        measuredWidth = width;
        setMeasuredDimension(width, height);
    }

}
