/*
 * Wraps the title bar's root view and finds its tvTitle once; bind is the only way to build one.
 */
package com.dorsavio.agriculture.databinding;

import android.view.View;
import android.widget.TextView;

import com.dorsavio.agriculture.R;

/**
 * Binding of the included title bar, layout_title.
 */
public class LayoutTitleBinding {

    public final View root;
    public final TextView tvTitle;

    private LayoutTitleBinding(View root) {
        this.root = root;
        // Null when the wrapped view has no tvTitle.
        this.tvTitle = root.findViewById(R.id.tvTitle);
    }

    public static LayoutTitleBinding bind(View root) {
        return new LayoutTitleBinding(root);
    }
}
