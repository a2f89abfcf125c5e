/*
 * Binds AboutA's three view fields to views found by id and clears them again on unbind, in the
 * Butter Knife style.
 */
package com.dorsavio.agriculture.mine.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.widgets.CircleImageView;
import com.dorsavio.agriculture.R;

public class AboutA_ViewBinding implements Unbinder {
  private AboutA target;

  public AboutA_ViewBinding(AboutA target) {
    // Without a source view, lookups run against the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutA_ViewBinding(AboutA target, View source) {
    this.target = target;

    target.ivAppIcon = Utils.findRequiredViewAsType(source, R.id.ivAppIcon, "field 'ivAppIcon'", CircleImageView.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvVisitionNo = Utils.findRequiredViewAsType(source, R.id.tvVisitionNo, "field 'tvVisitionNo'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutA target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAppIcon = null;
    target.tvAppName = null;
    target.tvVisitionNo = null;
  }
}
