/*
 * Drives the emoji keyboard's state. It loads emoji sets and emojis through EmojisManager and
 * pushes the results into the EmojiKeyboardView given to setView. Each request carries this
 * presenter's hashCode as a key, and destroy passes that same key to unsubscribe, drops pending
 * searches and releases the view. Search mode is a switch of visibilities: onSearchClicked hides
 * the normal panels and the input, and onCancelClicked restores them. setView must come before
 * init, because getRecentEmojis uses the view right away.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter;

import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboardView;
import com.dalnoren.presentation.shared.list.EmojisManager;

import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for Emoji keyboard ui.
 */

public class EmojiKeyboardPresenter implements Presenter {

    private EmojiKeyboardView view;

    /**
     * Handler() binds to the Looper of the thread that builds the presenter, so debounced searches
     * run on that thread, and that thread needs a Looper.
     */
    private Handler searchHandler = new Handler();
    private final int DELAY_SEARCH_MS = 300;
    private final EmojisManager emojisManager;

    @Inject
    public EmojiKeyboardPresenter(EmojisManager emojisManager){
        this.emojisManager = emojisManager;
    }

    public void setView(EmojiKeyboardView view){ this.view = view;}

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Passes the same key that every request in this class used.
        emojisManager.unsubscribe(this.hashCode());
        // A null token removes every pending search runnable, not just the latest one.
        searchHandler.removeCallbacksAndMessages(null);
        view = null;
    }

    public void init() {
        // Passes false as fromInternet, while invalidateEmojiSets is the path that passes true.
        getEmojiSets(false);
        getRecentEmojis();
    }

    private void getEmojiSets(boolean fromInternet) {
        emojisManager.getEmojiSets(this.hashCode(), new EmojisManager.OnFinishListener<List<EmojiSet>>() {
            @Override
            public void onNext(List<EmojiSet> entity) {
                // Guards against a response that arrives after destroy has cleared the view.
                if (view != null) {
                    view.setEmojiSets(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        }, fromInternet);
    }

    private void getEmojisInSet(String emojiSetUuid) {
        emojisManager.getEmojiInSet(this.hashCode(), emojiSetUuid, new EmojisManager.OnFinishListener<List<Emoji>>() {
            @Override
            public void onNext(List<Emoji> entity) {
                // The grid is cleared only when the new set's emojis arrive, so the old contents
                // stay visible until then.
                view.clearEmojis();
                view.addEmojis(entity);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    /**
     * When we change emoji set, this method is invoked.
     * When null is pass, recent emojis are shown.
     *
     * @param emojiSet selected emoji set
     */
    public void onChangedCheckedItem(@Nullable EmojiSet emojiSet) {
        if (emojiSet != null) {
            getEmojisInSet(emojiSet.getUuid());
        } else {
            getRecentEmojis();
        }
    }

    private void getRecentEmojis() {
        // Cleared up front because results arrive one Emoji per onNext and are appended one at a
        // time.
        view.clearEmojis();
        emojisManager.getRecentEmojis(this.hashCode(), new EmojisManager.OnFinishListener<Emoji>() {
            @Override
            public void onNext(Emoji entity) {
                view.addEmoji(entity);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void onSearchClicked() {
        view.hideEmojis();
        view.hideEmojiSets();
        view.hideInputField();
        view.showCancelButton();
        view.requestFocusSearch();
    }

    public void onBackPressed() {
        // onSearchClicked hides the input, so pressing back in that state leaves search mode;
        // otherwise this does nothing.
        if (view.isInputHidden()) {
            onCancelClicked();
        }
    }

    public void onCancelClicked() {
        view.showEmojis();
        view.showEmojiSets();
        view.hideCancelButton();
        view.showInputField();
        // The search text and the previous results are kept, and only the results list is hidden.
        view.hideSearchedEmojis();
    }

    public void onSearchTextChanged(CharSequence search) {
        //Only find when there is no search happening in the last 300ms
        searchHandler.removeCallbacksAndMessages(null);

        // For example, typing c, ca and cat within 300 ms of each other removes each earlier post,
        // so only cat is searched, 300 ms after the last key. Empty text cancels the pending
        // search but leaves any shown results.
        if (!TextUtils.isEmpty(search)) {
            searchHandler.postDelayed(() -> emojisManager.searchEmojisByTerm(this.hashCode(), search.toString(),
                    new EmojisManager.OnFinishListener<List<Emoji>>() {
                @Override
                public void onNext(List<Emoji> entity) {
                    // Each response replaces the earlier results instead of adding to them.
                    view.showSearchedEmojis();
                    view.clearSearchedEmojis();
                    view.addSearchedEmojis(entity);
                }

                @Override
                public void onError(Throwable throwable) {

                }
            }), DELAY_SEARCH_MS);
        }
    }

    public void onAddEmojiClicked() {
        view.navigateToEmojiBuilderWithSelectedEmojiSet();
    }

    public void invalidateEmojiSets(){
        // Both lists are emptied first so stale items do not mix with the reloaded sets and
        // recents.
        view.clearEmojis();
        view.clearEmojiSets();
        getEmojiSets(true);
        getRecentEmojis();
    }
}
