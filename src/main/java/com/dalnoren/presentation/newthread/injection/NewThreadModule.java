/*
 * Dagger module that supplies the new-thread screen's presenter. It builds the presenter from the
 * security manager and six domain use cases, which Dagger resolves from the enclosing graph.
 */
package com.dalnoren.presentation.newthread.injection;

import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.newthread.presenter.NewThreadPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@PerActivity
@Module
public class NewThreadModule {

    /**
     * The method has no scope annotation of its own, so each request for a presenter calls it
     * again and builds a new instance. The argument order must match the presenter's constructor.
     */
    @Provides
    NewThreadPresenter providePresenter(
            SecurityManager securityManager,
            SearchContact searchContact,
            SearchGroup searchGroup,
            SearchUsers searchUsers,
            CreateThread createThread,
            SendMessage sendMessage,
            GetSkills getSkills) {
        return new NewThreadPresenter(securityManager, searchContact, searchGroup, searchUsers, createThread, sendMessage, getSkills);
    }

}
