/*
 * A TextMessage extended with translated text and source and target language codes, built from an
 * existing text message.
 */
package com.dalnoren.domain.entity.messages;

public class TranslatedMessage extends com.dalnoren.domain.entity.messages.TextMessage {
  private String translatedText;
  private String languageCodeFrom;
  private String languageCodeTo;

  /**
   * Copies uuid, author, thread, creation time, message text and filtered text from the given
   * message; the three translation fields start null and must be filled through their setters.
   */
  public TranslatedMessage(com.dalnoren.domain.entity.messages.TextMessage message) {
    super(message.getUuid(), message.getAuthorUuid(), message.getThreadUuid(), message.getCreatedAt());
    super.setMessageText(message.getMessageText());
    super.setFilteredText(message.getFilteredText());
  }

  public String getTranslatedText() {
    return translatedText;
  }

  public void setTranslatedText(String translatedText) {
    this.translatedText = translatedText;
  }

  public String getLanguageCodeFrom() {
    return languageCodeFrom;
  }

  public void setLanguageCodeFrom(String languageCodeFrom) {
    this.languageCodeFrom = languageCodeFrom;
  }

  public String getLanguageCodeTo() {
    return languageCodeTo;
  }

  public void setLanguageCodeTo(String languageCodeTo) {
    this.languageCodeTo = languageCodeTo;
  }
}
