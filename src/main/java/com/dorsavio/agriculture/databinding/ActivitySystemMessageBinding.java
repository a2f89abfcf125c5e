/*
 * Looks up the screen's views once at bind time and keeps them as public final fields, and the
 * title include gets its own LayoutTitleBinding. The setters only store the view model and the
 * lifecycle owner.
 */
package com.dorsavio.agriculture.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.common.widgets.LoadingLayout;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.mine.MessageViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of activity_system_message, as data binding would generate it: its views by id, the
 * view model and the lifecycle owner.
 */
public class ActivitySystemMessageBinding {

    /**
     * The inflated layout that all the lookups ran against.
     */
    public final View root;
    public final LayoutTitleBinding title;
    public final LoadingLayout mLoadingLayout;
    public final SmartRefreshLayout mSmartRefreshLayout;
    public final RecyclerView mRecyclerView;
    /**
     * Stored only: nothing in this class reads it.
     */
    private MessageViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    private ActivitySystemMessageBinding(View root) {
        this.root = root;
        // The include with id title must exist, since its view goes straight to
        // LayoutTitleBinding, which calls findViewById on it.
        this.title = LayoutTitleBinding.bind(root.findViewById(R.id.title));
        // findViewById returns null for an id missing from the layout, and the field then stays
        // null.
        this.mLoadingLayout = root.findViewById(R.id.mLoadingLayout);
        this.mSmartRefreshLayout = root.findViewById(R.id.mSmartRefreshLayout);
        this.mRecyclerView = root.findViewById(R.id.mRecyclerView);
    }

    public static ActivitySystemMessageBinding bind(View root) {
        return new ActivitySystemMessageBinding(root);
    }

    public void setViewModel(MessageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
