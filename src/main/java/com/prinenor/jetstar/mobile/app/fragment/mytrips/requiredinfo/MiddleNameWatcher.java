package com.prinenor.jetstar.mobile.app.fragment.mytrips.requiredinfo;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the middle name as it is typed: index 0 must be an ASCII letter, and later characters
 * are dropped only if they are in the listed punctuation and digit set.
 */
final class MiddleNameWatcher implements TextWatcher {

    private final PassengerInfoViewHolder holder;

    MiddleNameWatcher(PassengerInfoViewHolder holder) { this.holder = holder; }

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
        String input = s.toString();
        int l = input.length();
        // Example: "a1b" with the cursor at 3 becomes "ab" with the cursor at 2.
        int cursor = holder.middleNameEditText.getSelectionStart();
        StringBuilder sb = new StringBuilder();

        boolean change = false;

        for (int i = 0; i < l; i++) {
            char c = input.charAt(i);
            if (i == 0) {
                // first letter: allow alpha chars
                if (PassengerInfoViewHolder.letterPattern.matcher(String.valueOf(c)).matches()) {
                    sb.append(c);
                } else {
                    // The first char was an invalid type, so we must change the string.
                    change = true;
                    // Move the cursor further back
                    if (cursor > i) {
                        cursor--;
                    }
                }
            } else {
                // Any other position: reject punctuation, symbols and digits
                if (!":@#$%_+*=~^'\",./<>{}[])(&!0123456789".contains(String.valueOf(c))) {
                    sb.append(c);
                } else {
                    // An invalid type was found, so we must change the string.
                    change = true;
                    // Move the cursor further back
                    if (cursor >= i) {
                        cursor--;
                    }
                }
            }
        }

        // Only rewrite when something was dropped: setText re-runs text watchers, and the clean
        // second pass stops the loop.
        if (change) {
            input = sb.toString();
            holder.middleNameEditText.setText(input);
            holder.middleNameEditText.setSelection(cursor);
        }
    }
}
