package com.dalnoren.presentation.ranking_list.adapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;

/**
 * Binds the ranking row's views.
 */
public class RankingListViewHolder_ViewBinding implements Unbinder {
  private RankingListViewHolder target;

  @UiThread
  public RankingListViewHolder_ViewBinding(RankingListViewHolder target, View source) {
    this.target = target;

    target.layoutDivider = Utils.findRequiredView(source, R.id.layoutLastDivider, "field 'layoutDivider'");
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvXp = Utils.findRequiredViewAsType(source, R.id.tvXp, "field 'tvXp'", TextView.class);
    target.tvYou = Utils.findRequiredViewAsType(source, R.id.tvYou, "field 'tvYou'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutDivider = null;
    target.tvPosition = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLevel = null;
    target.tvXp = null;
    target.tvYou = null;
  }
}
