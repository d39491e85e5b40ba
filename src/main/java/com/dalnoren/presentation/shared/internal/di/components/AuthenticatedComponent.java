/*
 * Dagger subcomponent in the @Authenticated scope, created from ApplicationComponent with an
 * AuthenticatedModule, holding the graph used once a user is signed in. Its provision methods hand
 * the context, socket and socket interactor, executor pair, repositories, the authenticated user
 * provider, the navigator and the emoji helpers to code that pulls them directly. Its inject
 * methods fill emoji views and text watchers. Its plus methods open screen graphs, most of them
 * taking an ActivityModule, as well as InThreadComponent, which in turn opens the thread-level
 * screens. Every such child sees all bindings available here and in the root graph.
 */
package com.dalnoren.presentation.shared.internal.di.components;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.socket2.ISocket2;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.Authenticated;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentComponent;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentModule;
import com.dalnoren.presentation.editthread.injection.EditThreadComponent;
import com.dalnoren.presentation.editthread.injection.EditThreadModule;
import com.dalnoren.presentation.helpfinder.newhelpfinder.di.NewHelpFinderComponent;
import com.dalnoren.presentation.helpfinder.newhelpfinder.di.NewHelpFinderModule;
import com.dalnoren.presentation.partychat.newpartychat.di.NewPartyChatComponent;
import com.dalnoren.presentation.partychat.newpartychat.di.NewPartyChatModule;
import com.dalnoren.presentation.ranking_list.injection.RankingListComponent;
import com.dalnoren.presentation.ranking_list.injection.RankingListModule;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView;
import com.dalnoren.presentation.shared.component.EmojiTextWatcher;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.shop.injection.ShopComponent;
import com.dalnoren.presentation.shop.injection.ShopModule;
import com.dalnoren.presentation.shop_item_detail.injection.ShopItemDetailComponent;
import com.dalnoren.presentation.shop_item_detail.injection.ShopItemDetailModule;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllComponent;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllModule;
import com.dalnoren.presentation.threadinit.injection.ThreadInitComponent;
import com.dalnoren.presentation.threadinit.injection.ThreadInitModule;

import dagger.Subcomponent;

@Authenticated
@Subcomponent(modules = AuthenticatedModule.class)
public interface AuthenticatedComponent {
    Context context();

    /**
     * Each provision method returns whatever AuthenticatedModule or the root graph binds for that
     * type; a scoped binding returns the same object on every call.
     */
    ISocket2 getSocket();
    SocketInteractor getSocketInteractor();

    ThreadExecutor threadExecutor();
    PostExecutionThread postExecutionThread();

    ThreadRepository threadRepository();
    UserRepository userRepository();
    SkillRepository skillRepository();
    InfoRepository infoRepository();

    AuthenticatedUserProvider authenticated();

    Navigator navigator();

    EmojisManager emojisManager();
    EmojiPlaylist emojiPlaylist();

    EmojiRepository emojiRepository();
    /**
     * Fully qualified for the same reason as in ApplicationComponent: the simple name
     * SecurityManager would resolve to java.lang.SecurityManager.
     */
    com.dalnoren.presentation.shared.security.SecurityManager securityManager();

    void inject(AnimatedEmojiTextView emojiFrameLayout);

    void inject(EmojiTextWatcher emojiTextWatcher);

    AttachmentComponent plus(ActivityModule activityModule, AttachmentModule attachmentModule);

    EditThreadComponent plus(EditThreadModule editThreadModule, ActivityModule activityModule);

    /**
     * Opens the thread-scoped graph and, unlike most siblings here, takes no ActivityModule; most
     * of that graph's own children receive one instead.
     */
    InThreadComponent plus(InThreadModule inThreadModule);

    ShopComponent plus(ShopModule shopModule);

    ShopSeeAllComponent plus(ActivityModule activityModule, ShopSeeAllModule shopSeeAllModule);

    ShopItemDetailComponent plus(ActivityModule activityModule, ShopItemDetailModule shopItemDetailModule);

    ThreadInitComponent plus(ThreadInitModule threadInitModule, ActivityModule activityModule);

    RankingListComponent plus(ActivityModule activityModule, RankingListModule rankingListModule);

    NewHelpFinderComponent plus(ActivityModule activityModule, NewHelpFinderModule newHelpFinderModule);

    NewPartyChatComponent plus(ActivityModule activityModule, NewPartyChatModule newPartyChatModule);

}
