/*
 * Connects GroundEditA's views to its fields and routes taps on btCommit and ivBack to the
 * activity's onViewClicked, then undoes all of it in unbind. The constructor looks each id up
 * under a root view, so it must run after the activity's layout is in place; a missing id makes
 * the lookup fail with a message naming the field. unbind must be called at most once, because a
 * second call throws.
 */
package com.dorsavio.agriculture.ground.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavio.agriculture.R;

public class GroundEditA_ViewBinding implements Unbinder {

    private GroundEditA target;
    private View ivBackView;
    private View btCommitView;

    public GroundEditA_ViewBinding(GroundEditA target) {
        // Uses the window's decor view as the root, so any view in the activity's whole window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public GroundEditA_ViewBinding(final GroundEditA target, View source) {
        this.target = target;
        // viewTop is kept only as a plain View; the later lookups also check the view's type.
        target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvLnt = Utils.findRequiredViewAsType(source, R.id.tvLnt, "field 'tvLnt'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        // This one local is reused for both clickable views, so each one is copied to its own
        // field before the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.btCommit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = Utils.castView(view, R.id.btCommit, "field 'btCommit'", Button.class);
        // Kept so unbind can clear the click listener later.
        btCommitView = view;
        // The debouncing listener ignores a second tap that arrives while a previous tap is still
        // being handled, so a double tap on commit calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivBack has no activity field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroundEditA target = this.target;
        // A second unbind throws here, because target was cleared to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.etName = null;
        target.tvType = null;
        target.tvAddress = null;
        target.tvLnt = null;
        target.tvArea = null;
        target.ivIcon = null;
        target.btCommit = null;

        // Clearing the listeners drops the anonymous listeners' references to the activity.
        btCommitView.setOnClickListener(null);
        btCommitView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
