/*
 * Sends a chat message through the message repository and, as a side step, feeds the text of each
 * sent text message to the emoji repository's statistics. The UseCase base class receives the
 * executor and the post-execution thread. buildUseCaseObservable chains the emoji update onto the
 * repository's observable with doOnNext, so the stats update runs for every emitted text message
 * before subscribers see it. Params adds a target Thread to the message data held by
 * MessageParams.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.entity.messages.TextMessage;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.repository.MessageRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Date;

import javax.inject.Inject;

/**
 * This use case sends a message to the {@link MessageRepository} and updates the emoji stats for text messages
 */
public class SendMessage extends UseCase<Message, SendMessage.Params> {

    private final MessageRepository messageRepository;
    private final EmojiRepository emojiRepository;

    @Inject
    public SendMessage(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, MessageRepository messageRepository, EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.messageRepository = messageRepository;
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<Message> buildUseCaseObservable(Params params) {
        // doOnNext runs before the item reaches downstream; if incrementEmojiStats throws, RxJava
        // routes the exception to onError and the subscriber does not get that message.
        return messageRepository.sendMessage(params).doOnNext(new Consumer<Message>() {
            @Override
            public void accept(Message message) throws Exception {
                // Only TextMessage results touch the emoji stats; other Message subtypes pass
                // through unchanged.
                if (message instanceof TextMessage) {
                    emojiRepository.incrementEmojiStats(((TextMessage) message).getMessageText());
                }
            }
        });
    }

    public static class Params extends MessageParams {
        /**
         * Set by every constructor and replaceable through setThread, so a Params object can be
         * pointed at a different thread after it is created.
         */
        private Thread thread = null;

        public Params(Thread thread, Double latitude, Double longitude, String type) {
            super(latitude, longitude, type);
            this.thread = thread;
        }

        public Params(Thread thread, Double latitude, Double longitude, String type, Date scheduledAt) {
            super(latitude, longitude, type, scheduledAt);
            this.thread = thread;
        }

        public Params(Thread thread, String message) {
            super(message);
            this.thread = thread;
        }

        public Params(Thread thread, String message, Date scheduledDate) {
            super(message, scheduledDate);
            this.thread = thread;
        }

        public Params(Thread thread, String file, String fileType) {
            super(file, fileType);
            this.thread = thread;
        }

        public Params(Thread thread, String file, String fileType, Date scheduledDate) {
            super(file, fileType, scheduledDate);
            this.thread = thread;
        }

        public Thread getThread() {
            return thread;
        }

        public void setThread(Thread thread) {
            this.thread = thread;
        }
    }
}
