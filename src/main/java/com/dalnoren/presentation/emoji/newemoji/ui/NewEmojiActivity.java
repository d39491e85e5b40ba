/*
 * Screen that takes a finished emoji from the launching intent, shows a preview, and lets the user
 * name it, give it a code and pick or create a set before saving. The emoji's inputs are its
 * image, source image, sound, animations, scale, and border and filter flags. They arrive in
 * onCreate, from the intent or, after recreation, from saved state. The layout is built only once
 * the user session starts, and from then on the presenter drives the screen through the
 * NewEmojiView callbacks. Clicks and adapter events are forwarded to the presenter. On close the
 * activity returns the set status values it touched, which callers read with parseEmojiSets.
 */
package com.dalnoren.presentation.emoji.newemoji.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emoji.EmojiActivity;
import com.dalnoren.presentation.emoji.EmojiPresenter;
import com.dalnoren.presentation.emoji.newemoji.injection.DaggerNewEmojiComponent;
import com.dalnoren.presentation.emoji.newemoji.injection.NewEmojiComponent;
import com.dalnoren.presentation.emoji.newemoji.injection.NewEmojiModule;
import com.dalnoren.presentation.emoji.newemoji.presenter.NewEmojiPresenter;
import com.dalnoren.presentation.emoji.newemoji.ui.adapter.NewEmojiAdapter;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.emojiset.newemojiset.ui.NewEmojiSetActivity;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.component.EmojiView;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.HasComponent;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FocusShape;

