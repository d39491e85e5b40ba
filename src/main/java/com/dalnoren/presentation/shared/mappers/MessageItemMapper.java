/*
 * Converts domain chat messages into adapter items for a thread view. The single-message transform
 * finds the author among the thread's users. If the author is not found, it uses a placeholder and
 * reports the uuid to the thread, then passes the message to parse, which picks the item class
 * from the message's runtime subtype. The list transform repeats this for each message in order,
 * so one pass can register several missing authors on the same thread.
 */
package com.dalnoren.presentation.shared.mappers;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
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
import com.dalnoren.domain.entity.messages.TranslatedMessage;
import com.dalnoren.domain.entity.messages.VideoMessage;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.ContactItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.EventItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.TranslatedMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VideoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VoiceItem;

import java.util.ArrayList;
import java.util.List;

public class MessageItemMapper {

  public static IMessage transform(Message message, Thread thread) {

    // A null result means the author is not among the thread's users.
    User user = thread.findUserByUuid(message.getAuthorUuid());

    if (user == null) {
      user = new User();
      // The placeholder's uuid is "Unknown", but parse still gets the real author uuid, so the
      // item keeps the true author id.
      user.setUuid("Unknown");

      // Tells the thread whether the missing author came through a USER_JOINED event or through
      // any other message.
      boolean isUserJoined = message instanceof EventMessage
          && ((EventMessage) message).getEventType() == EventType.USER_JOINED;
      thread.addMissingUser(message.getAuthorUuid(), isUserJoined);
    }

    BaseMessageItem messageItem;
    // Both branches parse the same way; only a message with a schedule time has it copied onto the
    // item.
    if (message.getScheduledAt() != null) {
      messageItem = MessageItemMapper.parse(message, user, message.getAuthorUuid());
      messageItem.setScheduledAt(message.getScheduledAt());
    } else {
      messageItem = MessageItemMapper.parse(message, user, message.getAuthorUuid());
    }
    return messageItem;
  }

  public static List<IMessage> transform(List<Message> messages, Thread thread) {

    List<IMessage> items = new ArrayList<>();
    for (Message message : messages) {
      IMessage messageItem = transform(message, thread);
      items.add(messageItem);
    }
    return items;
  }

  private static BaseMessageItem parse(Message message, User user, String userUuid) {

    BaseMessageItem item = null;

    // TranslatedMessage is tested before TextMessage, so a message that passes both checks becomes
    // a TranslatedMessageItem carrying the translation and both language codes.
    if (message instanceof TranslatedMessage) {
      // A null text is replaced with an empty string on the domain message itself, not only on the
      // item.
      if (((TranslatedMessage) message).getMessageText() == null) {
        ((TranslatedMessage) message).setMessageText("");
      }
      item = new TranslatedMessageItem(message.getUuid(), user, userUuid,
          ((TranslatedMessage) message).getMessageText(), null, message.getCreatedAt(),
          ((TranslatedMessage) message).getTranslatedText(),
          ((TranslatedMessage) message).getLanguageCodeFrom(),
          ((TranslatedMessage) message).getLanguageCodeTo());
    } else if (message instanceof TextMessage) {
      if (((TextMessage) message).getMessageText() == null) {
        ((TextMessage) message).setMessageText("");
      }
      item = new MessageItem(message.getUuid(), user, userUuid,
          ((TextMessage) message).getMessageText(), null, message.getCreatedAt());
    } else if (message instanceof PhotoMessage) {
      item = new PhotoItem(message.getUuid(), user, userUuid,
              Uri.parse(((PhotoMessage) message).getUrl()),
              Uri.parse(((PhotoMessage) message).getThumbUrl()), message.getCreatedAt());
    } else if (message instanceof VideoMessage) {
      item = new VideoItem(message.getUuid(), user, userUuid,
              Uri.parse(((VideoMessage) message).getUrl()),
              Uri.parse(((VideoMessage) message).getThumbUrl()), message.getCreatedAt());
    } else if (message instanceof LocationMessage) {
      // Latitude and longitude are combined into one LatLng for the item.
      LatLng latLng = new LatLng(((LocationMessage) message).getLatitude(), ((LocationMessage) message).getLongitude());
      item = new LocationItem(message.getUuid(), user, userUuid,
              latLng,
              message.getCreatedAt());
    } else if (message instanceof AudioMessage) {
      item = new VoiceItem(message.getUuid(), user, userUuid,
          Uri.parse(((AudioMessage) message).getUrl()), message.getCreatedAt());
    } else if (message instanceof ContactMessage) {
              ContactMessage contactMessage = (ContactMessage)message;
      // The contact's url is parsed to a Uri and passed with the name and email fields; the slot
      // after email is passed null.
      item = new ContactItem(message.getUuid(), user, userUuid,
              Uri.parse(contactMessage.getUrl()), contactMessage.getFirstName(),
          contactMessage.getLastName(), contactMessage.getEmail(), null, message.getCreatedAt());
    } else if (message instanceof EventMessage) {
      item = new EventItem(message.getUuid(), user, userUuid,
          ((EventMessage) message).getEventType(), message.getCreatedAt());
    }

    // Stays null for any Message subtype not matched above.
    return item;
  }

}
