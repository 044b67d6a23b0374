/*
 * Shows a two-level expandable list as one flat column inside contentLayout: a header that adds or
 * removes one row per group, and group rows that add or remove their children. Subclasses supply
 * every view through the abstract factories, and this class places them and chooses which dividers
 * show. Expanded state is kept as a Boolean in each header or group view's tag, with null read as
 * collapsed.
 */
package com.prinenor.jetstar.mobile.app.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

public abstract class MultiLevelContainer<T, U> extends FrameLayout {

	/**
	 * When true, every group expands its children as soon as the header adds it.
	 */
	public boolean expandOnBind = true;
	public boolean autoExpandFirst = false;
    public ScrollView scrollView;
	/**
	 * Holds the header at index 0, then the groups, dividers, children and separators in display
	 * order.
	 */
	LinearLayout contentLayout;

	public MultiLevelContainer(Context context) {
		super(context);
		setupContainer();
	}

	public MultiLevelContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupContainer();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MultiLevelContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupContainer();
	}

	private void setupContainer() {

		this.contentLayout = new LinearLayout(this.getContext());
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		this.contentLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.addView(this.contentLayout);
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recentres on the scroll view, but not on the first layout (oldw 0). For example, a top
        // of 400, a height of 200 and a 600 px scroll view give 400 + 100 - 300 = 200.
        if(scrollView != null && oldw != 0) {
            scrollView.smoothScrollTo(0, getTop() + h/2 - scrollView.getHeight()/2);
        }
    }

	public abstract View createHeaderView();
	public abstract void bindGroupView(View groupView, T data, boolean expanded);
	public abstract View createChildView(U item);
	public abstract View createGroupView(T item);
	public abstract void setHeaderExpanded(View headerView, boolean expanded);

	public abstract View createLeadingDivider();
	public abstract View createTrailingDivider();
	public abstract View createSeparatorView();

	/**
	 * Clears contentLayout and adds only the collapsed header. Groups are built on each header
	 * expand from the items list that the listener keeps.
	 */
	public final void setItems(final List<Pair<T, List<U>>> items) {
		this.contentLayout.removeAllViews();

		final View headerView = createHeaderView();
		headerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setHeaderExpanded(headerView, false);

		headerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Boolean expanded = (Boolean)headerView.getTag();
				if(expanded == null || !expanded) {
					setHeaderExpanded(headerView, true);
					View leadingDivider = createLeadingDivider();
					contentLayout.addView(leadingDivider);
					for(int i = 0; i < items.size(); ++i) {
						final Pair<T, List<U>> pair = items.get(i);
						final View groupView = createGroupView(pair.first);
						final boolean det = i == items.size() - 1;
						groupView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
						groupView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								toggleChildren(det, groupView, pair);
							}
						});
						contentLayout.addView(groupView);
						View trailingDivider = createTrailingDivider();
						contentLayout.addView(trailingDivider);
						if(MultiLevelContainer.this.expandOnBind) {
							toggleChildren(det, groupView, pair);
						}
						// A childless last group would otherwise end the list with a divider.
						if(i == items.size() - 1 && (pair.second == null || pair.second.isEmpty())) {
							trailingDivider.setVisibility(View.GONE);
						}
					}
					headerView.setTag(true);
					setPadding(0, 0, 0, (int)(6 * getResources().getDisplayMetrics().density));
				}
				else {
					setHeaderExpanded(headerView, false);
					// Removes everything after the header, so the next expand rebuilds every group
					// collapsed.
					contentLayout.removeViews(1, contentLayout.getChildCount() - 1);
					headerView.setTag(false);
					setPadding(0, 0, 0, 0);
				}
			}
		});

		this.contentLayout.addView(headerView);

		// Child 0 is the header just added, so this opens the list already expanded.
		if(autoExpandFirst) {
			clickFirstChild();
		}
	}

	private void clickFirstChild() {
		contentLayout.getChildAt(0).performClick();
	}

	/**
	 * Expanding adds n children, n - 1 separators and a trailing divider, 2n views in all.
	 * Collapsing removes 2n views, so pair.second must keep its size while expanded.
	 */
	private void toggleChildren(boolean isLast, final View groupView, final Pair<T, List<U>> pair) {

		if(pair.second == null || pair.second.isEmpty()) {
			return;
		}

		Boolean expanded = (Boolean)groupView.getTag();
		if(expanded == null || !expanded) {
			bindGroupView(groupView, pair.first, true);
			List<U> children = pair.second;
			int groupViewIndex = contentLayout.indexOfChild(groupView);
			// Children and separators are interleaved after the group view and its divider
			for(int i = 0; i < children.size(); ++i) {
				U item = children.get(i);
				final View childView = createChildView(item);
				// With the group at g and its divider at g + 1, child i goes to g + 2 + 2i and its
				// separator to g + 3 + 2i. So 3 children fill g + 2 to g + 6, and the new divider
				// lands at g + 7.
				contentLayout.addView(childView, groupViewIndex + i*2 + 2);
				if(i != children.size() - 1) {
					View separatorView = createSeparatorView();
					contentLayout.addView(separatorView, groupViewIndex + i*2 + 3);
				}
			}
			View trailingDivider = createTrailingDivider();
			contentLayout.addView(trailingDivider, groupViewIndex + children.size()*2 + 1);
			if(isLast) {
				trailingDivider.setVisibility(View.GONE);
			}
			groupView.setTag(true);
			int groupIndex = contentLayout.indexOfChild(groupView);
			contentLayout.getChildAt(groupIndex + 1).setVisibility(View.VISIBLE);
		}
		else {
			bindGroupView(groupView, pair.first, false);
			if(!pair.second.isEmpty()) {
				int index = contentLayout.indexOfChild(groupView) + 2;
				contentLayout.removeViews(index, pair.second.size()*2);
			}
			groupView.setTag(false);
			int groupIndex = contentLayout.indexOfChild(groupView);
			// Hides the group's divider only when it is the last view, so a collapsed last group
			// leaves no divider at the bottom.
			if(groupIndex + 1 == contentLayout.getChildCount() - 1) {
				contentLayout.getChildAt(groupIndex + 1).setVisibility(View.GONE);
			}
		}
	}
}
