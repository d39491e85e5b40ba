package com.dalnoren.presentation.shared.services;

import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.SendLocation;
import com.dalnoren.presentation.shared.utils.LocationClient;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the location client, the SendLocation use case and the GetToken use case of the service.
 */
public final class SendLocationService_MembersInjector
    implements MembersInjector<SendLocationService> {
  private final Provider<LocationClient> locationClientProvider;

  private final Provider<SendLocation> sendLocationProvider;

  private final Provider<GetToken> getTokenProvider;

  public SendLocationService_MembersInjector(
      Provider<LocationClient> locationClientProvider,
      Provider<SendLocation> sendLocationProvider,
      Provider<GetToken> getTokenProvider) {
    assert locationClientProvider != null;
    this.locationClientProvider = locationClientProvider;
    assert sendLocationProvider != null;
    this.sendLocationProvider = sendLocationProvider;
    assert getTokenProvider != null;
    this.getTokenProvider = getTokenProvider;
  }

  public static MembersInjector<SendLocationService> create(
      Provider<LocationClient> locationClientProvider,
      Provider<SendLocation> sendLocationProvider,
      Provider<GetToken> getTokenProvider) {
    return new SendLocationService_MembersInjector(
        locationClientProvider, sendLocationProvider, getTokenProvider);
  }

  @Override
  public void injectMembers(SendLocationService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationClient = locationClientProvider.get();
    instance.sendLocation = sendLocationProvider.get();
    instance.getToken = getTokenProvider.get();
  }

  public static void injectLocationClient(
      SendLocationService instance, Provider<LocationClient> locationClientProvider) {
    instance.locationClient = locationClientProvider.get();
  }

  public static void injectSendLocation(
      SendLocationService instance, Provider<SendLocation> sendLocationProvider) {
    instance.sendLocation = sendLocationProvider.get();
  }

  public static void injectGetToken(
      SendLocationService instance, Provider<GetToken> getTokenProvider) {
    instance.getToken = getTokenProvider.get();
  }
}
