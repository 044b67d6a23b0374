/*
 * Clears the gender error state when a gender is picked: it hides the error hint, restores the
 * spinner's default background and sets the selected item's text to textPrimary through the
 * holder.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.view.View;
import android.widget.AdapterView;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.content.ContextCompat;

final class GenderSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final PassengerInfoViewHolder holder;

    GenderSpinnerListener(PassengerInfoViewHolder holder) {this.holder = holder;}

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        holder.genderErrorHint.setVisibility(View.GONE);
        // There is no position check, so a selection at any index, including 0, clears the error.
        holder.genderSpinner.setBackground(ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_default));

        holder.setGenderTextColor(R.color.textPrimary);
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {
        // Does nothing
    }
}
