package com.dalnoren.presentation.shared.component.skilltree;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.dalnoren.presentation.R;

/**
 * A top-level node of the skill tree. A root that is not selected stands for no skill group: its
 * button is greyed and does not react to taps.
 */
public class SkillRootNode extends SkillNode {

    public SkillRootNode(Context context, String name, @DrawableRes int icon, int level, boolean selected) {
        super(context, name, icon, level, selected,
                context.getResources().getDimensionPixelSize(R.dimen.tree_root_button_size));
        getView().setEnabled(selected);
    }
}
