package com.dalnoren.domain.entity.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of every message kind: who wrote it, in which thread and when. scheduledAt is set only for
 * a message scheduled for later. Serializable so it can travel in a Bundle or an Intent.
 */
public abstract class Message implements Serializable {
  private final String uuid;
  private final String authorUuid;
  private final String threadUuid;
  private final Date createdAt;
  private Date scheduledAt;

  public Message(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    this.uuid = uuid;
    this.authorUuid = authorUuid;
    this.threadUuid = threadUuid;
    this.createdAt = createdAt;
  }

  public String getUuid() {
    return uuid;
  }

  public String getAuthorUuid() {
    return authorUuid;
  }

  public String getThreadUuid() {
    return threadUuid;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public Date getScheduledAt() {
    return scheduledAt;
  }

  public void setScheduledAt(Date scheduledAt) {
    this.scheduledAt = scheduledAt;
  }
}
