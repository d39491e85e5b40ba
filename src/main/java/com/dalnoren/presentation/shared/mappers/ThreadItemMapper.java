/*
 * Builds thread-list rows from domain threads. For each thread it decides whether the thread has
 * unread messages and builds a one-line preview of the last message. The authenticated user is
 * read once in the constructor, and every instance method compares against it. The preview comes
 * from the static getTextByMessageType, which picks a localized string by message subtype and
 * reports unknown authors back to the thread. The other methods only unwrap the Thread stored in
 * each row.
 */
package com.dalnoren.presentation.shared.mappers;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.EventType;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.messages.AudioMessage;
import com.dalnoren.domain.entity.messages.ContactMessage;
import com.dalnoren.domain.entity.messages.EventMessage;
import com.dalnoren.domain.entity.messages.LocationMessage;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.entity.messages.PhotoMessage;
import com.dalnoren.domain.entity.messages.TextMessage;
import com.dalnoren.domain.entity.messages.VideoMessage;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ThreadItemMapper {

  private final SecurityManager securityManager;
  private final Context context;
  private final User authenticated;

  @Inject
  public ThreadItemMapper(SecurityManager securityManager, Context context,
      AuthenticatedUserProvider authenticatedUserProvider) {
    this.securityManager = securityManager;
    this.context = context;
    // Captured at construction, so this instance keeps comparing against the user who was signed
    // in at that moment.
    this.authenticated = authenticatedUserProvider.getAuthenticatedUser();
  }

  public List<ThreadItem> transform(List<Thread> threadList) {
    List<ThreadItem> threadItems = new ArrayList<>();
    for (Thread threadListEntity : threadList) {
      threadItems.add(transform(threadListEntity));
    }
    return threadItems;
  }

  public Thread transform(ThreadItem threadEntity) {
    return threadEntity.getThread();
  }

  public ThreadItem transform(Thread threadEntity) {
    ThreadItem threadItem = new ThreadItem();
    threadItem.setThread(threadEntity);

    String readMessageUuid = threadEntity.getReadMessages().get(authenticated.getUuid());

    // This flag guards the equals call below: with no stored entry, the || short-circuits before
    // readMessageUuid, which is then null, is used.
    boolean hasReadMessage = threadEntity.getReadMessages().get(authenticated.getUuid()) != null;

    // A row is unread when a last message exists, this user's read marker is missing or points to
    // another message, and someone else wrote it. With marker m1 and last message m2 by another
    // user the flag is set; if the user wrote m2 themselves, it is not.
    if (threadEntity.getMessage() != null
        && (!hasReadMessage || !readMessageUuid.equals(threadEntity.getMessage().getUuid()))
        && !threadEntity.getMessage().getAuthorUuid().equals(authenticated.getUuid())) {
      threadItem.setNewMessages(true);
    }

    threadItem.setMute(threadEntity.isMute());
    threadItem.setText(getTextByMessageType(this.context, threadEntity, authenticated.getUuid()));

    return threadItem;
  }

  public static String getTextByMessageType(Context context, Thread threadEntity,
      String uidMe) {
    String message;
    Message lastMsg = threadEntity.getMessage();
    if (lastMsg == null) {
      message = "";
    } else {
      String authorUuid = lastMsg.getAuthorUuid();

      String name = null;

      // The current user gets the localized "you" string; another author gets their first name, or
      // null if the thread does not know them.
      if (uidMe.equals(authorUuid)) {
        name = context.getString(R.string.you);
      } else {
        User author = threadEntity.findUserByUuid(authorUuid);
        if (author != null) {
          name = author.getFirstName();
        }
      }

      if (lastMsg instanceof TextMessage) {
        TextMessage textMessage = (TextMessage) lastMsg;
        String messageText = textMessage.getMessageText();
        // A text message from an unknown author shows just the raw text and, unlike the branch
        // below, reports no missing user.
        if (name != null) {
          message = context.getString(R.string.x_message, name, messageText);
        } else {
          message = messageText;
        }
      } else {
        // Previews for other message types always need a name, so a generic localized user label
        // stands in and the author is reported to the thread.
        if (name == null) {
          name = context.getString(R.string.user);

          boolean isUserJoined = lastMsg instanceof EventMessage
              && ((EventMessage) lastMsg).getEventType() == EventType.USER_JOINED;
          threadEntity.addMissingUser(authorUuid, isUserJoined);
        }

        if (lastMsg instanceof PhotoMessage) {
          message = context.getString(R.string.x_photo_message, name);
        } else if (lastMsg instanceof VideoMessage) {
          message = context.getString(R.string.x_video_message, name);
        } else if (lastMsg instanceof ContactMessage) {
          message = context.getString(R.string.x_contact_message, name);
        } else if (lastMsg instanceof LocationMessage) {
          message = context.getString(R.string.x_location_message, name);
        } else if (lastMsg instanceof AudioMessage) {
          message = context.getString(R.string.x_audio_message, name);
        } else if (lastMsg instanceof EventMessage) {
          EventMessage eventMessage = (EventMessage) lastMsg;

          switch (eventMessage.getEventType()) {
            case USER_JOINED:
              // Comparing the author with the current user picks first-person wording for the user
              // and third-person wording for anyone else.
              if (lastMsg.getAuthorUuid().equals(uidMe)) {
                message = context.getString(R.string.x_have_joined_chat, name);
              } else {
                message = context.getString(R.string.x_has_joined_chat, name);
              }
              break;

            case USER_LEFT:
              if (lastMsg.getAuthorUuid().equals(uidMe)) {
                message = context.getString(R.string.x_have_left_chat, name);
              } else {
                message = context.getString(R.string.x_has_left_chat, name);
              }
              break;

            // Event types other than joined and left are logged to Crashlytics and give an empty
            // preview instead of throwing.
            default: {
              Crashlytics.logException(
                  new IllegalArgumentException("Unknown message type " + lastMsg.toString()));
              message = "";
            }
          }
        } else {
          // A Message subtype with no preview string is handled the same way.
          Crashlytics.logException(
              new IllegalArgumentException("Unknown message type " + lastMsg.toString()));
          message = "";
        }
      }
    }
    return message;
  }

  public List<Thread> transformThreadItems(List<ThreadItem> items) {
    List<Thread> entity = new ArrayList<>();
    for (ThreadItem threadEntity : items) {
      entity.add(threadEntity.getThread());
    }
    return entity;
  }

}
