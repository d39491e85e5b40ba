package com.dalnoren.domain.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * A user of the app, as the server describes it. Serializable so it can travel in a Bundle or an
 * Intent. Two users are equal when their uuids are, so lists and maps find a user by uuid.
 */
public class User implements Serializable {
    private String uuid;
    private String firstName;
    private String lastName;
    private String phoneNumber;
    private String email;
    private double credit;
    private Date createdAt;
    private Date lastActivityAt;
    private String bio;
    private String gender;
    private String nickname;
    private String avatarUrl;
    private boolean blocked;
    private boolean notify;
    private boolean partychatNotify;
    private boolean helpfinderNotify;
    private int currentLevel;
    private int currentXp;
    private int currentLevelXp;
    private int rank;
    private int xpToNextLevel;
    private int remainingTalentPoints;
    private String membershipName;
    private String nativeLang;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    /**
     * First and last name joined by a space, leaving out a missing part; null when both are
     * missing.
     */
    public String getFullName() {
        if (firstName == null) return lastName;
        if (lastName == null) return firstName;
        return firstName + " " + lastName;
    }

    /**
     * The full name for display, an empty string when the user has no name.
     */
    public String getName() {
        String fullName = getFullName();
        return fullName != null ? fullName : "";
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

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getLastActivityAt() {
        return lastActivityAt;
    }

    public void setLastActivityAt(Date lastActivityAt) {
        this.lastActivityAt = lastActivityAt;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean getNotify() {
        return notify;
    }

    public void setNotify(boolean notify) {
        this.notify = notify;
    }

    public boolean isPartychatNotify() {
        return partychatNotify;
    }

    public void setPartychatNotify(boolean partychatNotify) {
        this.partychatNotify = partychatNotify;
    }

    public boolean isHelpfinderNotify() {
        return helpfinderNotify;
    }

    public void setHelpfinderNotify(boolean helpfinderNotify) {
        this.helpfinderNotify = helpfinderNotify;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public int getCurrentXp() {
        return currentXp;
    }

    public void setCurrentXp(int currentXp) {
        this.currentXp = currentXp;
    }

    public int getCurrentLevelXp() {
        return currentLevelXp;
    }

    public void setCurrentLevelXp(int currentLevelXp) {
        this.currentLevelXp = currentLevelXp;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getXpToNextLevel() {
        return xpToNextLevel;
    }

    public void setXpToNextLevel(int xpToNextLevel) {
        this.xpToNextLevel = xpToNextLevel;
    }

    public int getRemainingTalentPoints() {
        return remainingTalentPoints;
    }

    public void setRemainingTalentPoints(int remainingTalentPoints) {
        this.remainingTalentPoints = remainingTalentPoints;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public String getNativeLang() {
        return nativeLang;
    }

    public void setNativeLang(String nativeLang) {
        this.nativeLang = nativeLang;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return uuid != null ? uuid.equals(user.uuid) : user.uuid == null;
    }

    @Override
    public int hashCode() {
        return uuid != null ? uuid.hashCode() : 0;
    }
}
