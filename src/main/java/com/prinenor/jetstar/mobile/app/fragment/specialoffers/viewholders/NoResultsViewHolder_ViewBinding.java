/*
 * Wires NoResultsViewHolder to its layout. Each required view is found by id and cast to its
 * field's type, and the four clickable views get debouncing listeners that call the holder's
 * handlers. The clickable views are also kept here so that unbind can detach their listeners.
 * unbind clears the holder's fields, removes each listener, and may run only once.
 */
package com.prinenor.jetstar.mobile.app.fragment.specialoffers.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;


public class NoResultsViewHolder_ViewBinding implements Unbinder {
    private NoResultsViewHolder target;
    private View changeOriginView;
    private View changeDestinationView;
    private View showAllView;
    private View showAllTextView;

    /**
     * target is final because the anonymous click listeners capture it, and they keep calling it
     * after unbind nulls this.target until the listeners are removed there.
     */
    public NoResultsViewHolder_ViewBinding(final NoResultsViewHolder target, View view) {
        this.target = target;
        target.noResultsTitleView = Utils.findRequiredViewAsType(view, R.id.no_results_title, "field 'noResultsTitleView'", JsrTextView.class);
        // findRequiredView followed by castView keeps a plain View reference for removing the
        // listener later. The description names both the field and the method for the error raised
        // when the id is missing.
        View view2 = Utils.findRequiredView(view, R.id.change_origin, "field 'changeOriginButton' and method 'onChangeOriginClick'");
        target.changeOriginButton = Utils.castView(view2, R.id.change_origin, "field 'changeOriginButton'", Button.class);
        this.changeOriginView = view2;
        // Clicks are wrapped in DebouncingOnClickListener and forwarded to the holder's handler.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onChangeOriginClick();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.change_destination, "field 'changeDestinationButton' and method 'onChangeDestinationClick'");
        target.changeDestinationButton = Utils.castView(view3, R.id.change_destination, "field 'changeDestinationButton'", Button.class);
        this.changeDestinationView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onChangeDestinationClick();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.show_all, "field 'showAllButton' and method 'onShowAllClick'");
        target.showAllButton = Utils.castView(view4, R.id.show_all, "field 'showAllButton'", Button.class);
        this.showAllView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onShowAllClick();
            }
        });
        // show_all_text has no handler of its own; it calls onShowAllClick like the show_all
        // button, so both end in showAllOffers.
        View view5 = Utils.findRequiredView(view, R.id.show_all_text, "field 'showAllText' and method 'onShowAllClick'");
        target.showAllText = Utils.castView(view5, R.id.show_all_text, "field 'showAllText'", TextView.class);
        this.showAllTextView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onShowAllClick();
            }
        });
    }

    @Override
    public void unbind() {
        NoResultsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.noResultsTitleView = null;
        target.changeOriginButton = null;
        target.changeDestinationButton = null;
        target.showAllButton = null;
        target.showAllText = null;
        // Setting the listeners to null stops the views from holding the anonymous listeners,
        // which reference the holder.
        this.changeOriginView.setOnClickListener(null);
        this.changeOriginView = null;
        this.changeDestinationView.setOnClickListener(null);
        this.changeDestinationView = null;
        this.showAllView.setOnClickListener(null);
        this.showAllView = null;
        this.showAllTextView.setOnClickListener(null);
        this.showAllTextView = null;
    }
}
