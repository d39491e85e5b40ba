/*
 * A Message that also carries an event type, parsed from a string when set.
 */
package com.dalnoren.domain.entity.messages;

import com.dalnoren.domain.entity.EventType;

import java.util.Date;

public class EventMessage extends Message {
  private EventType eventType;

  public EventMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    super(uuid, authorUuid, threadUuid, createdAt);
  }

  public EventType getEventType() {
    return eventType;
  }

  /**
   * Converts the string through EventType.fromString; eventType stays null until this is called.
   */
  public void setEventType(String eventType) throws RuntimeException {
    this.eventType = EventType.fromString(eventType);
  }
}
