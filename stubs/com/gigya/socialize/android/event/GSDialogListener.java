// A stand-in for the Gigya SDK's GSDialogListener (a screen-set dialog was closed).
package com.gigya.socialize.android.event;

import com.gigya.socialize.GSObject;

public interface GSDialogListener {
    void onDismiss(boolean canceled, GSObject response);
}
