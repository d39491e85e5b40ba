/*
 * Serializable chat thread model holding identity, name, avatar, creator, language settings, mute
 * flag, per-user read markers and two user lists: usersInThread for members and additionalUsers
 * for users flagged as non-members. Lookups search members first, then additional users, and the
 * move methods shift a user between the lists. The name is rebuilt from member first names unless
 * changedName is set. Users referenced before being loaded are queued in missingUsers and resolved
 * by addMissingMember(s).
 */
package com.dalnoren.domain.entity;

import com.dalnoren.domain.entity.messages.Message;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Thread implements Serializable {
    private String uuid;
    private String name;
    private String avatarUrl;
    private String creatorUuid;
    private List<User> additionalUsers;
    /**
     * No constructor creates it. getUsersList, removeUserByUuid, getNameFromNames and the
     * member-adding paths need it set through setUsersInThread first.
     */
    private List<User> usersInThread;
    private Message message;
    private ThreadType type;
    /**
     * Maps a user uuid to the uuid of that user's last-read message. Only the no-argument
     * constructor creates it; after Thread(String) it stays null until setReadMessages.
     */
    private HashMap<String,String> readMessages;
    private String incomingLanguageCode;
    private String incomingLanguage;
    private String outgoingLanguageCode;
    private String outgoingLanguage;
    private boolean isMute;
    /**
     * When true, refreshName and getRecalculatedName keep the current name.
     */
    private boolean changedName;

    /**
     * Queued user uuids, each mapped to whether the user is a current member; null until
     * addMissingUser first runs.
     */
    private Map<String, Boolean> missingUsers;

    public enum ThreadType {
        LOCATION_CHAT("LocationChat"),
        THREAD_CHAT("ThreadChat");

        public final String text;

        ThreadType(String threadChat) {
            text = threadChat;
        }
    }

    public Thread() {
        readMessages = new HashMap<>();
    }

    public Thread(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Never returns null: it creates and stores an empty list on first call.
     */
    public List<User> getAdditionalUsers() {
        if(additionalUsers == null) {
            additionalUsers = new ArrayList<>();
        }

        return additionalUsers;
    }

    /**
     * A true value appends the user to usersInThread and false appends it to additionalUsers, with
     * no duplicate checks. The name is then recomputed.
     */
    public void setAdditionalUsers(Map<User, Boolean> additionalUsers, User authenticatedUser) {
        for (Map.Entry<User,Boolean> entry : additionalUsers.entrySet()) {
            if (entry.getValue()) usersInThread.add(entry.getKey());
            else addAdditionalUser(entry.getKey());
        }
        refreshName(authenticatedUser);
    }

    public void setAdditionalUsersList(List<User> additionalUsers) {
        this.additionalUsers = additionalUsers;
    }

    private void addAdditionalUser(User user){
        if(additionalUsers == null) {
            additionalUsers = new ArrayList<>();
        }

        additionalUsers.add(user);
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public List<User> getUsersInThread() {
        return usersInThread;
    }

    public void setUsersInThread(List<User> usersInThread) {
        this.usersInThread = usersInThread;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public HashMap<String, String> getReadMessages() {
        return readMessages;
    }

    public void setReadMessages(HashMap<String, String> readMessages) {
        this.readMessages = readMessages;
    }

    public String getLastReadMessage(String userUuid) {
        return readMessages.get(userUuid);
    }

    public void putToReadMessages(String userUuid, String read_message_uuid) {
        readMessages.put(userUuid, read_message_uuid);
    }

    public String getIncomingLanguageCode() {
        return incomingLanguageCode;
    }

    public void setIncomingLanguageCode(String incomingLanguageCode) {
        this.incomingLanguageCode = incomingLanguageCode;
    }

    public String getIncomingLanguage() {
        return incomingLanguage;
    }

    public void setIncomingLanguage(String incomingLanguage) {
        this.incomingLanguage = incomingLanguage;
    }

    public String getOutgoingLanguageCode() {
        return outgoingLanguageCode;
    }

    public void setOutgoingLanguageCode(String outgoingLanguageCode) {
        this.outgoingLanguageCode = outgoingLanguageCode;
    }

    public String getOutgoingLanguage() {

        return outgoingLanguage;
    }

    public void setOutgoingLanguage(String outgoingLanguage) {
        this.outgoingLanguage = outgoingLanguage;
    }

    public String getCreatorUuid() {
        return creatorUuid;
    }

    public void setCreatorUuid(String creatorUuid) {
        this.creatorUuid = creatorUuid;
    }

    /**
     * Returns null when neither list has a user with this uuid.
     */
    public User findUserByUuid(String uuid){
        return findUser(uuid, usersInThread, additionalUsers);
    }

    /**
     * Searches members only and returns null if none matches. The break right after remove stops a
     * for-each over a list that was just modified, which can throw
     * ConcurrentModificationException.
     */
    public User removeUserByUuid(String uuid) {
        User user = null;
        for(User u : usersInThread){
            if(u.getUuid().equals(uuid)){
                user = u;
                usersInThread.remove(u);
                break;
            }
        }

        return user;
    }

    @Override
    public int hashCode() {
        return uuid == null ? 0 :  uuid.hashCode();
    }

    @SafeVarargs
    private final User findUser(String uuid, List<User>... users){
        for(List<User> list : users){
            if(list != null) {
                for (User u : list) {
                    if (u.getUuid().equals(uuid)) return u;
                }
            }
        }

        return null;
    }

    public void refreshName(User authenticated) {
        if(!changedName) {
            setName(getRecalculatedName(authenticated));
        }
    }

    /**
     * Joins member first names with ", ". It skips the authenticated user among all members but
     * the last, whose name is always appended: members Ann, Bob (authenticated), Cy give "Ann,
     * Cy". The result is stored through setName even if changedName is true. No members yields an
     * empty name.
     */
    public String getNameFromNames(User authenticated) {
        StringBuilder name = new StringBuilder();

        if(getUsersInThread().size() > 0) {
            List<User> users = getUsersInThread();
            for (int i = 0; i < users.size() - 1; i++) {
                if (!users.get(i).getUuid().equals(authenticated.getUuid()))
                    name.append(users.get(i).getFirstName() + ", ");
            }
            name.append(users.get(users.size() - 1).getFirstName());
        }

        setName(name.toString());
        return getName();
    }

    /**
     * Because getNameFromNames stores its result, this also updates name when changedName is
     * false.
     */
    public String getRecalculatedName(User authenticated) {
        return  changedName ? name : getNameFromNames(authenticated);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Thread thread = (Thread) o;

        // Compares uuids only, between objects of exactly this class; two null uuids count as
        // equal.
        return getUuid() != null ? getUuid().equals(thread.getUuid()) : thread.getUuid() == null;
    }

    @Override
    public String toString() {
        return "Uuid: " + uuid + "\nName: " + name + "\nAvatar url: " + avatarUrl + "\nMute: " + isMute + "\n";
    }

    public ThreadType getType() {
        return type;
    }

    public void setType(ThreadType type) {
        this.type = type;
    }

    /**
     * "LocationChat" sets LOCATION_CHAT. Any other value, null included, throws and leaves type
     * unchanged.
     */
    public void setType(String type) {
        for(ThreadType threadType : ThreadType.values()) {
            if(threadType.text.equals(type)) {
                this.type = threadType;
                return;
            }
        }

        throw new RuntimeException("Not known thread type");
    }

    /**
     * Null when creatorUuid is unset or the creator is in neither list.
     */
    public User getCreator() {
        return findUser(creatorUuid, usersInThread, additionalUsers);
    }

    public void setChangedName(boolean changedName) {
        this.changedName = changedName;
    }

    /**
     * The member is removed by uuid match. The add to additionalUsers is skipped only when
     * contains, which uses User's equals, finds the user.
     */
    public void moveToAddedUsers(User user) {
        if(usersInThread != null) {
            for (int i = 0; i < usersInThread.size(); i++) {
                if (usersInThread.get(i).getUuid().equals(user.getUuid())) {
                    usersInThread.remove(i);
                    break;
                }
            }
        }

        if(additionalUsers == null) {
            additionalUsers = new ArrayList<>();
        }

        if(!additionalUsers.contains(user)) {
            additionalUsers.add(user);
        }
    }

    /**
     * Does nothing while usersInThread is null, and leaves additionalUsers untouched too. contains
     * and remove use User's equals.
     */
    public void moveToMembers(User user) {
        if(usersInThread != null) {
            if(!usersInThread.contains(user)) {
                usersInThread.add(user);
            }
            if(additionalUsers != null) {
                additionalUsers.remove(user);
            }
        }
    }

    /**
     * New list, members first and then additional users; usersInThread must be non-null.
     */
    public List<User> getUsersList() {
        int usersCount = usersInThread.size();
        int additionalUsersCount = additionalUsers == null ? 0 : additionalUsers.size();

        List<User> usersList = new ArrayList<>(usersCount + additionalUsersCount);

        usersList.addAll(usersInThread);
        if(additionalUsers != null) {
            usersList.addAll(additionalUsers);
        }

        return usersList;
    }

    /**
     * Queues the uuid only if it is not queued yet and not in either list, so repeat calls keep
     * the first flag.
     */
    public synchronized void addMissingUser(String userUuid, boolean currentMember) {
        if (missingUsers == null) {
            missingUsers = new HashMap<>();
        }

        if (!missingUsers.containsKey(userUuid) && findUserByUuid(userUuid) == null)
            missingUsers.put(userUuid, currentMember);
    }

    /**
     * Live map or null; resolving every entry leaves it empty, not null.
     */
    @Nullable
    public synchronized Map<String, Boolean> getMissingUsers() {
        return missingUsers;
    }

    public synchronized void addMissingMember(User member, boolean currentMember) {
        // Members are always searched, additional users only when currentMember is false. So a
        // member-flagged user already in additionalUsers is still added to usersInThread.
        User user = findUser(member.getUuid(), usersInThread, currentMember ? usersInThread : additionalUsers);
        if (user == null) {
            if (!currentMember && additionalUsers == null) {
                additionalUsers = new ArrayList<>();
            }
            if (currentMember) {
                usersInThread.add(member);
            } else {
                additionalUsers.add(member);
            }
        }

        // Dropped from the queue whether or not the user was added.
        if (missingUsers != null) {
            missingUsers.remove(member.getUuid());
            if (missingUsers == null) {
                missingUsers = null;
            }
        }
    }

    /**
     * The name is recomputed once, after all entries are added.
     */
    public synchronized void addMissingMembers(Map<User, Boolean> members, User authenticated) {
        for (Map.Entry<User,Boolean> entry : members.entrySet()) {
            addMissingMember(entry.getKey(), entry.getValue());
        }

        refreshName(authenticated);
    }
}
