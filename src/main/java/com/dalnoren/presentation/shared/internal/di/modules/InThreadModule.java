/*
 * Dagger module built around one Thread entity given to its constructor; it exposes that thread
 * and binds MessageRepository to MessageDataRepository within the InThread scope.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.message_repository.MessageDataRepository;
import com.dalnoren.domain.repository.MessageRepository;
import com.dalnoren.domain.shared.InThread;

import dagger.Provides;

import javax.annotation.Nullable;

@InThread
@dagger.Module
public class InThreadModule {
    private com.dalnoren.domain.entity.Thread thread;

    public InThreadModule(com.dalnoren.domain.entity.Thread thread) {
        this.thread = thread;
    }

    /**
     * Marked Nullable because the constructor accepts any value, including null, and returns it
     * unchanged.
     */
    @Provides
    @Nullable
    com.dalnoren.domain.entity.Thread provideThread() {
        return thread;
    }

    @Provides
    @InThread
    MessageRepository provideMessageRepository(MessageDataRepository messageDataRepository) {
        return messageDataRepository;
    }
}
