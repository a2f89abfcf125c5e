/*
 * Dialog that asks for a task note and passes the trimmed text to an ITTaskListener when confirm
 * is tapped, while cancel only dismisses. The views are looked up in onCreate after the layout is
 * set, so they exist only once the dialog has been created. The listener must be set with
 * setListener before the user can confirm.
 */
package com.dorsavio.agriculture.index.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.util.ToastUtil;

public class DialogConfirmTask extends Dialog {
    private Context mContext;
    final String[] mItems = {"支出", "收入"};
    private EditText mEditText;
    private ITTaskListener mListener;

    public DialogConfirmTask(Context context) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
    }

    public void setListener(ITTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_task);
        // Must follow setContentView, because findViewById searches the content just set and would
        // return null before it.
        initView();
    }

    private void initView() {
        mEditText = (EditText) findViewById(R.id.edit_confirm_task);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means input made only of spaces counts as empty, shows the toast
                // and sends no callback.
                String content = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showToastCenter("请输入任务备注");
                    return;
                }
                // Only the callback runs on a valid note; mListener is used without a check, so
                // setListener has to come first.
                mListener.itemConfirm(content);
            }
        });
    }
    /**
     * Receives the non-empty, trimmed note from the confirm button.
     */
    public interface ITTaskListener {
        void itemConfirm(String content);
    }
}
