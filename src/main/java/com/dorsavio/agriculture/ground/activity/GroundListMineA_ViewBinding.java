/*
 * Finds GroundListMineA's refresh layout, list and loading layout under a root view and stores
 * them in the activity's fields; unbind sets them back to null. Lookups fail with a message naming
 * the field if an id is absent, and unbind throws if it is called a second time.
 */
package com.dorsavio.agriculture.ground.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widgets.LoadingLayout;
import com.dorsavio.agriculture.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class GroundListMineA_ViewBinding implements Unbinder {

    private GroundListMineA target;

    public GroundListMineA_ViewBinding(GroundListMineA target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroundListMineA_ViewBinding(GroundListMineA target, View source) {
        this.target = target;
        // The value is checked against RefreshLayout, which is an interface, so any view that
        // implements it satisfies the lookup.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        GroundListMineA target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLoadingLayout = null;
    }
}
