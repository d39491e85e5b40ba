/*
 * Carries who is typing in which thread and whether they are, plus a Status enum that maps event
 * strings to a start or stop of typing.
 */
package com.dalnoren.domain.entity;

public class Typing {
  private String authorUuid;
  private String threadUuid;
  private boolean isTyping;

  public String getAuthorUuid() {
    return authorUuid;
  }

  public void setAuthorUuid(String authorUuid) {
    this.authorUuid = authorUuid;
  }

  public String getThreadUuid() {
    return threadUuid;
  }

  public void setThreadUuid(String threadUuid) {
    this.threadUuid = threadUuid;
  }

  public boolean isTyping() {
    return isTyping;
  }

  public void setTyping(boolean typing) {
    isTyping = typing;
  }

  public enum Status {
    START_TYPING("User.StartTyping"),
    STOP_TYPING("User.StopTyping");

    public String text;

    Status(String text) {
      this.text = text;
    }

    /**
     * Scans the constants in declaration order and matches text exactly and case-sensitively, so
     * "User.StopTyping" gives STOP_TYPING; any other string, including null, throws
     * RuntimeException.
     */
    public static Status fromString(String status) {
      for (Status event : Status.values()) {
        if (event.text.equals(status)) return event;
      }
      throw new RuntimeException("Trying to parse not status from string");
    }
  }
}
