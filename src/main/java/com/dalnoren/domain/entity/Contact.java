package com.dalnoren.domain.entity;

import java.io.Serializable;

/**
 * An address-book contact, read from the device or from a vCard. vCard keeps the card's text.
 * Serializable because a contact message carries one.
 */
public class Contact implements Serializable {
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    private String avatarUri;
    private String vCard;

    public Contact() {
    }

    public Contact(String firstName, String lastName, String phoneNumber, String email, String avatarUri,
                   String vCard) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.avatarUri = avatarUri;
        this.vCard = vCard;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public String getVCard() {
        return vCard;
    }

    public void setVCard(String vCard) {
        this.vCard = vCard;
    }
}
