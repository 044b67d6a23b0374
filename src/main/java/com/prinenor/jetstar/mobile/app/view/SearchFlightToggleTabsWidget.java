/*
 * Draws two tappable tabs, each with a title, subtitle and icon, inflated into this RelativeLayout
 * and styled so that one looks selected. Every constructor runs initViews, which caches the child
 * views and makes a tap on a tab call selectTab with 0 or 1. selectTab restyles backgrounds, text
 * and icons, then reports the index to the optional listener. setLabels fills the texts and can
 * reduce the widget to a single tab. No index is stored, so the layout decides the initial look
 * until selectTab is first called.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinenor.jetstar.mobile.app.R;

import unnamed.PositionCallback;

public class SearchFlightToggleTabsWidget extends RelativeLayout {

    public PositionCallback listener;

    private View firstTab;
    private View secondTab;
    private TextView firstTitle;
    private TextView firstSubtitle;
    private TextView secondTitle;
    private TextView secondSubtitle;

    private ImageView firstIcon;
    private ImageView secondIcon;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchFlightToggleTabsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public SearchFlightToggleTabsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchFlightToggleTabsWidget(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the parent attaches the layout's views directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.search_flight_toggle_tabs_widget, this);

        firstTab = findViewById(R.id.first_tab);
        secondTab = findViewById(R.id.second_tab);

        firstTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        secondTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        firstTitle = (TextView) findViewById(R.id.first_title);
        firstSubtitle = (TextView) findViewById(R.id.first_subtitle);
        secondTitle = (TextView) findViewById(R.id.second_title);
        secondSubtitle = (TextView) findViewById(R.id.second_subtitle);

        firstIcon = (ImageView) findViewById(R.id.first_icon);
        secondIcon = (ImageView) findViewById(R.id.second_icon);
    }

    public final void setLabels(String firstTitle, String firstSubtitle, String secondTitle, String secondSubtitle) {
        this.firstTitle.setText(firstTitle);
        this.firstSubtitle.setText(firstSubtitle);
        this.secondTitle.setText(secondTitle);
        this.secondSubtitle.setText(secondSubtitle);

        // When both second texts are null, the second tab, its icon and the separator are hidden.
        // The first tab is disabled so that tapping it no longer calls selectTab.
        if(secondTitle == null && secondSubtitle == null){
            secondTab.setVisibility(View.GONE);
            secondIcon.setVisibility(View.GONE);
            findViewById(R.id.toggle_separator).setVisibility(View.GONE);
            firstTab.setEnabled(false);
        }
    }

    /**
     * Any index other than 0 styles the second tab, yet the listener gets the raw value; for
     * example, 5 shows tab 1 and reports 5. Selecting the tab already shown restyles it and
     * notifies again.
     */
    public final void selectTab(int index) {

        if (index == 0) {
            firstTab.setBackgroundResource(R.drawable.search_flight_selected_tab_background);
            secondTab.setBackgroundResource(R.drawable.search_flight_unselected_tab_background);

            setSelectedStyle(firstTitle);
            setSelectedStyle(firstSubtitle);
            setUnselectedStyle(secondTitle);
            setUnselectedStyle(secondSubtitle);

            firstIcon.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the hidden icon's space, so the tabs do not shift
            // between selections.
            secondIcon.setVisibility(View.INVISIBLE);

        } else {
            firstTab.setBackgroundResource(R.drawable.search_flight_unselected_tab_background);
            secondTab.setBackgroundResource(R.drawable.search_flight_selected_tab_background);

            setSelectedStyle(secondTitle);
            setSelectedStyle(secondSubtitle);
            setUnselectedStyle(firstTitle);
            setUnselectedStyle(firstSubtitle);

            firstIcon.setVisibility(View.INVISIBLE);
            secondIcon.setVisibility(View.VISIBLE);
        }

        if(listener != null){
            listener.onPositionSelected(index);
        }
    }

    /**
     * Selected text is white with a black shadow of radius 1, moved 1 pixel down.
     */
    private static void setSelectedStyle(TextView textView) {
        textView.setTextColor(Color.WHITE);
        textView.setShadowLayer(1, 0, 1, Color.BLACK);
    }

    /**
     * A zero radius removes the shadow set by the selected style. This method is not static
     * because it reads resources.
     */
    private void setUnselectedStyle(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.search_flight_unselected_tab_text_color));
        textView.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
    }
}
