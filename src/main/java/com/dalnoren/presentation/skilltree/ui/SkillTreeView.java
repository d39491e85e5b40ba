/*
 * Declares what the presenter can ask the skill-tree screen to do: show progress and errors, set
 * the user, update talents and level, set and expand skill nodes, show root selection, select a
 * node and reset skills.
 */
package com.dalnoren.presentation.skilltree.ui;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.component.skilltree.SkillNode;

import java.util.List;

public interface SkillTreeView {

    void expandSkillTree(SkillNode node);

    void showProgress();

    void hideProgress();

    void showError(Throwable ex);

    void showError(int messageId);

    void setAuthenticated(User user);

    void showNumberOfTalentsLeft(int num);

    void showLevel(int level);

    void setSkillNodes(List<SkillNode> nodes);

    void showRoots();

    void selectNode(SkillNode node);

    void resetSkills();
}
