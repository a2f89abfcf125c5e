/*
 * A placeholder fragment that only inflates fragment_null; its argument and init hooks do nothing.
 */
package com.dorsavio.agriculture.tab;

import android.os.Bundle;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.BaseFragment;

public class NullFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_null;
    }

    @Override
    protected void initrguments(Bundle bundle) {

    }

    @Override
    protected void init() {

    }

}
