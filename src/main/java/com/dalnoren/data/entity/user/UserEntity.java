package com.dalnoren.data.entity.user;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for a single user, with the payload under "data".
 */
public class UserEntity {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * User fields as the server sends them. read_message_uuid is sent only for the members of a
     * thread. Two Data are equal when their uuids are.
     */
    public static class Data {
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("first_name")
        private String first_name;
        @SerializedName("last_name")
        private String last_name;
        @SerializedName("phone_number")
        private String phone_number;
        @SerializedName("email")
        private String email;
        @SerializedName("credit")
        private double credit;
        @SerializedName("created_at")
        private String created_at;
        @SerializedName("last_activity_at")
        private String last_activity_at;
        @SerializedName("bio")
        private String bio;
        @SerializedName("gender")
        private String gender;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("blocked")
        private boolean blocked;
        @SerializedName("notify")
        private boolean notify;
        @SerializedName("notify_partychats")
        private boolean notify_partychats;
        @SerializedName("notify_helpfinders")
        private boolean notify_helpfinders;
        @SerializedName("native_lang")
        private String native_lang;
        @SerializedName("remaining_talent_points")
        private int remaining_talent_points;
        @SerializedName("read_message_uuid")
        private String read_message_uuid;
        @SerializedName("avatar")
        private Avatar avatar;
        @SerializedName("level")
        private Level level;
        @SerializedName("membership")
        private Membership membership;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public double getCredit() {
            return credit;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getLast_activity_at() {
            return last_activity_at;
        }

        public void setLast_activity_at(String last_activity_at) {
            this.last_activity_at = last_activity_at;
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

        public boolean isBlocked() {
            return blocked;
        }

        public void setBlocked(boolean blocked) {
            this.blocked = blocked;
        }

        public boolean isNotify() {
            return notify;
        }

        public void setNotify(boolean notify) {
            this.notify = notify;
        }

        public boolean isNotify_partychats() {
            return notify_partychats;
        }

        public void setNotify_partychats(boolean notify_partychats) {
            this.notify_partychats = notify_partychats;
        }

        public boolean isNotify_helpfinders() {
            return notify_helpfinders;
        }

        public void setNotify_helpfinders(boolean notify_helpfinders) {
            this.notify_helpfinders = notify_helpfinders;
        }

        public String getNative_lang() {
            return native_lang;
        }

        public void setNative_lang(String native_lang) {
            this.native_lang = native_lang;
        }

        public int getRemaining_talent_points() {
            return remaining_talent_points;
        }

        public void setRemaining_talent_points(int remaining_talent_points) {
            this.remaining_talent_points = remaining_talent_points;
        }

        public String getRead_message_uuid() {
            return read_message_uuid;
        }

        public void setRead_message_uuid(String read_message_uuid) {
            this.read_message_uuid = read_message_uuid;
        }

        public Avatar getAvatar() {
            return avatar;
        }

        public void setAvatar(Avatar avatar) {
            this.avatar = avatar;
        }

        public Level getLevel() {
            return level;
        }

        public void setLevel(Level level) {
            this.level = level;
        }

        public Membership getMembership() {
            return membership;
        }

        public void setMembership(Membership membership) {
            this.membership = membership;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Data other = (Data) o;
            return uuid != null ? uuid.equals(other.uuid) : other.uuid == null;
        }

        @Override
        public int hashCode() {
            return uuid != null ? uuid.hashCode() : 0;
        }
    }

    /**
     * Avatar URLs; they may be relative to the server.
     */
    public static class Avatar {
        @SerializedName("normal")
        private String normal;
        @SerializedName("thumb")
        private String thumb;

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    public static class Level {
        @SerializedName("current_level")
        private int currentLevel;
        @SerializedName("current_xp")
        private int currentXp;
        @SerializedName("current_level_xp")
        private int current_level_xp;
        @SerializedName("rank")
        private int rank;
        @SerializedName("xp_to_next_level")
        private int xpToNextLevel;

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

        public int getCurrent_level_xp() {
            return current_level_xp;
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
    }

    /**
     * {"data": {...}}; name is a Membership product id.
     */
    public static class Membership {
        @SerializedName("data")
        private MembershipData data;

        public MembershipData getData() {
            return data;
        }

        public void setData(MembershipData data) {
            this.data = data;
        }
    }

    public static class MembershipData {
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        @SerializedName("price")
        private Double price;
        @SerializedName("nature_support_price")
        private Double nature_support_price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setNature_support_price(Double nature_support_price) {
            this.nature_support_price = nature_support_price;
        }
    }
}
