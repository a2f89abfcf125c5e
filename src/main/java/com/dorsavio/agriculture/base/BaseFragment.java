/*
 * Inflates the subclass layout without attaching it to the container. Once the view exists, it
 * hands the arguments to initrguments and then calls init, so init can rely on what the arguments
 * set up.
 */
package com.dorsavio.agriculture.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: the content view comes from getLayoutId(); initrguments gets the arguments, then
 * init runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    protected abstract void initrguments(Bundle bundle);

    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false, because the fragment manager attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null for a fragment created without a Bundle, so initrguments must
        // accept null.
        initrguments(getArguments());
        init();
    }
}
