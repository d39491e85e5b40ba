/*
 * Supplies the thread screen's ThreadAdapter from the context, authenticated-user provider, emoji
 * playlist and emoji manager that the graph already holds.
 */
package com.dalnoren.presentation.thread.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;

import dagger.Module;
import dagger.Provides;

/**
 * The Thread scope {@link Module}.
 */
@Module
public class ThreadModule {

    /**
     * Carries the same scope annotation as ThreadComponent, so the component keeps the first
     * adapter it builds and reuses it for later requests.
     */
    @PerActivity
    @Provides
    ThreadAdapter provideThreadAdapter(Context ctx, AuthenticatedUserProvider auth, EmojiPlaylist emojiPlaylist, EmojisManager emojisManager) {
        return new ThreadAdapter<>(ctx, auth, emojiPlaylist, emojisManager);
    }
}
