package com.dalnoren.presentation.shared.component.skilltree;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.dalnoren.presentation.R;

/**
 * A skill below a root. A locked skill (above the user's level or not yet unlocked) shows a lock
 * badge; a selected one is unlocked.
 */
public class SkillChildNode extends SkillNode {

    public SkillChildNode(Context context, String name, @DrawableRes int icon, int level, boolean locked, boolean selected) {
        super(context, name, icon, level, selected,
                context.getResources().getDimensionPixelSize(R.dimen.tree_root_button_size) * 3 / 4);
        setLocked(locked);
    }

    public void setLocked(boolean locked) {
        getView().setLocked(locked);
    }
}
