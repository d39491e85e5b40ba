/*
 * Saves profile changes for the signed-in user. buildUseCaseObservable passes the Params object
 * unchanged to the user repository's updateAuthenticatedUser and returns that Observable of the
 * updated User. Params can be filled in two ways: from separate values, or by copying every
 * profile field of an existing User. Gender and bio can be added afterwards through setters that
 * return the same object.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateAuthenticatedUser extends UseCase<User, UpdateAuthenticatedUser.Params> {

    private final UserRepository userRepository;

    @Inject
    public UpdateAuthenticatedUser(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                   UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<User> buildUseCaseObservable(Params params) {
        return userRepository.updateAuthenticatedUser(params);
    }

    /**
     * Apart from setGender and setBio, every field is fixed once a constructor has run. No getter
     * exposes a way to change the three notification flags.
     */
    public static class Params extends SecurityParams {
        private String firstName;
        private String lastName;
        private String nickname;
        private String email;
        private boolean notify;
        private boolean partychatNotify;
        private boolean helpfinderNotify;
        private String gender;
        private String bio;
        private String nativeLanguage;

        /**
         * The first argument is email, not firstName, unlike the field order, so positional calls
         * must follow this signature. With this constructor gender, bio and nativeLanguage stay
         * null. nativeLanguage has no setter, so only the User-based constructor can fill it.
         */
        public Params(String email, String firstName, String lastName, String nickname, boolean notify, boolean partychatNotify, boolean helpfinderNotify) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.nickname = nickname;
            this.email = email;
            this.notify = notify;
            this.partychatNotify = partychatNotify;
            this.helpfinderNotify = helpfinderNotify;
        }

        /**
         * Copies all ten fields, reading notify through getNotify and nativeLanguage through
         * getNativeLang. A null user throws NullPointerException at the first getter call.
         */
        public Params(User user) {
            this.firstName = user.getFirstName();
            this.lastName = user.getLastName();
            this.nickname = user.getNickname();
            this.email = user.getEmail();
            this.notify = user.getNotify();
            this.partychatNotify = user.isPartychatNotify();
            this.helpfinderNotify = user.isHelpfinderNotify();
            this.gender = user.getGender();
            this.bio = user.getBio();
            this.nativeLanguage = user.getNativeLang();
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getBio() {
            return bio;
        }

        /**
         * Returns this so calls chain. For example, new Params(email, first, last, nick, true,
         * false, false).setGender(g).setBio(b) yields one object with seven constructor values
         * plus gender and bio.
         */
        public Params setGender(String gender) {
            this.gender = gender;
            return this;
        }

        public Params setBio(String bio) {
            this.bio = bio;
            return this;
        }

        public boolean isNotify() {
            return notify;
        }

        public boolean isPartychatNotify() {
            return partychatNotify;
        }

        public boolean isHelpfinderNotify() {
            return helpfinderNotify;
        }

        public String getNativeLanguage() {
            return nativeLanguage;
        }
    }
}
