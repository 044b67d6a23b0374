/*
 * A layout cell that fixes its own size from a span value and the screen width, not from what its
 * parent offers. The span is read once at construction from the style attributes, with a default
 * of 1. The resulting width and height are stored and then imposed in onMeasure. In the layout
 * editor no size is computed, so the cell measures 0x0.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.prinenor.jetstar.mobile.app.JsrApplication;

import unnamed.StyleAttrs;

public class SpecialOffersWidgetCell extends RelativeLayout {

	private final int baseSpan = 9;
	private final int baseGap = 9;
	private final int minSpan = 3;
	private final int maxSpan = 6;
	
	private int cellWidth, cellHeight;
	
	public SpecialOffersWidgetCell(Context context) {
		super(context);
		readStyleAttributes(null);
	}

	public SpecialOffersWidgetCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		readStyleAttributes(attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SpecialOffersWidgetCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readStyleAttributes(attrs);
	}

	private void readStyleAttributes(AttributeSet attrs){
		if (!isInEditMode()){
			int span = 1; // default
			if (attrs != null){
				TypedArray a = getContext().obtainStyledAttributes(attrs, StyleAttrs.JsrAttrs, 0, 0);
				try {
					// Index 10 of the attribute array holds the span; a missing attribute gives 1.
					span = a.getInt(10, 1);
				}finally{
					a.recycle();
				}
			}

			// compute cell dimensions
			float density = JsrApplication.getAppContext().getResources().getDisplayMetrics().density;
			float screenWidth = JsrApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
			// Example at 1080px wide and density 3: spans 1 and 2 use 1080-72=1008, giving 336x336
			// and 672+9=681 by 336. Span 3 uses 1080-54=1026, giving 1026x342. Any other span
			// leaves 0x0.
			switch(span){
				case 1:{
					float fixedWidth = screenWidth - 24 * density;
					cellWidth = (int)(fixedWidth) / 3;
					cellHeight = (int)(fixedWidth) / 3;
				}break;
				case 2:{
					float fixedWidth = screenWidth - 24 * density;
					// The cast happens before the multiply, so the fraction of fixedWidth is
					// dropped first.
					cellWidth = (int)(fixedWidth) * 2 / 3;
					cellHeight = (int)(fixedWidth) / 3;
					cellWidth += minSpan * density;
				}break;
				case 3:{
					float fixedWidth = screenWidth - (baseSpan * 2) * density;
					cellWidth = (int)(fixedWidth);
					cellHeight = (int)(fixedWidth) / 3;
				}break;
				default:break;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call still measures the children; this cell's own size is then overridden with
		// the precomputed values.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(cellWidth, cellHeight);
	}
}
