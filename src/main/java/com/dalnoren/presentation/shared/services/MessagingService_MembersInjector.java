/*
 * Sets the seven @Inject fields of a MessagingService from providers held since construction.
 * injectMembers rejects a null service and then asks each provider for a value, in field order.
 * The static inject helpers each fill a single field from a provider passed in. The service
 * reaches this through the application component in its onCreate, so the fields are set before the
 * system delivers a message. Because the fields are package-private, this class has to live in the
 * same package as the service.
 */
package com.dalnoren.presentation.shared.services;

import com.dalnoren.data.entity.locationchats.mapper.LocationChatsJsonMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.domain.interactor.GetNotificationCount;
import com.dalnoren.domain.interactor.GetNotificationMessages;
import com.dalnoren.domain.interactor.SaveNotification;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector
    implements MembersInjector<MessagingService> {
  /**
   * One provider per injected field, in the order the fields are declared in the service.
   */
  private final Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;

  private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  private final Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetNotificationMessages> getNotificationMessagesProvider;

  private final Provider<SaveNotification> saveNotificationProvider;

  private final Provider<GetNotificationCount> getNotificationCountProvider;

  public MessagingService_MembersInjector(
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetNotificationMessages> getNotificationMessagesProvider,
      Provider<SaveNotification> saveNotificationProvider,
      Provider<GetNotificationCount> getNotificationCountProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null provider shows up
    // as a NullPointerException on the first injectMembers call.
    assert messageEntityJsonMapperProvider != null;
    this.messageEntityJsonMapperProvider = messageEntityJsonMapperProvider;
    assert messageEntityDataMapperProvider != null;
    this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
    assert locationChatsJsonMapperProvider != null;
    this.locationChatsJsonMapperProvider = locationChatsJsonMapperProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getNotificationMessagesProvider != null;
    this.getNotificationMessagesProvider = getNotificationMessagesProvider;
    assert saveNotificationProvider != null;
    this.saveNotificationProvider = saveNotificationProvider;
    assert getNotificationCountProvider != null;
    this.getNotificationCountProvider = getNotificationCountProvider;
  }

  /**
   * Static entry point that returns the interface type and forwards to the constructor.
   */
  public static MembersInjector<MessagingService> create(
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetNotificationMessages> getNotificationMessagesProvider,
      Provider<SaveNotification> saveNotificationProvider,
      Provider<GetNotificationCount> getNotificationCountProvider) {
    return new MessagingService_MembersInjector(
        messageEntityJsonMapperProvider,
        messageEntityDataMapperProvider,
        locationChatsJsonMapperProvider,
        securityManagerProvider,
        getNotificationMessagesProvider,
        saveNotificationProvider,
        getNotificationCountProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    // Fails fast with a descriptive message. The static helpers below skip this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, so an unscoped binding gives this service
    // its own instance, while a scoped binding returns the shared one.
    instance.messageEntityJsonMapper = messageEntityJsonMapperProvider.get();
    instance.messageEntityDataMapper = messageEntityDataMapperProvider.get();
    instance.locationChatsJsonMapper = locationChatsJsonMapperProvider.get();
    instance.securityManager = securityManagerProvider.get();
    instance.getNotificationMessages = getNotificationMessagesProvider.get();
    instance.saveNotification = saveNotificationProvider.get();
    instance.getNotificationCount = getNotificationCountProvider.get();
  }

  /**
   * Setters for a single field, for callers that inject one dependency at a time. They check
   * neither instance nor provider for null.
   */
  public static void injectMessageEntityJsonMapper(
      MessagingService instance,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider) {
    instance.messageEntityJsonMapper = messageEntityJsonMapperProvider.get();
  }

  public static void injectMessageEntityDataMapper(
      MessagingService instance,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider) {
    instance.messageEntityDataMapper = messageEntityDataMapperProvider.get();
  }

  public static void injectLocationChatsJsonMapper(
      MessagingService instance,
      Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider) {
    instance.locationChatsJsonMapper = locationChatsJsonMapperProvider.get();
  }

  public static void injectSecurityManager(
      MessagingService instance, Provider<SecurityManager> securityManagerProvider) {
    instance.securityManager = securityManagerProvider.get();
  }

  public static void injectGetNotificationMessages(
      MessagingService instance,
      Provider<GetNotificationMessages> getNotificationMessagesProvider) {
    instance.getNotificationMessages = getNotificationMessagesProvider.get();
  }

  public static void injectSaveNotification(
      MessagingService instance, Provider<SaveNotification> saveNotificationProvider) {
    instance.saveNotification = saveNotificationProvider.get();
  }

  public static void injectGetNotificationCount(
      MessagingService instance,
      Provider<GetNotificationCount> getNotificationCountProvider) {
    instance.getNotificationCount = getNotificationCountProvider.get();
  }
}
