package com.elrotra.phonefinder.adapter;

import android.app.Dialog;
import android.view.View;

final class CancelDeleteListener
    implements android.view.View.OnClickListener
{

    final DeleteContactClickListener owner;
    private final Dialog dialog;

    CancelDeleteListener(DeleteContactClickListener owner, Dialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // Cancelling only closes the dialog and leaves the contact list unchanged.
        dialog.dismiss();
    }
}
