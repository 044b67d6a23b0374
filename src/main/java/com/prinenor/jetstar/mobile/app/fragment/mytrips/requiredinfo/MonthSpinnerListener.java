/*
 * Clears the birth-date error state when a month is chosen. It does the same reset as the
 * day-field watcher and the year listener: hide the date hint, restore the three default
 * backgrounds and recolor the date text.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.content.ContextCompat;

final class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final PassengerInfoViewHolder holder;

    MonthSpinnerListener(final PassengerInfoViewHolder holder) { this.holder = holder; }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Every position counts. A Spinner can also report its first selection after its adapter
        // is set, and that runs this reset too, without any user action.
        holder.dateErrorHint.setVisibility(View.GONE);
        Drawable bkgdDrawable = ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_default);
        holder.dayEditText.setBackground(ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.edittext_monkanti));
        holder.monthSpinner.setBackground(bkgdDrawable);
        holder.yearSpinner.setBackground(bkgdDrawable);

        holder.setDateTextColor(R.color.textPrimary);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // Does nothing
    }
}
