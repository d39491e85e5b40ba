/*
 * Composite emoji keyboard view. It inflates its layout, takes its presenter from the hosting
 * activity's component, binds child views and wires three lists: a five-column emoji grid, a
 * horizontal strip of sets and a horizontal strip of search results. User input goes either to the
 * presenter, which decides what to show and calls back through EmojiKeyboardView, or to the host's
 * OnEmojiKeyboardListener for emoji picks, backspace, input visibility and adding emojis.
 * Attaching and detaching map to the presenter's resume and destroy.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter.EmojiKeyboardPresenter;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter.EmojiKeyboardAdapter;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter.EmojiSetKeyboardAdapter;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 *
 * View for the EmojiKeyboard
 */
public class EmojiKeyboard extends FrameLayout implements EmojiKeyboardView {

    @BindView(R.id.emojis_recycler) RecyclerView mEmojis;
    @BindView(R.id.searched_emojis_recycler) RecyclerView mSearchedEmojis;
    @BindView(R.id.emoji_sets_recycler) RecyclerView mEmojiSets;
    @BindView(R.id.emojis_layout) View mEmojisLayout;
    @BindView(R.id.emoji_sets_layout) View mEmojiSetsLayout;
    @BindView(R.id.search_field) EditText mSearch;
    @BindView(R.id.cancel_button) Button mCancel;

    @Inject
    EmojiKeyboardPresenter mPresenter;

    /**
     * Must be set through setOnEmojiListener before the user taps an emoji, backspace or the
     * search field, since those paths call it without a null check.
     */
    private OnEmojiKeyboardListener mListener;
    private EmojiSetKeyboardAdapter mEmojiSetsAdapter;
    private EmojiKeyboardAdapter mEmojisAdapter;
    private EmojiKeyboardAdapter mSearchedEmojisAdapter;

    public EmojiKeyboard(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EmojiKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmojiKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPresenter.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // destroy clears the presenter's view reference, and setView runs only from the
        // constructor, so reattaching the view does not reconnect it.
        mPresenter.destroy();
    }

    public void reset() {
        // Rebinds every emoji cell without changing the adapter's data.
        mEmojisAdapter.notifyDataSetChanged();
    }

    private void init(Context context) {
        // Order matters: views must be inflated before ButterKnife.bind can find them, mPresenter
        // must be injected before setView, and the adapters must exist before presenter.init,
        // whose first calls reach clearEmojis and addEmoji on them.
        inflate(context, R.layout.view_emoji_keyboard, this);
        initializeInjector(context);
        ButterKnife.bind(this);
        initializeLayout(context);
        mPresenter.setView(this);
        mPresenter.init();
    }

