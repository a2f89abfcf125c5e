package com.dorsavio.agriculture.base;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * For screens whose layout carries its own top bar: the content starts under a translucent status
 * bar, and the layout's viewTop takes the status bar's height.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }
}
