package com.dalnoren.domain.entity.messages;

import java.util.Date;

/**
 * A plain text message. filteredText is the text as the server filtered it.
 */
public class TextMessage extends Message {
  private String messageText;
  private String filteredText;

  public TextMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    super(uuid, authorUuid, threadUuid, createdAt);
  }

  public String getMessageText() {
    return messageText;
  }

  public void setMessageText(String messageText) {
    this.messageText = messageText;
  }

  public String getFilteredText() {
    return filteredText;
  }

  public void setFilteredText(String filteredText) {
    this.filteredText = filteredText;
  }
}
