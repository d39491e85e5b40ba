/*
 * Turns incoming Firebase Cloud Messaging messages into Android notifications. onMessageReceived
 * routes payloads that carry a data_model entry to sendNotification, and otherwise falls back to
 * the plain notification block. A chat message is parsed into a Message and skipped when the user
 * is on the dashboard or viewing that thread. Otherwise it is merged with the unread lines from
 * GetNotificationMessages into an inbox notification tagged by thread UUID. After that, it is
 * saved and the launcher badge is refreshed from GetNotificationCount. A location chat payload
 * produces one notification whose sound and tag depend on whether its first chat is a help finder.
 */
package com.dalnoren.presentation.shared.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.TaskStackBuilder;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;
import com.dalnoren.data.entity.locationchats.mapper.LocationChatsJsonMapper;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.interactor.GetNotificationCount;
import com.dalnoren.domain.interactor.GetNotificationMessages;
import com.dalnoren.domain.interactor.SaveNotification;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.ui.DashboardActivity;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.threadinit.ui.ThreadInitActivity;

import hugo.weaving.DebugLog;

import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import timber.log.Timber;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Keys read from the FCM data map. The DATA_MODEL value chooses the branch in
     * sendNotification.
     */
    private final String BODY = "body";
    private final String DATA = "data";
    private final String DATA_MODEL = "data_model";
    private final String TITLE = "title";

    private static final String DATA_MODEL_LOC_CHAT = "LocationChat";
    private static final String DATA_MODEL_MESSAGE = "Message";
    /**
     * Compared with the type of the first location chat. A match picks the help finder sound and
     * the TAG_HELPFINDER tag.
     */
    private static final String TYPE_HELPFINDER = "Helpfinder";
    /**
     * Public notification tags for location chats. Because the id is always 0, a new notification
     * with one of these tags replaces the earlier one with the same tag.
     */
    public static final String TAG_PARTYCHAT = "TAG_PARTYCHAT";
    public static final String TAG_HELPFINDER = "TAG_HELPFINDER";

    @Inject
    MessageEntityJsonMapper messageEntityJsonMapper;
    @Inject
    MessageEntityDataMapper messageEntityDataMapper;
    @Inject
    LocationChatsJsonMapper locationChatsJsonMapper;
    @Inject
    SecurityManager securityManager;
    @Inject
    GetNotificationMessages getNotificationMessages;
    @Inject
    SaveNotification saveNotification;
    @Inject
    GetNotificationCount getNotificationCount;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must finish before onMessageReceived, since every branch except the plain
        // notification uses injected mappers or use cases.
        initializeInjector();

    }

    /**
     * Initializes the dependency injection component.
     */
    private void initializeInjector() {
        AndroidApplication androidApplication = ((AndroidApplication) getApplication());
        androidApplication.getApplicationComponent().inject(this);
    }

    @DebugLog
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Timber.d("From: %s", remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Timber.d("Message data payload: %s", remoteMessage.getData());
        }

        // A non-null data_model entry takes precedence, so a message that carries both data and a
        // notification block is handled as data only. A message with neither shows nothing.
        if (remoteMessage.getData() != null && remoteMessage.getData().get(DATA_MODEL) != null) {
            sendNotification(remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
            showBasicNotification(remoteMessage.getNotification());
        }

    }

    private void showBasicNotification(RemoteMessage.Notification notification) {
        Intent intent = DashboardActivity.getCallingIntent(this);

        // Request code 0 with FLAG_UPDATE_CURRENT means every dashboard notification shares one
        // PendingIntent, which is updated in place.
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        // Loads the sound from the app's raw resources through an android.resource URI built from
        // the package name and the resource id.
        Uri defaultSoundUri= Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.sound_message_received);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        // setColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.primary));
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Uses the tag from the FCM notification with a fixed id 0, so a later notification with
        // the same tag replaces this one.
        notificationManager.notify(notification.getTag(), 0 /* ID of notification */, builder.build());

        // wake the screen
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on. The hold is capped at
        // 60000 ms, and the lock is released on the line after acquire.
        int lockType = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        PowerManager.WakeLock wakeLock = pm.newWakeLock(lockType, "dalnoren");
        wakeLock.acquire(60000);
        wakeLock.release();
    }

    /**
     * Parses the received FCM data payload and shows the matching notification.
     *
     * @param data FCM data payload received.
     */
    private void sendNotification(Map<String, String> data) {

        // Any of these may be null. dataModel is non-null here only because onMessageReceived
        // checked it first.
        String title = data.get(TITLE);
        String body = data.get(BODY);
        String dataModel = data.get(DATA_MODEL);
        String payload = data.get(DATA);



        // Values other than Message or LocationChat match neither branch and show nothing.
        if(dataModel.equals(DATA_MODEL_MESSAGE)) {
            // build payload
            MessageEntity.Data messageEntity = messageEntityJsonMapper.transformDATA(payload);
            Message message = messageEntityDataMapper.transform(messageEntity);

            AndroidApplication application = (AndroidApplication) getApplication();

            // UUID of the thread currently open, or null when none is open.
            String uuid = application.getActiveThreadUuid();

            // If the user is on the dashboard or already viewing the thread
            // then there is no need to show a notification.
            if (!application.isOnDashboard() &&
                (uuid == null || !uuid.equals(message.getThreadUuid()))) {
                updateMessageNotification(message, message.getThreadUuid(), title, body);
            }

        } else if (dataModel.equals(DATA_MODEL_LOC_CHAT)) {
            // Wraps the raw payload as the value of a data key, the shape that transformList
            // parses.
            String wrappedPayload = "{\"data\":" + payload + "}";

            LocationChatsEntity locationChatsEntity = locationChatsJsonMapper.transformList(wrappedPayload);
            updateLocationChatNotification(locationChatsEntity, title, body);
        }
    }

    /**
     * Shows the remote notification to the users device
     * @param locationChatsEntity entity containing new location chat data
     * @param title Notifcation title
     * @param body Notification body
     */
    private void updateLocationChatNotification(LocationChatsEntity locationChatsEntity, String title, String body) {

       // An empty list shows nothing. Otherwise only the first entry decides the sound and the
       // tag.
       if (locationChatsEntity.getData().isEmpty()) return;

        LocationChatEntity.Data data = (LocationChatEntity.Data) locationChatsEntity.getData().get(0);
        // getType() must be non-null, or this comparison throws.
        boolean isHelpfinder = data.getType().equals(TYPE_HELPFINDER);

        int soundResource = isHelpfinder ? R.raw.sound_help_finder : R.raw.sound_party_chat;
        Uri defaultSoundUri= Uri.parse("android.resource://" + this.getPackageName() + "/" + soundResource);

        Intent intent = DashboardActivity.getCallingIntent(this);

        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);


        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.primary));
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // One tag per chat kind with id 0, so a new help finder notification replaces the previous
        // help finder one, and the same holds for party chats.
        notificationManager.notify(isHelpfinder ? TAG_HELPFINDER : TAG_PARTYCHAT, 0 /* ID of notification */, builder.build());


        // wake the screen
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        int lockType = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        PowerManager.WakeLock wakeLock = pm.newWakeLock(lockType, "dalnoren");
        wakeLock.acquire(60000);
        wakeLock.release();

    }

    /**
     * Builds the inbox notification for one thread. messages holds the stored unread lines, with
     * the current body already appended by GetNotificationsObservable.
     */
    private void showMessageNotification(Message message, String uuid, String title, String body, List<String> messages) {

        Uri defaultSoundUri= Uri.parse("android.resource://" + this.getPackageName() + "/" + R.raw.sound_message_received);

        // Create notification

        Intent intent = ThreadInitActivity.getCallingIntent(this, message);

        // The intents differ only in their extras, so each thread gets its own request code.
        PendingIntent pendingIntent = TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(intent)
                .getPendingIntent(uuid.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.InboxStyle style = new Notification.InboxStyle();

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.primary));
        }

        // The expanded view shows the title and body above the lines, and the collapsed view shows
        // the content text.
        style.setBigContentTitle(title);
        style.setSummaryText(body);

        // One line per entry, with the current message last because the observer appends it.
        for (String line : messages) {
           style.addLine(line);
        }

        builder.setStyle(style);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Tagged by thread UUID with id 0, so each thread keeps a single notification that every
        // new message replaces.
        notificationManager.notify(uuid, 0 /* ID of notification */, builder.build());

        // wake the screen
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        int lockType = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
        PowerManager.WakeLock wakeLock = pm.newWakeLock(lockType, "dalnoren");
        wakeLock.acquire(60000);
        wakeLock.release();
    }

    /**
     * Updates the current badge app badge number using the information provided from the
     * <code>GetNotificationCount</code> use case. If the user is in-app then the badge count
     * is not used.
     */
    private void updateBadge() {
        // Passes null as params, so GetNotificationCount runs with no input here. The count is
        // applied to the badge only while isInApp is false; in the app it is logged and not shown.
        getNotificationCount.execute(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer integer) {
                Timber.d("badge number: %d", integer);
                AndroidApplication application = (AndroidApplication) getApplication();

                if (!application.isInApp()) {
                    ShortcutBadger.applyCount(getApplicationContext(), integer);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, null);
    }

    /**
     * Retrieve all notification data from the persistent data store. This will ensure
     * that when the notification is built all messages that have not been read will be displayed.
     */
    private void updateMessageNotification(Message message, String uuid, String title, String body) {
        // The observer carries the message, body, UUID and title so the notification can be built
        // once the stored lines arrive. The new message is saved only later, in its onComplete.
        getNotificationMessages.execute(new GetNotificationsObservable(message, body, uuid, title), new GetNotificationMessages.Params(uuid));
    }

    /**
     * Save the message from the intent and thread id into persistent data. Once this has been
     * successfully saved we update the applications badge number.
     */
    private void putMessage(String uuid, String message) {
        // updateBadge runs only after the save completes. On error the badge is left as it was.
        saveNotification.execute(new DisposableObserver<Void>() {
            @Override
            public void onNext(Void aVoid) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                updateBadge();
            }
        }, new SaveNotification.Params(uuid, message));
    }

    /**
     * Observer for one incoming message. onNext shows the notification built from the stored lines
     * plus this one, and onComplete then saves it. If the stream errors, neither the save nor the
     * badge update happens.
     */
    private class GetNotificationsObservable extends DisposableObserver<List<String>> {

        String mCurrentMessage;
        String mThreadUuid;
        String mTitle;
        Message mMessage;

        public GetNotificationsObservable(Message message, String currentMessage, String reference, String title) {
            this.mCurrentMessage = currentMessage;
            this.mThreadUuid = reference;
            this.mTitle = title;
            this.mMessage = message;
        }

        @Override
        public void onNext(List<String> messages) {
            // Mutates the list it receives, so the list must be mutable or add throws.
            // mCurrentMessage is the FCM body string, not the parsed Message.
            messages.add(mCurrentMessage);
            showMessageNotification(mMessage, mThreadUuid, mTitle, mCurrentMessage, messages);
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
            // Runs after onNext, so the body is saved under this thread's UUID only once the
            // notification has been built.
            putMessage(mThreadUuid, mCurrentMessage);
        }
    }

}
