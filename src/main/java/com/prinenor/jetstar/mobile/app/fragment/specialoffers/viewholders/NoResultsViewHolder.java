/*
 * View holder for the no-results row: it binds a title, three buttons and a text view, and
 * forwards taps to the NoResultsListener given at construction.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import com.prinenor.jetstar.mobile.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.BaseViewHolder;
import unnamed.NoResultsListener;
import unnamed.RoutePair;

public class NoResultsViewHolder extends BaseViewHolder<RoutePair> {

	@BindView(R.id.no_results_title) public JsrTextView noResultsTitleView;
	@BindView(R.id.change_origin) public Button changeOriginButton;
	@BindView(R.id.change_destination) public Button changeDestinationButton;
	@BindView(R.id.show_all) public Button showAllButton;
	@BindView(R.id.show_all_text) public TextView showAllText;

	private final NoResultsListener listener;

	public NoResultsViewHolder(View itemView, NoResultsListener listener) {
		super(itemView);
		// The listener is stored before binding, since the click wiring set up by bind calls the
		// handlers below, which use it.
		this.listener = listener;
		ButterKnife.bind(this, itemView);
	}

	@OnClick void onChangeOriginClick() {
		listener.changeOrigin();
	}

	@OnClick void onChangeDestinationClick() {
		listener.changeDestination();
	}

	/**
	 * Both the show_all button and the show_all_text view route here.
	 */
	@OnClick void onShowAllClick() {
		listener.showAllOffers();
	}

}
