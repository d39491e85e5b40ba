/*
 * Defines the registration use case. buildUseCaseObservable forwards a Params bundle to
 * UserRepository.register and returns that Observable of Boolean unchanged. Params is an immutable
 * holder for eight strings, and the repository reads them through its getters. Every field is a
 * String, so the caller must pass the constructor arguments in exactly the declared order.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;

public class Register extends UseCase<Boolean, Register.Params> {

    /**
     * Does the actual registration; it is set once in the constructor and never reassigned.
     */
    private final UserRepository userRepository;

    /**
     * Hands the two executor objects to the UseCase constructor and keeps the repository. Nothing
     * is validated, so a null repository fails with a NullPointerException only when
     * buildUseCaseObservable runs.
     */
    public Register(ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread,
                    UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    /**
     * Does no work of its own: whatever the repository's Observable emits, including an error,
     * reaches the subscriber as is.
     */
    @Override
    public Observable<Boolean> buildUseCaseObservable(Params register) {
        return this.userRepository.register(register);
    }

    public static final class Params {
        private final String firebaseToken;
        private final String firstName;
        private final String lastName;
        private final String email;
        private final String avatarUrl;
        private final String accessToken;
        private final String deviceToken;
        private final String vendorId;

        /**
         * Stores all eight values as given, with no null or empty check. Because they share one
         * type, swapping two arguments compiles but mislabels the data the repository receives.
         */
        public Params(String firebaseToken, String firstName, String lastName, String email, String avatarUrl, String accessToken, String deviceToken, String vendorId) {
            this.firebaseToken = firebaseToken;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.avatarUrl = avatarUrl;
            this.accessToken = accessToken;
            this.deviceToken = deviceToken;
            this.vendorId = vendorId;
        }

        public String getFirebaseToken() {
            return firebaseToken;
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

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getDeviceToken() {
            return deviceToken;
        }

        public String getVendorId() {
            return vendorId;
        }

        /**
         * Builds a labelled, multi-line dump of the fields. Any null field prints as the text
         * null, because of string concatenation.
         */
        @Override
        public String toString() {
            return "**** Register.Params ****\n" +
                    "First Name: "+ firstName +"\n"+
                    "Last Name: "+ lastName +"\n" +
                    "Email: "+ email +"\n" +
                    "Avatar url: "+ avatarUrl +"\n" +
                    "Firebase token: "+ firebaseToken +"\n" +
                    "Access token: "+ accessToken +"\n" +
                    "Vendor id: "+ vendorId +"\n" +
                    "****************";
        }
    }
}
