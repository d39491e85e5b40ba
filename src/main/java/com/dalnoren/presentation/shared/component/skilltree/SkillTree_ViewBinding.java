/*
 * Fills SkillTree's bound fields from resources: two colours through ContextCompat and two
 * dimensions as whole pixel sizes. The other constructors take the context from the target or the
 * source view and delegate to the Context constructor. Because only resource values are copied and
 * no views are held, unbind has nothing to release.
 */
package com.dalnoren.presentation.shared.component.skilltree;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.dalnoren.presentation.R;

@SuppressWarnings("ConstantConditions")
public class SkillTree_ViewBinding implements Unbinder {

    @UiThread
    public SkillTree_ViewBinding(SkillTree target) {
        this(target, target.getContext());
    }

    /**
     * @deprecated Use {@link #SkillTree_ViewBinding(SkillTree, Context)} for direct creation.
     * Only present for runtime invocation through {@code ButterKnife.bind()}.
     */
    @UiThread
    @Deprecated
    public SkillTree_ViewBinding(SkillTree target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public SkillTree_ViewBinding(SkillTree target, Context context) {
        Resources res = context.getResources();
        target.inactivePathColor = ContextCompat.getColor(context, R.color.gray_medium);
        target.activePathColor = ContextCompat.getColor(context, R.color.blue);
        // getDimensionPixelSize rounds to an integer pixel count, which is why the target fields
        // are ints.
        target.treeRootButtonSize = res.getDimensionPixelSize(R.dimen.tree_root_button_size);
        target.smallMargin = res.getDimensionPixelSize(R.dimen.small_margin);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
