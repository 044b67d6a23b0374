/*
 * Clears the birth-date error state when a year is chosen. It applies the same reset as the day
 * watcher and the month listener: hide the date hint, restore the default backgrounds of the day
 * field and both spinners, and recolor their text with textPrimary.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.content.ContextCompat;

final class YearSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final PassengerInfoViewHolder holder;

    YearSpinnerListener(PassengerInfoViewHolder holder) {this.holder = holder;}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the translated "GL-Year" entry that loadYears puts first, yet picking it
        // still clears the error, since the position is not checked.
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
