/*
 * Shows the user's skill tree, talents left and level, as the view that SkillTreePresenter drives.
 * Launch options travel in Intent extras and are read only on first creation: whether the screen
 * was opened for a result, and an optional SkillType to expand. After recreation, forResult comes
 * back through Icepick state instead. Dagger injection happens in initializeInjector, but views
 * are bound and the presenter attached only once onUserSessionStarted fires. Pause, resume and
 * destroy are forwarded to the presenter. When nodes arrive, either the requested skill is
 * expanded or a delayed showcase highlights the first two root nodes.
 */
package com.dalnoren.presentation.skilltree.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.component.skilltree.SkillNode;
import com.dalnoren.presentation.shared.component.skilltree.SkillTree;
import com.dalnoren.presentation.skilltree.injection.DaggerSkillTreeComponent;
import com.dalnoren.presentation.skilltree.injection.SkillTreeComponent;
import com.dalnoren.presentation.skilltree.presenter.SkillTreePresenter;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FocusShape;

public class SkillTreeActivity extends AuthenticatedActivity implements SkillTreeView {

    private static final String FOR_RESULT = "for_result";
    private static final String EXPAND_KEY = "expand_key";

    @Inject
    SkillTreePresenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.talents_left)
    TextView talentsLeftView;
    @BindView(R.id.level)
    TextView levelView;
    @BindView(R.id.skill_tree)
    SkillTree skillTree;
    @BindString(R.string.talents_left)
    String talentsLeftString;
    @BindString(R.string.level_label)
    String levelString;

    @State
    boolean forResult;

    SkillType expandKey;

    private SkillTreeComponent component;

    /**
     * The shorter overloads default forResult to false and the key to null, and all of them funnel
     * into the four-argument version.
     */
    public static Intent getCallingIntent(@NonNull Context context) {
        return getCallingIntent(context, false, null);
    }

    public static Intent getCallingIntent(@NonNull Context context, @Nullable SkillType key) {
        return getCallingIntent(context, false, key);
    }

    public static Intent getCallingIntent(@NonNull Context context, boolean forResult) {
        return getCallingIntent(context, forResult, null);
    }

    public static Intent getCallingIntent(@NonNull Context context, boolean forResult, @Nullable SkillType key) {
        Intent intent = new Intent(context, SkillTreeActivity.class);
        intent.putExtra(FOR_RESULT, forResult);
        // A null key is still put as an extra, so reading it back in onCreate yields null and no
        // node is expanded.
        intent.putExtra(EXPAND_KEY, key);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skilltree);

        // Restoring before the null check means a recreated activity keeps its saved forResult
        // rather than rereading the intent.
        Icepick.restoreInstanceState(this, savedInstanceState);

        if (savedInstanceState == null) {
            forResult = getIntent().getBooleanExtra(FOR_RESULT, false);
            expandKey = (SkillType) getIntent().getSerializableExtra(EXPAND_KEY);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void initializeInjector() {
        component = DaggerSkillTreeComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build();
        // This fills mPresenter, along with the fields injected for the base activities.
        component.inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // Views are bound before setView, because presenter callbacks such as showLevel and
        // setSkillNodes write to the bound views.
        initializeLayout();
        mPresenter.setView(this);
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {
        mPresenter.setAuthenticated(authenticatedUser);
    }

    private void initializeLayout() {
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
    }

    @Override
    protected void onDestroy() {
        // The same null check appears in onPause and onResume, covering any callback that runs
        // while mPresenter is still unset.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mPresenter != null) {
            mPresenter.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mPresenter != null) {
            mPresenter.resume();
        }
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.skill_tree, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @DebugLog
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reset asks the presenter to clear talents. Home finishes directly when the screen was
        // launched for a result and otherwise behaves like Back. Any other item goes to the
        // superclass.
        boolean consumed = false;
        switch (item.getItemId()) {
            case R.id.action_reset:
                mPresenter.resetTalents();
                consumed = true;
                break;
            case android.R.id.home:
                if (forResult)
                    finish();
                else
                    onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    public void showNumberOfTalentsLeft(int num) {
        // String.format fills the talents_left resource pattern with the count; the level text
        // below is built the same way.
        talentsLeftView.setText(String.format(talentsLeftString, num));
    }

    @Override
    public void showLevel(int level) {
        levelView.setText(String.format(levelString, level));
    }

    @Override
    public void setSkillNodes(List<SkillNode> nodes) {
        skillTree.setNodes(nodes);
        // Tree selection is hidden each time new nodes are set; showRoots turns it back on.
        skillTree.showTreeSelection(false);
        // A requested skill is expanded directly and the introductory showcase is skipped.
        if (expandKey != null) {
            skillTree.expand(expandKey);
        }
        else {
            showRootNodesShowCase(nodes);
        }
    }

    private void showRootNodesShowCase(List<SkillNode> nodes) {
        // The showcase runs 500 ms later on a new Handler, so the nodes' views are read at that
        // time rather than now.
        new Handler().postDelayed(() -> {
            // The five arrays are parallel: index 0 describes the first node with the
            // communication message, and index 1 the second node with the emoji message. So the
            // list needs at least two nodes.
            View[] views = new View[] { nodes.get(0).getView(), nodes.get(1).getView() };
            int[] messages = new int[] { R.string.showcase_tree_communication, R.string.showcase_tree_emoji };
            Constants.ShowCase[] showCases = new Constants.ShowCase[] { Constants.ShowCase.SKILLTREE_COMMUNICATION, Constants.ShowCase.SKILLTREE_EMOJI };
            FocusShape[] shapes = new FocusShape[] { FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE };
            int[] gravity = new int[] { Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL };

            showQueuedShowCase(views, messages, showCases, shapes, gravity, null);
        }, 500);
    }

    private void showNodeShowCase(List<SkillNode> children) {
        // No children means nothing to point at, so nothing is scheduled. Otherwise the first
        // child is highlighted after 700 ms.
        if (children.size() == 0)
            return;
        new Handler().postDelayed(() -> {
            showCase(children.get(0).getView(), R.string.showcase_tree_emoji_inside, Constants.ShowCase.SKILLTREE_EMOJI_INSIDE);
        }, 700);
    }

    @Override
    public void expandSkillTree(SkillNode node) {
        skillTree.expand(node);
        showNodeShowCase(node.getChildren());
    }

    @Override
    public void showRoots() {
        skillTree.showTreeSelection(true);
    }

    @Override
    public void resetSkills() {
    }

    @Override
    public void selectNode(SkillNode node) {
        // Marks the node selected, then draws a connector from its parent to it.
        node.setSelected(true);
        skillTree.drawLine(node.getParent(), node);
    }
}
