/*
 * Decides where the app goes at start. It reads the onboarding flag from UserRepository and maps
 * it to an InitObject whose WhereTo points to registration when onboarding is finished and to
 * onboarding otherwise. The use case takes no parameters, so it is run with a null Void.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class Initialization extends UseCase<Initialization.InitObject, Void> {

    private final UserRepository userRepository;

    public Initialization(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<InitObject> buildUseCaseObservable(Void unused) {
        return userRepository.isOnboardingFinished().map(new Function<Boolean, InitObject>() {
            @Override
            public InitObject apply(Boolean finished) throws Exception {
                InitObject initObject = new InitObject();
                // true sends the user on to REGISTRATION; false means onboarding still has to be
                // shown.
                if (finished) {
                    initObject.setWhereTo(WhereTo.REGISTRATION);
                } else {
                    initObject.setWhereTo(WhereTo.ONBOARDING);
                }
                return initObject;
            }
        });
    }

    public enum WhereTo {
        ONBOARDING, REGISTRATION
    }

    /**
     * This is a non-static inner class, so an instance can only be created through an
     * Initialization object, as apply does here.
     */
    public class InitObject {
        private WhereTo whereTo;
        private int progress;

        public WhereTo getWhereTo() {
            return whereTo;
        }

        public void setWhereTo(WhereTo whereTo) {
            this.whereTo = whereTo;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }
    }
}
