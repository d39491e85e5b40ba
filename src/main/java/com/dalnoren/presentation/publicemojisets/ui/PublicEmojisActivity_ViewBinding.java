package com.dalnoren.presentation.publicemojisets.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.EmojiSetList;

/**
 * Binds the search field, the category tabs and the set list.
 */
public class PublicEmojisActivity_ViewBinding implements Unbinder {
  private PublicEmojisActivity target;

  @UiThread
  public PublicEmojisActivity_ViewBinding(PublicEmojisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicEmojisActivity_ViewBinding(final PublicEmojisActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchField = Utils.findRequiredViewAsType(source, R.id.search_field, "field 'searchField'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.emojiSetList = Utils.findRequiredViewAsType(source, R.id.emoji_set_list, "field 'emojiSetList'", EmojiSetList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicEmojisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchField = null;
    target.tabLayout = null;
    target.emojiSetList = null;
  }
}
