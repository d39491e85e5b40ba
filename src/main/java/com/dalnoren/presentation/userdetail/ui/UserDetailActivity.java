/*
 * Shows a user's profile and sends clicks, back presses and submitted messages to
 * UserDetailPresenter, which calls back through the UserDetailView methods to fill the text views,
 * avatar, level bar and block label. On first creation the user comes from the launching Intent;
 * after recreation Icepick restores it from saved state. getCallingIntent builds that Intent, and
 * navigateBack returns the current user to the caller under the same key, where parseData reads
 * it. initializeInjector fills presenter and mEmojisManager, and the presenter is attached and
 * given the user only when onUserSessionStarted runs. Emoji lookups go through one lazily created
 * EmojiManagerHelper that is fed the injected EmojisManager.
 */
package com.dalnoren.presentation.userdetail.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;
import com.dalnoren.presentation.shared.emoji.EmojiManagerHelper;
import com.dalnoren.presentation.shared.emoji.EmojiManagerProvider;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.userdetail.injection.DaggerUserDetailComponent;
import com.dalnoren.presentation.userdetail.presenter.UserDetailPresenter;

import icepick.Icepick;
import icepick.State;

import javax.inject.Inject;

public class UserDetailActivity extends AttachmentProviderActivity implements
        UserDetailView, EmojiManagerProvider {
    /**
     * One extra key serves getCallingIntent, onCreate, the result Intent and parseData, so the
     * user travels both into and out of this screen under it.
     */
    private static final String USER = "user";

    /**
     * A null Intent or a missing extra both give null, so callers must handle a null user.
     */
    public static User parseData(Intent intent) {
        return intent == null ? null : (User) intent.getSerializableExtra(USER);
    }

    @Inject
    UserDetailPresenter presenter;
    @Inject
    EmojisManager mEmojisManager;

    @BindView(R.id.layout) View layout;
    @BindView(R.id.avatar) CircularImageView avatar;
    @BindView(R.id.lvl_progress_text) TextView levelProgress;
    @BindView(R.id.lvl) TextView level;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.nick) TextView nick;
    @BindView(R.id.lvl_progress)
    ProgressBar progressBar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.registered)
    ListItem registered;
    @BindView(R.id.last_active)
    ListItem lastActive;
    @BindView(R.id.gender)
    ListItem gender;
    @BindView(R.id.bio)
    TextView bio;
    @BindView(R.id.block)
    ListItem block;
    @BindView(R.id.input_message_layout) InputMessageField inputMessageField;
    @BindView(R.id.up_shadow) View upShadow;



    /**
     * Saved and restored by Icepick under "user". setUser from the presenter can replace it, and
     * its current value is what navigateBack returns.
     */
    @State User user;
    private RequestManager glideManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        ButterKnife.bind(this);

        // The user is read from the Intent only on first creation. After recreation,
        // onRestoreInstanceState runs later than onCreate and fills the field through Icepick.
        if (savedInstanceState == null) {
            this.user = (User) getIntent().getSerializableExtra(USER);
        }

        // The request manager is tied to this activity, so image loads follow its lifecycle.
        // setUserAvatar relies on this being set here.
        glideManager = Glide.with(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * This variant also saves the user into outState only; Icepick writes nothing to the
     * persistable bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();

        // Builds this screen's component on top of the authenticated component to fill presenter
        // and mEmojisManager. The emoji helper is initialised only afterwards because it needs the
        // injected mEmojisManager.
        DaggerUserDetailComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);

        getEmojiManagerHelper().init(mEmojisManager);
    }

    @Override
    protected void onUserSessionStarted() {
        // The presenter is attached before it receives the user, so the view calls it makes while
        // laying out the screen have a target.
        presenter.attach(this);
        presenter.initializeLayout(user);
        initializeListeners();
    }

    private void initializeListeners() {
        inputMessageField.setInputListener(new InputMessageField.InputListener() {
            @Override
            public void onTyping(boolean typing) {
                // ignore
            }

            @Override
            public void onSubmit(BaseMessageItem message) {
                // The message goes to the presenter together with the currently displayed user.
                presenter.onSubmit(user, message);
            }
        });
    }

    @Override
    public void setLevelProgress(int lowLvl, int hiLvl, int lvl) {
        // The bar's max is hiLvl and its progress is lowLvl. For example, 40 and 100 show "40" and
        // "100" in the text and fill the bar 40%, while lvl appears on its own.
        levelProgress.setText(getResources().getString(R.string.profile_xp, lowLvl, hiLvl));
        level.setText(String.valueOf(lvl));
        progressBar.setMax(hiLvl);
        progressBar.setProgress(lowLvl);
    }

    @Override
    public void setUserAvatar(String url) {
        // A null URL leaves the avatar showing whatever it already had. DiskCacheStrategy.ALL
        // keeps both the source image and the center-cropped result on disk.
        if (url != null) {
            glideManager.load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(avatar);
        }
    }

    @Override
    public void setTitle(String title) {
        this.title.setText(title);
    }

    @Override
    public void setName(String name) {
        this.name.setText(name);
    }

    @Override
    public void setNickName(String nickName) {
        this.nick.setText(nickName);
    }

    @Override
    public void setRegisteredAt(String value) {
        registered.setDescription(value);
    }

    @Override
    public void setLastActive(String value) {
        lastActive.setDescription(value);
    }

    @Override
    public void setGender(String genderText) {
        gender.setDescription(genderText);
    }

    @Override
    public void setBio(String bio) {
        this.bio.setText(bio);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if injection never ran before the activity is destroyed.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        presenter.onBackClicked();
    }

    @OnClick(R.id.send_message)
    public void onSendMessageClicked() {
        presenter.onSendMessageClicked();
    }

    @OnClick(R.id.block)
    public void onBlockUserClicked() {
        presenter.onBlockUserClicked();
    }

    /**
     * Pairs with onCreate, which reads the user from this extra on first creation.
     */
    public static Intent getCallingIntent(Context context, User user) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(USER, user);
        return intent;
    }

    @Override
    public void navigateBack() {
        // RESULT_OK is sent on every back navigation, carrying the current user field, which
        // setUser may have replaced.
        setResult(Activity.RESULT_OK, createResponseIntent());
        finish();
    }

    private Intent createResponseIntent() {
        final Intent intent = new Intent();
        intent.putExtra(USER, user);
        return intent;
    }

    @Override
    public void setupInput(boolean enabled) {
        // The input field and its shadow are shown or hidden together. While input is shown, a tap
        // on the background layout goes to presenter.onClickOutside; hiding input removes that
        // listener so background taps do nothing.
        inputMessageField.setVisibility(enabled ? View.VISIBLE : View.GONE);
        upShadow.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            inputMessageField.requestFocus();
            layout.setOnClickListener(view -> presenter.onClickOutside());

        } else {
            layout.setOnClickListener(null);
        }

    }

    @Override
    public void showKeyboard(boolean show) {
        if (show) {
            inputMessageField.showKeyboard();
        } else {
            // Focus is cleared from the field as well as hiding the keyboard.
            inputMessageField.clearFocus();
            Utils.hideKeyboard(this);
        }
    }

    private EmojiManagerHelper mEmojiManagerHelper;

    /**
     * Created on first use and then reused, so initializeInjector and the emoji lookups share a
     * single helper.
     */
    private EmojiManagerHelper getEmojiManagerHelper() {
        if (mEmojiManagerHelper == null) {
            mEmojiManagerHelper = new EmojiManagerHelper();
        }

        return mEmojiManagerHelper;
    }

    @Override
    public boolean isKeyboardVisible() {
        // Reports the input field's visibility as set by setupInput, not whether the soft keyboard
        // is actually on screen.
        return inputMessageField.getVisibility() == View.VISIBLE;
    }

    @Override
    public void navigateToThread(com.dalnoren.domain.entity.Thread thread) {
        // navigator comes from the base activity. This screen finishes after the thread screen is
        // started, so back does not return here.
        navigator.navigateToThreadWithClean(this, thread);
        finish();
    }

    @Override
    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public User getDisplayedUser() {
        return user;
    }

    @Override
    public void setBlocked(boolean blocked) {
        // The label names the action the next tap performs: "unblock" for a blocked user and
        // "block" otherwise.
        block.setName(getString(blocked ? R.string.unblock_user : R.string.block_user));
    }

    /**
     * Publishes the changed user to the application-wide user observable, tagged
     * "blocked/unblocked", for whatever observes it.
     */
    @Override
    public void notifyUserChanged(User user) {
        ((AndroidApplication) getApplication()).getUserObservable()
                .set(user, "blocked/unblocked");
    }

    @Override
    public void onBackPressed() {
        // The default finish is not called here; the presenter decides what a back press does.
        presenter.onBackPressed();
    }

    @Override
    protected com.dalnoren.domain.entity.Thread getThread() {
        // No thread belongs to this screen, so the attachment base class receives null.
        return null;
    }

    @Override
    public void findEmojiByUuid(int category, String uuid, EmojisManager.OnFinishListener<Emoji> listener) {
        getEmojiManagerHelper().findEmojiByUuid(category, uuid, listener);
    }

    @Override
    public void unsubscribe(int category) {
        getEmojiManagerHelper().unsubscribe(category);
    }
}
