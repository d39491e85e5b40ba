package com.dalnoren.domain.entity.messages;

import java.util.Date;

/**
 * A video attachment: url of the video and of its thumbnail.
 */
public class VideoMessage extends Message {
  private String url;
  private String thumbUrl;

  public VideoMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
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
