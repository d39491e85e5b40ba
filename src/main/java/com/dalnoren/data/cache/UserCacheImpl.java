/*
 * Caches the signed-in user and a ranking list in two disk-only DualCaches, and turns a JSON
 * stream of payment country codes into an entity. The user entry has a 24-hour window kept through
 * the inherited timestamp helpers. putMe and removeMe restart that window, and isExpired, which
 * isMeCached calls first, clears the user cache once the window has passed. The ranking list has
 * no timestamp and evictAll does not touch it. putMe, removeMe and putRankingList go through
 * executeAsynchronously, each locking its own cache object.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.cache.serializer.Serializer;
import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;
import com.dalnoren.data.entity.payment_country.mapper.PaymentCountryJsonMapper;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.vincentbrison.openlibraries.android.dualcache.Builder;
import com.vincentbrison.openlibraries.android.dualcache.CacheSerializer;
import com.vincentbrison.openlibraries.android.dualcache.DualCache;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * UserCache for retrieving and caching User data.
 */
@Singleton
public class UserCacheImpl extends Cache implements UserCache {

  /**
   * 102,400 bytes, the disk limit for both the user and the ranking cache.
   */
  private static final int MAX_DISK_SIZE_BYTES = 1024 * 100; // 100K

  /**
   * 1 * 1000 * 60 * 60 * 24 = 86,400,000 ms, computed in int, well within range, before widening
   * to long.
   */
  private static final long EXPIRATION_TIME = 1 * 1000 * 60 * 60 * 24; // 24 hour

  private static final String CACHE_ID_USER = "Cache_user";
  private static final String CACHE_ID_RANKING = "Cache_ranking";
  private static final String LAST_CACHE_UPDATE_KEY = "last_cache_update_user";
  private static final String AUTHENTICATED_USER_KEY = "user_me";
  private static final String RANKING_KEY = "rankings";

  private final Context context;
  private final DualCache<UserEntity> userEntityCache;
  private final DualCache<UsersEntity> rankingsCache;
  private PaymentCountryJsonMapper paymentCountryJsonMapper;

  /**
   * Constructor of the class with default parameters.
   *
   * @param context Application context.
   * @param sharedPrefsManager SharedPreferences instance.
   */
  @Inject
  UserCacheImpl(Context context, ISharedPreferences sharedPrefsManager, PaymentCountryJsonMapper paymentCountryJsonMapper,
      ThreadExecutor threadExecutor) {
    super(sharedPrefsManager, threadExecutor);
    if (context == null) {
      throw new IllegalArgumentException("Invalid null parameter");
    }

    this.context = context.getApplicationContext();
    final CacheSerializer profileDataSerializer = new Serializer<>(UserEntity.class);
    // noRam leaves out the RAM layer, so the entry lives only in the disk layer.
    this.userEntityCache = new Builder<UserEntity>(CACHE_ID_USER, 92).noRam()
            .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true, profileDataSerializer, context)
            .enableLog()
            .build();
    this.paymentCountryJsonMapper = paymentCountryJsonMapper;
    this.rankingsCache = new Builder<UsersEntity>(CACHE_ID_RANKING, 92).noRam()
            .useSerializerInDisk(MAX_DISK_SIZE_BYTES, true, new Serializer(UsersEntity.class), context)
            .enableLog()
            .build();
  }

  @Override
  public Observable<PaymentCountriesEntity> getPaymentCodes(InputStream inputStream) {
    // Runs on subscription, joining all lines with their line breaks dropped (the lines {, "a":1
    // and } become {"a":1}) and mapping the joined text in one piece. An exception from readLine
    // reaches the subscriber through onError.
    return Observable.create(emitter -> {
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      StringBuilder sb = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line);
      }
      PaymentCountriesEntity paymentCountriesEntity = paymentCountryJsonMapper.transform(sb.toString());
      emitter.onNext(paymentCountriesEntity);
      emitter.onComplete();
    });
  }

  @Override
  public Observable<UserEntity> getMe() {
    return Observable.create(e -> {
      UserEntity userEntity = userEntityCache.get(AUTHENTICATED_USER_KEY);
      // Callers are expected to check isMeCached first: with nothing stored, the getData call
      // throws and Observable.create passes the error to onError.
      Timber.d("Getting authenticated user from cache: %s %s\nphone: %s",
              userEntity.getData().getFirst_name(),
              userEntity.getData().getLast_name(),
              userEntity.getData().getPhone_number());
      e.onNext(userEntity);
      e.onComplete();
    });
  }

  @Override
  public void putMe(UserEntity userEntity) {
    executeAsynchronously(() -> {
      synchronized (userEntityCache) {
        this.userEntityCache.put(AUTHENTICATED_USER_KEY, userEntity);
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
      }
    });
  }

  @Override
  public boolean isMeCached() {
    // Short-circuits: isExpired runs first and, once the window has passed, clears the user cache
    // before contains is reached, so an expired entry reports false.
    return !isExpired() && this.userEntityCache.contains(AUTHENTICATED_USER_KEY);
  }

  public void removeMe() {
    executeAsynchronously(() -> {
      synchronized (userEntityCache) {
        this.userEntityCache.delete(AUTHENTICATED_USER_KEY);
        // Deleting also restarts the 24-hour window.
        setLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);
      }
    });
  }

  @Override
  public boolean isExpired() {
    // Java monitors are reentrant, so the evictAll call below takes this same lock again without
    // blocking.
    synchronized (userEntityCache) {
      long currentTime = System.currentTimeMillis();
      long lastUpdateTime = this.getLastCacheUpdateTimeMillis(LAST_CACHE_UPDATE_KEY);

      // Example: last update at 0 and now at 86,400,001 ms is just past the limit, so the user
      // cache is cleared and true returned; at exactly 86,400,000 it is still fresh.
      boolean expired = currentTime - lastUpdateTime > EXPIRATION_TIME;
      if (expired) {
        this.evictAll();
      }

      return expired;
    }
  }

  @Override
  public void evictAll() {
    // Synchronous and done under the lock. Only the user cache is cleared, and the ranking list
    // survives.
    synchronized (userEntityCache) {
      this.userEntityCache.invalidate();
    }
  }

  @Override
  public void putRankingList(UsersEntity userEntity) {
    executeAsynchronously(() -> {
      // No timestamp is written, so no expiry check here governs the ranking list.
      synchronized (rankingsCache) {
        this.rankingsCache.put(RANKING_KEY, userEntity);
      }
    });
  }

  @Override
  public Observable<UsersEntity> getRankingList() {
    // Read at call time without the lock; empty when nothing is stored.
    UsersEntity usersEntity = this.rankingsCache.get(RANKING_KEY);
    return usersEntity == null ? Observable.empty() : Observable.just(usersEntity);
  }

  @Override
  public boolean isWithMembership() {
    // Does not consult isExpired, so a stored user past the 24-hour window still counts.
    return userEntityCache.contains(AUTHENTICATED_USER_KEY)
            && userEntityCache.get(AUTHENTICATED_USER_KEY).getData().getMembership() != null;
  }
}
