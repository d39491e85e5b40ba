/*
 * Binds one thread response to plain Java objects through Gson, using the @SerializedName keys, so
 * a Java field name may differ from its JSON key (incomingLanguage is read from "inc_msg_lang").
 * The top-level "data" object becomes a Data record. Its nested Avatar, Users and Messages mirror
 * the JSON's nested objects, and both lists again sit under a "data" key. After parsing, Users can
 * also change the member list in place, either by appending mapped domain users or by dropping one
 * by uuid.
 */
package com.dalnoren.data.entity.thread;

import com.google.gson.annotations.SerializedName;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.domain.entity.User;

import java.util.List;

public class ThreadEntity {

  @SerializedName("data")
  private Data data;

  public Data getData() {
    return data;
  }

  public void setData(Data data) {
    this.data = data;
  }

  /**
   * Thread fields as sent by the server; ThreadsEntityDataMapper.transform(Data) turns each one
   * into a domain Thread.
   */
  public static class Data {

    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    /**
     * Primitive, so a response without a "mute" key leaves it false.
     */
    @SerializedName("mute")
    private boolean mute;

    @SerializedName("avatar")
    private Avatar avatar;

    @SerializedName("created_at")
    private String created_at;

    @SerializedName("users")
    private Users users;

    @SerializedName("messages")
    private Messages messages;

    @SerializedName("inc_msg_lang")
    private String incomingLanguage;

    @SerializedName("out_msg_lang")
    private String outgoingLanguage;

    @SerializedName("creator_uuid")
    private String creator_uuid;

    @SerializedName("type")
    private String type;

    public String getUuid() {
      return uuid;
    }

    public String getName() {
      return name;
    }

    /**
     * Same field as isMute; both accessors return identical values.
     */
    public boolean getMute() {
      return mute;
    }

    public Avatar getAvatar() {
      return avatar;
    }

    public String getCreated_at() {
      return created_at;
    }

    public Users getUsers() {
      return users;
    }

    public void setUuid(String uuid) {
      this.uuid = uuid;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setMute(boolean mute) {
      this.mute = mute;
    }

    public void setAvatar(Avatar avatar) {
      this.avatar = avatar;
    }

    public void setCreated_at(String created_at) {
      this.created_at = created_at;
    }

    public void setUsers(Users users) {
      this.users = users;
    }

    public boolean isMute() {
      return mute;
    }

    public Messages getMessages() {
      return messages;
    }

    public String getIncomingLanguage() {
      return incomingLanguage;
    }

    public String getOutgoingLanguage() {
      return outgoingLanguage;
    }

    public String getCreator_uuid() {
      return creator_uuid;
    }

    public String getType() {
      return type;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setMessages(Messages messages) {
      this.messages = messages;
    }

    public void setIncomingLanguage(String incomingLanguage) {
      this.incomingLanguage = incomingLanguage;
    }

    public void setOutgoingLanguage(String outgoingLanguage) {
      this.outgoingLanguage = outgoingLanguage;
    }

    public void setCreator_uuid(String creator_uuid) {
      this.creator_uuid = creator_uuid;
    }
  }

  /**
   * The JSON key "source" is exposed under the name "normal" through getNormal and setNormal.
   */
  public static class Avatar {

    @SerializedName("source")
    private String source;

    @SerializedName("thumb")
    private String thumb;

    public String getNormal() {
      return source;
    }

    public String getThumb() {
      return thumb;
    }

    public void setNormal(String normal) {
      this.source = normal;
    }

    public void setThumb(String thumb) {
      this.thumb = thumb;
    }
  }

  public static class Users {

    @SerializedName("data")
    private List<UserEntity.Data> userdata;

    public List<UserEntity.Data> getUserData() {
      return userdata;
    }

    public void setUserdata(List<UserEntity.Data> userdata) {
      this.userdata = userdata;
    }

    /**
     * Maps the domain users together with this thread's Data through UserEntityDataMapper and
     * appends the results. userdata must already be non-null, either from parsing or from
     * setUserdata.
     */
    public void addUsers(List<User> users, ThreadEntity.Data threadEntity) {
      List<UserEntity.Data> result = UserEntityDataMapper.transform(users, threadEntity);
      userdata.addAll(result);
    }

    /**
     * Removes only the first entry whose uuid equals userUuid, e.g. [a, b, a] minus "a" gives [b,
     * a]. A null argument or a null list makes it a no-op.
     */
    public void removeUser(String userUuid) {
      if (userUuid == null || userdata == null) return;
      for (int i = 0; i < userdata.size(); i++) {
        if (userdata.get(i).getUuid().equals(userUuid)) {
          userdata.remove(i);
          break;
        }
      }
    }
  }

  /**
   * Holds the thread's message list; ThreadsEntityDataMapper reads only element 0 of it.
   */
  public static class Messages {

    @SerializedName("data")
    public List<MessageEntity.Data> messageData;

    public List<MessageEntity.Data> getMessageData() {
      return messageData;
    }
  }
}
