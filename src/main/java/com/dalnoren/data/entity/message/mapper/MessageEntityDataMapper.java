/*
 * Turns parsed message responses into domain Message objects and builds translated copies of text
 * messages. Every entity path funnels into transform(MessageEntity.Data). New and scheduled
 * message events go to parseMessage, which picks the subtype from the attachment, with no
 * attachment meaning text, while any other event becomes an EventMessage. Contact attachments also
 * use the injected Context to download a vCard file and parse it. The languages and codes arrays,
 * injected as a pair, serve only the translation overload, which uses them to turn language codes
 * into display names.
 */
package com.dalnoren.data.entity.message.mapper;

import android.content.Context;
import android.net.Uri;

import com.dalnoren.data.content_resolver.ContactsParser;
import com.dalnoren.data.entity.Transformer;
import com.dalnoren.data.entity.message.AttachmentType;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.entity.EventType;
import com.dalnoren.domain.entity.MessageList;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.entity.messages.AudioMessage;
import com.dalnoren.domain.entity.messages.ContactMessage;
import com.dalnoren.domain.entity.messages.EventMessage;
import com.dalnoren.domain.entity.messages.LocationMessage;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.entity.messages.PhotoMessage;
import com.dalnoren.domain.entity.messages.TextMessage;
import com.dalnoren.domain.entity.messages.TranslatedMessage;
import com.dalnoren.domain.entity.messages.VideoMessage;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class MessageEntityDataMapper {

    private final Context context;
    /**
     * Display names parallel to codes: languages[i] is the name for codes[i], so this array must
     * be at least as long as codes.
     */
    private final String[] languages;
    private final String[] codes;

    @Inject
    public MessageEntityDataMapper(Context context, @Named("translator_languages") String[] languages,
                                   @Named("translator_languages_codes") String[] codes) {
        this.context = context;
        this.languages = languages;
        this.codes = codes;
    }

    @DebugLog
    public Message transform(MessageEntity messageEntity) {
        return transform(messageEntity.getData());
    }

    /**
     * Entries keep their response order; an entry with an unknown attachment type throws and
     * aborts the whole list.
     */
    public MessageList transform(MessagesEntity messagesEntity) {
        MessageList messageList = new MessageList();

        List<Message> messages = new ArrayList<>();
        for (MessageEntity.Data data : messagesEntity.getData()) {
            messages.add(transform(data));
        }
        messageList.setMessages(messages);

        messageList.setCurrentPage(messagesEntity.getMeta().getPagination().getCurrent_page());
        messageList.setTotalPages(messagesEntity.getMeta().getPagination().getTotal_pages());

        return messageList;
    }

    @DebugLog
    public Message transform(MessageEntity.Data data) {
        Message message = null;

        // Only these two event names produce content messages; event_name must be non-null, since
        // equals is called on it.
        if (data.getEvent_name().equals(EventType.NEW_MESSAGE.text) ||
                data.getEvent_name().equals(EventType.SCHEDULED_MESSAGE.text)) {
            // A scheduled event without scheduled_at is still parsed, but this method then leaves
            // scheduledAt unset, as it does for a new message.
            if (data.getEvent_name().equals(EventType.SCHEDULED_MESSAGE.text) && data.getScheduled_at() != null) {
                message = parseMessage(data);
                message.setScheduledAt(Transformer.convertToDate(data.getScheduled_at()));
            } else {
                message = parseMessage(data);
            }
        } else {
            // Any other event name becomes an EventMessage carrying only the ids and the creation
            // time.
            Timber.v("Transform message entity (%s) to Typing message", data.getUuid());

            EventMessage eventMessage = new EventMessage(data.getUuid(), data.getAuthor_uuid(),
                    data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
            message = eventMessage;

            // If setEventType rejects the name with a RuntimeException, the error is logged and
            // the EventMessage is still returned, with its event type left as the constructor set
            // it.
            try {
                eventMessage.setEventType(data.getEvent_name());
            } catch (RuntimeException e) {
                Timber.e(e, "Error Typing type");
            }
        }

        return message;
    }


    /**
     * Each branch builds its subtype from the same four constructor values: uuid, author, thread
     * and creation date.
     */
    private Message parseMessage(MessageEntity.Data data) {
        Message message;

        // No attachment means a plain text message holding both the raw body and the filtered
        // body.
        if (data.getAttachment() == null) {
            Timber.v("Transform message entity (%s) to text message", data.getUuid());
            TextMessage textMessage = new TextMessage(data.getUuid(), data.getAuthor_uuid(),
                    data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
            message = textMessage;

            textMessage.setMessageText(data.getBody());
            textMessage.setFilteredText(data.getFiltered_body());
        } else {
            // An unrecognised type string throws here, inside AttachmentType.getTypeFromString,
            // before the switch is reached.
            final AttachmentType attachmentType = AttachmentType.getTypeFromString(data.getAttachment().getData().getType());
            switch (attachmentType) {
                case ATTACHMENT_PHOTO:

                    Timber.v("Transform message entity (%s) to photo message", data.getUuid());

                    PhotoMessage photoMessage = new PhotoMessage(data.getUuid(), data.getAuthor_uuid(),
                            data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
                    message = photoMessage;

                    // Photo and video messages read thumb_url and url from the same nested
                    // attachment payload.
                    photoMessage.setThumbUrl(data.getAttachment().getData().getData().getThumb_url());
                    photoMessage.setUrl(data.getAttachment().getData().getData().getUrl());

                    break;

                case ATTACHMENT_VIDEO:

                    Timber.v("Transform message entity (%s) to video message", data.getUuid());

                    VideoMessage videoMessage = new VideoMessage(data.getUuid(), data.getAuthor_uuid(),
                            data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
                    message = videoMessage;

                    videoMessage.setThumbUrl(data.getAttachment().getData().getData().getThumb_url());
                    videoMessage.setUrl(data.getAttachment().getData().getData().getUrl());

                    break;

                case ATTACHMENT_LOCATION:

                    Timber.v("Transform message entity (%s) to location message", data.getUuid());

                    LocationMessage locationMessage = new LocationMessage(data.getUuid(), data.getAuthor_uuid(),
                            data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
                    message = locationMessage;

                    // The coordinates come from the attachment payload, not from the message body.
                    locationMessage.setLatitude(data.getAttachment().getData().getData().getLatitude());
                    locationMessage.setLongitude(data.getAttachment().getData().getData().getLongitude());

                    break;

                case ATTACHMENT_RECORDING:

                    Timber.v("Transform message entity (%s) to recording message", data.getUuid());

                    AudioMessage audioMessage = new AudioMessage(data.getUuid(), data.getAuthor_uuid(),
                            data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
                    message = audioMessage;

                    // Recordings carry only the media url.
                    audioMessage.setUrl(data.getAttachment().getData().getData().getUrl());

                    break;

                case ATTACHMENT_CONTACT:

                    Timber.v("Transform message entity (%s) to contact message", data.getUuid());

                    final ContactMessage contactMessage = new ContactMessage(data.getUuid(), data.getAuthor_uuid(),
                            data.getThread_uuid(), Transformer.convertToDate(data.getCreated_at()));
                    message = contactMessage;

                    //Download file to extract data
                    final String uriToLoad = data.getAttachment().getData().getData().getUrl();
                    // The vCard is stored per thread and message: thread "t1" and message "m9"
                    // give the path /contacts/t1/m9.vcf, which is handed to DataUtils.downloadFile
                    // together with the Context.
                    final File file = DataUtils.downloadFile(context, uriToLoad, "/contacts/" + data.getThread_uuid() + "/" + data.getUuid() + ".vcf");

                    //Set file uri to message
                    contactMessage.setUrl(Uri.fromFile(file).toString());

                    //Parse
                    try {
                        // Only the first vCard in the file is used; it is re-serialised with
                        // Ezvcard so that ContactsParser receives vCard text.
                        VCard vcard = Ezvcard.parse(file).first();
                        contactMessage.setContact(ContactsParser.parse(Ezvcard.write(vcard).go()));
                    } catch (Exception e) {
                        // A parse failure is only logged: the message keeps its local file URL but
                        // gets no contact.
                        Timber.w(e, "Not able to parseMessage file");
                    }

                    break;

                default:
                    Timber.w("Transform message entity (%s) to null", data.getUuid());
                    throw new RuntimeException("Not able to read attachment type");
            }
        }
        return message;
    }


    /**
     * The message must be a TextMessage, or the cast throws ClassCastException; both language
     * codes are converted to display names before they are stored.
     */
    public Message transform(Message message, TranslatedText text, String languageCodeTo) {
        TranslatedMessage translatedMessage = new TranslatedMessage((TextMessage) message);
        translatedMessage.setLanguageCodeFrom(findLanguageByCode(text.getLanguageCodeFrom()));
        translatedMessage.setLanguageCodeTo(findLanguageByCode(languageCodeTo));
        translatedMessage.setTranslatedText(text.getTranslated());
        return translatedMessage;
    }

    /**
     * Linear search over codes. With codes {"en","de"} and languages {"English","German"}, "de"
     * gives "German", "fr" comes back unchanged as "fr", and null gives null.
     */
    private String findLanguageByCode(String code) {
        if (code != null) {
            for (int i = 0; i < codes.length; i++) {
                if (code.equals(codes[i])) {
                    return languages[i];
                }
            }
        }
        return code;
    }
}
