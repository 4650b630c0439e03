/*
 * Opens a message dialog when a row of the message list is tapped. It fills the title and content
 * from the tapped yhmsg and hands the commit button to a MarkReadClickListener. That listener gets
 * the same list, position, list view and dialog. MessageLoadTask passes the same list it gives the
 * adapter, so position selects the tapped message.
 */
package com.lorvetia.ets.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.lorvetia.ets.R;
import com.lorvetia.ets.webservice.model.yhmsg;

import java.util.ArrayList;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageLoadTask task;

    private final ArrayList<yhmsg> messages;

    MessageItemClickListener(MessageLoadTask task, ArrayList<yhmsg> messages) {
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Dialog dialog = new Dialog(task.fragment.getActivity(), R.style.AlertDialog_style);
        Window window = dialog.getWindow();
        // The width set next divides before multiplying, so screenWidth 1080 gives 216 × 4 = 864
        // pixels, and 1081 also gives 864.
        window.setContentView(R.layout.dialog_message);

        // 调整对话框的大小
        window.setLayout(task.fragment.screenWidth / 5 * 4, LayoutParams.WRAP_CONTENT);

        // 控件初始化赋值
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
        Button commit = (Button) window.findViewById(R.id.commit);

        tv_title.setText(messages.get(position).getYhmsg_title());
        tv_content.setText(messages.get(position).getYhmsg_content());

        commit.setOnClickListener(new MarkReadClickListener(this, messages, position, parent, dialog));

        dialog.show();
    }
}
