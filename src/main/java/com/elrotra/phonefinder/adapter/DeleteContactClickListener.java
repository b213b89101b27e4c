package com.elrotra.phonefinder.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.elrotra.phonefinder.app.R;

/**
 * Purpose:The delete button of a contact row; it asks before the contact is removed.
 */
final class DeleteContactClickListener
    implements android.view.View.OnClickListener
{

    final ContactGridAdapter adapter;
    private final int position;

    DeleteContactClickListener(ContactGridAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        Dialog dialog = new Dialog(adapter.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_delete_contact);
        dialog.findViewById(R.id.btnDeleteYes).setOnClickListener(new ConfirmDeleteListener(this, position, dialog));
        dialog.findViewById(R.id.btnDeleteNo).setOnClickListener(new CancelDeleteListener(this, dialog));
        dialog.show();
    }
}
