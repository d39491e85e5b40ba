/*
 * A text message paired with its translation and the source and target language strings. These
 * three fields have no setters and are fixed at construction. The original text stays editable
 * through MessageItem.setMessage, and the attachment type is the inherited null.
 */
package com.dalnoren.presentation.thread.ui.adapter.entity;

import com.dalnoren.domain.entity.User;

import java.util.Date;
import java.util.List;

public class TranslatedMessageItem extends MessageItem {

    private String translatedMessage;
    private String languageFrom;
    private String languageTo;

    public TranslatedMessageItem(String id, User user, String authorUuid, String message, List<User> readUsers, Date createdAt, String translatedMessage, String languageFrom, String languageTo) {
        super(id, user, authorUuid, message, readUsers, createdAt);
        this.translatedMessage = translatedMessage;
        this.languageFrom = languageFrom;
        this.languageTo = languageTo;
    }

    public String getTranslatedMessage() {
        return translatedMessage;
    }

    public String getLanguageFrom() {
        return languageFrom;
    }

    public String getLanguageTo() {
        return languageTo;
    }

}
