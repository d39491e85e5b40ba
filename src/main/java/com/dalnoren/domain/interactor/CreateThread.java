/*
 * Use case that creates a chat thread. buildUseCaseObservable hands its Params straight to
 * ThreadRepository.createThread, so the repository decides what the returned Observable emits.
 * Params adds a thread name and a member list on top of a MessageParams payload. Its six
 * constructors choose which superclass constructor gets the first message: text, a file with an
 * attachment type, or coordinates with an attachment type, each with an optional scheduled Date.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Use case to Create a Chat Thread with the given Users
 */
public class CreateThread extends UseCase<com.dalnoren.domain.entity.Thread, CreateThread.Params> {

    private final ThreadRepository threadRepository;

    /**
     * The Constructor of the UseCase
     *
     * @param threadExecutor    {@link ThreadExecutor}
     * @param postExecutionThread {@link PostExecutionThread}
     * @param threadRepository {@link ThreadRepository}
     */
    @Inject
    public CreateThread(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                        ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
     *
     * @param params {@link Params}
     */
    @Override
    public Observable<com.dalnoren.domain.entity.Thread> buildUseCaseObservable(CreateThread.Params params) {
        // No checks or changes happen here; whatever params arrive, including null, go to the
        // repository unchanged.
        return threadRepository.createThread(params);
    }

    public static class Params extends MessageParams {

        private String name;
        private List<User> users;

        /**
         * Text-only variant. The remaining constructors differ only in which MessageParams
         * constructor they call; name and users are stored the same way in each.
         */
        public Params(String name, List<User> users, String message) {
            super(message);
            this.name = name;
            this.users = users;
        }

        public Params(String name, List<User> users, String fileUrl, String attachmentType) {
            super(fileUrl, attachmentType);
            this.name = name;
            this.users = users;
        }

        public Params(String name, List<User> users, Double latitude, Double longitude, String attachmentType) {
            super(latitude, longitude, attachmentType);
            this.name = name;
            this.users = users;
        }

        /**
         * Adding scheduledAt selects the scheduled form of the superclass constructor. The same
         * pattern repeats below for file and location payloads.
         */
        public Params(String name, List<User> users, String message, Date scheduledAt) {
            super(message, scheduledAt);
            this.name = name;
            this.users = users;
        }

        public Params(String name, List<User> users, String fileUrl, String attachmentType, Date scheduledAt) {
            super(fileUrl, attachmentType, scheduledAt);
            this.name = name;
            this.users = users;
        }

        public Params(String name, List<User> users, Double latitude, Double longitude, String attachmentType, Date scheduledAt) {
            super(latitude, longitude, attachmentType, scheduledAt);
            this.name = name;
            this.users = users;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<User> getUsers() {
            return users;
        }

        /**
         * Replaces the stored list reference. getUuids reads whichever list is current when it is
         * called.
         */
        public void setUsers(List<User> users) {
            this.users = users;
        }

        /**
         * Maps users to their UUIDs in list order, keeping duplicates. For example, users [A with
         * uuid "a", B with uuid "b", A] gives ["a", "b", "a"]. An empty list yields an empty
         * result, while a null list or a null element throws a NullPointerException. A fresh list
         * is built on each call, so changing the result does not affect users.
         */
        public List<String> getUuids() {
            List<String> result = new ArrayList<>();

            for (User u : users) {
                result.add(u.getUuid());
            }

            return result;
        }
    }
}
