/*
 * Lets the user edit a name received in the "NAME" extra and hand it back: init fills the field
 * and adds a title-bar save action, and saveData trims the text, shows a centered toast for blank
 * input, and otherwise finishes with result code 222 carrying the trimmed name under the same
 * "NAME" key.
 */
package com.dorsavio.agriculture.ground;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseActivity;
import com.dorsavio.agriculture.base.view.EditTextWithDel;
import com.dorsavio.agriculture.util.ToastUtil;

public class AutoDeviceEditNameActivity extends BaseActivity {

    private EditTextWithDel editName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auto_device_edit_name;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitleText("修改名称");

        editName = findViewById(R.id.edit_name);

        String name = getIntent().getStringExtra("NAME");
        editName.setText(name);

        setTitleRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
    }

    private void saveData() {
        String name = editName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastCenter("名字不能为空");
            return;
        }

        // Callers must look for result code 222, not RESULT_OK, to pick up the new name.
        setResult(222, new Intent().putExtra("NAME", name));

        finish();
    }
}
