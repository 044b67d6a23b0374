/*
 * Looks up the three text views of the trip confirmation header once, by id, so callers can set
 * the booking reference, title and description without searching the view tree.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips;

import android.view.View;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

/**
 * Views of the confirmation header shown on a trip after a change or cancellation.
 */
public class ConfirmationViewHolder {
    public final JsrTextView bookingReferenceTextView;
    public final JsrTextView titleTextView;
    public final JsrTextView descriptionTextView;

    /**
     * The casts assume the layout uses JsrTextView for each id; a missing id leaves its field
     * null.
     */
    public ConfirmationViewHolder(View rootView) {
        bookingReferenceTextView = (JsrTextView) rootView.findViewById(R.id.confirmation_booking_reference);
        titleTextView = (JsrTextView) rootView.findViewById(R.id.confirmation_title);
        descriptionTextView = (JsrTextView) rootView.findViewById(R.id.confirmation_description);
    }
}
