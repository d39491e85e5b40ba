/*
 * Drives the skill tree screen. Once a view is attached, it shows the user's level and remaining
 * talent points, loads skill groups through GetSkills, maps each group to a root node, and
 * attaches click handling to the whole node tree. Clicking a child node can run AddSkill, while
 * resetTalents runs ResetTalentPoints and then reloads the tree. All three requests go through
 * SecurityManager.executeWithAuth keyed by this class. The remaining talent count returned by each
 * add or reset is written into the held User and pushed to the view. setView must come first,
 * since every later step dereferences the view.
 */
package com.dalnoren.presentation.skilltree.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.Membership;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.component.skilltree.NodeMapper;
import com.dalnoren.presentation.shared.component.skilltree.SkillChildNode;
import com.dalnoren.presentation.shared.component.skilltree.SkillNode;
import com.dalnoren.presentation.shared.component.skilltree.SkillRootNode;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.skilltree.ui.SkillTreeView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class SkillTreePresenter implements Presenter {

    /**
     * Passed to NodeMapper and SkillRootNode when nodes are built.
     */
    private Context context;
    private final SecurityManager securityManager;
    private final GetSkills getSkills;
    private final AddSkill addSkill;
    private final ResetTalentPoints resetTalentPoints;
    /**
     * Shared user state: it is read for level checks and membership, and its remaining talent
     * points are updated in place after an add or reset.
     */
    private User authenticated;
    private SkillTreeView view;

    @Inject
    public SkillTreePresenter(Context context,
                              SecurityManager securityManager,
                              GetSkills getSkills,
                              AddSkill addSkill,
                              ResetTalentPoints resetTalentPoints,
                              AuthenticatedUserProvider authenticated) {

        this.context = context;
        this.securityManager = securityManager;
        this.getSkills = getSkills;
        this.addSkill = addSkill;
        this.resetTalentPoints = resetTalentPoints;

        // The user is fetched once here and kept; setAuthenticated is the only way to replace it.
        this.authenticated = authenticated.getAuthenticatedUser();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        view = null;

        // getClass() is the same key passed to every executeWithAuth call in this presenter, so
        // this unsubscribes all of them together.
        this.securityManager.unsubscribe(getClass());
        this.addSkill.dispose();
        this.getSkills.dispose();
    }

    public void setView(SkillTreeView view) {
        // The view is stored before the calls below, which dereference it.
        this.view = view;

        view.showNumberOfTalentsLeft(authenticated.getRemainingTalentPoints());
        getAuthenticatedUser();
    }

    private void getAuthenticatedUser() {
        view.showLevel(authenticated.getCurrentLevel());

        getSkills();
    }

    private void getSkills() {
        // Each successful load replaces the view's whole node list.
        securityManager.executeWithAuth(
            getClass(),
            getSkills,
            new SecurityManager.OnExecuteWithAuth<List<SkillGroup>>() {
                @Override
                public void onNext(List<SkillGroup> entity) {
                    List<SkillNode> nodes = new ArrayList<SkillNode>();

                    // The group list must be non-null, because the loop dereferences it.
                    for (SkillGroup skillGroup : entity) {
                        SkillRootNode node = NodeMapper.toSkillRootNode(context, skillGroup);

                        // initializeNode runs before the node is handed to the view, so lock
                        // states and click handlers are set on the whole subtree.
                        initializeNode(node);

                        nodes.add(node);
                    }

                    // Extra "Phone" root node appended after the skill groups
                    nodes.add(
                        new SkillRootNode(
                            context,
                            "Phone",
                            R.drawable.ic_phone,
                            0,
                            false)
                    );

                    view.setSkillNodes(nodes);
                }

                @Override
                public void onError(Throwable throwable) {
                    view.showError(throwable);
                }

                @Override
                public void onComplete() {

                }
            },
            new GetSkills.Params()
        );
    }

    /**
     * Walks a node and all its descendants recursively. Only SkillChildNode instances get a lock
     * state: a child is locked when its level is strictly above the user's current level. Example:
     * with the user at level 3, a level-5 skill is locked and a level-3 skill is unlocked.
     * Children with a null level stay unlocked.
     */
    private void initializeNode(SkillNode node) {
        if (node instanceof SkillChildNode) {
            Timber.d("Levels: user -> %d, skill -> %d", authenticated.getCurrentLevel(), node.getLevel());
            // getLevel() can be null and is only compared after the null check.
            if (node.getLevel() != null && authenticated.getCurrentLevel() < node.getLevel()) {
                ((SkillChildNode) node).setLocked(true);
            } else {
                ((SkillChildNode) node).setLocked(false);
            }
        }

        // A root node toggles between the expanded tree and the list of roots. A child node is
        // expanded if it is not already, and then an unlock is attempted on every click.
        node.getView().setOnInteractionListener(
            node,
            node1 -> {
                if (node1 instanceof SkillRootNode) {
                    if (!node1.isExpanded()) {
                        view.expandSkillTree(node1);
                    } else {
                        view.showRoots();
                    }
                } else {
                    if (!node1.isExpanded()) {
                        view.expandSkillTree(node1);
                    }

                    unlockSkill(node1);
                }
            }
        );

        // The recursion gives every descendant its own handler and lock state.
        for (SkillNode child : node.getChildren()) {
            initializeNode(child);
        }
    }

    private void unlockSkill(SkillNode node) {
        // Nodes without a level, or already selected, send no request.
        if (node.getLevel() != null && !node.isSelected()) {

            securityManager.executeWithAuth(
                getClass(),
                addSkill,
                new SecurityManager.OnExecuteWithAuth<Integer>() {
                    @Override
                    public void onNext(Integer remainingTalentPoints) {
                        // On success, the node is marked selected in the view, and the new point
                        // count is shown, stored in the user, and pushed to the view.
                        view.selectNode(node);
                        view.showNumberOfTalentsLeft(remainingTalentPoints);
                        authenticated.setRemainingTalentPoints(remainingTalentPoints);
                        view.setAuthenticated(authenticated);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                new AddSkill.Params(node.getType().toString())
            );
        }
    }

    public void resetTalents() {
        // Premium members are stopped before any request is sent; no progress indicator is shown.
        if (Membership.PREMIUM.name.equals(authenticated.getMembershipName())) {
            view.showError(R.string.cannot_reset_with_premium);
            return;
        }

        // Progress is shown before the request and hidden in both onNext and onError.
        view.showProgress();
        securityManager.executeWithAuth(
            getClass(),
            resetTalentPoints,
            new SecurityManager.OnExecuteWithAuth<Integer>() {
                @Override
                public void onNext(Integer remainingTalentPoints) {
                    // After the view is reset, getSkills reloads the groups, so lock states and
                    // handlers are rebuilt from the fresh data.
                    view.resetSkills();
                    view.showNumberOfTalentsLeft(remainingTalentPoints);
                    authenticated.setRemainingTalentPoints(remainingTalentPoints);
                    view.setAuthenticated(authenticated);
                    getSkills();
                    view.hideProgress();
                }

                @Override
                public void onError(Throwable throwable) {
                    view.hideProgress();
                    view.showError(throwable);
                }

                @Override
                public void onComplete() {

                }
            },
            new ResetTalentPoints.Params()
        );
    }

    /**
     * The new user is used by later level checks, membership checks and point updates; nodes
     * already on screen keep their lock state until the next load.
     */
    public void setAuthenticated(User authenticated) {
        this.authenticated = authenticated;
    }
}
