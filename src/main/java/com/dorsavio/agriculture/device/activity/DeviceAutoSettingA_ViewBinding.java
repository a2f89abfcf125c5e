/*
 * Wires DeviceAutoSettingA's views the way ButterKnife generates bindings. The constructor finds
 * four required views, stores tvRight into the activity, and routes clicks on all four to
 * onViewClicked; unbind undoes this. Each view is also kept here, so that unbind can remove its
 * listener.
 */
package com.dorsavio.agriculture.device.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavio.agriculture.R;

public class DeviceAutoSettingA_ViewBinding implements Unbinder {

    private DeviceAutoSettingA target;
    private View tvRightView;
    private View llNameView;
    private View rlBGView;
    private View btnDeleteView;

    public DeviceAutoSettingA_ViewBinding(DeviceAutoSettingA target) {
        // With no source given, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DeviceAutoSettingA_ViewBinding(final DeviceAutoSettingA target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is absent, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The debouncing listener ignores further clicks until the current one has been posted
        // through, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llName, "method 'onViewClicked'");
        llNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share one handler, which must tell them apart by the id of the
                // view passed in.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBG, "method 'onViewClicked'");
        rlBGView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeviceAutoSettingA target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only tvRight was assigned to the activity; the other three views are known only here.
        target.tvRight = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listeners.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        llNameView.setOnClickListener(null);
        llNameView = null;
        rlBGView.setOnClickListener(null);
        rlBGView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
