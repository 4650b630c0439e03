package com.lorvetia.ets.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.webservice.model.yhmsg;

import java.util.ArrayList;

/**
 * Handles the dialog's button: for a message with status 1 it asks HomeFragment to mark it read on
 * the server and hides the row's unread marker, then closes the dialog.
 */
class MarkReadClickListener implements View.OnClickListener {

    final MessageItemClickListener listener;

    private final ArrayList<yhmsg> messages;
    private final int position;
    private final AdapterView adapter;
    private final Dialog dialog;

    MarkReadClickListener(MessageItemClickListener listener, ArrayList<yhmsg> messages, int position, AdapterView adapter, Dialog dialog) {
        this.listener = listener;
        this.messages = messages;
        this.position = position;
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        if (messages.get(position).getYhmsg_status() == 1) {

            // Concatenating with an empty string turns the id into text whatever its type.
            String id = "" + messages.get(position).getYhmsgid();
            listener.task.fragment.markMessageRead(id);
            // child views are indexed from the first visible row, not from the adapter start
            View holder = adapter.getChildAt(position - adapter.getFirstVisiblePosition());
            View statusIcon = holder.findViewById(R.id.iv_hasread);
            statusIcon.setVisibility(View.GONE);
        }

        // Runs whatever the status, so the dialog closes even when nothing is marked.
        dialog.dismiss();
    }
}
