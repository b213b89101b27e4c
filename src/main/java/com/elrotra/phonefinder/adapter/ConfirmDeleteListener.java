package com.elrotra.phonefinder.adapter;

import android.app.Dialog;
import android.view.View;

import com.elrotra.phonefinder.view.ContactActivity;

final class ConfirmDeleteListener
    implements android.view.View.OnClickListener
{

    final DeleteContactClickListener owner;
    private final int position;
    private final Dialog dialog;

    ConfirmDeleteListener(DeleteContactClickListener owner, int position, Dialog dialog)
    {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        ((ContactActivity)owner.adapter.context).removeContact(position);
        dialog.dismiss();
    }
}
