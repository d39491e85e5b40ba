package com.dalnoren.domain.entity.messages;

import com.dalnoren.domain.entity.Contact;

import java.util.Date;

/**
 * A contact card: url of the local vCard file and the contact parsed from it. The name and email
 * getters read that contact, and give null while none is set.
 */
public class ContactMessage extends Message {
  private String url;
  private Contact contact;

  public ContactMessage(String uuid, String authorUuid, String threadUuid, Date createdAt) {
    super(uuid, authorUuid, threadUuid, createdAt);
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setContact(Contact contact) {
    this.contact = contact;
  }

  public String getFirstName() {
    return contact != null ? contact.getFirstName() : null;
  }

  public String getLastName() {
    return contact != null ? contact.getLastName() : null;
  }

  public String getEmail() {
    return contact != null ? contact.getEmail() : null;
  }
}
