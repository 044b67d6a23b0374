/*
 * Shows a translated confirmation message in a dialog without a title, with continue and cancel
 * buttons that each dismiss it by default. The constructor sets the layout and then binds the
 * views, so callers may set the text or a close listener only after construction.
 */
package com.prinenor.jetstar.mobile.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import unnamed.CultureManager;

public class ConfirmationDialog extends Dialog {
    @BindView(R.id.btn_continue)
    JsrButton closeButton;
    @BindView(R.id.btn_cancel)
    JsrButton cancelButton;
    @BindView(R.id.val_conf_dialog_msg)
    JsrTextView confirmationTextView;

    public ConfirmationDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_confirmation_dialog);
        // Binding must follow setContentView, because the ids are looked up in the content it
        // inflates; before this line all three fields are null.
        ButterKnife.bind(this, this);
    }

    /**
     * Replaces the listener that the binding put on the continue button, so the given listener
     * runs instead of onConfirmationContinueClicked and the dialog no longer dismisses itself.
     * Returns this for chaining.
     */
    public final ConfirmationDialog setCloseClickListener(View.OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
        return (this);
    }

    @OnClick(R.id.btn_continue)
    public void onConfirmationContinueClicked() {
        ConfirmationDialog.this.dismiss();
    }

    @OnClick(R.id.btn_cancel)
    public void onConfirmationCancelClicked() {
        ConfirmationDialog.this.dismiss();
    }

    public final void setConfirmationText(String confirmationText) {
        // The argument is used as a translation key and resolved through CultureManager before
        // display.
        confirmationTextView.setText(CultureManager.lookupTranslation(confirmationText));
    }
}
