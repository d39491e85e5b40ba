package com.dalnoren.domain.entity.messages;

import java.util.Date;

/**
 * A photo attachment: url of the picture and of its thumbnail.
 */
public class PhotoMessage extends Message {
  private String url;
  private String thumbUrl;

  public PhotoMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    super(uuid, authorUuid, threadUuid, createdAt);
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getThumbUrl() {
    return thumbUrl;
  }

  public void setThumbUrl(String thumbUrl) {
    this.thumbUrl = thumbUrl;
  }
}
