/*
 * Contract for persisted app settings: the auth token, the onboarding flag, cache timestamps keyed
 * by name, per-user incoming and outgoing language codes, and a nature-support amount. Some
 * operations return RxJava Observables, others read or write synchronously.
 */
package com.dalnoren.data.sharedprefs;

import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.domain.entity.Token;

import io.reactivex.Observable;

public interface ISharedPreferences {
    void put(TokenEntity token);
    Observable<TokenEntity> getToken();
    /**
     * Synchronous counterpart of getToken that returns the domain Token rather than the data
     * entity.
     */
    Token token();
    Long getLastCacheUpdate(String key);
    void putLastCacheUpdate(String key, long lastCacheUpdate);
    Observable<Boolean> setOnboardingFinished(Boolean finished);
    Observable<Boolean> isOnboardingFinished();
    Observable<Boolean> removeToken();
    String getOutgoingLanguageCode(String userUuid);
    String getIncomingLanguageCode(String userUuid);
    void setOutgoingLanguageCode(String userUuid, String languageCode);
    void setIncomingLanguageCode(String userUuid, String languageCode);
    Observable<NatureSupportEntity> getNatureSupport();
    void put(NatureSupportEntity natureSupport);
}
