package com.dorsavio.agriculture.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * For screens whose layout carries its own top bar: the status bar is made translucent, so the
 * content starts under it.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }
}
