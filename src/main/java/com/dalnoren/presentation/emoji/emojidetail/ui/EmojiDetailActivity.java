/*
 * Shows one emoji with its set, plays its sound, and lets the user edit it in the emoji builder,
 * save it to the set or delete it. onCreate binds the views and restores state, falling back to
 * the launching intent for the emoji and set. After injection, onUserSessionStarted connects the
 * presenter and draws the layout. The presenter then drives the screen through the EmojiDetailView
 * callbacks. A successful builder result changes mEmoji in place, redraws the layout and enables
 * Save.
 */
package com.dalnoren.presentation.emoji.emojidetail.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emoji.EmojiActivity;
import com.dalnoren.presentation.emoji.EmojiPresenter;
import com.dalnoren.presentation.emoji.emojidetail.injection.DaggerEmojiDetailComponent;
import com.dalnoren.presentation.emoji.emojidetail.injection.EmojiDetailComponent;
import com.dalnoren.presentation.emoji.emojidetail.presenter.EmojiDetailPresenter;
import com.dalnoren.presentation.emoji.newemoji.ui.adapter.NewEmojiAdapter;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.shared.component.EmojiView;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.utils.AudioPlayer;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;

public class EmojiDetailActivity extends EmojiActivity implements HasComponent<EmojiDetailComponent>, EmojiDetailView {
    /**
     * Extra keys read from the builder's result in onActivityResult; BORDER and FILTER also key
     * the saved-state booleans.
     */
    public final static String BORDER = "Border";
    public final static String FILTER = "Filter";
    public final static String SCALE = "Scale";
    public final static String APPLIED_ANIMATIONS = "AppliedAnimations";
    public final static String SOUND_URI = "SoundUri";
    public final static String EMOJI_URI = "EmojiUri";
    public final static String EMOJI_BUILDER_RESULT = "EmojiBuilderResult";

    /**
     * Intent extra keys written by getCallingIntent and read back in onCreate.
     */
    private static final String EMOJI = "EmojiBuilderResult";
    private static final String EMOJISET = "EmojiSet";
    /**
     * Lets onActivityResult tell the edit round trip apart from other results.
     */
    private static final int REQUEST_EDIT_EMOJI = 10001;

    @Inject
    EmojiDetailPresenter mPresenter;

    @BindView(R.id.save)
    Button mSave;
    @BindView(R.id.edit)
    Button mEdit;
    @BindView(R.id.emoji_code)
    ListItem mEmojiCode;
    @BindView(R.id.emoji_name)
    ListItem mEmojiName;
    @BindView(R.id.emoji_icon)
    EmojiView mEmojiImage;
    @BindView(R.id.emoji_set)
    ListItem mEmojiSetView;
    @BindView(R.id.delete_button)
    ImageButton mDelete;

    /**
     * Saved and restored through the Icepick helper as Serializables.
     */
    @State
    Emoji mEmoji;
    @State
    EmojiSet mEmojiSet;

    /**
     * Set only from an OK builder result and read by the presenter through emojiHasBorder and
     * emojiHasFilter. They are saved in instance state by hand, so they survive recreation.
     */
    private boolean hasBorder;
    /**
     * Restored with hasBorder from the same bundle in onCreate and written with it in
     * onSaveInstanceState.
     */
    private boolean hasFilter;
    private NewEmojiAdapter mAdapter;
    private RequestManager glideManager;

