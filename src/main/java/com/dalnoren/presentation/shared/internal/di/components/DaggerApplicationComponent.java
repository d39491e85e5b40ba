/*
 * Wires the application's object graph by hand. The root component turns an ApplicationModule into
 * a tree of providers, and nested component classes extend that tree for a signed-in session, for
 * one open thread and for single screens. Each initialize() runs once, from a constructor, and
 * assigns providers in dependency order, because a factory keeps the provider objects it was
 * given, and a field that is not yet assigned would hand it null. Providers wrapped in DoubleCheck
 * give one shared instance per component object, while unwrapped ones ask their factory again on
 * each get(). Screens and services receive their fields through inject(...) calls that forward to
 * MembersInjector.injectMembers, and child components reach parent providers through the enclosing
 * instance.
 */
package com.dalnoren.presentation.shared.internal.di.components;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.EmojiCacheImpl;
import com.dalnoren.data.cache.EmojiCacheImpl_Factory;
import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.cache.InfoCacheImpl;
import com.dalnoren.data.cache.InfoCacheImpl_Factory;
import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.MessageCacheImpl;
import com.dalnoren.data.cache.MessageCacheImpl_Factory;
import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.cache.NotificationCacheImpl;
import com.dalnoren.data.cache.NotificationCacheImpl_Factory;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.SkillCacheImpl;
import com.dalnoren.data.cache.SkillCacheImpl_Factory;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.cache.ThreadCacheImpl;
import com.dalnoren.data.cache.ThreadCacheImpl_Factory;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.cache.UserCacheImpl;
import com.dalnoren.data.cache.UserCacheImpl_Factory;
import com.dalnoren.data.content_resolver.MobileStorage;
import com.dalnoren.data.content_resolver.MobileStorage_Factory;
import com.dalnoren.data.emoji_repository.EmojiDataRepository;
import com.dalnoren.data.emoji_repository.EmojiDataRepository_Factory;
import com.dalnoren.data.emoji_repository.datasource.EmojiDataStoreFactory;
import com.dalnoren.data.emoji_repository.datasource.EmojiDataStoreFactory_Factory;
import com.dalnoren.data.entity.emoji.mapper.EmojiEntityJsonMapper;
import com.dalnoren.data.entity.emoji.mapper.EmojiEntityJsonMapper_Factory;
import com.dalnoren.data.entity.emojisetcategory.mapper.EmojiSetCategoriesJsonMapper_Factory;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper_Factory;
import com.dalnoren.data.entity.event.mapper.EventJsonMapper_Factory;
import com.dalnoren.data.entity.feed.mapper.FeedArticlesJsonMapper_Factory;
import com.dalnoren.data.entity.feed.mapper.NatureSupportJsonMapper_Factory;
import com.dalnoren.data.entity.hide_until.mapper.HiddenUntilJsonMapper_Factory;
import com.dalnoren.data.entity.locationchats.mapper.LocationChatsEntityDataMapper;
import com.dalnoren.data.entity.locationchats.mapper.LocationChatsEntityDataMapper_Factory;
import com.dalnoren.data.entity.locationchats.mapper.LocationChatsJsonMapper_Factory;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper_Factory;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper_Factory;
import com.dalnoren.data.entity.payment_country.mapper.PaymentCountryDataMapper_Factory;
import com.dalnoren.data.entity.payment_country.mapper.PaymentCountryJsonMapper_Factory;
import com.dalnoren.data.entity.payment_info.mapper.PaymentInfoJsonMapper_Factory;
import com.dalnoren.data.entity.price.mapper.PriceJsonMapper_Factory;
import com.dalnoren.data.entity.shop.mapper.ShopItemsEntityJsonMapper_Factory;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityDataMapper;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityDataMapper_Factory;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityJsonMapper;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityJsonMapper_Factory;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper_Factory;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityJsonMapper;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityJsonMapper_Factory;
import com.dalnoren.data.entity.token.mapper.TokenEntityJsonMapper;
import com.dalnoren.data.entity.token.mapper.TokenEntityJsonMapper_Factory;
import com.dalnoren.data.entity.translation.TranslationJsonMapper_Factory;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper_Factory;
import com.dalnoren.data.entity.user.mapper.UserEntityJsonMapper;
import com.dalnoren.data.entity.user.mapper.UserEntityJsonMapper_Factory;
import com.dalnoren.data.executor.JobExecutor;
import com.dalnoren.data.executor.JobExecutor_Factory;
import com.dalnoren.data.file_repository.FileRepositoryImpl;
import com.dalnoren.data.file_repository.FileRepositoryImpl_Factory;
import com.dalnoren.data.file_repository.datasource.FileDataSourceFactory_Factory;
import com.dalnoren.data.info_repository.InfoDataRepository;
import com.dalnoren.data.info_repository.InfoDataRepository_Factory;
import com.dalnoren.data.info_repository.datasource.InfoDataStoreFactory;
import com.dalnoren.data.info_repository.datasource.InfoDataStoreFactory_Factory;
import com.dalnoren.data.message_repository.MessageDataRepository;
import com.dalnoren.data.message_repository.MessageDataRepository_Factory;
import com.dalnoren.data.message_repository.datasource.MessageDataStoreFactory;
import com.dalnoren.data.message_repository.datasource.MessageDataStoreFactory_Factory;
import com.dalnoren.data.net.emoji.EmojiRestApi;
import com.dalnoren.data.net.emoji.EmojiRestApiImpl;
import com.dalnoren.data.net.emoji.EmojiRestApiImpl_Factory;
import com.dalnoren.data.net.info.InfoRestApi;
import com.dalnoren.data.net.info.InfoRestApiImpl;
import com.dalnoren.data.net.info.InfoRestApiImpl_Factory;
import com.dalnoren.data.net.message.MessageRestApi;
import com.dalnoren.data.net.message.MessageRestApiImpl;
import com.dalnoren.data.net.message.MessageRestApiImpl_Factory;
import com.dalnoren.data.net.skill.SkillRestApi;
import com.dalnoren.data.net.skill.SkillRestApiImpl;
import com.dalnoren.data.net.skill.SkillRestApiImpl_Factory;
import com.dalnoren.data.net.thread.ThreadRestApi;
import com.dalnoren.data.net.thread.ThreadRestApiImpl;
import com.dalnoren.data.net.thread.ThreadRestApiImpl_Factory;
import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.net.user.UserRestApiImpl;
import com.dalnoren.data.net.user.UserRestApiImpl_Factory;
import com.dalnoren.data.notification_repository.NotificationDataRepository;
import com.dalnoren.data.notification_repository.NotificationDataRepository_Factory;
import com.dalnoren.data.notification_repository.datasource.NotificationDataStoreFactory;
import com.dalnoren.data.notification_repository.datasource.NotificationDataStoreFactory_Factory;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.sharedprefs.SharedPreferencesImpl;
import com.dalnoren.data.sharedprefs.SharedPreferencesImpl_Factory;
import com.dalnoren.data.skill_repository.SkillDataRepository;
import com.dalnoren.data.skill_repository.SkillDataRepository_Factory;
import com.dalnoren.data.skill_repository.datasource.SkillDataStoreFactory;
import com.dalnoren.data.skill_repository.datasource.SkillDataStoreFactory_Factory;
import com.dalnoren.data.socket2.ISocket2;
import com.dalnoren.data.socket2.SocketImpl2;
import com.dalnoren.data.socket2.SocketImpl2_Factory;
import com.dalnoren.data.socket_repository.SocketRepositoryImpl;
import com.dalnoren.data.socket_repository.SocketRepositoryImpl_Factory;
import com.dalnoren.data.thread_repository.ThreadDataRepository;
import com.dalnoren.data.thread_repository.ThreadDataRepository_Factory;
import com.dalnoren.data.thread_repository.datasource.ThreadDataStoreFactory;
import com.dalnoren.data.thread_repository.datasource.ThreadDataStoreFactory_Factory;
import com.dalnoren.data.user_repository.UserDataRepository;
import com.dalnoren.data.user_repository.UserDataRepository_Factory;
import com.dalnoren.data.user_repository.datasource.CloudUserDataStore_Factory;
import com.dalnoren.data.user_repository.datasource.UserDataStoreFactory;
import com.dalnoren.data.user_repository.datasource.UserDataStoreFactory_Factory;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.BlockUser_Factory;
import com.dalnoren.domain.interactor.ConvertToGroupChat;
import com.dalnoren.domain.interactor.ConvertToGroupChat_Factory;
import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.domain.interactor.CreateLocationChat_Factory;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.CreateThread_Factory;
import com.dalnoren.domain.interactor.DeleteLocationChat;
import com.dalnoren.domain.interactor.DeleteLocationChat_Factory;
import com.dalnoren.domain.interactor.DeleteMultipleThreads;
import com.dalnoren.domain.interactor.DeleteMultipleThreads_Factory;
import com.dalnoren.domain.interactor.DeleteNotification;
import com.dalnoren.domain.interactor.DeleteNotification_Factory;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.DeleteScheduledMessage_Factory;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.interactor.DownloadFile;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetAuthenticatedUser_Factory;
import com.dalnoren.domain.interactor.GetEmoji;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetCategories_Factory;
import com.dalnoren.domain.interactor.GetEmoji_Factory;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetEmojisInSet_Factory;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser_Factory;
import com.dalnoren.domain.interactor.GetLocationChats;
import com.dalnoren.domain.interactor.GetLocationChats_Factory;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetMessageList_Factory;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.interactor.GetMissingMembers_Factory;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetMyEmojiSets_Factory;
import com.dalnoren.domain.interactor.GetNatureSupport;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.interactor.GetNotificationCount;
import com.dalnoren.domain.interactor.GetNotificationCount_Factory;
import com.dalnoren.domain.interactor.GetNotificationMessages;
import com.dalnoren.domain.interactor.GetNotificationMessages_Factory;
import com.dalnoren.domain.interactor.GetPaymentCountries;
import com.dalnoren.domain.interactor.GetPaymentCountries_Factory;
import com.dalnoren.domain.interactor.GetPaymentInfo;
import com.dalnoren.domain.interactor.GetPaymentInfo_Factory;
import com.dalnoren.domain.interactor.GetPurchasedEmojiSets;
import com.dalnoren.domain.interactor.GetPurchasedEmojiSets_Factory;
import com.dalnoren.domain.interactor.GetRankingUsers;
import com.dalnoren.domain.interactor.GetRecentEmojis;
import com.dalnoren.domain.interactor.GetRecentEmojis_Factory;
import com.dalnoren.domain.interactor.GetRefreshToken;
import com.dalnoren.domain.interactor.GetRefreshToken_Factory;
import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.domain.interactor.GetShopItems_Factory;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.GetSkills_Factory;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.GetThreadDetail_Factory;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.GetToken_Factory;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.GetTranslatedText_Factory;
import com.dalnoren.domain.interactor.Initialization;
import com.dalnoren.domain.interactor.KickUserFromThread;
import com.dalnoren.domain.interactor.KickUserFromThread_Factory;
import com.dalnoren.domain.interactor.LeaveThread;
import com.dalnoren.domain.interactor.LeaveThread_Factory;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.Logout;
import com.dalnoren.domain.interactor.Logout_Factory;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.MuteThread_Factory;
import com.dalnoren.domain.interactor.NotifyReadMessage;
import com.dalnoren.domain.interactor.NotifyReadMessage_Factory;
import com.dalnoren.domain.interactor.OnboardingFinish;
import com.dalnoren.domain.interactor.PurchaseFree;
import com.dalnoren.domain.interactor.PurchaseFree_Factory;
import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.interactor.SaveNotification;
import com.dalnoren.domain.interactor.SaveNotification_Factory;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchContact_Factory;
import com.dalnoren.domain.interactor.SearchEmojis;
import com.dalnoren.domain.interactor.SearchEmojis_Factory;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.SearchGroup_Factory;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SearchUsers_Factory;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.domain.interactor.SendContacts_Factory;
import com.dalnoren.domain.interactor.SendDeviceToken;
import com.dalnoren.domain.interactor.SendDeviceToken_Factory;
import com.dalnoren.domain.interactor.SendLocation;
import com.dalnoren.domain.interactor.SendLocation_Factory;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.domain.interactor.SendMessage_Factory;
import com.dalnoren.domain.interactor.SetPaymentInfo;
import com.dalnoren.domain.interactor.SetPaymentInfo_Factory;
import com.dalnoren.domain.interactor.SetupPayment;
import com.dalnoren.domain.interactor.SetupPayment_Factory;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.domain.interactor.SocketInteractor_Factory;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.domain.interactor.UnblockUser_Factory;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUserAvatar;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUserAvatar_Factory;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser_Factory;
import com.dalnoren.domain.interactor.UpdateThreadAvatar;
import com.dalnoren.domain.interactor.UpdateThreadAvatar_Factory;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.domain.interactor.UpdateThreadDetail_Factory;
import com.dalnoren.domain.interactor.VerifyPayment;
import com.dalnoren.domain.interactor.VerifyPayment_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.repository.FileRepository;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.repository.MessageRepository;
import com.dalnoren.domain.repository.NotificationRepository;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.domain.repository.SocketRepository;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentComponent;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentModule;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentModule_ProvideAttachmentDetailPresenterFactory;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentModule_ProvideDownloadFileFactory;
import com.dalnoren.presentation.attachment_detail.presenter.AttachmentDetailPresenter;
import com.dalnoren.presentation.attachment_detail.ui.AttachmentDetailActivity;
import com.dalnoren.presentation.attachment_detail.ui.AttachmentDetailActivity_MembersInjector;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.dashboard.injection.DashboardModule;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideDashboardPresenterFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideDeleteThreadUseCaseFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideEmojiListPresenterFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideFeedViewPresenterFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideGetMissingMembersFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideGetNatureSupportFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideGetNewsFeedFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideGetThreadListUseCaseFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideMuteLocationChatFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideMuteThreadUseCaseFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideProfileEditPresenterFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideProfilePresenterFactory;
import com.dalnoren.presentation.dashboard.injection.DashboardModule_ProvideThreadListPresenterFactory;
import com.dalnoren.presentation.dashboard.presenter.DashboardPresenter;
import com.dalnoren.presentation.dashboard.ui.DashboardActivity;
import com.dalnoren.presentation.dashboard.ui.DashboardActivity_MembersInjector;
import com.dalnoren.presentation.editthread.injection.EditThreadComponent;
import com.dalnoren.presentation.editthread.injection.EditThreadModule;
import com.dalnoren.presentation.editthread.injection.EditThreadModule_ProvideEditThreadPresenterFactory;
import com.dalnoren.presentation.editthread.presenter.EditThreadPresenter;
import com.dalnoren.presentation.editthread.ui.EditThreadActivity;
import com.dalnoren.presentation.editthread.ui.EditThreadActivity_MembersInjector;
import com.dalnoren.presentation.emojilist.presenter.EmojiListPresenter;
import com.dalnoren.presentation.emojilist.ui.EmojiListFragment;
import com.dalnoren.presentation.emojilist.ui.EmojiListFragment_MembersInjector;
import com.dalnoren.presentation.feed.presenter.FeedPresenter;
import com.dalnoren.presentation.feed.ui.FeedFragment;
import com.dalnoren.presentation.feed.ui.FeedFragment_MembersInjector;
import com.dalnoren.presentation.helpfinder.newhelpfinder.di.NewHelpFinderComponent;
import com.dalnoren.presentation.helpfinder.newhelpfinder.di.NewHelpFinderModule;
import com.dalnoren.presentation.helpfinder.newhelpfinder.presenter.NewHelpFinderPresenter;
import com.dalnoren.presentation.helpfinder.newhelpfinder.presenter.NewHelpFinderPresenter_Factory;
import com.dalnoren.presentation.helpfinder.newhelpfinder.ui.NewHelpFinderActivity;
import com.dalnoren.presentation.helpfinder.newhelpfinder.ui.NewHelpFinderActivity_MembersInjector;
import com.dalnoren.presentation.initalization.injection.InitializationComponent;
import com.dalnoren.presentation.initalization.injection.InitializationModule;
import com.dalnoren.presentation.initalization.injection.InitializationModule_ProvideInitializationFactory;
import com.dalnoren.presentation.initalization.injection.InitializationModule_ProvidePresenterFactory;
import com.dalnoren.presentation.initalization.presenter.InitializationPresenter;
import com.dalnoren.presentation.initalization.ui.InitializationActivity;
import com.dalnoren.presentation.initalization.ui.InitializationActivity_MembersInjector;
import com.dalnoren.presentation.newthread.injection.NewThreadComponent;
import com.dalnoren.presentation.newthread.injection.NewThreadModule;
import com.dalnoren.presentation.newthread.injection.NewThreadModule_ProvidePresenterFactory;
import com.dalnoren.presentation.newthread.presenter.NewThreadPresenter;
import com.dalnoren.presentation.newthread.ui.NewThreadActivity;
import com.dalnoren.presentation.newthread.ui.NewThreadActivity_MembersInjector;
import com.dalnoren.presentation.partychat.newpartychat.di.NewPartyChatComponent;
import com.dalnoren.presentation.partychat.newpartychat.di.NewPartyChatModule;
import com.dalnoren.presentation.partychat.newpartychat.presenter.NewPartyChatPresenter;
import com.dalnoren.presentation.partychat.newpartychat.presenter.NewPartyChatPresenter_Factory;
import com.dalnoren.presentation.partychat.newpartychat.ui.NewPartyChatActivity;
import com.dalnoren.presentation.partychat.newpartychat.ui.NewPartyChatActivity_MembersInjector;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoComponent;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoModule;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoModule_ProvidePaymentInfoPresenterFactory;
import com.dalnoren.presentation.paymentinfo.presenter.PaymentInfoPresenter;
import com.dalnoren.presentation.paymentinfo.ui.PaymentInfoActivity;
import com.dalnoren.presentation.paymentinfo.ui.PaymentInfoActivity_MembersInjector;
import com.dalnoren.presentation.profile.presenter.ProfileEditPresenter;
import com.dalnoren.presentation.profile.presenter.ProfilePresenter;
import com.dalnoren.presentation.profile.ui.ProfileEditActivity;
import com.dalnoren.presentation.profile.ui.ProfileEditActivity_MembersInjector;
import com.dalnoren.presentation.profile.ui.ProfileFragment;
import com.dalnoren.presentation.profile.ui.ProfileFragment_MembersInjector;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisComponent;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisModule;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisModule_ProvidePurchasedEmojisPresenterFactory;
import com.dalnoren.presentation.purchased.presenter.PurchasedEmojisPresenter;
import com.dalnoren.presentation.purchased.ui.PurchasedEmojisActivity;
import com.dalnoren.presentation.purchased.ui.PurchasedEmojisActivity_MembersInjector;
import com.dalnoren.presentation.ranking_list.injection.RankingListComponent;
import com.dalnoren.presentation.ranking_list.injection.RankingListModule;
import com.dalnoren.presentation.ranking_list.injection.RankingListModule_ProvideGetRankingUsersFactory;
import com.dalnoren.presentation.ranking_list.injection.RankingListModule_ProvideRankingListPresenterFactory;
import com.dalnoren.presentation.ranking_list.presenter.RankingListPresenter;
import com.dalnoren.presentation.ranking_list.ui.activity.RankingListActivity;
import com.dalnoren.presentation.ranking_list.ui.activity.RankingListActivity_MembersInjector;
import com.dalnoren.presentation.registration.injection.RegistrationComponent;
import com.dalnoren.presentation.registration.injection.RegistrationModule;
import com.dalnoren.presentation.registration.injection.RegistrationModule_ProvidePresenterFactory;
import com.dalnoren.presentation.registration.injection.RegistrationModule_ProvideRegistrationFactory;
import com.dalnoren.presentation.registration.presenter.RegistrationPresenter;
import com.dalnoren.presentation.registration.ui.RegistrationActivity;
import com.dalnoren.presentation.registration.ui.RegistrationActivity_MembersInjector;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.UIThread;
import com.dalnoren.presentation.shared.UIThread_Factory;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView_MembersInjector;
import com.dalnoren.presentation.shared.component.EmojiTextWatcher;
import com.dalnoren.presentation.shared.component.inputmessagefield.InputMessageFieldComponent;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter.EmojiKeyboardPresenter;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter.EmojiKeyboardPresenter_Factory;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboard;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboard_MembersInjector;
import com.dalnoren.presentation.shared.component.inputmessagefield.presenter.InputMessageFieldPresenter;
import com.dalnoren.presentation.shared.component.inputmessagefield.presenter.InputMessageFieldPresenter_Factory;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule_ProvideLoginFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideConnectionBroadcastReceiverFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideEmojiCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideEmojiRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideEmojiRestApiFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideFileRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideInfoCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideInfoRestApiFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideLanguageCodesFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideLanguagesFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideMessageCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideMessageRestApiFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideNotificationCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideNotificationRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvidePostExecutionThreadFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideSecurityManagerFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideSharedPreferencesFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideSkillCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideSkillRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideSkillRestApiFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideThreadCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideThreadExecutorFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideThreadRestApiFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideUserCacheFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideUserRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule_ProvideUserRestApiFactory;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule_ProvideInfoRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule_ProvideSocketInterfaceFactory;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule_ProvideSocketRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule_ProvideThreadRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule_ProvideUserFactory;
import com.dalnoren.presentation.shared.internal.di.modules.FirebaseModule;
import com.dalnoren.presentation.shared.internal.di.modules.FirebaseModule_ProvideFirebaseAuthFactory;
import com.dalnoren.presentation.shared.internal.di.modules.FirebaseModule_ProvideFirebaseInstanceIdFactory;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule_ProvideMessageRepositoryFactory;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule_ProvideThreadFactory;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.list.EmojisManager_Factory;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper_Factory;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.navigation.Navigator_Factory;
import com.dalnoren.presentation.shared.reciever.LocationJobSchedulerService;
import com.dalnoren.presentation.shared.reciever.LocationJobSchedulerService_MembersInjector;
import com.dalnoren.presentation.shared.services.InstanceIdService;
import com.dalnoren.presentation.shared.services.InstanceIdService_MembersInjector;
import com.dalnoren.presentation.shared.services.MessagingService;
import com.dalnoren.presentation.shared.services.MessagingService_MembersInjector;
import com.dalnoren.presentation.shared.services.SendContactsService;
import com.dalnoren.presentation.shared.services.SendContactsService_MembersInjector;
import com.dalnoren.presentation.shared.services.SendLocationAsyncTask;
import com.dalnoren.presentation.shared.services.SendLocationAsyncTask_Factory;
import com.dalnoren.presentation.shared.services.SendLocationService;
import com.dalnoren.presentation.shared.services.SendLocationService_MembersInjector;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist_Factory;
import com.dalnoren.presentation.shared.utils.LocationClient;
import com.dalnoren.presentation.shared.utils.LocationClient_Factory;
import com.dalnoren.presentation.shop.injection.ShopComponent;
import com.dalnoren.presentation.shop.injection.ShopModule;
import com.dalnoren.presentation.shop.injection.ShopModule_ProvideShopPresenterFactory;
import com.dalnoren.presentation.shop.presenter.ShopCategoriesPresenter;
import com.dalnoren.presentation.shop.presenter.ShopCategoriesPresenter_Factory;
import com.dalnoren.presentation.shop.presenter.ShopPresenter;
import com.dalnoren.presentation.shop.ui.ShopActivity;
import com.dalnoren.presentation.shop.ui.ShopActivity_MembersInjector;
import com.dalnoren.presentation.shop.ui.ShopCategoriesActivity;
import com.dalnoren.presentation.shop.ui.ShopCategoriesActivity_MembersInjector;
import com.dalnoren.presentation.shop_item_detail.injection.ShopItemDetailComponent;
import com.dalnoren.presentation.shop_item_detail.injection.ShopItemDetailModule;
import com.dalnoren.presentation.shop_item_detail.presenter.ShopItemDetailPresenter;
import com.dalnoren.presentation.shop_item_detail.presenter.ShopItemDetailPresenter_Factory;
import com.dalnoren.presentation.shop_item_detail.ui.ShopItemDetailActivity;
import com.dalnoren.presentation.shop_item_detail.ui.ShopItemDetailActivity_MembersInjector;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllComponent;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllModule;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllModule_ProvideAllShopPresenterFactory;
import com.dalnoren.presentation.shop_see_all.presenter.ShopSeeAllPresenter;
import com.dalnoren.presentation.shop_see_all.ui.activity.ShopSeeAllActivity;
import com.dalnoren.presentation.shop_see_all.ui.activity.ShopSeeAllActivity_MembersInjector;
import com.dalnoren.presentation.thread.injection.ThreadComponent;
import com.dalnoren.presentation.thread.injection.ThreadModule;
import com.dalnoren.presentation.thread.presenter.ThreadPresenter;
import com.dalnoren.presentation.thread.presenter.ThreadPresenter_Factory;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.thread.ui.ThreadActivity_MembersInjector;
import com.dalnoren.presentation.thread.ui.ThreadFragment;
import com.dalnoren.presentation.thread.ui.ThreadFragment_MembersInjector;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter_Factory;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.ClickableViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.ClickableViewHolder_MembersInjector;
import com.dalnoren.presentation.threaddetail.injection.ThreadDetailComponent;
import com.dalnoren.presentation.threaddetail.presenter.ThreadDetailPresenter;
import com.dalnoren.presentation.threaddetail.presenter.ThreadDetailPresenter_Factory;
import com.dalnoren.presentation.threaddetail.ui.ThreadDetailActivity;
import com.dalnoren.presentation.threaddetail.ui.ThreadDetailActivity_MembersInjector;
import com.dalnoren.presentation.threadinit.injection.ThreadInitComponent;
import com.dalnoren.presentation.threadinit.injection.ThreadInitModule;
import com.dalnoren.presentation.threadinit.injection.ThreadInitModule_ProvideThreadInitPresenterFactory;
import com.dalnoren.presentation.threadinit.presenter.ThreadInitPresenter;
import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;
import com.dalnoren.presentation.threads.ui.ThreadListFragment;
import com.dalnoren.presentation.threads.ui.ThreadListFragment_MembersInjector;
import com.dalnoren.presentation.welcome.injection.WelcomeComponent;
import com.dalnoren.presentation.welcome.injection.WelcomeModule;
import com.dalnoren.presentation.welcome.injection.WelcomeModule_ProvideOnboardingFinishFactory;
import com.dalnoren.presentation.welcome.injection.WelcomeModule_ProvidePresenterFactory;
import com.dalnoren.presentation.welcome.presenter.WelcomePresenter;
import com.dalnoren.presentation.welcome.ui.WelcomeActivity;
import com.dalnoren.presentation.welcome.ui.WelcomeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: one object holds the app-wide providers built from a single ApplicationModule.
 * Each plus(...) method returns a new child component object. The children are inner classes, so
 * they read these providers through DaggerApplicationComponent.this and add cached providers of
 * their own. Two plus calls on the same root therefore give two child objects that share the
 * root-level singletons but not each other's child-level cached instances. The constructor is
 * private, so the only way to get one is builder().applicationModule(...).build().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * Sets the navigator on a BaseActivity when inject(BaseActivity) runs. It is created right after
   * navigatorProvider in initialize(), so the injector receives the assigned provider rather than
   * a null field.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;

  /**
   * Cached navigator. The activity injectors and the security manager all receive this same
   * provider, so after the first get() they share one Navigator object.
   */
  private Provider<Navigator> navigatorProvider;

  /**
   * Application context from ApplicationModule, cached by DoubleCheck. Many data-layer factories
   * below take it, so initialize() assigns it third, before any of them.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Background executor bound in ApplicationModule from jobExecutorProvider. The field is declared
   * before jobExecutorProvider, but initialize() must assign jobExecutorProvider first, because
   * this binding takes that provider as its input.
   */
  private Provider<ThreadExecutor> provideThreadExecutorProvider;

  private Provider<JobExecutor> jobExecutorProvider;

  /**
   * Cached UIThread that ApplicationModule turns into the PostExecutionThread binding below.
   */
  private Provider<UIThread> uIThreadProvider;

  /**
   * Thread on which use-case results are delivered, bound in ApplicationModule from the cached
   * UIThread. Use-case factories such as GetToken's take it together with
   * provideThreadExecutorProvider, so work runs on one thread and results come back on the other.
   */
  private Provider<PostExecutionThread> providePostExecutionThreadProvider;

  /**
   * Sets the navigator and security manager on an AuthenticatedActivity. It needs
   * provideSecurityManagerProvider, which in turn needs the user repository chain, so it is
   * assigned only after that chain in initialize().
   */
  private MembersInjector<AuthenticatedActivity> authenticatedActivityMembersInjector;

  /**
   * Declared with its full package name because java.lang.SecurityManager is visible in every Java
   * file without an import; the simple name SecurityManager here would resolve to the java.lang
   * class.
   */
  private Provider<com.dalnoren.presentation.shared.security.SecurityManager> provideSecurityManagerProvider;

  /**
   * Token use case over the user repository. Besides feeding the security manager, it is passed to
   * the SendLocationService injector and the initialization presenter.
   */
  private Provider<GetToken> getTokenProvider;

  private Provider<GetRefreshToken> getRefreshTokenProvider;

  /**
   * Authenticated-user use case. It feeds the security manager and is also read from
   * DashboardComponentImpl for the profile presenter, so it has to stay a field rather than a
   * local in initialize().
   */
  private Provider<GetAuthenticatedUser> getAuthenticatedUserProvider;

  private Provider<Logout> logoutProvider;

  private Provider<EmojiEntityJsonMapper> emojiEntityJsonMapperProvider;

  /**
   * Emoji REST implementation, not cached. Only the interface binding provideEmojiRestApiProvider
   * is cached, so consumers reached through the interface share whatever the module returns on its
   * first get().
   */
  private Provider<EmojiRestApiImpl> emojiRestApiImplProvider;

  private Provider<EmojiRestApi> provideEmojiRestApiProvider;

  /**
   * Emoji data-store factory built from the emoji REST API and emoji cache, both of which must be
   * assigned before it.
   */
  private Provider<EmojiDataStoreFactory> emojiDataStoreFactoryProvider;

  private Provider<EmojiDataRepository> emojiDataRepositoryProvider;

  /**
   * Cached emoji repository. Emoji use cases here and in the shop, shop-detail, purchased-emoji,
   * thread and dashboard components read this one provider.
   */
  private Provider<EmojiRepository> provideEmojiRepositoryProvider;

  private Provider<GetEmoji> getEmojiProvider;

  private Provider<GetEmojisInSet> getEmojisInSetProvider;

  /**
   * Use case for the user's emoji sets. It is reused outside the root, by the dashboard's
   * emoji-list presenter and by the input-field presenter, not only by EmojisManager.
   */
  private Provider<GetMyEmojiSets> getMyEmojiSetsProvider;

  private Provider<SearchEmojis> searchEmojisProvider;

  private Provider<GetRecentEmojis> getRecentEmojisProvider;

  /**
   * Cached EmojisManager. It is passed to the emoji playlist, emoji text views, the emoji keyboard
   * presenter, the thread adapter and several activity injectors, so they all share the first
   * instance created.
   */
  private Provider<EmojisManager> emojisManagerProvider;

  /**
   * Cached emoji playlist built from the context and the shared EmojisManager. View holders, the
   * thread presenter and the thread adapter receive it.
   */
  private Provider<EmojiPlaylist> emojiPlaylistProvider;

  /**
   * Field injector for ClickableViewHolder parameterised with BaseMessageItem. It only fills the
   * emoji playlist, and it applies to that exact generic form through
   * inject(ClickableViewHolder<BaseMessageItem>).
   */
  private MembersInjector<ClickableViewHolder<BaseMessageItem>> clickableViewHolderOfBaseMessageItemMembersInjector;

  /**
   * SharedPreferencesImpl factory, not cached. Only provideSharedPreferencesProvider is cached,
   * and that is the provider the caches and stores receive.
   */
  private Provider<SharedPreferencesImpl> sharedPreferencesImplProvider;

  private Provider<ISharedPreferences> provideSharedPreferencesProvider;

  /**
   * User cache implementation, cached. Its interface binding is cached as well, so the user cache
   * object is fixed after the first get().
   */
  private Provider<UserCacheImpl> userCacheImplProvider;

  private Provider<UserCache> provideUserCacheProvider;

  private Provider<UserEntityJsonMapper> userEntityJsonMapperProvider;

  private Provider<TokenEntityJsonMapper> tokenEntityJsonMapperProvider;

  private Provider<UserRestApiImpl> userRestApiImplProvider;

  private Provider<UserRestApi> provideUserRestApiProvider;

  private Provider<MobileStorage> mobileStorageProvider;

  private Provider<MessageCacheImpl> messageCacheImplProvider;

  private Provider<MessageCache> provideMessageCacheProvider;

  private Provider<ThreadCacheImpl> threadCacheImplProvider;

  private Provider<ThreadCache> provideThreadCacheProvider;

  private Provider<NotificationCacheImpl> notificationCacheImplProvider;

  private Provider<NotificationCache> provideNotificationCacheProvider;

  private Provider<SkillCacheImpl> skillCacheImplProvider;

  private Provider<SkillCache> provideSkillCacheProvider;

  private Provider<EmojiCacheImpl> emojiCacheImplProvider;

  private Provider<EmojiCache> provideEmojiCacheProvider;

  /**
   * Cloud user data store, not cached. It is handed only to UserDataStoreFactory, which receives
   * it as a provider.
   */
  private Provider cloudUserDataStoreProvider;

  private Provider<UserDataStoreFactory> userDataStoreFactoryProvider;

  private Provider<UserEntityDataMapper> userEntityDataMapperProvider;

  private Provider<UserDataRepository> userDataRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;

  /**
   * Both this field and provideLanguageCodesProvider have the type Provider<String[]>, so the
   * field, not the type, decides which array a factory gets. Passing them to a factory in swapped
   * order would still compile but deliver the wrong array.
   */
  private Provider<String[]> provideLanguagesProvider;

  /**
   * Second Provider<String[]>, from a separate ApplicationModule method. Mappers and the
   * input-field presenter take it right after provideLanguagesProvider.
   */
  private Provider<String[]> provideLanguageCodesProvider;

  /**
   * Message entity mapper, not cached. It is built from the context and both language arrays, and
   * it is used by the messaging service, thread entity mapper, socket repository and message
   * repository.
   */
  private Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  private Provider<NotificationDataStoreFactory> notificationDataStoreFactoryProvider;

  private Provider<NotificationDataRepository> notificationDataRepositoryProvider;

  /**
   * Cached notification repository. The notification use cases below and the thread component's
   * DeleteNotification read it.
   */
  private Provider<NotificationRepository> provideNotificationRepositoryProvider;

  private Provider<GetNotificationMessages> getNotificationMessagesProvider;

  private Provider<SaveNotification> saveNotificationProvider;

  private Provider<GetNotificationCount> getNotificationCountProvider;

  /**
   * Field injector for MessagingService. It takes two message mappers, a location-chat JSON mapper
   * created inline, the security manager and three notification use cases.
   */
  private MembersInjector<MessagingService> messagingServiceMembersInjector;

  /**
   * Contacts use case over the user repository. It is also reused by the registration and
   * initialization presenters.
   */
  private Provider<SendContacts> sendContactsProvider;

  private MembersInjector<SendContactsService> sendContactsServiceMembersInjector;

  /**
   * Cached location client. It is shared by the location services and the party-chat, help-finder
   * and thread-list presenters.
   */
  private Provider<LocationClient> locationClientProvider;

  private Provider<SendLocation> sendLocationProvider;

  private MembersInjector<SendLocationService> sendLocationServiceMembersInjector;

  /**
   * Not cached. The LocationJobSchedulerService injector receives this provider, so an injection
   * can obtain a freshly built SendLocationAsyncTask rather than a shared one.
   */
  private Provider<SendLocationAsyncTask> sendLocationAsyncTaskProvider;

  private MembersInjector<LocationJobSchedulerService> locationJobSchedulerServiceMembersInjector;

  private Provider<SendDeviceToken> sendDeviceTokenProvider;

  private MembersInjector<InstanceIdService> instanceIdServiceMembersInjector;

  private Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider;

  /**
   * Cached error mapper shared by the thread, skill and message REST implementations.
   */
  private Provider<ErrorJsonMapper> errorJsonMapperProvider;

  private Provider<ThreadRestApiImpl> threadRestApiImplProvider;

  private Provider<ThreadRestApi> provideThreadRestApiProvider;

  private Provider<SkillsEntityJsonMapper> skillsEntityJsonMapperProvider;

  private Provider<SkillRestApiImpl> skillRestApiImplProvider;

  private Provider<SkillRestApi> provideSkillRestApiProvider;

  private Provider<SkillDataStoreFactory> skillDataStoreFactoryProvider;

  private Provider<SkillsEntityDataMapper> skillsEntityDataMapperProvider;

  private Provider<SkillDataRepository> skillDataRepositoryProvider;

  private Provider<SkillRepository> provideSkillRepositoryProvider;

  private Provider<InfoRestApiImpl> infoRestApiImplProvider;

  private Provider<InfoRestApi> provideInfoRestApiProvider;

  private Provider<InfoCacheImpl> infoCacheImplProvider;

  private Provider<InfoCache> provideInfoCacheProvider;

  private Provider<InfoDataStoreFactory> infoDataStoreFactoryProvider;

  private Provider<MessageRestApiImpl> messageRestApiImplProvider;

  private Provider<MessageRestApi> provideMessageRestApiProvider;

  /**
   * Cached message data-store factory built at root level. Both the socket repository in the
   * authenticated component and the message repository in the in-thread component use it.
   */
  private Provider<MessageDataStoreFactory> messageDataStoreFactoryProvider;

  /**
   * Cached connection receiver from ApplicationModule. The thread, thread-list, profile and
   * initialization presenters receive this one provider, so they see the same receiver object.
   */
  private Provider<ConnectionBroadcastReceiver> provideConnectionBroadcastReceiverProvider;

  private Provider<FileRepositoryImpl> fileRepositoryImplProvider;

  /**
   * Cached file repository. In this file it is read only by AttachmentComponentImpl for its
   * download use case.
   */
  private Provider<FileRepository> provideFileRepositoryProvider;

  /**
   * Reached only from Builder.build(), which has already rejected a missing ApplicationModule. The
   * assert runs only when the JVM has assertions enabled, so without them a null builder would
   * fail inside initialize() instead.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Starts configuration. build() must follow a call to applicationModule(...), or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every root field in dependency order. Each create(...) call receives the current
   * values of earlier fields, so moving a line above the field it reads would give that factory
   * null. Example: userCacheImplProvider takes provideThreadExecutorProvider, so the executor is
   * assigned about twenty lines earlier. The root needs only builder.applicationModule; child
   * modules are supplied later through plus(...).
   */
  private void initialize(final Builder builder) {
    // Assigned first because the BaseActivity injector on the next line and the security manager
    // further down both take it.
    this.navigatorProvider = DoubleCheck.provider(Navigator_Factory.create());
    this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(navigatorProvider);
    // Several bindings below read the same builder.applicationModule instance, so one module
    // object decides the context, executors, caches, REST APIs and repositories.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
    // Must precede the thread-executor binding, which captures this provider.
    this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
    this.provideThreadExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadExecutorFactory.create(
                builder.applicationModule, jobExecutorProvider));
    // Must precede the post-execution binding, which captures this provider.
    this.uIThreadProvider = DoubleCheck.provider(UIThread_Factory.create());
    this.providePostExecutionThreadProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePostExecutionThreadFactory.create(
                builder.applicationModule, uIThreadProvider));
    // Left uncached, because only the interface binding on the next statement is shared by the
    // caches and data stores.
    this.sharedPreferencesImplProvider =
        SharedPreferencesImpl_Factory.create(provideApplicationContextProvider);
    // From here on, caches and stores receive this cached ISharedPreferences provider rather than
    // sharedPreferencesImplProvider.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesFactory.create(
                builder.applicationModule, sharedPreferencesImplProvider));
    // MembersInjectors.noOp() means no field injection happens after the constructor, so the
    // cache's inputs are only the four providers listed. PaymentCountryJsonMapper_Factory.create()
    // is passed inline, so that mapper has no field of its own here.
    this.userCacheImplProvider =
        DoubleCheck.provider(
            UserCacheImpl_Factory.create(
                MembersInjectors.<UserCacheImpl>noOp(),
                provideApplicationContextProvider,
                provideSharedPreferencesProvider,
                PaymentCountryJsonMapper_Factory.create(),
                provideThreadExecutorProvider));
    // Interface binding for the user cache. Consumers such as the user data stores and
    // SkillDataStoreFactory take this provider, not the implementation's.
    this.provideUserCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserCacheFactory.create(
                builder.applicationModule, userCacheImplProvider));
    this.userEntityJsonMapperProvider =
        DoubleCheck.provider(UserEntityJsonMapper_Factory.create(provideApplicationContextProvider));
    this.tokenEntityJsonMapperProvider = DoubleCheck.provider(TokenEntityJsonMapper_Factory.create());
    // User REST implementation. It takes two cached mappers and an inline payment-info mapper
    // factory, and the noOp injector means nothing is set on it after construction.
    this.userRestApiImplProvider =
        DoubleCheck.provider(
            UserRestApiImpl_Factory.create(
                MembersInjectors.<UserRestApiImpl>noOp(),
                provideApplicationContextProvider,
                userEntityJsonMapperProvider,
                tokenEntityJsonMapperProvider,
                PaymentInfoJsonMapper_Factory.create()));
    this.provideUserRestApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserRestApiFactory.create(
                builder.applicationModule, userRestApiImplProvider));
    this.mobileStorageProvider =
        DoubleCheck.provider(MobileStorage_Factory.create(provideApplicationContextProvider));
    // Message cache implementation, not cached. Only the interface binding below is cached, so the
    // socket layer, message stores and user stores share whatever the module returns on its first
    // get().
    this.messageCacheImplProvider =
        MessageCacheImpl_Factory.create(
            MembersInjectors.<MessageCacheImpl>noOp(),
            provideApplicationContextProvider,
            provideSharedPreferencesProvider,
            provideThreadExecutorProvider);
    this.provideMessageCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMessageCacheFactory.create(
                builder.applicationModule, messageCacheImplProvider));
    // Thread cache implementation, cached. It is built from context, preferences and the
    // background executor, like the other caches.
    this.threadCacheImplProvider =
        DoubleCheck.provider(
            ThreadCacheImpl_Factory.create(
                MembersInjectors.<ThreadCacheImpl>noOp(),
                provideApplicationContextProvider,
                provideSharedPreferencesProvider,
                provideThreadExecutorProvider));
    this.provideThreadCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadCacheFactory.create(
                builder.applicationModule, threadCacheImplProvider));
    // Notification cache implementation, not cached. It is shared only through the cached
    // interface binding that follows.
    this.notificationCacheImplProvider =
        NotificationCacheImpl_Factory.create(
            MembersInjectors.<NotificationCacheImpl>noOp(),
            provideApplicationContextProvider,
            provideSharedPreferencesProvider,
            provideThreadExecutorProvider);
    this.provideNotificationCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationCacheFactory.create(
                builder.applicationModule, notificationCacheImplProvider));
    // Skill cache implementation, cached. The user data store, the cloud user store and the skill
    // data store all read it through the interface binding.
    this.skillCacheImplProvider =
        DoubleCheck.provider(
            SkillCacheImpl_Factory.create(
                MembersInjectors.<SkillCacheImpl>noOp(),
                provideApplicationContextProvider,
                provideSharedPreferencesProvider,
                provideThreadExecutorProvider));
    this.provideSkillCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSkillCacheFactory.create(
                builder.applicationModule, skillCacheImplProvider));
    // Emoji cache implementation, cached. It is read by the user data-store factory and the emoji
    // data-store factory.
    this.emojiCacheImplProvider =
        DoubleCheck.provider(
            EmojiCacheImpl_Factory.create(
                MembersInjectors.<EmojiCacheImpl>noOp(),
                provideApplicationContextProvider,
                provideSharedPreferencesProvider,
                provideThreadExecutorProvider));
    this.provideEmojiCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEmojiCacheFactory.create(
                builder.applicationModule, emojiCacheImplProvider));
    // Needs the user REST API, user cache, preferences, message cache and skill cache, so it is
    // placed after all five. It is not cached, so UserDataStoreFactory can obtain a fresh store
    // from it.
    this.cloudUserDataStoreProvider =
        CloudUserDataStore_Factory.create(
            provideUserRestApiProvider,
            provideUserCacheProvider,
            provideSharedPreferencesProvider,
            provideMessageCacheProvider,
            provideSkillCacheProvider);
    // Takes eleven providers: the context, preferences, user REST API, mobile storage, the cloud
    // store and the six caches assigned above. That is why it comes after the emoji cache binding.
    // It is cached, so the user repository holds one factory object.
    this.userDataStoreFactoryProvider =
        DoubleCheck.provider(
            UserDataStoreFactory_Factory.create(
                provideApplicationContextProvider,
                provideUserCacheProvider,
                provideSharedPreferencesProvider,
                provideUserRestApiProvider,
                mobileStorageProvider,
                provideMessageCacheProvider,
                provideThreadCacheProvider,
                provideNotificationCacheProvider,
                provideSkillCacheProvider,
                provideEmojiCacheProvider,
                cloudUserDataStoreProvider));
    this.userEntityDataMapperProvider = DoubleCheck.provider(UserEntityDataMapper_Factory.create());
    // Combines the cached store factory and entity mapper with an inline payment-country data
    // mapper factory.
    this.userDataRepositoryProvider =
        DoubleCheck.provider(
            UserDataRepository_Factory.create(
                userDataStoreFactoryProvider,
                userEntityDataMapperProvider,
                PaymentCountryDataMapper_Factory.create()));
    // Cached UserRepository binding. The user-side use cases at root level and in every child
    // component read this one provider.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideUserRepositoryFactory.create(
                builder.applicationModule, userDataRepositoryProvider));
    // Same shape as the other use-case factories in this file: a noOp members injector, the
    // background executor, the post-execution thread and one repository. The result is not cached,
    // so each get() asks the factory again.
    this.getTokenProvider =
        GetToken_Factory.create(
            MembersInjectors.<GetToken>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    this.getRefreshTokenProvider =
        GetRefreshToken_Factory.create(
            MembersInjectors.<GetRefreshToken>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    this.getAuthenticatedUserProvider =
        GetAuthenticatedUser_Factory.create(
            MembersInjectors.<GetAuthenticatedUser>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    // Logout use case, given to the security manager only.
    this.logoutProvider =
        Logout_Factory.create(
            MembersInjectors.<Logout>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    // Cached security manager. It receives the context, the four user use cases above and the
    // navigator, which must all be assigned first. Child components and screen injectors all read
    // this field, so a session has one manager object.
    this.provideSecurityManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSecurityManagerFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                getTokenProvider,
                getRefreshTokenProvider,
                getAuthenticatedUserProvider,
                logoutProvider,
                navigatorProvider));
    // Placed after the security manager, which it captures together with the navigator.
    this.authenticatedActivityMembersInjector =
        AuthenticatedActivity_MembersInjector.create(
            navigatorProvider, provideSecurityManagerProvider);
    // Emoji mapper, not cached, built from the context.
    this.emojiEntityJsonMapperProvider =
        EmojiEntityJsonMapper_Factory.create(provideApplicationContextProvider);
    // Emoji REST implementation. Three of its mappers are passed as inline factories, and the noOp
    // injector means nothing is set after construction.
    this.emojiRestApiImplProvider =
        EmojiRestApiImpl_Factory.create(
            MembersInjectors.<EmojiRestApiImpl>noOp(),
            provideApplicationContextProvider,
            emojiEntityJsonMapperProvider,
            EmojiSetCategoriesJsonMapper_Factory.create(),
            ShopItemsEntityJsonMapper_Factory.create(),
            PriceJsonMapper_Factory.create());
    this.provideEmojiRestApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEmojiRestApiFactory.create(
                builder.applicationModule, emojiRestApiImplProvider));
    // Built from the emoji REST and emoji cache bindings, so it comes after both.
    this.emojiDataStoreFactoryProvider =
        EmojiDataStoreFactory_Factory.create(
            provideEmojiRestApiProvider, provideEmojiCacheProvider);
    this.emojiDataRepositoryProvider =
        EmojiDataRepository_Factory.create(emojiDataStoreFactoryProvider);
    // Cached EmojiRepository binding shared by the emoji, shop, payment and send-message use
    // cases.
    this.provideEmojiRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideEmojiRepositoryFactory.create(
                builder.applicationModule, emojiDataRepositoryProvider));
    // The five emoji use cases from here to GetRecentEmojis are the inputs of EmojisManager and
    // must exist before it.
    this.getEmojiProvider =
        GetEmoji_Factory.create(
            MembersInjectors.<GetEmoji>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideEmojiRepositoryProvider);
    this.getEmojisInSetProvider =
        GetEmojisInSet_Factory.create(
            MembersInjectors.<GetEmojisInSet>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideEmojiRepositoryProvider);
    this.getMyEmojiSetsProvider =
        GetMyEmojiSets_Factory.create(
            MembersInjectors.<GetMyEmojiSets>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideEmojiRepositoryProvider);
    this.searchEmojisProvider =
        SearchEmojis_Factory.create(
            MembersInjectors.<SearchEmojis>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideEmojiRepositoryProvider);
    this.getRecentEmojisProvider =
        GetRecentEmojis_Factory.create(
            MembersInjectors.<GetRecentEmojis>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideEmojiRepositoryProvider);
    // Cached EmojisManager. It takes the security manager and the five emoji use-case providers,
    // so it is assigned only after all of them.
    this.emojisManagerProvider =
        DoubleCheck.provider(
            EmojisManager_Factory.create(
                provideSecurityManagerProvider,
                getEmojiProvider,
                getEmojisInSetProvider,
                getMyEmojiSetsProvider,
                searchEmojisProvider,
                getRecentEmojisProvider));
    // Placed after EmojisManager, which it captures together with the context.
    this.emojiPlaylistProvider =
        DoubleCheck.provider(
            EmojiPlaylist_Factory.create(provideApplicationContextProvider, emojisManagerProvider));
    // Depends on the playlist, so it comes after emojiPlaylistProvider.
    this.clickableViewHolderOfBaseMessageItemMembersInjector =
        ClickableViewHolder_MembersInjector.create(emojiPlaylistProvider);
    // Not cached. It is used by the messaging service, message REST API, socket implementation and
    // dashboard presenter.
    this.messageEntityJsonMapperProvider =
        MessageEntityJsonMapper_Factory.create(provideApplicationContextProvider);
    // Cached, so the language array is built once per root component.
    this.provideLanguagesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLanguagesFactory.create(
                builder.applicationModule, provideApplicationContextProvider));
    this.provideLanguageCodesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLanguageCodesFactory.create(
                builder.applicationModule, provideApplicationContextProvider));
    // Needs the context and both language arrays, so it follows their two bindings.
    this.messageEntityDataMapperProvider =
        MessageEntityDataMapper_Factory.create(
            provideApplicationContextProvider, provideLanguagesProvider, provideLanguageCodesProvider);
    // Cached notification store factory over the notification cache binding.
    this.notificationDataStoreFactoryProvider =
        DoubleCheck.provider(
            NotificationDataStoreFactory_Factory.create(provideNotificationCacheProvider));
    this.notificationDataRepositoryProvider =
        NotificationDataRepository_Factory.create(notificationDataStoreFactoryProvider);
    // Cached NotificationRepository binding used by the three notification use cases below.
    this.provideNotificationRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideNotificationRepositoryFactory.create(
                builder.applicationModule, notificationDataRepositoryProvider));
    this.getNotificationMessagesProvider =
        GetNotificationMessages_Factory.create(
            MembersInjectors.<GetNotificationMessages>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideNotificationRepositoryProvider);
    this.saveNotificationProvider =
        SaveNotification_Factory.create(
            MembersInjectors.<SaveNotification>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideNotificationRepositoryProvider);
    this.getNotificationCountProvider =
        GetNotificationCount_Factory.create(
            MembersInjectors.<GetNotificationCount>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideNotificationRepositoryProvider);
    // Needs the notification use cases, the message mappers and the security manager, so it is
    // among the later assignments. A location-chats JSON mapper is passed as an inline factory.
    this.messagingServiceMembersInjector =
        MessagingService_MembersInjector.create(
            messageEntityJsonMapperProvider,
            messageEntityDataMapperProvider,
            LocationChatsJsonMapper_Factory.create(),
            provideSecurityManagerProvider,
            getNotificationMessagesProvider,
            saveNotificationProvider,
            getNotificationCountProvider);
    this.sendContactsProvider =
        SendContacts_Factory.create(
            MembersInjectors.<SendContacts>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    // Gives SendContactsService the security manager and the contacts use case.
    this.sendContactsServiceMembersInjector =
        SendContactsService_MembersInjector.create(
            provideSecurityManagerProvider, sendContactsProvider);
    // Cached location client built from the context.
    this.locationClientProvider =
        DoubleCheck.provider(LocationClient_Factory.create(provideApplicationContextProvider));
    this.sendLocationProvider =
        SendLocation_Factory.create(
            MembersInjectors.<SendLocation>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    // SendLocationService receives the location client, the send-location use case and the token
    // use case.
    this.sendLocationServiceMembersInjector =
        SendLocationService_MembersInjector.create(
            locationClientProvider, sendLocationProvider, getTokenProvider);
    // Builds an async task from the security manager, the location client and the send-location
    // use case. The noOp injector means nothing is set after construction.
    this.sendLocationAsyncTaskProvider =
        SendLocationAsyncTask_Factory.create(
            MembersInjectors.<SendLocationAsyncTask>noOp(),
            provideSecurityManagerProvider,
            locationClientProvider,
            sendLocationProvider);
    // Injects LocationJobSchedulerService with the uncached async-task provider.
    this.locationJobSchedulerServiceMembersInjector =
        LocationJobSchedulerService_MembersInjector.create(sendLocationAsyncTaskProvider);
    this.sendDeviceTokenProvider =
        SendDeviceToken_Factory.create(
            MembersInjectors.<SendDeviceToken>noOp(),
            provideThreadExecutorProvider,
            providePostExecutionThreadProvider,
            provideUserRepositoryProvider);
    // Gives InstanceIdService the security manager and the device-token use case.
    this.instanceIdServiceMembersInjector =
        InstanceIdService_MembersInjector.create(
            provideSecurityManagerProvider, sendDeviceTokenProvider);
    // Not cached. It is read here by the thread REST API and later by the socket implementation in
    // the authenticated component.
    this.threadsEntityJsonMapperProvider =
        ThreadsEntityJsonMapper_Factory.create(provideApplicationContextProvider);
    // Cached, so the thread, skill and message REST implementations share one error mapper.
    this.errorJsonMapperProvider = DoubleCheck.provider(ErrorJsonMapper_Factory.create());
    // Thread REST implementation. Two of its mappers come from inline factories, and the error
    // mapper comes from the cached provider just assigned.
    this.threadRestApiImplProvider =
        ThreadRestApiImpl_Factory.create(
            MembersInjectors.<ThreadRestApiImpl>noOp(),
            provideApplicationContextProvider,
            threadsEntityJsonMapperProvider,
            LocationChatsJsonMapper_Factory.create(),
            HiddenUntilJsonMapper_Factory.create(),
            errorJsonMapperProvider);
    this.provideThreadRestApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideThreadRestApiFactory.create(
                builder.applicationModule, threadRestApiImplProvider));
    // Cached skills JSON mapper used by the skill REST implementation.
    this.skillsEntityJsonMapperProvider =
        DoubleCheck.provider(SkillsEntityJsonMapper_Factory.create());
    this.skillRestApiImplProvider =
        SkillRestApiImpl_Factory.create(
            MembersInjectors.<SkillRestApiImpl>noOp(),
            provideApplicationContextProvider,
            skillsEntityJsonMapperProvider,
            errorJsonMapperProvider);
    this.provideSkillRestApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSkillRestApiFactory.create(
                builder.applicationModule, skillRestApiImplProvider));
    // Cached skill store factory over the context, skill REST API, skill cache and user cache.
    this.skillDataStoreFactoryProvider =
        DoubleCheck.provider(
            SkillDataStoreFactory_Factory.create(
                provideApplicationContextProvider,
                provideSkillRestApiProvider,
                provideSkillCacheProvider,
                provideUserCacheProvider));
    this.skillsEntityDataMapperProvider = DoubleCheck.provider(SkillsEntityDataMapper_Factory.create());
    // Combines the skill store factory with the cached skills entity mapper.
    this.skillDataRepositoryProvider =
        SkillDataRepository_Factory.create(
            skillDataStoreFactoryProvider, skillsEntityDataMapperProvider);
    // Cached SkillRepository binding read by the GetSkills factories in the new-thread,
    // thread-detail and input-field components.
    this.provideSkillRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSkillRepositoryFactory.create(
                builder.applicationModule, skillDataRepositoryProvider));
    // Info REST implementation with two inline mapper factories.
    this.infoRestApiImplProvider =
        InfoRestApiImpl_Factory.create(
            MembersInjectors.<InfoRestApiImpl>noOp(),
            provideApplicationContextProvider,
            NatureSupportJsonMapper_Factory.create(),
            FeedArticlesJsonMapper_Factory.create());
    this.provideInfoRestApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInfoRestApiFactory.create(
                builder.applicationModule, infoRestApiImplProvider));
    // Info cache implementation, not cached. It is shared through the cached interface binding
    // that follows.
    this.infoCacheImplProvider =
        InfoCacheImpl_Factory.create(
            MembersInjectors.<InfoCacheImpl>noOp(),
            provideApplicationContextProvider,
            provideSharedPreferencesProvider,
            provideThreadExecutorProvider);
    this.provideInfoCacheProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInfoCacheFactory.create(
                builder.applicationModule, infoCacheImplProvider));
    // Built at root level from the info REST API, info cache and preferences, but only
    // AuthenticatedComponentImpl turns it into an InfoRepository.
    this.infoDataStoreFactoryProvider =
        DoubleCheck.provider(
            InfoDataStoreFactory_Factory.create(
                provideInfoRestApiProvider,
                provideInfoCacheProvider,
                provideSharedPreferencesProvider));
    // Its arguments start with the mapper and end with the context and an inline translation
    // mapper, in the order that MessageRestApiImpl_Factory.create expects; they are not in the
    // same order as the other REST implementations.
    this.messageRestApiImplProvider =
        MessageRestApiImpl_Factory.create(
            MembersInjectors.<MessageRestApiImpl>noOp(),
            messageEntityJsonMapperProvider,
            errorJsonMapperProvider,
            provideApplicationContextProvider,
            TranslationJsonMapper_Factory.create());
    this.provideMessageRestApiProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMessageRestApiFactory.create(
                builder.applicationModule, messageRestApiImplProvider));
    // Cached message store factory over the message REST API and the message and thread caches.
    // The socket repository and the in-thread message repository both read it.
    this.messageDataStoreFactoryProvider =
        DoubleCheck.provider(
            MessageDataStoreFactory_Factory.create(
                provideMessageRestApiProvider,
                provideMessageCacheProvider,
                provideThreadCacheProvider));
    // Comes only from ApplicationModule, with no other inputs, and is cached for the root's
    // lifetime.
    this.provideConnectionBroadcastReceiverProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideConnectionBroadcastReceiverFactory.create(
                builder.applicationModule));
    // File repository implementation built from an inline data-source factory, then bound and
    // cached on the next statement.
    this.fileRepositoryImplProvider =
        DoubleCheck.provider(FileRepositoryImpl_Factory.create(FileDataSourceFactory_Factory.create()));
    this.provideFileRepositoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideFileRepositoryFactory.create(
                builder.applicationModule, fileRepositoryImplProvider));
  }

  /**
   * Sets the navigator on the given activity.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  /**
   * Sets the navigator and security manager on the given activity.
   */
  @Override
  public void inject(AuthenticatedActivity authenticatedActivity) {
    authenticatedActivityMembersInjector.injectMembers(authenticatedActivity);
  }

  /**
   * Uses a no-op injector, so this call leaves the adapter unchanged. The adapter's inputs come
   * through its constructor when threadAdapterProvider in ThreadComponentImpl builds it.
   */
  @Override
  public void inject(ThreadAdapter<IMessage> threadAdapter) {
    MembersInjectors.<ThreadAdapter<IMessage>>noOp().injectMembers(threadAdapter);
  }

  /**
   * Sets the emoji playlist on the view holder.
   */
  @Override
  public void inject(ClickableViewHolder<BaseMessageItem> clickableViewHolder) {
    clickableViewHolderOfBaseMessageItemMembersInjector.injectMembers(clickableViewHolder);
  }

  /**
   * Fills MessagingService with mappers, the security manager and the notification use cases.
   */
  @Override
  public void inject(MessagingService messagingService) {
    messagingServiceMembersInjector.injectMembers(messagingService);
  }

  @Override
  public void inject(SendContactsService sendContactsService) {
    sendContactsServiceMembersInjector.injectMembers(sendContactsService);
  }

  @Override
  public void inject(SendLocationService sendLocationService) {
    sendLocationServiceMembersInjector.injectMembers(sendLocationService);
  }

  /**
   * Fills the service with the async-task provider.
   */
  @Override
  public void inject(LocationJobSchedulerService locationJobSshedulerService) {
    locationJobSchedulerServiceMembersInjector.injectMembers(locationJobSshedulerService);
  }

  /**
   * No-op like inject(ThreadAdapter): the task gets its inputs through its constructor from
   * sendLocationAsyncTaskProvider, so this call sets nothing.
   */
  @Override
  public void inject(SendLocationAsyncTask sendLocationAsyncTask) {
    MembersInjectors.<SendLocationAsyncTask>noOp().injectMembers(sendLocationAsyncTask);
  }

  /**
   * Returns the cached manager. After the first get(), this is the same object the screen
   * injectors receive.
   */
  @Override
  public com.dalnoren.presentation.shared.security.SecurityManager getSecurityManager() {
    return provideSecurityManagerProvider.get();
  }

  @Override
  public void inject(InstanceIdService instanceIdService) {
    instanceIdServiceMembersInjector.injectMembers(instanceIdService);
  }

  /**
   * Returns a new authenticated child on each call. Its cached thread repository, info repository
   * and socket objects belong to that child object only, so callers must keep the instance to
   * share them.
   */
  @Override
  public AuthenticatedComponent plus(AuthenticatedModule authenticatedModule) {
    return new AuthenticatedComponentImpl(authenticatedModule);
  }

  /**
   * New welcome child per call, with login and welcome use cases built from the given modules.
   */
  @Override
  public WelcomeComponent plus(ActivityModule activityModule, LoginModule loginModule, WelcomeModule welcomeModule) {
    return new WelcomeComponentImpl(activityModule, loginModule, welcomeModule);
  }

  /**
   * New registration child per call.
   */
  @Override
  public RegistrationComponent plus(ActivityModule activityModule, RegistrationModule registrationModule) {
    return new RegistrationComponentImpl(activityModule, registrationModule);
  }

  /**
   * New initialization child per call. Its Firebase providers are cached only within that child.
   */
  @Override
  public InitializationComponent plus(ActivityModule activityModule, LoginModule loginModule, InitializationModule initializationModule, FirebaseModule firebaseModule) {
    return new InitializationComponentImpl(activityModule, loginModule, initializationModule, firebaseModule);
  }

  /**
   * New purchased-emoji child per call.
   */
  @Override
  public PurchasedEmojisComponent plus(PurchasedEmojisModule purchasedEmojisModule) {
    return new PurchasedEmojisComponentImpl(purchasedEmojisModule);
  }

  /**
   * New payment-info child per call.
   */
  @Override
  public PaymentInfoComponent plus(PaymentInfoModule paymentInfoModule, ActivityModule activityModule) {
    return new PaymentInfoComponentImpl(paymentInfoModule, activityModule);
  }

  /**
   * Holds the one module the root needs. Its constructor is private, so callers get it from
   * DaggerApplicationComponent.builder().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Throws IllegalStateException naming ApplicationModule when applicationModule(...) was not
     * called. Otherwise it returns a new root built from this builder.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, which throws NullPointerException,
     * so build() never sees a null module that was set explicitly. A second call replaces the
     * first module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }

  /**
   * Session-level child component created by plus(AuthenticatedModule). It adds the authenticated
   * user, the thread and info repositories and the socket chain, caches them per instance, and
   * creates the thread, shop, party-chat and other screen components that need them.
   */
  private final class AuthenticatedComponentImpl implements AuthenticatedComponent {
    private final AuthenticatedModule authenticatedModule;

    /**
     * Cached user from AuthenticatedModule. It feeds the thread data stores, mappers, socket
     * repository and many presenters in nested components.
     */
    private Provider<AuthenticatedUserProvider> provideUserProvider;

    private Provider<LocationChatsEntityDataMapper> locationChatsEntityDataMapperProvider;

    private Provider<ThreadDataStoreFactory> threadDataStoreFactoryProvider;

    private Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider;

    private Provider<ThreadDataRepository> threadDataRepositoryProvider;

    private Provider<ThreadRepository> provideThreadRepositoryProvider;

    private Provider<InfoDataRepository> infoDataRepositoryProvider;

    private Provider<InfoRepository> provideInfoRepositoryProvider;

    private MembersInjector<AnimatedEmojiTextView> animatedEmojiTextViewMembersInjector;

    private Provider<SocketImpl2> socketImpl2Provider;

    private Provider<ISocket2> provideSocketInterfaceProvider;

    private Provider<SocketRepositoryImpl> socketRepositoryImplProvider;

    private Provider<SocketRepository> provideSocketRepositoryProvider;

    private Provider<SocketInteractor> socketInteractorProvider;

    /**
     * Checks the module for null before initialize() runs, so a null module fails here with
     * NullPointerException.
     */
    private AuthenticatedComponentImpl(AuthenticatedModule authenticatedModule) {
      this.authenticatedModule = Preconditions.checkNotNull(authenticatedModule);
      initialize(authenticatedModule);
    }

    /**
     * Order matters here as in the root: provideUserProvider must be assigned before the thread
     * store factory, mapper and socket repository, and threadsEntityDataMapperProvider before the
     * location-chats mapper and thread repository. Fields of the root, such as
     * provideThreadCacheProvider, are read directly because this is an inner class.
     */
    private void initialize(final AuthenticatedModule authenticatedModule) {
      // Uses the root's cached EmojisManager, so emoji text views share the manager with the rest
      // of the app.
      this.animatedEmojiTextViewMembersInjector =
          AnimatedEmojiTextView_MembersInjector.create(emojisManagerProvider);
      this.provideUserProvider =
          DoubleCheck.provider(AuthenticatedModule_ProvideUserFactory.create(authenticatedModule));
      // Cached per session. It combines root-level cache, preferences and REST bindings with this
      // session's user.
      this.threadDataStoreFactoryProvider =
          DoubleCheck.provider(
              ThreadDataStoreFactory_Factory.create(
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  provideThreadCacheProvider,
                  provideSharedPreferencesProvider,
                  provideThreadRestApiProvider,
                  provideUserProvider));
      // Thread entity mapper, cached per session. It needs the session user, the root message
      // mapper and both language arrays.
      this.threadsEntityDataMapperProvider =
          DoubleCheck.provider(
              ThreadsEntityDataMapper_Factory.create(
                  provideApplicationContextProvider,
                  messageEntityDataMapperProvider,
                  provideUserProvider,
                  provideLanguagesProvider,
                  provideLanguageCodesProvider));
      // Not cached. It wraps the thread entity mapper, so it must come after it.
      this.locationChatsEntityDataMapperProvider =
          LocationChatsEntityDataMapper_Factory.create(threadsEntityDataMapperProvider);
      // Cached ThreadDataRepository built from the store factory and both mappers above.
      this.threadDataRepositoryProvider =
          DoubleCheck.provider(
              ThreadDataRepository_Factory.create(
                  threadDataStoreFactoryProvider,
                  threadsEntityDataMapperProvider,
                  locationChatsEntityDataMapperProvider));
      // Cached ThreadRepository binding. The thread use cases in the nested screen components read
      // it through AuthenticatedComponentImpl.this.
      this.provideThreadRepositoryProvider =
          DoubleCheck.provider(
              AuthenticatedModule_ProvideThreadRepositoryFactory.create(
                  authenticatedModule, threadDataRepositoryProvider));
      // Turns the root-level info store factory into a per-session repository.
      this.infoDataRepositoryProvider =
          DoubleCheck.provider(InfoDataRepository_Factory.create(infoDataStoreFactoryProvider));
      // Cached InfoRepository binding read by the dashboard's news-feed and nature-support use
      // cases.
      this.provideInfoRepositoryProvider =
          DoubleCheck.provider(
              AuthenticatedModule_ProvideInfoRepositoryFactory.create(
                  authenticatedModule, infoDataRepositoryProvider));
      // Cached per session. It takes two JSON mappers from the root, an inline event mapper, and
      // the thread and message caches.
      this.socketImpl2Provider =
          DoubleCheck.provider(
              SocketImpl2_Factory.create(
                  messageEntityJsonMapperProvider,
                  threadsEntityJsonMapperProvider,
                  EventJsonMapper_Factory.create(),
                  provideThreadCacheProvider,
                  provideMessageCacheProvider));
      // Cached ISocket2 binding. getSocket() and the socket repository read this same provider, so
      // both see one socket object per session.
      this.provideSocketInterfaceProvider =
          DoubleCheck.provider(
              AuthenticatedModule_ProvideSocketInterfaceFactory.create(
                  authenticatedModule, socketImpl2Provider));
      // Needs the socket binding, the post-execution thread, the message store factory, both
      // entity mappers, preferences and the session user. It is assigned last but one for that
      // reason.
      this.socketRepositoryImplProvider =
          DoubleCheck.provider(
              SocketRepositoryImpl_Factory.create(
                  provideSocketInterfaceProvider,
                  providePostExecutionThreadProvider,
                  messageDataStoreFactoryProvider,
                  messageEntityDataMapperProvider,
                  threadsEntityDataMapperProvider,
                  provideSharedPreferencesProvider,
                  provideUserProvider));
      this.provideSocketRepositoryProvider =
          DoubleCheck.provider(
              AuthenticatedModule_ProvideSocketRepositoryFactory.create(
                  authenticatedModule, socketRepositoryImplProvider));
      // Cached interactor over the socket repository. Unlike the other use cases here, its factory
      // takes no executors.
      this.socketInteractorProvider =
          DoubleCheck.provider(SocketInteractor_Factory.create(provideSocketRepositoryProvider));
    }

    @Override
    public void inject(AnimatedEmojiTextView animatedEmojiTextView) {
      animatedEmojiTextViewMembersInjector.injectMembers(animatedEmojiTextView);
    }

    /**
     * No-op injector: the call leaves the watcher unchanged.
     */
    @Override
    public void inject(EmojiTextWatcher watcher) {
      MembersInjectors.<EmojiTextWatcher>noOp().injectMembers(watcher);
    }

    /**
     * Exposes root singletons to code that holds only this child. The accessors from here to
     * skillRepository() and navigator() return root-cached objects, not session ones.
     */
    @Override
    public Context context() {
      return DaggerApplicationComponent.this.provideApplicationContextProvider.get();
    }

    @Override
    public ThreadExecutor threadExecutor() {
      return DaggerApplicationComponent.this.provideThreadExecutorProvider.get();
    }

    @Override
    public PostExecutionThread postExecutionThread() {
      return DaggerApplicationComponent.this.providePostExecutionThreadProvider.get();
    }

    @Override
    public Navigator navigator() {
      return DaggerApplicationComponent.this.navigatorProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      return DaggerApplicationComponent.this.provideUserRepositoryProvider.get();
    }

    /**
     * Session-scoped: a different AuthenticatedComponentImpl returns a different repository
     * object.
     */
    @Override
    public ThreadRepository threadRepository() {
      return provideThreadRepositoryProvider.get();
    }

    @Override
    public EmojiRepository emojiRepository() {
      return DaggerApplicationComponent.this.provideEmojiRepositoryProvider.get();
    }

    @Override
    public SkillRepository skillRepository() {
      return DaggerApplicationComponent.this.provideSkillRepositoryProvider.get();
    }

    /**
     * Reads the root field through the enclosing instance, so this is the same manager
     * getSecurityManager() returns.
     */
    @Override
    public com.dalnoren.presentation.shared.security.SecurityManager securityManager() {
      return provideSecurityManagerProvider.get();
    }

    @Override
    public EmojisManager emojisManager() {
      return DaggerApplicationComponent.this.emojisManagerProvider.get();
    }

    @Override
    public EmojiPlaylist emojiPlaylist() {
      return DaggerApplicationComponent.this.emojiPlaylistProvider.get();
    }

    @Override
    public InfoRepository infoRepository() {
      return provideInfoRepositoryProvider.get();
    }

    /**
     * Returns the cached session user from AuthenticatedModule.
     */
    @Override
    public AuthenticatedUserProvider authenticated() {
      return provideUserProvider.get();
    }

    /**
     * Cached per session, so repeated calls on one child return the same interactor.
     */
    @Override
    public SocketInteractor getSocketInteractor() {
      return socketInteractorProvider.get();
    }

    /**
     * Same cached object that the socket repository was built with.
     */
    @Override
    public ISocket2 getSocket() {
      return provideSocketInterfaceProvider.get();
    }

    /**
     * New party-chat child per call, built on this session's thread repository.
     */
    @Override
    public NewPartyChatComponent plus(ActivityModule activityModule, NewPartyChatModule newPartyChatModule) {
      return new NewPartyChatComponentImpl(activityModule, newPartyChatModule);
    }

    @Override
    public NewHelpFinderComponent plus(ActivityModule activityModule, NewHelpFinderModule newHelpFinderModule) {
      return new NewHelpFinderComponentImpl(activityModule, newHelpFinderModule);
    }

    @Override
    public ShopItemDetailComponent plus(ActivityModule activityModule, ShopItemDetailModule shopItemDetailModule) {
      return new ShopItemDetailComponentImpl(activityModule, shopItemDetailModule);
    }

    @Override
    public RankingListComponent plus(ActivityModule activityModule, RankingListModule rankingListModule) {
      return new RankingListComponentImpl(activityModule, rankingListModule);
    }

    @Override
    public ThreadInitComponent plus(ThreadInitModule threadInitModule, ActivityModule activityModule) {
      return new ThreadInitComponentImpl(threadInitModule, activityModule);
    }

    @Override
    public ShopComponent plus(ShopModule shopModule) {
      return new ShopComponentImpl(shopModule);
    }

    @Override
    public AttachmentComponent plus(ActivityModule activityModule, AttachmentModule attachmentModule) {
      return new AttachmentComponentImpl(activityModule, attachmentModule);
    }

    /**
     * Creates a child for one thread's message repository. The thread, new-thread, thread-detail,
     * dashboard and input-field components are reached only through it.
     */
    @Override
    public InThreadComponent plus(InThreadModule inThreadModule) {
      return new InThreadComponentImpl(inThreadModule);
    }

    @Override
    public ShopSeeAllComponent plus(ActivityModule activityModule, ShopSeeAllModule shopSeeAllModule) {
      return new ShopSeeAllComponentImpl(activityModule, shopSeeAllModule);
    }

    @Override
    public EditThreadComponent plus(EditThreadModule editThreadModule, ActivityModule activityModule) {
      return new EditThreadComponentImpl(editThreadModule, activityModule);
    }

    /**
     * Screen component for NewPartyChatActivity. It builds a location-chat use case over the
     * session thread repository and a presenter that is not cached.
     */
    private final class NewPartyChatComponentImpl implements NewPartyChatComponent {
      private final NewPartyChatModule newPartyChatModule;

      private final ActivityModule activityModule;

      private Provider<CreateLocationChat> createLocationChatProvider;

      private Provider<NewPartyChatPresenter> newPartyChatPresenterProvider;

      private MembersInjector<NewPartyChatActivity> newPartyChatActivityMembersInjector;

      private NewPartyChatComponentImpl(ActivityModule activityModule, NewPartyChatModule newPartyChatModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        this.newPartyChatModule = Preconditions.checkNotNull(newPartyChatModule);
        initialize(activityModule, newPartyChatModule);
      }

      private void initialize(final ActivityModule activityModule, final NewPartyChatModule newPartyChatModule) {
        // Each get() asks the factory again. This provider is local to the party-chat component
        // even though NewHelpFinderComponentImpl builds an identical one.
        this.createLocationChatProvider = CreateLocationChat_Factory.create(MembersInjectors.<CreateLocationChat>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
        // Not cached, so each get(), such as one per activity injection, can produce a new
        // presenter. It takes the context, the location-chat use case, the security manager and
        // the root location client.
        this.newPartyChatPresenterProvider = NewPartyChatPresenter_Factory.create(MembersInjectors.<NewPartyChatPresenter>noOp(), DaggerApplicationComponent.this.provideApplicationContextProvider, createLocationChatProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, DaggerApplicationComponent.this.locationClientProvider);
        // Gives the activity the navigator, the security manager and the presenter provider above.
        this.newPartyChatActivityMembersInjector = NewPartyChatActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, newPartyChatPresenterProvider);
      }

      @Override
      public void inject(NewPartyChatActivity activity) {
        newPartyChatActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Screen component for NewHelpFinderActivity, wired like the party-chat one except that its
     * presenter takes no context.
     */
    private final class NewHelpFinderComponentImpl implements NewHelpFinderComponent {
      private final NewHelpFinderModule newHelpFinderModule;

      private final ActivityModule activityModule;

      private Provider<CreateLocationChat> createLocationChatProvider;

      private Provider<NewHelpFinderPresenter> newHelpFinderPresenterProvider;

      private MembersInjector<NewHelpFinderActivity> newHelpFinderActivityMembersInjector;

      private NewHelpFinderComponentImpl(ActivityModule activityModule, NewHelpFinderModule newHelpFinderModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        this.newHelpFinderModule = Preconditions.checkNotNull(newHelpFinderModule);
        initialize(activityModule, newHelpFinderModule);
      }

      private void initialize(final ActivityModule activityModule, final NewHelpFinderModule newHelpFinderModule) {
        this.createLocationChatProvider = CreateLocationChat_Factory.create(MembersInjectors.<CreateLocationChat>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
        // Takes the location-chat use case, the security manager and the location client, but no
        // context.
        this.newHelpFinderPresenterProvider = NewHelpFinderPresenter_Factory.create(MembersInjectors.<NewHelpFinderPresenter>noOp(), createLocationChatProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, DaggerApplicationComponent.this.locationClientProvider);
        this.newHelpFinderActivityMembersInjector = NewHelpFinderActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, newHelpFinderPresenterProvider);
      }

      @Override
      public void inject(NewHelpFinderActivity activity) {
        newHelpFinderActivityMembersInjector.injectMembers(activity);
      }
    }

    /**
     * Screen component for ShopItemDetailActivity. Its three payment use cases all run against the
     * root emoji repository.
     */
    private final class ShopItemDetailComponentImpl implements ShopItemDetailComponent {
      private final ShopItemDetailModule shopItemDetailModule;

      private final ActivityModule activityModule;

      private Provider<SetupPayment> setupPaymentProvider;

      private Provider<VerifyPayment> verifyPaymentProvider;

      private Provider<PurchaseFree> purchaseFreeProvider;

      private Provider<ShopItemDetailPresenter> shopItemDetailPresenterProvider;

      private MembersInjector<ShopItemDetailActivity> shopItemDetailActivityMembersInjector;

      private ShopItemDetailComponentImpl(ActivityModule activityModule,
          ShopItemDetailModule shopItemDetailModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        this.shopItemDetailModule = Preconditions.checkNotNull(shopItemDetailModule);
        initialize(activityModule, shopItemDetailModule);
      }

      private void initialize(final ActivityModule activityModule,
          final ShopItemDetailModule shopItemDetailModule) {
        // SetupPayment, VerifyPayment and PurchaseFree share one shape: noOp injector, executors
        // and the emoji repository. They must all be assigned before the presenter.
        this.setupPaymentProvider = SetupPayment_Factory.create(
            MembersInjectors.<SetupPayment>noOp(),
            DaggerApplicationComponent.this.provideThreadExecutorProvider,
            DaggerApplicationComponent.this.providePostExecutionThreadProvider,
            DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
        this.verifyPaymentProvider = VerifyPayment_Factory.create(
            MembersInjectors.<VerifyPayment>noOp(),
            DaggerApplicationComponent.this.provideThreadExecutorProvider,
            DaggerApplicationComponent.this.providePostExecutionThreadProvider,
            DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
        this.purchaseFreeProvider = PurchaseFree_Factory.create(
            MembersInjectors.<PurchaseFree>noOp(),
            DaggerApplicationComponent.this.provideThreadExecutorProvider,
            DaggerApplicationComponent.this.providePostExecutionThreadProvider,
            DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
        // Not cached. It combines the security manager with the three payment use cases.
        this.shopItemDetailPresenterProvider = ShopItemDetailPresenter_Factory.create(
            MembersInjectors.<ShopItemDetailPresenter>noOp(),
            DaggerApplicationComponent.this.provideSecurityManagerProvider,
            setupPaymentProvider,
            verifyPaymentProvider,
            purchaseFreeProvider);
        this.shopItemDetailActivityMembersInjector = ShopItemDetailActivity_MembersInjector.create(
            DaggerApplicationComponent.this.navigatorProvider,
            DaggerApplicationComponent.this.provideSecurityManagerProvider,
            shopItemDetailPresenterProvider);
      }

      @Override
      public void inject(ShopItemDetailActivity target) {
        shopItemDetailActivityMembersInjector.injectMembers(target);
      }
    }

    /**
     * Screen component for RankingListActivity. The ranking use case comes from RankingListModule
     * rather than from a class factory.
     */
    private final class RankingListComponentImpl implements RankingListComponent {
      private final RankingListModule rankingListModule;

      private final ActivityModule activityModule;

      private Provider<GetRankingUsers> provideGetRankingUsersProvider;

      private Provider<RankingListPresenter> provideRankingListPresenterProvider;

      private MembersInjector<RankingListActivity> rankingListActivityMembersInjector;

      private RankingListComponentImpl(ActivityModule activityModule, RankingListModule rankingListModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        this.rankingListModule = Preconditions.checkNotNull(rankingListModule);
        initialize(activityModule, rankingListModule);
      }

      private void initialize(final ActivityModule activityModule, final RankingListModule rankingListModule) {
        // Not cached, so the module method is consulted again on each get(). It uses the user
        // repository.
        this.provideGetRankingUsersProvider = RankingListModule_ProvideGetRankingUsersFactory.create(rankingListModule, DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideUserRepositoryProvider);
        // Cached per component, so the activity injector and any later get() on this child share
        // one presenter. It also receives the session user.
        this.provideRankingListPresenterProvider = DoubleCheck.provider(RankingListModule_ProvideRankingListPresenterFactory.create(rankingListModule, DaggerApplicationComponent.this.provideSecurityManagerProvider, provideGetRankingUsersProvider, AuthenticatedComponentImpl.this.provideUserProvider));
        this.rankingListActivityMembersInjector = RankingListActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, provideRankingListPresenterProvider);
      }

      @Override
      public void inject(RankingListActivity target) {
        rankingListActivityMembersInjector.injectMembers(target);
      }
    }

    /**
     * Component for thread initialisation. It exposes its presenter through
     * getThreadInitPresenter() instead of injecting an activity.
     */
    private final class ThreadInitComponentImpl implements ThreadInitComponent {
      private final ThreadInitModule threadInitModule;

      private final ActivityModule activityModule;

      private Provider<GetThreadDetail> getThreadDetailProvider;

      private Provider<ThreadInitPresenter> provideThreadInitPresenterProvider;

      private ThreadInitComponentImpl(ThreadInitModule threadInitModule, ActivityModule activityModule) {
        this.threadInitModule = Preconditions.checkNotNull(threadInitModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize(threadInitModule, activityModule);
      }

      private void initialize(final ThreadInitModule threadInitModule, final ActivityModule activityModule) {
        // Local GetThreadDetail over the session thread repository; the thread and dashboard
        // components build their own copies.
        this.getThreadDetailProvider = GetThreadDetail_Factory.create(MembersInjectors.<GetThreadDetail>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
        // Cached, so repeated getThreadInitPresenter() calls on one component return the same
        // presenter.
        this.provideThreadInitPresenterProvider = DoubleCheck.provider(ThreadInitModule_ProvideThreadInitPresenterFactory.create(threadInitModule, getThreadDetailProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider));
      }

      @Override
      public ThreadInitPresenter getThreadInitPresenter() {
        return provideThreadInitPresenterProvider.get();
      }
    }

    /**
     * One component serves two screens, ShopActivity and ShopCategoriesActivity. Each screen has
     * its own use case and presenter chain.
     */
    private final class ShopComponentImpl implements ShopComponent {
      private final ShopModule shopModule;

      private Provider<GetShopItems> getShopItemsProvider;

      private Provider<ShopPresenter> provideShopPresenterProvider;

      private MembersInjector<ShopActivity> shopActivityMembersInjector;

      private Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

      private Provider<ShopCategoriesPresenter> shopCategoriesPresenterProvider;

      private MembersInjector<ShopCategoriesActivity> shopCategoriesActivityMembersInjector;

      private ShopComponentImpl(ShopModule shopModule) {
        this.shopModule = Preconditions.checkNotNull(shopModule);
        initialize(shopModule);
      }

      private void initialize(final ShopModule shopModule) {
        this.getShopItemsProvider = GetShopItems_Factory.create(MembersInjectors.<GetShopItems>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
        // ShopPresenter is cached per component, while ShopCategoriesPresenter below is not. Two
        // injections of ShopActivity from one component therefore share a presenter, and two
        // injections of ShopCategoriesActivity can each get a new one.
        this.provideShopPresenterProvider = DoubleCheck.provider(ShopModule_ProvideShopPresenterFactory.create(shopModule, getShopItemsProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider));
        this.shopActivityMembersInjector = ShopActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, provideShopPresenterProvider);
        this.getEmojiSetCategoriesProvider = GetEmojiSetCategories_Factory.create(MembersInjectors.<GetEmojiSetCategories>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
        // Not cached. It is built from the security manager and the emoji-set-categories use case.
        this.shopCategoriesPresenterProvider = ShopCategoriesPresenter_Factory.create(MembersInjectors.<ShopCategoriesPresenter>noOp(), DaggerApplicationComponent.this.provideSecurityManagerProvider, getEmojiSetCategoriesProvider);
        this.shopCategoriesActivityMembersInjector = ShopCategoriesActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, shopCategoriesPresenterProvider);
      }

      @Override
      public void inject(ShopActivity target) {
        shopActivityMembersInjector.injectMembers(target);
      }

      @Override
      public void inject(ShopCategoriesActivity target) {
        shopCategoriesActivityMembersInjector.injectMembers(target);
      }
    }

    /**
     * Screen component for AttachmentDetailActivity. It reads the root file repository.
     */
    private final class AttachmentComponentImpl implements AttachmentComponent {
      private final AttachmentModule attachmentModule;

      private final ActivityModule activityModule;

      private Provider<DownloadFile> provideDownloadFileProvider;

      private Provider<AttachmentDetailPresenter> provideAttachmentDetailPresenterProvider;

      private MembersInjector<AttachmentDetailActivity> attachmentDetailActivityMembersInjector;

      private AttachmentComponentImpl(ActivityModule activityModule, AttachmentModule attachmentModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        this.attachmentModule = Preconditions.checkNotNull(attachmentModule);
        initialize(activityModule, attachmentModule);
      }

      private void initialize(final ActivityModule activityModule, final AttachmentModule attachmentModule) {
        // Download use case from AttachmentModule, run on the root executors against the cached
        // file repository.
        this.provideDownloadFileProvider = AttachmentModule_ProvideDownloadFileFactory.create(attachmentModule, DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideFileRepositoryProvider);
        // Cached per component. It takes only the download use case.
        this.provideAttachmentDetailPresenterProvider = DoubleCheck.provider(AttachmentModule_ProvideAttachmentDetailPresenterFactory.create(attachmentModule, provideDownloadFileProvider));
        this.attachmentDetailActivityMembersInjector = AttachmentDetailActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, provideAttachmentDetailPresenterProvider);
      }

      @Override
      public void inject(AttachmentDetailActivity target) {
        attachmentDetailActivityMembersInjector.injectMembers(target);
      }
    }

    /**
     * Child for one thread. InThreadModule supplies the thread, and the message repository is
     * built for that thread and cached per component, so screens created from one
     * InThreadComponentImpl share it.
     */
    private final class InThreadComponentImpl implements InThreadComponent {
      private final InThreadModule inThreadModule;

      private Provider<com.dalnoren.domain.entity.Thread> provideThreadProvider;

      private Provider<MessageDataRepository> messageDataRepositoryProvider;

      private Provider<MessageRepository> provideMessageRepositoryProvider;

      private InThreadComponentImpl(InThreadModule inThreadModule) {
        this.inThreadModule = Preconditions.checkNotNull(inThreadModule);
        initialize(inThreadModule);
      }

      private void initialize(final InThreadModule inThreadModule) {
        // Not cached: each get() calls into the module again for the thread.
        this.provideThreadProvider = InThreadModule_ProvideThreadFactory.create(inThreadModule);
        // Cached MessageDataRepository. It combines the root message store factory, message mapper
        // and preferences with the session user and this component's thread.
        this.messageDataRepositoryProvider = DoubleCheck.provider(MessageDataRepository_Factory.create(DaggerApplicationComponent.this.messageDataStoreFactoryProvider, DaggerApplicationComponent.this.messageEntityDataMapperProvider, AuthenticatedComponentImpl.this.provideUserProvider, DaggerApplicationComponent.this.provideSharedPreferencesProvider, provideThreadProvider));
        // Cached MessageRepository binding. Send, list, delete-scheduled and translate use cases
        // in the nested components read it through InThreadComponentImpl.this.
        this.provideMessageRepositoryProvider = DoubleCheck.provider(InThreadModule_ProvideMessageRepositoryFactory.create(inThreadModule, messageDataRepositoryProvider));
      }

      @Override
      public MessageRepository messageRepository() {
        return provideMessageRepositoryProvider.get();
      }

      /**
       * New thread-screen child per call, sharing this thread's message repository.
       */
      @Override
      public ThreadComponent plus(ThreadModule threadModule, ActivityModule activityModule) {
        return new ThreadComponentImpl(threadModule, activityModule);
      }

      @Override
      public NewThreadComponent plus(ActivityModule activityModule, NewThreadModule newThreadModule) {
        return new NewThreadComponentImpl(activityModule, newThreadModule);
      }

      /**
       * Takes only an ActivityModule; the thread-detail use cases need no module of their own.
       */
      @Override
      public ThreadDetailComponent plus(ActivityModule activityModule) {
        return new ThreadDetailComponentImpl(activityModule);
      }

      @Override
      public DashboardComponent plus(ActivityModule activityModule, DashboardModule dashboardModule) {
        return new DashboardComponentImpl(activityModule, dashboardModule);
      }

      /**
       * Needs no module: the input-field component is built from providers that already exist in
       * its parents.
       */
      @Override
      public InputMessageFieldComponent plusInputMessageField() {
        return new InputMessageFieldComponentImpl();
      }

      /**
       * Screen component for ThreadActivity and ThreadFragment. It gathers message, thread,
       * notification and user use cases into one presenter, and an adapter for the fragment.
       */
      private final class ThreadComponentImpl implements ThreadComponent {
        private final ThreadModule threadModule;

        private final ActivityModule activityModule;

        private Provider<SendMessage> sendMessageProvider;

        private Provider<GetMessageList> getMessageListProvider;

        private Provider<GetThreadDetail> getThreadDetailProvider;

        private Provider<NotifyReadMessage> notifyReadMessageProvider;

        private Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider;

        private Provider<DeleteNotification> deleteNotificationProvider;

        private Provider<DeleteScheduledMessage> deleteScheduledMessageProvider;

        private Provider<GetMissingMembers> getMissingMembersProvider;

        private Provider<UpdateThreadDetail> updateThreadDetailProvider;

        private Provider<ThreadPresenter> threadPresenterProvider;

        private MembersInjector<ThreadActivity> threadActivityMembersInjector;

        private MembersInjector<ThreadFragment> threadFragmentMembersInjector;

        private Provider<ThreadAdapter<IMessage>> threadAdapterProvider;

        private ThreadComponentImpl(ThreadModule threadModule, ActivityModule activityModule) {
          this.threadModule = Preconditions.checkNotNull(threadModule);
          this.activityModule = Preconditions.checkNotNull(activityModule);
          initialize(threadModule, activityModule);
        }

        /**
         * The nine use-case providers must be assigned before threadPresenterProvider, which
         * captures them. updateThreadDetailProvider is assigned before
         * getLocationChatAndAttachUserProvider even though it is declared after it, and either
         * order works as long as both come before the presenter.
         */
        private void initialize(final ThreadModule threadModule, final ActivityModule activityModule) {
          // SendMessage needs two repositories: this thread's message repository and the root
          // emoji repository.
          this.sendMessageProvider = SendMessage_Factory.create(MembersInjectors.<SendMessage>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, InThreadComponentImpl.this.provideMessageRepositoryProvider, DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
          this.getMessageListProvider = GetMessageList_Factory.create(MembersInjectors.<GetMessageList>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, InThreadComponentImpl.this.provideMessageRepositoryProvider);
          this.getThreadDetailProvider = GetThreadDetail_Factory.create(MembersInjectors.<GetThreadDetail>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.notifyReadMessageProvider = NotifyReadMessage_Factory.create(MembersInjectors.<NotifyReadMessage>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.updateThreadDetailProvider = UpdateThreadDetail_Factory.create(MembersInjectors.<UpdateThreadDetail>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.getLocationChatAndAttachUserProvider = GetLocationChatAndAttachUser_Factory.create(MembersInjectors.<GetLocationChatAndAttachUser>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          // Reads the root notification repository, not a thread or session one.
          this.deleteNotificationProvider = DeleteNotification_Factory.create(MembersInjectors.<DeleteNotification>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideNotificationRepositoryProvider);
          this.deleteScheduledMessageProvider = DeleteScheduledMessage_Factory.create(MembersInjectors.<DeleteScheduledMessage>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, InThreadComponentImpl.this.provideMessageRepositoryProvider);
          // GetMissingMembers runs against the user repository, not the thread repository.
          this.getMissingMembersProvider = GetMissingMembers_Factory.create(MembersInjectors.<GetMissingMembers>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideUserRepositoryProvider);
          // Fourteen inputs, from the root, the session, this thread and the local use cases. Its
          // factory takes no members injector, unlike the use-case factories. It is not cached, so
          // separate injections can produce separate presenters.
          this.threadPresenterProvider = ThreadPresenter_Factory.create(DaggerApplicationComponent.this.provideApplicationContextProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, sendMessageProvider, getMessageListProvider, getThreadDetailProvider, notifyReadMessageProvider, DaggerApplicationComponent.this.emojiPlaylistProvider, AuthenticatedComponentImpl.this.provideUserProvider, updateThreadDetailProvider, getLocationChatAndAttachUserProvider, deleteNotificationProvider, deleteScheduledMessageProvider, getMissingMembersProvider, DaggerApplicationComponent.this.provideConnectionBroadcastReceiverProvider);
          // ThreadActivity gets the navigator, the security manager, the presenter provider and
          // the shared EmojisManager.
          this.threadActivityMembersInjector = ThreadActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, threadPresenterProvider, DaggerApplicationComponent.this.emojisManagerProvider);
          // Not cached. The adapter is built from the context, the session user, the playlist and
          // the EmojisManager.
          this.threadAdapterProvider = ThreadAdapter_Factory.create(MembersInjectors.<ThreadAdapter<IMessage>>noOp(), DaggerApplicationComponent.this.provideApplicationContextProvider, AuthenticatedComponentImpl.this.provideUserProvider, DaggerApplicationComponent.this.emojiPlaylistProvider, DaggerApplicationComponent.this.emojisManagerProvider);
          // Gives ThreadFragment the uncached adapter provider, so each fragment injection can
          // receive a new adapter.
          this.threadFragmentMembersInjector = ThreadFragment_MembersInjector.create(threadAdapterProvider);
        }

        @Override
        public void inject(ThreadActivity threadActivity) {
          threadActivityMembersInjector.injectMembers(threadActivity);
        }

        @Override
        public void inject(ThreadFragment threadFragment) {
          threadFragmentMembersInjector.injectMembers(threadFragment);
        }
      }

      /**
       * Screen component for NewThreadActivity. It combines search, create-thread, send-message
       * and skills use cases.
       */
      private final class NewThreadComponentImpl implements NewThreadComponent {
        private final NewThreadModule newThreadModule;

        private final ActivityModule activityModule;

        private Provider<SearchContact> searchContactProvider;

        private Provider<SearchGroup> searchGroupProvider;

        private Provider<SearchUsers> searchUsersProvider;

        private Provider<CreateThread> createThreadProvider;

        private Provider<SendMessage> sendMessageProvider;

        private Provider<GetSkills> getSkillsProvider;

        private Provider<NewThreadPresenter> providePresenterProvider;

        private MembersInjector<NewThreadActivity> newThreadActivityMembersInjector;

        private NewThreadComponentImpl(ActivityModule activityModule, NewThreadModule newThreadModule) {
          this.activityModule = Preconditions.checkNotNull(activityModule);
          this.newThreadModule = Preconditions.checkNotNull(newThreadModule);
          initialize(activityModule, newThreadModule);
        }

        private void initialize(final ActivityModule activityModule, final NewThreadModule newThreadModule) {
          // SearchContact and SearchUsers use the user repository, while SearchGroup and
          // CreateThread use the session thread repository.
          this.searchContactProvider = SearchContact_Factory.create(MembersInjectors.<SearchContact>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideUserRepositoryProvider);
          this.searchGroupProvider = SearchGroup_Factory.create(MembersInjectors.<SearchGroup>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.searchUsersProvider = SearchUsers_Factory.create(MembersInjectors.<SearchUsers>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideUserRepositoryProvider);
          this.createThreadProvider = CreateThread_Factory.create(MembersInjectors.<CreateThread>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          // Same SendMessage wiring as in the thread component, so a message sent from this screen
          // goes through the enclosing thread's message repository.
          this.sendMessageProvider = SendMessage_Factory.create(MembersInjectors.<SendMessage>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, InThreadComponentImpl.this.provideMessageRepositoryProvider, DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
          this.getSkillsProvider = GetSkills_Factory.create(MembersInjectors.<GetSkills>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideSkillRepositoryProvider);
          // Not cached. It comes from NewThreadModule with the security manager and six use cases.
          this.providePresenterProvider = NewThreadModule_ProvidePresenterFactory.create(newThreadModule, DaggerApplicationComponent.this.provideSecurityManagerProvider, searchContactProvider, searchGroupProvider, searchUsersProvider, createThreadProvider, sendMessageProvider, getSkillsProvider);
          this.newThreadActivityMembersInjector = NewThreadActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, providePresenterProvider, DaggerApplicationComponent.this.emojisManagerProvider);
        }

        @Override
        public void inject(NewThreadActivity dashboardActivity) {
          newThreadActivityMembersInjector.injectMembers(dashboardActivity);
        }
      }

      /**
       * Screen component for ThreadDetailActivity. It collects the thread-management and
       * block/unblock use cases into one presenter.
       */
      private final class ThreadDetailComponentImpl implements ThreadDetailComponent {
        private final ActivityModule activityModule;

        private Provider<GetSkills> getSkillsProvider;

        private Provider<MuteThread> muteThreadProvider;

        private Provider<UpdateThreadDetail> updateThreadDetailProvider;

        private Provider<KickUserFromThread> kickUserFromThreadProvider;

        private Provider<ConvertToGroupChat> convertToGroupChatProvider;

        private Provider<LeaveThread> leaveThreadProvider;

        private Provider<BlockUser> blockUserProvider;

        private Provider<UnblockUser> unblockUserProvider;

        private Provider<DeleteLocationChat> deleteLocationChatProvider;

        private Provider<ThreadDetailPresenter> threadDetailPresenterProvider;

        private MembersInjector<ThreadDetailActivity> threadDetailActivityMembersInjector;

        private ThreadDetailComponentImpl(ActivityModule activityModule) {
          this.activityModule = Preconditions.checkNotNull(activityModule);
          initialize(activityModule);
        }

        private void initialize(final ActivityModule activityModule) {
          this.getSkillsProvider = GetSkills_Factory.create(MembersInjectors.<GetSkills>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideSkillRepositoryProvider);
          this.muteThreadProvider = MuteThread_Factory.create(MembersInjectors.<MuteThread>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.updateThreadDetailProvider = UpdateThreadDetail_Factory.create(MembersInjectors.<UpdateThreadDetail>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.kickUserFromThreadProvider = KickUserFromThread_Factory.create(MembersInjectors.<KickUserFromThread>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.convertToGroupChatProvider = ConvertToGroupChat_Factory.create(MembersInjectors.<ConvertToGroupChat>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.leaveThreadProvider = LeaveThread_Factory.create(MembersInjectors.<LeaveThread>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          // BlockUser and UnblockUser use the user repository; the other detail use cases here use
          // the thread repository.
          this.blockUserProvider = BlockUser_Factory.create(MembersInjectors.<BlockUser>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideUserRepositoryProvider);
          this.unblockUserProvider = UnblockUser_Factory.create(MembersInjectors.<UnblockUser>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideUserRepositoryProvider);
          this.deleteLocationChatProvider = DeleteLocationChat_Factory.create(MembersInjectors.<DeleteLocationChat>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          // Not cached. It takes the context, the security manager, the session user and nine use
          // cases, in the order ThreadDetailPresenter_Factory.create expects.
          this.threadDetailPresenterProvider = ThreadDetailPresenter_Factory.create(DaggerApplicationComponent.this.provideApplicationContextProvider, getSkillsProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, muteThreadProvider, updateThreadDetailProvider, AuthenticatedComponentImpl.this.provideUserProvider, kickUserFromThreadProvider, convertToGroupChatProvider, leaveThreadProvider, blockUserProvider, unblockUserProvider, deleteLocationChatProvider);
          this.threadDetailActivityMembersInjector = ThreadDetailActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, threadDetailPresenterProvider);
        }

        @Override
        public void inject(ThreadDetailActivity activity) {
          threadDetailActivityMembersInjector.injectMembers(activity);
        }
      }

      /**
       * Component for DashboardActivity and its fragments: thread list, profile, profile edit,
       * emoji list and feed. Each screen has its own presenter chain, but some providers are
       * shared between them.
       */
      private final class DashboardComponentImpl implements DashboardComponent {
        private final DashboardModule dashboardModule;

        private final ActivityModule activityModule;

        private Provider<DeleteMultipleThreads> deleteMultipleThreadsProvider;

        private Provider<ThreadItemMapper> threadItemMapperProvider;

        private Provider<GetThreadList> provideGetThreadListUseCaseProvider;

        private Provider<GetThreadDetail> getThreadDetailProvider;

        private Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider;

        private Provider<MuteThread> provideMuteThreadUseCaseProvider;

        private Provider<DeleteThread> provideDeleteThreadUseCaseProvider;

        private Provider<GetLocationChats> getLocationChatsProvider;

        private Provider<MuteLocationChat> provideMuteLocationChatProvider;

        private Provider<GetMissingMembers> provideGetMissingMembersProvider;

        private Provider<ThreadListPresenter> provideThreadListPresenterProvider;

        private Provider<DashboardPresenter> provideDashboardPresenterProvider;

        private MembersInjector<DashboardActivity> dashboardActivityMembersInjector;

        private MembersInjector<ThreadListFragment> threadListFragmentMembersInjector;

        private Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider;

        private Provider<ProfilePresenter> provideProfilePresenterProvider;

        private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

        private Provider<UpdateAuthenticatedUserAvatar> updateAuthenticatedUserAvatarProvider;

        private Provider<ProfileEditPresenter> provideProfileEditPresenterProvider;

        private MembersInjector<ProfileEditActivity> profileEditActivityMembersInjector;

        private Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

        private Provider<EmojiListPresenter> provideEmojiListPresenterProvider;

        private MembersInjector<EmojiListFragment> emojiListFragmentMembersInjector;

        private Provider<GetNatureSupport> provideGetNatureSupportProvider;

        private Provider<GetNewsFeed> provideGetNewsFeedProvider;

        private Provider<FeedPresenter> provideFeedViewPresenterProvider;

        private MembersInjector<FeedFragment> feedFragmentMembersInjector;

        private DashboardComponentImpl(ActivityModule activityModule,
            DashboardModule dashboardModule) {
          this.activityModule = Preconditions.checkNotNull(activityModule);
          this.dashboardModule = Preconditions.checkNotNull(dashboardModule);
          initialize(activityModule, dashboardModule);
        }

        /**
         * threadItemMapperProvider and provideThreadListPresenterProvider are each read by two
         * later statements, so they must come before both.
         */
        private void initialize(final ActivityModule activityModule,
            final DashboardModule dashboardModule) {
          this.deleteMultipleThreadsProvider = DeleteMultipleThreads_Factory.create(
              MembersInjectors.<DeleteMultipleThreads>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          // Not cached. It is given to both the thread-list and the dashboard presenter factories.
          this.threadItemMapperProvider = ThreadItemMapper_Factory.create(
              DaggerApplicationComponent.this.provideSecurityManagerProvider,
              DaggerApplicationComponent.this.provideApplicationContextProvider,
              AuthenticatedComponentImpl.this.provideUserProvider);
          // Module-provided thread-list use case. GetThreadList, MuteThread, DeleteThread,
          // MuteLocationChat, GetMissingMembers and GetNatureSupport all come from DashboardModule
          // here, not from class factories.
          this.provideGetThreadListUseCaseProvider =
              DashboardModule_ProvideGetThreadListUseCaseFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.getThreadDetailProvider = GetThreadDetail_Factory.create(
              MembersInjectors.<GetThreadDetail>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.getLocationChatAndAttachUserProvider =
              GetLocationChatAndAttachUser_Factory.create(
                  MembersInjectors.<GetLocationChatAndAttachUser>noOp(),
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.provideMuteThreadUseCaseProvider = DashboardModule_ProvideMuteThreadUseCaseFactory
              .create(dashboardModule,
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.provideDeleteThreadUseCaseProvider =
              DashboardModule_ProvideDeleteThreadUseCaseFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.getLocationChatsProvider = GetLocationChats_Factory.create(
              MembersInjectors.<GetLocationChats>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.provideMuteLocationChatProvider = DashboardModule_ProvideMuteLocationChatFactory
              .create(dashboardModule,
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
          this.provideGetMissingMembersProvider =
              DashboardModule_ProvideGetMissingMembersFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  DaggerApplicationComponent.this.provideUserRepositoryProvider);
          // Cached, and captured by both the dashboard presenter and the ThreadListFragment
          // injector. Within one DashboardComponentImpl the activity's presenter and the fragment
          // therefore work with the same thread-list presenter object.
          this.provideThreadListPresenterProvider = DoubleCheck.provider(
              DashboardModule_ProvideThreadListPresenterFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  provideGetThreadListUseCaseProvider, getThreadDetailProvider,
                  getLocationChatAndAttachUserProvider, provideMuteThreadUseCaseProvider,
                  provideDeleteThreadUseCaseProvider, threadItemMapperProvider,
                  getLocationChatsProvider, AuthenticatedComponentImpl.this.provideUserProvider,
                  DaggerApplicationComponent.this.locationClientProvider,
                  provideMuteLocationChatProvider, provideGetMissingMembersProvider,
                  DaggerApplicationComponent.this.provideConnectionBroadcastReceiverProvider));
          // Cached. It receives the thread-list presenter provider above and the root message JSON
          // mapper.
          this.provideDashboardPresenterProvider = DoubleCheck
              .provider(DashboardModule_ProvideDashboardPresenterFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  deleteMultipleThreadsProvider, threadItemMapperProvider,
                  DaggerApplicationComponent.this.messageEntityJsonMapperProvider,
                  provideThreadListPresenterProvider));
          this.dashboardActivityMembersInjector =
              DashboardActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  provideDashboardPresenterProvider, DaggerApplicationComponent.this.emojisManagerProvider);
          // Uses the same cached provider as the dashboard presenter; see the thread-list
          // presenter assignment above.
          this.threadListFragmentMembersInjector =
              ThreadListFragment_MembersInjector.create(provideThreadListPresenterProvider);
          // Shared as a provider by the profile and profile-edit presenter factories.
          this.updateAuthenticatedUserProvider = UpdateAuthenticatedUser_Factory.create(
              MembersInjectors.<UpdateAuthenticatedUser>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              DaggerApplicationComponent.this.provideUserRepositoryProvider);
          // Cached per component. It also takes the root GetAuthenticatedUser provider and the
          // connection receiver.
          this.provideProfilePresenterProvider = DoubleCheck
              .provider(DashboardModule_ProvideProfilePresenterFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  updateAuthenticatedUserProvider, AuthenticatedComponentImpl.this.provideUserProvider,
                  DaggerApplicationComponent.this.provideConnectionBroadcastReceiverProvider,
                  DaggerApplicationComponent.this.getAuthenticatedUserProvider));
          this.profileFragmentMembersInjector =
              ProfileFragment_MembersInjector.create(provideProfilePresenterProvider);
          this.updateAuthenticatedUserAvatarProvider =
              UpdateAuthenticatedUserAvatar_Factory.create(
                  MembersInjectors.<UpdateAuthenticatedUserAvatar>noOp(),
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  DaggerApplicationComponent.this.provideUserRepositoryProvider);
          // Not cached, unlike the profile presenter. It adds the avatar use case.
          this.provideProfileEditPresenterProvider =
              DashboardModule_ProvideProfileEditPresenterFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideApplicationContextProvider,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  updateAuthenticatedUserProvider, updateAuthenticatedUserAvatarProvider);
          this.profileEditActivityMembersInjector =
              ProfileEditActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  provideProfileEditPresenterProvider);
          this.getEmojiSetCategoriesProvider = GetEmojiSetCategories_Factory.create(
              MembersInjectors.<GetEmojiSetCategories>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
          // Cached. It mixes the root getMyEmojiSetsProvider with the local categories use case
          // and the session user.
          this.provideEmojiListPresenterProvider = DoubleCheck
              .provider(DashboardModule_ProvideEmojiListPresenterFactory.create(dashboardModule,
              DaggerApplicationComponent.this.provideApplicationContextProvider,
              DaggerApplicationComponent.this.provideSecurityManagerProvider,
              DaggerApplicationComponent.this.getMyEmojiSetsProvider, getEmojiSetCategoriesProvider,
              AuthenticatedComponentImpl.this.provideUserProvider));
          this.emojiListFragmentMembersInjector =
              EmojiListFragment_MembersInjector.create(provideEmojiListPresenterProvider);
          // Both feed use cases read the session info repository.
          this.provideGetNatureSupportProvider = DashboardModule_ProvideGetNatureSupportFactory
              .create(dashboardModule,
                  DaggerApplicationComponent.this.provideThreadExecutorProvider,
                  DaggerApplicationComponent.this.providePostExecutionThreadProvider,
                  AuthenticatedComponentImpl.this.provideInfoRepositoryProvider);
          this.provideGetNewsFeedProvider = DashboardModule_ProvideGetNewsFeedFactory.create(
              dashboardModule, DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              AuthenticatedComponentImpl.this.provideInfoRepositoryProvider);
          // Cached feed presenter built from the security manager and the two info use cases.
          this.provideFeedViewPresenterProvider = DoubleCheck
              .provider(DashboardModule_ProvideFeedViewPresenterFactory.create(dashboardModule,
                  DaggerApplicationComponent.this.provideSecurityManagerProvider,
                  provideGetNatureSupportProvider, provideGetNewsFeedProvider));
          this.feedFragmentMembersInjector =
              FeedFragment_MembersInjector.create(provideFeedViewPresenterProvider);
        }

        @Override
        public void inject(DashboardActivity dashboardActivity) {
          dashboardActivityMembersInjector.injectMembers(dashboardActivity);
        }

        @Override
        public void inject(ThreadListFragment threadListFragment) {
          threadListFragmentMembersInjector.injectMembers(threadListFragment);
        }

        @Override
        public void inject(ProfileFragment profileFragment) {
          profileFragmentMembersInjector.injectMembers(profileFragment);
        }

        @Override
        public void inject(ProfileEditActivity profileEditActivity) {
          profileEditActivityMembersInjector.injectMembers(profileEditActivity);
        }

        @Override
        public void inject(EmojiListFragment emojiListFragment) {
          emojiListFragmentMembersInjector.injectMembers(emojiListFragment);
        }

        @Override
        public void inject(FeedFragment feedFragment) {
          feedFragmentMembersInjector.injectMembers(feedFragment);
        }
      }

      /**
       * Component for the message input field and its emoji keyboard. It has no module, and its
       * providers come from the root, the session and the enclosing thread.
       */
      private final class InputMessageFieldComponentImpl implements InputMessageFieldComponent {
        private Provider<GetSkills> getSkillsProvider;

        private Provider<GetTranslatedText> getTranslatedTextProvider;

        private Provider<InputMessageFieldPresenter> inputMessageFieldPresenterProvider;

        private MembersInjector<InputMessageField> inputMessageFieldMembersInjector;

        private Provider<EmojiKeyboardPresenter> emojiKeyboardPresenterProvider;

        private MembersInjector<EmojiKeyboard> emojiKeyboardMembersInjector;

        private InputMessageFieldComponentImpl() {
          initialize();
        }

        private void initialize() {
          this.getSkillsProvider = GetSkills_Factory.create(MembersInjectors.<GetSkills>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              DaggerApplicationComponent.this.provideSkillRepositoryProvider);
          // Uses the enclosing thread's message repository, so translations run in the context of
          // that thread.
          this.getTranslatedTextProvider = GetTranslatedText_Factory.create(
              MembersInjectors.<GetTranslatedText>noOp(),
              DaggerApplicationComponent.this.provideThreadExecutorProvider,
              DaggerApplicationComponent.this.providePostExecutionThreadProvider,
              InThreadComponentImpl.this.provideMessageRepositoryProvider);
          // Not cached. Its factory takes no members injector and receives the context, the
          // security manager, the skills and translation use cases, the session user, the root
          // emoji-set use case and both language arrays.
          this.inputMessageFieldPresenterProvider = InputMessageFieldPresenter_Factory.create(
              DaggerApplicationComponent.this.provideApplicationContextProvider,
              DaggerApplicationComponent.this.provideSecurityManagerProvider, getSkillsProvider,
              getTranslatedTextProvider, AuthenticatedComponentImpl.this.provideUserProvider,
              DaggerApplicationComponent.this.getMyEmojiSetsProvider,
              DaggerApplicationComponent.this.provideLanguagesProvider,
              DaggerApplicationComponent.this.provideLanguageCodesProvider);
          this.inputMessageFieldMembersInjector =
              InputMessageField_MembersInjector.create(inputMessageFieldPresenterProvider);
          // Not cached. It is built only from the shared EmojisManager.
          this.emojiKeyboardPresenterProvider = EmojiKeyboardPresenter_Factory
              .create(DaggerApplicationComponent.this.emojisManagerProvider);
          this.emojiKeyboardMembersInjector =
              EmojiKeyboard_MembersInjector.create(emojiKeyboardPresenterProvider);
        }

        @Override
        public void inject(InputMessageField inputMessageField) {
          inputMessageFieldMembersInjector.injectMembers(inputMessageField);
        }

        @Override
        public void inject(EmojiKeyboard emojiKeyboard) {
          emojiKeyboardMembersInjector.injectMembers(emojiKeyboard);
        }
      }
    }

    /**
     * Screen component for EditThreadActivity. Its two thread use cases run against the session
     * thread repository.
     */
    private final class EditThreadComponentImpl implements EditThreadComponent {
      private final EditThreadModule editThreadModule;

      private final ActivityModule activityModule;

      private Provider<UpdateThreadDetail> updateThreadDetailProvider;

      private Provider<UpdateThreadAvatar> updateThreadAvatarProvider;

      private Provider<EditThreadPresenter> provideEditThreadPresenterProvider;

      private MembersInjector<EditThreadActivity> editThreadActivityMembersInjector;

      private EditThreadComponentImpl(EditThreadModule editThreadModule, ActivityModule activityModule) {
        this.editThreadModule = Preconditions.checkNotNull(editThreadModule);
        this.activityModule = Preconditions.checkNotNull(activityModule);
        initialize(editThreadModule, activityModule);
      }

      private void initialize(final EditThreadModule editThreadModule,
          final ActivityModule activityModule) {
        this.updateThreadDetailProvider = UpdateThreadDetail_Factory.create(MembersInjectors.<UpdateThreadDetail>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
        this.updateThreadAvatarProvider = UpdateThreadAvatar_Factory.create(MembersInjectors.<UpdateThreadAvatar>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, AuthenticatedComponentImpl.this.provideThreadRepositoryProvider);
        // Cached per component. It takes the two update use cases and the security manager.
        this.provideEditThreadPresenterProvider = DoubleCheck.provider(EditThreadModule_ProvideEditThreadPresenterFactory.create(editThreadModule, updateThreadDetailProvider, updateThreadAvatarProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider));
        this.editThreadActivityMembersInjector = EditThreadActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, provideEditThreadPresenterProvider);
      }

      @Override
      public void inject(EditThreadActivity target) {
        editThreadActivityMembersInjector.injectMembers(target);
      }
    }

    /**
     * Screen component for ShopSeeAllActivity. It builds its own GetShopItems rather than sharing
     * the shop component's.
     */
    private final class ShopSeeAllComponentImpl implements ShopSeeAllComponent {
      private final ShopSeeAllModule shopSeeAllModule;

      private final ActivityModule activityModule;

      private Provider<GetShopItems> getShopItemsProvider;

      private Provider<ShopSeeAllPresenter> provideAllShopPresenterProvider;

      private MembersInjector<ShopSeeAllActivity> shopSeeAllActivityMembersInjector;

      private ShopSeeAllComponentImpl(ActivityModule activityModule, ShopSeeAllModule shopSeeAllModule) {
        this.activityModule = Preconditions.checkNotNull(activityModule);
        this.shopSeeAllModule = Preconditions.checkNotNull(shopSeeAllModule);
        initialize(activityModule, shopSeeAllModule);
      }

      private void initialize(final ActivityModule activityModule, final ShopSeeAllModule shopSeeAllModule) {
        this.getShopItemsProvider = GetShopItems_Factory.create(MembersInjectors.<GetShopItems>noOp(), DaggerApplicationComponent.this.provideThreadExecutorProvider, DaggerApplicationComponent.this.providePostExecutionThreadProvider, DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
        // Cached per component.
        this.provideAllShopPresenterProvider = DoubleCheck.provider(ShopSeeAllModule_ProvideAllShopPresenterFactory.create(shopSeeAllModule, getShopItemsProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider));
        this.shopSeeAllActivityMembersInjector = ShopSeeAllActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider, DaggerApplicationComponent.this.provideSecurityManagerProvider, provideAllShopPresenterProvider);
      }

      @Override
      public void inject(ShopSeeAllActivity shopSeeAllActivity) {
        shopSeeAllActivityMembersInjector.injectMembers(shopSeeAllActivity);
      }
    }
  }

  /**
   * Pre-login component for WelcomeActivity. Its injector takes no security manager, unlike the
   * authenticated screens.
   */
  private final class WelcomeComponentImpl implements WelcomeComponent {
    private final ActivityModule activityModule;

    private final LoginModule loginModule;

    private final WelcomeModule welcomeModule;

    private Provider<OnboardingFinish> provideOnboardingFinishProvider;

    private Provider<Login> provideLoginProvider;

    private Provider<WelcomePresenter> providePresenterProvider;

    private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

    private WelcomeComponentImpl(ActivityModule activityModule, LoginModule loginModule,
        WelcomeModule welcomeModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.loginModule = Preconditions.checkNotNull(loginModule);
      this.welcomeModule = Preconditions.checkNotNull(welcomeModule);
      initialize(activityModule, loginModule, welcomeModule);
    }

    private void initialize(final ActivityModule activityModule, final LoginModule loginModule,
        final WelcomeModule welcomeModule) {
      // OnboardingFinish and Login both come from modules and run against the root user
      // repository.
      this.provideOnboardingFinishProvider = WelcomeModule_ProvideOnboardingFinishFactory.create(
          welcomeModule, DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      this.provideLoginProvider = LoginModule_ProvideLoginFactory.create(loginModule,
          DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      // Not cached. It is built from the two module-provided use cases only.
      this.providePresenterProvider =
          WelcomeModule_ProvidePresenterFactory.create(welcomeModule, provideOnboardingFinishProvider,
              provideLoginProvider);
      // WelcomeActivity receives only the navigator and the presenter provider.
      this.welcomeActivityMembersInjector = WelcomeActivity_MembersInjector
          .create(DaggerApplicationComponent.this.navigatorProvider, providePresenterProvider);
    }

    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      welcomeActivityMembersInjector.injectMembers(welcomeActivity);
    }
  }

  /**
   * Pre-login component for RegistrationActivity.
   */
  private final class RegistrationComponentImpl implements RegistrationComponent {
    private final ActivityModule activityModule;

    private final RegistrationModule registrationModule;

    private Provider<Register> provideRegistrationProvider;

    private Provider<RegistrationPresenter> providePresenterProvider;

    private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

    private RegistrationComponentImpl(ActivityModule activityModule,
        RegistrationModule registrationModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      initialize(activityModule, registrationModule);
    }

    private void initialize(final ActivityModule activityModule,
        final RegistrationModule registrationModule) {
      this.provideRegistrationProvider = RegistrationModule_ProvideRegistrationFactory.create(
          registrationModule, DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      // Not cached. It reuses the root contacts use case and security manager next to the
      // module-provided Register use case.
      this.providePresenterProvider = RegistrationModule_ProvidePresenterFactory.create(
          registrationModule, DaggerApplicationComponent.this.provideApplicationContextProvider,
          provideRegistrationProvider, DaggerApplicationComponent.this.sendContactsProvider,
          DaggerApplicationComponent.this.provideSecurityManagerProvider);
      this.registrationActivityMembersInjector = RegistrationActivity_MembersInjector
          .create(DaggerApplicationComponent.this.navigatorProvider, providePresenterProvider);
    }

    @Override
    public void inject(RegistrationActivity registrationActivity) {
      registrationActivityMembersInjector.injectMembers(registrationActivity);
    }
  }

  /**
   * Component for InitializationActivity. It combines initialization and login use cases, Firebase
   * objects, the connection receiver and the token use case into one presenter.
   */
  private final class InitializationComponentImpl implements InitializationComponent {
    private final ActivityModule activityModule;

    private final LoginModule loginModule;

    private final FirebaseModule firebaseModule;

    private final InitializationModule initializationModule;

    private Provider<Initialization> provideInitializationProvider;

    private Provider<Login> provideLoginProvider;

    private Provider<FirebaseAuth> provideFirebaseAuthProvider;

    private Provider<FirebaseInstanceId> provideFirebaseInstanceIdProvider;

    private Provider<InitializationPresenter> providePresenterProvider;

    private MembersInjector<InitializationActivity> initializationActivityMembersInjector;

    private InitializationComponentImpl(ActivityModule activityModule, LoginModule loginModule,
        InitializationModule initializationModule, FirebaseModule firebaseModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      this.loginModule = Preconditions.checkNotNull(loginModule);
      this.initializationModule = Preconditions.checkNotNull(initializationModule);
      this.firebaseModule = Preconditions.checkNotNull(firebaseModule);
      initialize(activityModule, loginModule, initializationModule, firebaseModule);
    }

    private void initialize(final ActivityModule activityModule, final LoginModule loginModule,
        final InitializationModule initializationModule, final FirebaseModule firebaseModule) {
      this.provideInitializationProvider = InitializationModule_ProvideInitializationFactory.create(
          initializationModule, DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      // Built separately from the welcome component's login provider, so the two components do not
      // share a Login binding.
      this.provideLoginProvider = LoginModule_ProvideLoginFactory.create(loginModule,
          DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      // Cached per initialization component. A new component asks FirebaseModule again.
      this.provideFirebaseAuthProvider =
          DoubleCheck.provider(FirebaseModule_ProvideFirebaseAuthFactory.create(firebaseModule));
      this.provideFirebaseInstanceIdProvider = DoubleCheck
          .provider(FirebaseModule_ProvideFirebaseInstanceIdFactory.create(firebaseModule));
      // Not cached. It takes nine inputs: two module use cases, the security manager, the contacts
      // use case, both Firebase providers, the connection receiver, the context and the token use
      // case.
      this.providePresenterProvider = InitializationModule_ProvidePresenterFactory.create(
          initializationModule, provideInitializationProvider, provideLoginProvider,
          DaggerApplicationComponent.this.provideSecurityManagerProvider,
          DaggerApplicationComponent.this.sendContactsProvider, provideFirebaseAuthProvider,
          provideFirebaseInstanceIdProvider,
          DaggerApplicationComponent.this.provideConnectionBroadcastReceiverProvider,
          DaggerApplicationComponent.this.provideApplicationContextProvider,
          DaggerApplicationComponent.this.getTokenProvider);
      this.initializationActivityMembersInjector = InitializationActivity_MembersInjector
          .create(DaggerApplicationComponent.this.navigatorProvider, providePresenterProvider);
    }

    @Override
    public void inject(InitializationActivity initializationActivity) {
      initializationActivityMembersInjector.injectMembers(initializationActivity);
    }
  }

  /**
   * Screen component for PurchasedEmojisActivity over the root emoji repository.
   */
  private final class PurchasedEmojisComponentImpl implements PurchasedEmojisComponent {
    private final PurchasedEmojisModule purchasedEmojisModule;

    private Provider<GetPurchasedEmojiSets> getPurchasedEmojiSetsProvider;

    private Provider<PurchasedEmojisPresenter> providePurchasedEmojisPresenterProvider;

    private MembersInjector<PurchasedEmojisActivity> purchasedEmojisActivityMembersInjector;

    private PurchasedEmojisComponentImpl(PurchasedEmojisModule purchasedEmojisModule) {
      this.purchasedEmojisModule = Preconditions.checkNotNull(purchasedEmojisModule);
      initialize(purchasedEmojisModule);
    }

    private void initialize(final PurchasedEmojisModule purchasedEmojisModule) {
      this.getPurchasedEmojiSetsProvider = GetPurchasedEmojiSets_Factory.create(
          MembersInjectors.<GetPurchasedEmojiSets>noOp(),
          DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideEmojiRepositoryProvider);
      // Cached per component. It is built from the security manager and the purchased-sets use
      // case.
      this.providePurchasedEmojisPresenterProvider = DoubleCheck.provider(
          PurchasedEmojisModule_ProvidePurchasedEmojisPresenterFactory.create(
              purchasedEmojisModule, DaggerApplicationComponent.this.provideSecurityManagerProvider,
              getPurchasedEmojiSetsProvider));
      this.purchasedEmojisActivityMembersInjector =
          PurchasedEmojisActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider,
              DaggerApplicationComponent.this.provideSecurityManagerProvider,
              providePurchasedEmojisPresenterProvider);
    }

    @Override
    public void inject(PurchasedEmojisActivity target) {
      purchasedEmojisActivityMembersInjector.injectMembers(target);
    }
  }

  /**
   * Screen component for PaymentInfoActivity. Its three payment-info use cases run against the
   * user repository.
   */
  private final class PaymentInfoComponentImpl implements PaymentInfoComponent {
    private final PaymentInfoModule paymentInfoModule;

    private final ActivityModule activityModule;

    private Provider<GetPaymentCountries> getPaymentCountriesProvider;

    private Provider<SetPaymentInfo> setPaymentInfoProvider;

    private Provider<GetPaymentInfo> getPaymentInfoProvider;

    private Provider<PaymentInfoPresenter> providePaymentInfoPresenterProvider;

    private MembersInjector<PaymentInfoActivity> paymentInfoActivityMembersInjector;

    private PaymentInfoComponentImpl(PaymentInfoModule paymentInfoModule,
        ActivityModule activityModule) {
      this.paymentInfoModule = Preconditions.checkNotNull(paymentInfoModule);
      this.activityModule = Preconditions.checkNotNull(activityModule);
      initialize(paymentInfoModule, activityModule);
    }

    private void initialize(final PaymentInfoModule paymentInfoModule,
        final ActivityModule activityModule) {
      this.getPaymentCountriesProvider = GetPaymentCountries_Factory.create(
          MembersInjectors.<GetPaymentCountries>noOp(),
          DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      this.setPaymentInfoProvider = SetPaymentInfo_Factory.create(
          MembersInjectors.<SetPaymentInfo>noOp(),
          DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      this.getPaymentInfoProvider = GetPaymentInfo_Factory.create(
          MembersInjectors.<GetPaymentInfo>noOp(),
          DaggerApplicationComponent.this.provideThreadExecutorProvider,
          DaggerApplicationComponent.this.providePostExecutionThreadProvider,
          DaggerApplicationComponent.this.provideUserRepositoryProvider);
      // Cached per component. It takes the context, the three payment-info use cases and the
      // security manager.
      this.providePaymentInfoPresenterProvider = DoubleCheck.provider(
          PaymentInfoModule_ProvidePaymentInfoPresenterFactory.create(paymentInfoModule,
              DaggerApplicationComponent.this.provideApplicationContextProvider,
              getPaymentCountriesProvider, setPaymentInfoProvider, getPaymentInfoProvider,
              DaggerApplicationComponent.this.provideSecurityManagerProvider));
      // PaymentInfoActivity receives the navigator, the security manager and the cached presenter
      // provider.
      this.paymentInfoActivityMembersInjector =
          PaymentInfoActivity_MembersInjector.create(DaggerApplicationComponent.this.navigatorProvider,
              DaggerApplicationComponent.this.provideSecurityManagerProvider,
              providePaymentInfoPresenterProvider);
    }

    @Override
    public void inject(PaymentInfoActivity target) {
      paymentInfoActivityMembersInjector.injectMembers(target);
    }
  }
}
