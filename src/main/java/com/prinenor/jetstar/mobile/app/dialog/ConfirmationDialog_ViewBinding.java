/*
 * Connects a ConfirmationDialog to views found under a source view. The constructor fills the
 * message and button fields and installs click listeners that call the dialog's dismiss handlers,
 * and unbind reverses each of those steps. Every lookup is required, so a layout that lacks any of
 * the three ids fails at construction rather than on first use. The target field doubles as the
 * bound flag, so an instance can be unbound only once.
 */
package com.prinenor.jetstar.mobile.app.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrButton;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;


/**
 * Wires the dialog's fields and routes both button clicks through DebouncingOnClickListener. The
 * button views are kept so unbind can detach their listeners.
 */
public class ConfirmationDialog_ViewBinding implements Unbinder {
    private ConfirmationDialog target;
    private View closeButtonView;
    private View cancelButtonView;

    public ConfirmationDialog_ViewBinding(final ConfirmationDialog target, View source) {
        this.target = target;

        target.confirmationTextView = Utils.findRequiredViewAsType(source, R.id.val_conf_dialog_msg, "field 'confirmationTextView'", JsrTextView.class);
        // The continue button is found once as a plain View, cast for the field, and also kept in
        // closeButtonView so unbind can still reach it after the dialog's field is nulled.
        View view = Utils.findRequiredView(source, R.id.btn_continue, "field 'closeButton' and method 'onConfirmationContinueClicked'");
        target.closeButton = Utils.castView(view, R.id.btn_continue, "field 'closeButton'", JsrButton.class);
        closeButtonView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onConfirmationContinueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'cancelButton' and method 'onConfirmationCancelClicked'");
        target.cancelButton = Utils.castView(view, R.id.btn_cancel, "field 'cancelButton'", JsrButton.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                target.onConfirmationCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmationDialog target = this.target;
        // The first unbind nulls target, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirmationTextView = null;
        target.closeButton = null;
        target.cancelButton = null;

        // Listeners are cleared through the kept views, since the dialog's fields were nulled just
        // above and can no longer reach them.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