    private EmojiDetailComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_emoji_detail);

        glideManager = Glide.with(this);

        ButterKnife.bind(this);
        // Restoring before the intent fallback lets a saved, possibly edited emoji win over the
        // original extras; on a first launch state is null, so mEmoji stays null and the intent is
        // used.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (savedInstanceState != null) {
            hasBorder = savedInstanceState.getBoolean(BORDER);
            hasFilter = savedInstanceState.getBoolean(FILTER);
        }

        // Both values come from the intent only when no emoji was restored; otherwise mEmojiSet
        // also comes from saved state.
        if (mEmoji == null && getIntent() != null) {
            mEmoji = (Emoji) getIntent().getSerializableExtra(EMOJI);
            mEmojiSet = (EmojiSet) getIntent().getSerializableExtra(EMOJISET);
        }
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {

    }

    @Override
    protected void onUserSessionStarted() {
        // The view is attached before initializeView so the presenter can call back into it;
        // initializeLayout then needs both mEmoji and mEmojiSet to be non-null.
        mPresenter.setView(this);
        mPresenter.initializeView(mEmojiSet);
        initializeLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mPresenter is set only by injection in initializeInjector, so the lifecycle forwards
        // skip it while it is still null.
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
    }

    /**
     * Redraws the whole screen from mEmoji and mEmojiSet, and onActivityResult calls it again
     * after an edit. Each call adds the tap-to-toggle sound listener and also starts or pauses the
     * sound at once when a sound URI exists.
     */
    private void initializeLayout() {
        mEmojiImage.setOnClickListener(view -> {
            if (mEmoji.getSoundUri() != null) {
                AudioPlayer.getPlayer(Uri.parse(mEmoji.getSoundUri()), player -> player.playPause());
            }
        });

        if (mEmoji.getSoundUri() != null) {
            AudioPlayer.getPlayer(Uri.parse(mEmoji.getSoundUri()), player -> player.playPause());
        }

        EmojiAnimator.with(mEmojiImage)
                .load(mEmoji)
                .asPreview();

        setEmojiCode(mEmoji.getCode());
        setEmojiName(mEmoji.getName());

        // A set without a name shows the empty-set string instead. The description joins the count
        // and a label, so a count of 12 gives "12 " followed by the emojis string.
        String name = mEmojiSet.getName();
        if (name == null) {
            name = getString(R.string.empty_emoji_set_name);
        }

        mEmojiSetView.setName(name);
        mEmojiSetView.setDescription(mEmojiSet.getEmojiCount() + " " + getString(R.string.emojis));
        mEmojiSetView.setIcon(mEmojiSet.getIconUrl());
        mEmojiSetView.setIconWidth(getResources().getDimensionPixelSize(R.dimen.emoji_icon_width));
        // This runs after mPresenter.initializeView, so it overrides any delete visibility the
        // presenter set before it returned.
        mDelete.setVisibility(mEmojiSet.isPublicSet() ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.edit)
    public void onEditClick() {
        // Opens the builder on the emoji's source image for this set, and the result returns under
        // REQUEST_EDIT_EMOJI.
        navigator.navigateToEmojiBuilder(this, Uri.parse(mEmoji.getImageSourceUrl()), mEmojiSet, true, REQUEST_EDIT_EMOJI);
    }

    @OnClick(R.id.emoji_name)
    public void onEmojiNameClicked() {
        mPresenter.onEmojiNameClicked();
    }

    @OnClick(R.id.emoji_code)
    public void onEmojiCodeClicked() {
        mPresenter.onEmojiCodeClicked();
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick(R.id.save)
    public void onSaveClicked() {
        // Passes the set the screen was opened with, not a fresh copy.
        mPresenter.onSaveClicked(mEmojiSet);
    }

    @OnClick(R.id.delete_button)
    public void onDeleteClicked() {
        mPresenter.onDeleteClicked();
    }

    @Override
    public void showDeleteDialog() {
        // Only the positive button hands the set and emoji to the presenter; cancel just closes
        // the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.delete_emoji_confirm_title)
                .content(R.string.delete_emoji_confirm_content)
                .positiveText(R.string.yes)
                .onPositive((dialog, which) -> mPresenter.onDeleteConfirmed(mEmojiSet, mEmoji))
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The two flags go under BORDER and FILTER, the keys onCreate reads them back from.
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        outState.putBoolean(BORDER, hasBorder);
        outState.putBoolean(FILTER, hasFilter);
    }

    @Override
    protected void initializeInjector() {
        // Builds on the parent authenticated component; inject fills the navigator, security
        // manager and presenter.
        this.component = DaggerEmojiDetailComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build();
        this.component.inject(this);
    }

    @Override
    public EmojiDetailComponent getComponent() {
        return this.component;
    }

    /**
     * Both objects go in as Serializable extras under EMOJI and EMOJISET, which onCreate casts
     * back.
     */
    public static Intent getCallingIntent(Context context, Emoji emoji, EmojiSet emojiSet) {
        Intent intent = new Intent(context, EmojiDetailActivity.class);
        intent.putExtra(EMOJI, emoji);
        intent.putExtra(EMOJISET, emojiSet);
        return intent;
    }

    /**
     * Gives the base EmojiActivity the rows and presenter it works on.
     */
    @Override
    protected ListItem emojiCode() {
        return mEmojiCode;
    }

    @Override
    protected ListItem emojiName() {
        return mEmojiName;
    }

    @Override
    protected com.dalnoren.presentation.emoji.EmojiPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void setSaveEnabled(boolean isChecked) {
        mSave.setEnabled(isChecked);
    }

    @Override
    public void back() {
        // Goes straight to the inherited back handling.
        super.onBackPressed();
    }

    /**
     * Reads the name from the row's description rather than mEmoji, so it returns what the screen
     * currently shows.
     */
    public String getEmojiName() {
        return mEmojiName.getDescription();
    }

    public EmojiSet getEmojiSet() {
        return mEmojiSet;
    }

    public Emoji getEmoji() {
        return mEmoji;
    }

    public String getEmojiCode() {
        return mEmojiCode.getDescription();
    }

    public boolean emojiHasBorder() {
        return hasBorder;
    }

    public boolean emojiHasFilter() {
        return hasFilter;
    }

    @Override
    public void finishWithResult() {
        // RESULT_OK tells the caller the emoji was changed.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showAddToPublicSetError() {
        showError(getString(R.string.emoji_can_be_added_only_to_private_set));
    }

    @Override
    public void showAddToFullError(int maxEmojiCount) {
        // The limit fills the message's format argument, so 30 shows the string formatted with 30.
        showError(getString(R.string.set_can_contain_max_x_emojis, maxEmojiCount));
    }

    @Override
    public void setEditVisibility(boolean visibility) {
        mEdit.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDeleteVisibility(boolean visibility) {
        mDelete.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSaveVisibility(boolean visible) {
        mSave.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only an OK result from the edit request and updates the existing mEmoji rather
        // than replacing it.
        if (requestCode == REQUEST_EDIT_EMOJI && resultCode == RESULT_OK) {
            mEmoji.setImageBigUrl(data.getParcelableExtra(EMOJI_URI).toString());
            mEmoji.setAnimations((List) data.getSerializableExtra(APPLIED_ANIMATIONS));

            // With no sound in the result, the emoji keeps its previous sound URI.
            if (data.getParcelableExtra(SOUND_URI) != null) {
                mEmoji.setSoundUri(data.getParcelableExtra(SOUND_URI).toString());
            }

            // A missing scale gives 1.0, and missing border or filter flags give false.
            mEmoji.setScale(data.getDoubleExtra(SCALE, 1D));
            hasBorder = data.getBooleanExtra(BORDER, false);
            hasFilter = data.getBooleanExtra(FILTER, false);

            initializeLayout();
            // Enables Save so the edited emoji can be saved.
            setSaveEnabled(true);
        }
    }
}
