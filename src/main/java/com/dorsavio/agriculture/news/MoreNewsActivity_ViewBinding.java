/*
 * Binds MoreNewsActivity's views by id onto its fields and routes clicks on the ivTextDel icon to
 * target.onViewClicked, in ButterKnife's generated style. The one-argument constructor searches
 * under the activity window's decor view, and the two-argument one searches under any root view. A
 * required view that is missing fails at bind time, not later. unbind nulls the fields and removes
 * the listener, and it works only once.
 */
package com.dorsavio.agriculture.news;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.widgets.LoadingLayout;
import com.dorsavio.agriculture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreNewsActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null here marks the bindings as cleared.
     */
    private MoreNewsActivity target;
    /**
     * Kept only so unbind can detach the listener from this exact view.
     */
    private View ivTextDelView;

    public MoreNewsActivity_ViewBinding(MoreNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreNewsActivity_ViewBinding(final MoreNewsActivity target, View source) {
        this.target = target;
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivTextDel, "field 'ivTextDel' and method 'onViewClicked'");
        target.ivTextDel = Utils.castView(view, R.id.ivTextDel, "field 'ivTextDel'", ImageView.class);
        ivTextDelView = view;
        // DebouncingOnClickListener drops a second click that is posted before the first has been
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoreNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above and throws instead of
        // nulling the fields again.
        this.target = null;

        target.mLoadingLayout = null;
        target.etSearch = null;
        target.ivTextDel = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // view.
        ivTextDelView.setOnClickListener(null);
        ivTextDelView = null;
    }
}
