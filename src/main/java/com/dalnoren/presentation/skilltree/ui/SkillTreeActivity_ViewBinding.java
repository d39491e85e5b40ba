/*
 * Binds SkillTreeActivity's toolbar, two text views and skill tree from a view hierarchy, and
 * loads its two format strings from resources. unbind clears the view references and may run only
 * once per binding.
 */
package com.dalnoren.presentation.skilltree.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.skilltree.SkillTree;

public class SkillTreeActivity_ViewBinding implements Unbinder {
  private SkillTreeActivity target;

  @UiThread
  public SkillTreeActivity_ViewBinding(SkillTreeActivity target) {
    // Without an explicit root, lookup starts from the window's decor view, so the content view
    // must already be set. Each lookup throws if its id is missing or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillTreeActivity_ViewBinding(SkillTreeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.talentsLeftView = Utils.findRequiredViewAsType(source, R.id.talents_left, "field 'talentsLeftView'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelView'", TextView.class);
    target.skillTree = Utils.findRequiredViewAsType(source, R.id.skill_tree, "field 'skillTree'", SkillTree.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.talentsLeftString = res.getString(R.string.talents_left);
    target.levelString = res.getString(R.string.level_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillTreeActivity target = this.target;
    // A second unbind throws, because the first one cleared target. The two string fields are left
    // in place.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.talentsLeftView = null;
    target.levelView = null;
    target.skillTree = null;
  }
}
