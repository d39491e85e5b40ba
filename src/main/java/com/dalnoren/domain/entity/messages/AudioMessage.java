package com.dalnoren.domain.entity.messages;

import java.util.Date;

/**
 * A voice recording attachment.
 */
public class AudioMessage extends Message {
  private String url;

  public AudioMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    super(uuid, authorUuid, threadUuid, createdAt);
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
