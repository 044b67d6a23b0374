/*
 * Clears the birth-date error state as soon as the day field's text changes. afterTextChanged
 * hides the date error hint, puts the default backgrounds back on the day field and the month and
 * year spinners, then recolors their text through the holder. The other two callbacks do nothing,
 * so the reset runs once per edit, after the text is final.
 */
package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prinenor.jetstar.mobile.app.R;

import android.support.v4.content.ContextCompat;

final class DateTextWatcher implements TextWatcher {

    private final PassengerInfoViewHolder holder;

    DateTextWatcher(PassengerInfoViewHolder holder) { this.holder = holder; }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Does nothing
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Does nothing
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs on every edit, including one that deletes all the text, so any change to the day
        // hides the hint.
        holder.dateErrorHint.setVisibility(View.GONE);

        Drawable bkgdDrawable = ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.spinner_background_default);
        // The day field uses edittext_monkanti; both spinners share one spinner_background_default
        // drawable.
        holder.dayEditText.setBackground(ContextCompat.getDrawable(holder.rootView.getContext(), R.drawable.edittext_monkanti));
        holder.monthSpinner.setBackground(bkgdDrawable);
        holder.yearSpinner.setBackground(bkgdDrawable);

        holder.setDateTextColor(R.color.textPrimary);
    }
}
