/*
 * A two-option sort toggle that inflates its tab layout into itself and wires each option's click
 * to selectTab while the enabled flag is set. selectTab gives the chosen option the "on"
 * background and blue title, gives the other the "off" background and grey title, and then
 * notifies tabListener. Programmatic calls to selectTab go through the same path, so the visuals
 * and listener stay in step however a tab is selected.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.SortOffersTabListener;

public class SortOffersToggleTabsWidget extends RelativeLayout {

    /**
     * May stay null, in which case selectTab only updates the visuals; when set, it is told the
     * index after every selection, including programmatic ones.
     */
    public SortOffersTabListener tabListener;

    // tab clicks are only handled while this is set
    public boolean enabled; 

	private View optionOne, optionTwo;
	public JsrTextView optionOneTitle, optionTwoTitle;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public SortOffersToggleTabsWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public SortOffersToggleTabsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public SortOffersToggleTabsWidget(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Inflating with this as the root attaches the layout's children to this widget, which is why
	 * the following findViewById calls can find the options and titles. All three constructors
	 * call this, so enabled always starts true.
	 */
	private void initViews(){
		LayoutInflater.from(getContext()).inflate(R.layout.widget_toggle_tabs_sort_offers, this);
		enabled = true;

		optionOne = findViewById(R.id.option_1);
		optionTwo = findViewById(R.id.option_2);
		
		optionOne.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (enabled) {
					selectTab(0);
				}
			}
		});
		
		optionTwo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (enabled) {
					selectTab(1);
				}
			}
		});
		
		optionOneTitle = (JsrTextView)findViewById(R.id.option_1_title);
		optionTwoTitle = (JsrTextView)findViewById(R.id.option_2_title);
	}
	
	/**
	 * 0 selects the first option and any other value (1, or even 5) selects the second. Unlike the
	 * click handlers, this does not check enabled, so callers can change the selection while
	 * clicks are off. The listener runs only after both backgrounds and title colours have
	 * changed.
	 */
	public final void selectTab(int num) {
		if (num == 0) {
			optionOne.setBackgroundResource(R.drawable.toggle_tab_so_on);
			optionTwo.setBackgroundResource(R.drawable.toggle_tab_so_off);
			highlightTab(optionOneTitle);
			dimTab(optionTwoTitle);
		} else {
			optionOne.setBackgroundResource(R.drawable.toggle_tab_so_off);
			optionTwo.setBackgroundResource(R.drawable.toggle_tab_so_on);
			highlightTab(optionTwoTitle);
			dimTab(optionOneTitle);
		}
		
		if(tabListener != null){
			tabListener.onTabSelected(num);
		}
	}

	/**
	 * Colours the selected option's title; dimTab is its counterpart for the other one.
	 */
	private void highlightTab(TextView tab){
		tab.setTextColor(getResources().getColor(R.color.text_blue));
	}

	private void dimTab(TextView tab){
		tab.setTextColor(getResources().getColor(R.color.caldroid_darker_gray));
	}
}
