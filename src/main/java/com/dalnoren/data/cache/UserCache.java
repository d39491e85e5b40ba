/*
 * Declares the user-side cache: the signed-in user with expiry and eviction, a membership test, a
 * ranking list, and parsing of payment country codes from an input stream.
 */
package com.dalnoren.data.cache;

import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;

import io.reactivex.Observable;

import java.io.InputStream;

/**
 * Interface representing a cache of User i.e. retrieving and caching user data.
 */
public interface UserCache {
  Observable<PaymentCountriesEntity> getPaymentCodes(InputStream stream);

  boolean isExpired();

  void evictAll();

  void putMe(UserEntity userEntity);

  Observable<UserEntity> getMe();

  boolean isMeCached();

  boolean isWithMembership();

  void putRankingList(UsersEntity userEntity);

  Observable<UsersEntity> getRankingList();
}
