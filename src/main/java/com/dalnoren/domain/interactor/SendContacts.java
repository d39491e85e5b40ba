package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Contact;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Uploads the device's address book. Reading the contacts and the upload are synchronous
 * repository calls, so both run on the thread executor when the use case executes. Emits true when
 * the server answered with a 2xx status, false otherwise (0 stands for no answer).
 */
public class SendContacts extends UseCase<Boolean, SecurityParams> {

    private final UserRepository repository;

    @Inject
    public SendContacts(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread,
                        UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(SecurityParams params) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Params uploadParams = new Params(repository.getContacts());
                uploadParams.setToken(params.getToken());
                int resultCode = repository.sendContacts(uploadParams);
                return resultCode >= 200 && resultCode < 300;
            }
        });
    }

    /**
     * Built here from the contacts read on the device; the token is the one the caller's
     * SecurityParams carry.
     */
    public static final class Params extends SecurityParams {
        private final List<Contact> contacts;

        public Params(List<Contact> contacts) {
            this.contacts = contacts;
        }

        public List<Contact> getContacts() {
            return contacts;
        }
    }
}