    private void initializeLayout(Context context) {
        // The main grid shows five emojis per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mEmojis.setLayoutManager(gridLayoutManager);
        mEmojisAdapter = new EmojiKeyboardAdapter();
        mEmojisAdapter.setOnEmojiClickedListener(emoji ->
                mListener.onEmojiClicked(emoji));
        mEmojis.setAdapter(mEmojisAdapter);

        mEmojiSetsAdapter = new EmojiSetKeyboardAdapter();
        mEmojiSetsAdapter.setOnChangedCheckedItemListener(emojiSet ->
                mPresenter.onChangedCheckedItem(emojiSet));
        mEmojiSets.setAdapter(mEmojiSetsAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        mEmojiSets.setLayoutManager(linearLayoutManager);


        // Runs for each touch event of a gesture, not once per tap; returning false lets the
        // EditText still handle the touch for focus and cursor.
        mSearch.setOnTouchListener((v, event) -> {
            mPresenter.onSearchClicked();
            return false;
        });
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit is forwarded, and the presenter debounces it.
                mPresenter.onSearchTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        LinearLayoutManager searchedEmojisLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        mSearchedEmojis.setLayoutManager(searchedEmojisLayoutManager);
        mSearchedEmojisAdapter = new EmojiKeyboardAdapter();
        // Picking a search result inserts it and also leaves search mode, unlike a pick from the
        // main grid.
        mSearchedEmojisAdapter.setOnEmojiClickedListener(emoji -> {
            mListener.onEmojiClicked(emoji);
            mPresenter.onCancelClicked();
        });
        mSearchedEmojis.setAdapter(mSearchedEmojisAdapter);

        RecyclerView.ItemAnimator itemAnimator = mEmojiSets.getItemAnimator();

        // With change animations off, item updates in the sets strip, such as a change of checked
        // item, redraw without the default cross-fade.
        if(itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    private void initializeInjector(Context context) {
        // Only an AttachmentProviderActivity context supplies the component; with any other
        // context mPresenter stays null and init fails at setView.
        if (context instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) context).getInThreadComponent().plusInputMessageField().inject(this);
        }
    }

    public void setOnEmojiListener(OnEmojiKeyboardListener listener) {
        this.mListener = listener;
    }

    @OnClick(R.id.backspace_button)
    public void onBackspaceClicked() {
        mListener.onBackSpaceClicked();
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClicked() {
        mPresenter.onCancelClicked();
    }

    @OnClick(R.id.add_emoji_button)
    public void onAddEmojiClicked(){
        mPresenter.onAddEmojiClicked();
    }

    @Override
    public void setEmojiSets(List<EmojiSet> emojiSets) {
        mEmojiSetsAdapter.setEmojiSets(emojiSets);
    }

    @Override
    public void addEmojis(Collection<Emoji> emojis) {
        mEmojisAdapter.addEmojis(emojis);
    }

    @Override
    public void addEmoji(Emoji emoji) {
        mEmojisAdapter.addEmoji(emoji);
    }

    @Override
    public void addSearchedEmojis(Collection<Emoji> emojis) {
        mSearchedEmojisAdapter.addEmojis(emojis);
    }

    @Override
    public void clearEmojis() {
        mEmojisAdapter.clearEmojis();
    }

    @Override
    public void hideEmojis() {
        mEmojisLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideEmojiSets() {
        mEmojiSetsLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideInputField() {
        mListener.hideInputField();
    }

    @Override
    public void showCancelButton() {
        mCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void requestFocusSearch() {
        mSearch.requestFocus();
    }

    @Override
    public void showInputField() {
        mListener.showInputField();
    }

    @Override
    public void showEmojis() {
        mEmojisLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmojiSets() {
        mEmojiSetsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancelButton() {
        mCancel.setVisibility(View.GONE);
    }

    @Override
    public void hideSearchedEmojis() {
        mSearchedEmojis.setVisibility(View.GONE);
    }

    @Override
    public void showSearchedEmojis() {
        mSearchedEmojis.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearSearchedEmojis() {
        mSearchedEmojisAdapter.clearEmojis();
    }

    @Override
    public boolean isInputHidden() {
        // The presenter reads this to decide whether back should leave search mode.
        return !mListener.isInputVisible();
    }

    @Override
    public void navigateToEmojiBuilderWithSelectedEmojiSet() {
        mListener.onAddEmojiClicked();
    }

    @Override
    public void clearEmojiSets() {
        mEmojiSetsAdapter.clear();
        // Returns the strip to its start so the reloaded sets show from the first one.
        mEmojiSets.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Acts only while search mode hides the input, and the host is not told whether back was
     * consumed.
     */
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    /**
     *
     * @return selected emoji set
     */
    @Nullable
    public EmojiSet getSelectedEmojiSet(){
        return mEmojiSetsAdapter.getCheckedItem();
    }

    /**
     * Callbacks the host implements. isInputVisible is the state that back handling relies on, and
     * hideInputField and showInputField are how search mode hides and restores the host's input.
     */
    public interface OnEmojiKeyboardListener {
        void onEmojiClicked(Emoji emoji);
        void onBackSpaceClicked();
        void hideInputField();
        void showInputField();
        boolean isInputVisible();
        void onAddEmojiClicked();
    }

    public void invalidateEmojiSets(){
        mPresenter.invalidateEmojiSets();
    }

    public void setHeight(int keyboardHeight) {
        ViewGroup.LayoutParams params = mEmojisLayout.getLayoutParams();
        // Space left for the grid is the keyboard height minus menu_size and 48 dp. For example,
        // keyboardHeight 900 px, menu_size 150 px and 48 dp at 144 px give 900 − 294 = 606 px.
        int height = keyboardHeight - (getResources().getDimensionPixelSize(R.dimen.menu_size) +
                Utils.convertDpToPx(2 * 24, getContext()));
        // Applied only above 66 dp (198 px at that same scale); otherwise the layout keeps its
        // current height.
        if(height > Utils.convertDpToPx(66, getContext())){
            params.height = height;
            mEmojisLayout.setLayoutParams(params);
        }
    }
}
