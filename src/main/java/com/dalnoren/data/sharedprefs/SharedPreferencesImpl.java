/*
 * Keeps the app settings in Android preferences by passing each read and write to
 * SharedPreferencesUtils, with the key taken from the Settings enum. Cache timestamps and language
 * codes append the cache key or user UUID to the enum's string, so each gets its own entry.
 * Methods built with Observable.create do their work only on subscription and turn exceptions into
 * onError, while the plain methods run at once on the caller's thread with no catch.
 * getNatureSupport reads eagerly and wraps the result in Observable.just.
 */
package com.dalnoren.data.sharedprefs;

import android.content.Context;

import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.domain.entity.Token;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SharedPreferencesImpl implements ISharedPreferences {

    /**
     * The ones ending in an underscore, and LAST_CACHE_UPDATE, are prefixes that get a user UUID
     * or cache key appended.
     */
    public enum Settings {
        TOKEN("Token"),
        ONBOARDING_FINISHED("Onboarding_finished"),
        LAST_CACHE_UPDATE("Last_cache_update"),
        INCOMING_LANGUAGE("Incoming_language_"),
        OUTGOING_LANGUAGE("Outgoing_language_"),
        NATURE_SUPPORT("Nature_support");

        /**
         * Used as the stored preference key; the outer class reads it directly although it is
         * private.
         */
        private final String code;

        Settings(String text) {
            this.code = text;
        }
    }

    private final Context context;

    @Inject
    public SharedPreferencesImpl(Context context) {
        this.context = context;
    }

    @Override
    public Observable<Boolean> setOnboardingFinished(Boolean finished) {
        // Nothing is written until subscription; a null argument throws on booleanValue() and
        // reaches the subscriber as onError.
        return Observable.create(emitter -> {
            try {
                SharedPreferencesUtils.savePreference(context, Settings.ONBOARDING_FINISHED.code, finished.booleanValue());
                emitter.onNext(true);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public Observable<Boolean> isOnboardingFinished() {
        return Observable.create(emitter -> {
            try {
                // Defaults to false when the flag was never saved.
                Boolean result = SharedPreferencesUtils.getBooleanFromPreferences(context, Settings.ONBOARDING_FINISHED.code, false);
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public void put(TokenEntity token) {
        // Only the token string is stored, not the entity itself.
        SharedPreferencesUtils.savePreference(context, Settings.TOKEN.code, token.getToken());
    }

    @Override
    public Observable<TokenEntity> getToken() {
        return Observable.create(emitter -> {
            try {
                // With no saved token, the default is null, so a TokenEntity wrapping null is
                // emitted rather than an error or an empty stream.
                String token = SharedPreferencesUtils.getStringFromPreferences(context, Settings.TOKEN.code, null);
                emitter.onNext(new TokenEntity(token));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public Token token() {
        String token = SharedPreferencesUtils.getStringFromPreferences(context, Settings.TOKEN.code, null);

        return new Token(token);
    }

    @Override
    public Long getLastCacheUpdate(String key) {
        // Returns 0L when no timestamp was stored; for example the key "feed" is looked up as
        // "Last_cache_updatefeed".
        return SharedPreferencesUtils.getLongFromPreferences(context, Settings.LAST_CACHE_UPDATE.code + key, 0L);
    }

    @Override
    public void putLastCacheUpdate(String key, long lastCacheUpdate) {
        SharedPreferencesUtils.savePreference(context,  Settings.LAST_CACHE_UPDATE.code + key, lastCacheUpdate);
    }

    @Override
    public Observable<Boolean> removeToken() {
        return Observable.create(emitter -> {
            try {
                SharedPreferencesUtils.removePreference(context, Settings.TOKEN.code);
                emitter.onNext(true);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }

    @Override
    public String getOutgoingLanguageCode(String userUuid) {
        // Returns null when no code was set for this user.
        return SharedPreferencesUtils.getStringFromPreferences(context, Settings.OUTGOING_LANGUAGE.code + userUuid, null);
    }

    @Override
    public String getIncomingLanguageCode(String userUuid) {
        return SharedPreferencesUtils.getStringFromPreferences(context, Settings.INCOMING_LANGUAGE.code + userUuid, null);
    }

    @Override
    public void setOutgoingLanguageCode(String userUuid, String languageCode) {
        SharedPreferencesUtils.savePreference(context, Settings.OUTGOING_LANGUAGE.code + userUuid, languageCode);
    }

    @Override
    public void setIncomingLanguageCode(String userUuid, String languageCode) {
        SharedPreferencesUtils.savePreference(context, Settings.INCOMING_LANGUAGE.code + userUuid, languageCode);
    }

    @Override
    public Observable<NatureSupportEntity> getNatureSupport() {
        // The read happens when this method is called, not on subscription, so re-subscribing to
        // the same Observable does not pick up a later put; a missing value gives an amount of 0.
        Float natureSupport = SharedPreferencesUtils.getFloatFromPreferences(context, Settings.NATURE_SUPPORT.code, 0f);
        NatureSupportEntity natureSupportEntity = new NatureSupportEntity();
        natureSupportEntity.data = new NatureSupportEntity.Data();
        natureSupportEntity.data.amount = natureSupport.floatValue();
        return Observable.just(natureSupportEntity);
    }

    @Override
    public void put(NatureSupportEntity natureSupport) {
        // Stored as a float, the type getNatureSupport reads back.
        SharedPreferencesUtils.savePreference(context, Settings.NATURE_SUPPORT.code, (float) natureSupport.data.amount);
    }
}
