package com.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dorsavio.agriculture.R;

/**
 * A message with a cancel and a confirm button. Cancel closes the dialog; what confirm does,
 * closing included, is the listener's.
 */
public class DialogCommon extends Dialog {

    public DialogCommon(Context context, String msg, String cancel, String sure, int gravity, DialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_common);
        TextView tvMsg = findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
        tvMsg.setGravity(gravity);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(cancel);
        tvCancel.setOnClickListener(v -> {
            dismiss();
            listener.cancle(this);
        });
        TextView tvSure = findViewById(R.id.tv_confirm);
        tvSure.setText(sure);
        tvSure.setOnClickListener(v -> listener.sure(this));
    }

    public interface DialogListener {
        void sure(DialogCommon mDialog);

        void cancle(DialogCommon mDialog);
    }
}