public class NewEmojiActivity extends EmojiActivity implements NewEmojiView,
        HasComponent<NewEmojiComponent>, NewEmojiAdapter.EmojiSetInteractionListener {

    /**
     * Request code that ties the new set screen's result back to onActivityResult.
     */
    private static final int NEW_SET_REQUEST = 1000;

    /**
     * Key for the touched group list, used both in saved state and in the result intent.
     */
    private static final String KEY_EMOJI_GROUPS = "EMOJI_GROUPS";

    /**
     * Intent extra keys written by getCallingIntent and read back in onCreate; the two must stay
     * in step.
     */
    private static final String EMOJI_URI = "EMOJI_URI";
    private static final String SOURCE_IMAGE_URI = "SOURCE_IMAGE_URI";
    private static final String SOUND_URI = "SOUND_URI";
    private static final String ANIMATIONS = "ANIMATIONS";
    private static final String SCALE = "SCALE";
    private static final String BORDER = "BORDER";
    private static final String FILTER = "FILTER";

    @BindView(R.id.emoji_set_list)
    RecyclerView mRecycler;

    @BindView(R.id.emoji_icon)
    com.dalnoren.presentation.shared.component.EmojiView mEmoji;
    @BindView(R.id.emoji_name)
    ListItem mEmojiName;
    @BindView(R.id.emoji_code)
    ListItem mEmojiCode;
    @BindView(R.id.save)
    Button mSave;

    @Inject
    NewEmojiPresenter mPresenter;

    @State
    Uri emojiUri;
    @State
    Uri sourceUri;
    @State
    EmojiSet emojiSet;
    @State
    Uri soundUri;
    @State
    ArrayList<Emoji.AnimationType> animations;
    @State
    double scale;
    @State
    boolean border;
    @State
    boolean filter;

    private NewEmojiComponent component;
    private NewEmojiAdapter mAdapter;
    private RequestManager glideManager;

    /**
     * Status values of sets created or used here, kept without duplicates; null until the first
     * one is added or saved state supplies a list.
     */
    private ArrayList<Integer> updatedGroups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_emoji);
        glideManager = Glide.with(this);
        ButterKnife.bind(this);
        // Restoring before the intent check lets a recreated activity keep its state instead of
        // rereading the intent.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (savedInstanceState != null) {
            updatedGroups = savedInstanceState.getIntegerArrayList(KEY_EMOJI_GROUPS);
        }
        // A null emojiUri after restore means a fresh start, so every input is taken from the
        // intent; a restored activity skips this block.
        if (emojiUri == null && getIntent() != null) {
            emojiUri = getIntent().getParcelableExtra(EMOJI_URI);
            sourceUri = getIntent().getParcelableExtra(SOURCE_IMAGE_URI);
            // Uses the same literal key that onActivityResult reads from the new set screen's
            // result.
            emojiSet = (EmojiSet) getIntent().getSerializableExtra("emoji_set_result");
            animations = (ArrayList<Emoji.AnimationType>) getIntent().getSerializableExtra(ANIMATIONS);
            soundUri = getIntent().getParcelableExtra(SOUND_URI);
            // Scale falls back to 1.0 and both flags to false when the caller left them out.
            scale = getIntent().getDoubleExtra(SCALE, 1.0d);
            border = getIntent().getBooleanExtra(BORDER, false);
            filter = getIntent().getBooleanExtra(FILTER, false);
        }
    }

    /**
     * The presenter gets its view before initializeLayout, because the last step there asks the
     * presenter to fill the screen through this view.
     */
    @Override
    protected void onUserSessionStarted() {
        mPresenter.setView(this);
        initializeLayout();
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        initializeShowCase();
    }

    /**
     * The five arrays are parallel: entry i of each describes one hint. The name field gets the
     * name text, the code field gets the shortcut text and the set list gets the new set text.
     * Keep their lengths and order matched when adding a hint.
     */
    private void initializeShowCase() {
        View[] views = new View[]{
                mEmojiName,
                mEmojiCode,
                mRecycler
        };
        int[] resIds = new int[]{
                R.string.showcase_emojibuilder_name,
                R.string.showcase_emojibuilder_shortcut,
                R.string.showcase_emojibuilder_newset
        };
        Constants.ShowCase[] showCases = new Constants.ShowCase[]{
                Constants.ShowCase.EMOJI_BUILDER_NAME,
                Constants.ShowCase.EMOJI_BUILDER_CODE,
                Constants.ShowCase.EMOJI_BUILDER_NEWSET
        };
        FocusShape[] shapes = new FocusShape[]{
                FocusShape.ROUNDED_RECTANGLE,
                FocusShape.ROUNDED_RECTANGLE,
                FocusShape.ROUNDED_RECTANGLE
        };
        int[] gravities = new int[]{
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL
        };
        showQueuedShowCase(views, resIds, showCases, shapes, gravities, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter exists only after injection, so lifecycle calls are skipped while it is
        // null.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // updatedGroups has no @State mark, so it is saved by hand under its own key and read back
        // in onCreate.
        outState.putIntegerArrayList(KEY_EMOJI_GROUPS, updatedGroups);
    }

    @Override
    public NewEmojiComponent getComponent() {
        return component;
    }

    @Override
    protected ListItem emojiName() {
        return mEmojiName;
    }

    @Override
    protected ListItem emojiCode() {
        return mEmojiCode;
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
        mPresenter.onSaveClicked(getCheckedEmoji());
    }

    @Override
    protected void initializeInjector() {
        // Builds this screen's component on top of the authenticated component, then injects the
        // presenter into this activity.
        component = DaggerNewEmojiComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .newEmojiModule(new NewEmojiModule())
                .build();
        component.inject(this);
    }

    /**
     * Relies on emojiUri and animations having been set, which onCreate does from the intent or
     * saved state.
     */
    private void initializeLayout() {
        Emoji emoji = new Emoji();
        emoji.setImageBigUrl(emojiUri.toString());
        if (soundUri != null) {
            emoji.setSoundUri(soundUri.toString());
        }

        // Converts each animation type to its text form for the preview; this local list hides the
        // field of the same name.
        List<String> animations = new ArrayList<>();
        for (Emoji.AnimationType animationType : this.animations) {
            animations.add(animationType.getText());
        }
        emoji.setStringAnimations(animations);
        EmojiAnimator.with(mEmoji).load(emoji).asPreview();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(linearLayoutManager);
        // The adapter is created before the presenter call at the end, because the presenter's
        // callbacks, such as setEmojiSets and addEmojiSet, write into it.
        mAdapter = new NewEmojiAdapter();
        mAdapter.setListener(this);
        // The adapter is told to offer a new set entry only when no set came with the intent.
        mAdapter.setWithNewSet(emojiSet == null);
        mAdapter.setHasStableIds(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setNestedScrollingEnabled(false);

        mPresenter.initializeLayout(emojiSet);
    }

    @Override
    public void setEmojiSets(List<EmojiSet> emojiSetList) {
        mAdapter.setEmojiSet(emojiSetList);
    }

    @Override
    public void setEmojiCode(String code) {
        mEmojiCode.setDescription(code);
    }

    @Override
    public void setEmojiName(String name) {
        mEmojiName.setDescription(name);
    }

    @Override
    public void setSaveEnabled(boolean isChecked) {
        mSave.setEnabled(isChecked);
    }

    @Override
    public void back() {
        // Runs the inherited back handling directly.
        super.onBackPressed();
    }

    @Override
    public void startNewSetForResult() {
        Intent intent = NewEmojiSetActivity.getCallingIntent(this);
        startActivityForResult(intent, NEW_SET_REQUEST);
    }

    @Override
    public void selectEmojiSet(EmojiSet emojiSet) {
        mAdapter.setSelectEmojiSet(emojiSet);
    }

    @Override
    public int addEmojiSet(EmojiSet emojiSet) {
        // Returns the position the adapter reports for the added set, the kind of value
        // selectEmojiSet(int) takes.
        return mAdapter.addEmojiSet(emojiSet);
    }

    @Override
    public void selectEmojiSet(int position) {
        mAdapter.setSelectEmojiSet(position);
    }

    @Override
    public EmojiSet getCheckedEmoji() {
        return mAdapter.getChecked();
    }

    @Override
    public String getEmojiCode() {
        return mEmojiCode.getDescription();
    }

    @Override
    public String getEmojiName() {
        return mEmojiName.getDescription();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the new set request is handled; any other result goes only
        // to the parent.
        if (requestCode == NEW_SET_REQUEST && resultCode == RESULT_OK) {
            EmojiSet emojiSet = (EmojiSet) data.getSerializableExtra("emoji_set_result");
            mPresenter.onNewEmojiSet(emojiSet);
            // The new set's status is recorded so the caller learns that this group changed, even
            // if another set ends up selected.
            addUpdatedGroup(emojiSet.getStatus());
        }
    }

    @Override
    public void onAddSetClick() {
        mPresenter.addSetClicked();
    }

    @Override
    public void onChecked(boolean isChecked) {
        mPresenter.onChecked(isChecked);
    }

    @Override
    public Uri getImageUrl() {
        return sourceUri;
    }

    @Override
    public Uri getEmojiUrl() {
        return emojiUri;
    }

    @Override
    public Uri getSoundUrl() {
        return soundUri;
    }

    @Override
    public double getScale() {
        return scale;
    }

    @Override
    public boolean hasBorder() {
        return border;
    }

    @Override
    public boolean hasFilter() {
        return filter;
    }

    @Override
    public void close() {
        // Hands the touched groups, including the selected set's group, back to the caller before
        // finishing.
        setResult(RESULT_OK, createResponseIntent());
        finish();
    }

    /**
     * Adds the checked set's status to the list before packing it, so the result always names at
     * least that group. The ArrayList goes in as a Serializable extra, which is why parseEmojiSets
     * reads it with getSerializableExtra.
     */
    private Intent createResponseIntent() {
        if (updatedGroups == null) {
            updatedGroups = new ArrayList<>();
        }
        addSelectedEmojiSetGroup();
        Intent intent = new Intent();
        intent.putExtra(KEY_EMOJI_GROUPS, updatedGroups);
        return intent;
    }

    private void addSelectedEmojiSetGroup() {
        int group = getCheckedEmoji().getStatus();
        // Linear scan for duplicates: with [2] and a checked status of 2 the list stays [2]; with
        // status 3 it becomes [2, 3].
        for(int added : updatedGroups) {
            if (added == group) {
                return;
            }
        }
        updatedGroups.add(group);
    }

    private void addUpdatedGroup(int group) {
        if (updatedGroups == null) {
            updatedGroups = new ArrayList<>();
        }

        // The int is boxed, so contains compares by value rather than treating it as an index.
        if (false == updatedGroups.contains(group)) {
            updatedGroups.add(group);
        }
    }

    @Override
    public List<Emoji.AnimationType> getAnimations() {
        return animations;
    }

    @Override
    protected EmojiPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showAddToPublicSetError() {
        showError(getString(R.string.emoji_can_be_added_only_to_private_set));
    }

    @Override
    public void showAddToFullError(int maxEmojiCount) {
        showError(getString(R.string.set_can_contain_max_x_emojis, maxEmojiCount));
    }

    @Override
    public void showEmojiSetShowCase() {
        // Posts the set hint to the calling thread's looper 100 ms later instead of showing it at
        // once.
        new Handler().postDelayed(() ->
            showCase(mRecycler, R.string.showcase_emojibuilder_emojiset,
                    Constants.ShowCase.EMOJI_BUILDER_SET,
                    FocusShape.ROUNDED_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, null)
        , 100);
    }

    /**
     * Packs every input under the keys onCreate reads; the set goes under the literal key that
     * onActivityResult also reads.
     */
    public static Intent getCallingIntent(Context context, Uri emojiUri, Uri sourceImageUri,
                                          EmojiSet emojiSet, ArrayList<Emoji.AnimationType> animations,
                                          Uri soundUri, double scale, boolean hasBorder, boolean hasFilter) {
        Intent intent = new Intent(context, NewEmojiActivity.class);
        intent.putExtra(EMOJI_URI, emojiUri);
        intent.putExtra(SOURCE_IMAGE_URI, sourceImageUri);
        intent.putExtra("emoji_set_result", emojiSet);
        intent.putExtra(ANIMATIONS, animations);
        intent.putExtra(SOUND_URI, soundUri);
        intent.putExtra(SCALE, scale);
        intent.putExtra(BORDER, hasBorder);
        intent.putExtra(FILTER, hasFilter);
        return intent;
    }

    /**
     * Reads the group list written by createResponseIntent; returns null when the extra is absent.
     */
    public static ArrayList<Integer> parseEmojiSets(Intent data) {
        return (ArrayList<Integer>) data.getSerializableExtra(KEY_EMOJI_GROUPS);
    }

}
