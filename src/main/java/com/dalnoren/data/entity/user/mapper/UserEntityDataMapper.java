/*
 * Converts user data in both directions between the API entity form and the domain User form.
 * Going in, a UserEntity is unwrapped to its Data. The static transform(UserEntity.Data) then
 * copies that Data field by field into a User, turning date strings into dates through Transformer
 * and relative avatar paths into full URLs. The collection and paged overloads loop over that
 * method. Going out, transform(List<User>, ThreadEntity.Data) rebuilds one Data per User. It takes
 * each read-message uuid from the matching thread member and fills membership details from the
 * local Membership lookup. The mapper keeps no state.
 */
package com.dalnoren.data.entity.user.mapper;

import com.dalnoren.data.entity.Transformer;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.data.shared.Membership;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserEntityDataMapper {

    @Inject
    UserEntityDataMapper() {
    }

    /**
     * Transform a {@link UserEntity} into an {@link User}.
     *
     * @param userEntity Object to be transformed.
     * @return {@link User} if valid {@link UserEntity} otherwise null.
     */
    public User transform(UserEntity userEntity) {
        // userEntity itself must be non-null. A null getData() yields a null User, which the
        // collection overload below drops.
        return transform(userEntity.getData());
    }

    /**
     * Transform a Collection of {@link UserEntity} into a List of {@link User}.
     *
     * @param usersEntity Object Collection to be transformed.
     * @return List of {@link User}.
     */
    public List<User> transform(Collection<UserEntity> usersEntity) {
        // The capacity of 20 only sizes the list at the start, and the list still grows past it.
        // Null results are skipped, so the output can be shorter than the input.
        List<User> usersList = new ArrayList<>(20);
        User user;
        for (UserEntity userEntity : usersEntity) {
            user = transform(userEntity);
            if (user != null)
                usersList.add(user);
        }
        return usersList;
    }

    public UserList transform(UsersEntity entity) {
        UserList userList = new UserList();
        // Page numbers are copied only when meta is present, and without meta they keep the
        // UserList defaults. When meta exists, getPagination() must be non-null.
        if (entity.getMeta() != null) {
            userList.setTotalPages(entity.getMeta().getPagination().getTotal_pages());
            userList.setCurrentPage(entity.getMeta().getPagination().getCurrent_page());
        }
        userList.setUsers(transformList(entity));
        return userList;
    }

    /**
     * Unlike the Collection overload, this one keeps null results. A null Data element becomes a
     * null User entry, so the output size always equals the input size.
     */
    public List<User> transformList(UsersEntity usersEntity) {
        final List<UserEntity.Data> entities = usersEntity.getData();
        final List<User> users = new ArrayList<>(entities.size());
        for (UserEntity.Data e : entities) {
            users.add(transform(e));
        }
        return users;
    }

    @DebugLog
    public static User transform(UserEntity.Data userData) {
        // Null input returns null. Otherwise the avatar and level objects must be non-null,
        // because their getters are called without checks.
        User user = null;
        if (userData != null) {
            user = new User();
            user.setUuid(userData.getUuid());
            user.setFirstName(userData.getFirst_name());
            user.setLastName(userData.getLast_name());
            user.setPhoneNumber(userData.getPhone_number());
            user.setEmail(userData.getEmail());
            user.setCredit(userData.getCredit());
            user.setCreatedAt(Transformer.convertToDate(userData.getCreated_at()));
            user.setLastActivityAt(Transformer.convertToDate(userData.getLast_activity_at()));
            user.setBio(userData.getBio());
            user.setGender(userData.getGender());
            user.setNickname(userData.getNickname());
            // A missing normal-size avatar path leaves the URL null instead of passing null to
            // DataUtils.getFullUrl.
            if (userData.getAvatar().getNormal() != null)
                user.setAvatarUrl(DataUtils.getFullUrl(userData.getAvatar().getNormal()));
            else
                user.setAvatarUrl(null);
            user.setBlocked(userData.isBlocked());
            user.setNotify(userData.isNotify());
            user.setPartychatNotify(userData.isNotify_partychats());
            user.setHelpfinderNotify(userData.isNotify_helpfinders());
            user.setCurrentLevel(userData.getLevel().getCurrentLevel());
            user.setCurrentXp(userData.getLevel().getCurrentXp());
            user.setCurrentLevelXp(userData.getLevel().getCurrent_level_xp());
            user.setRank(userData.getLevel().getRank());
            user.setXpToNextLevel(userData.getLevel().getXpToNextLevel());
            user.setRemainingTalentPoints(userData.getRemaining_talent_points());

            // Membership is optional, and only its name is kept on the User. When membership is
            // present, its getData() must be non-null.
            if (userData.getMembership() != null) {
                user.setMembershipName(userData.getMembership().getData().getName());
            }
            user.setNativeLang(userData.getNative_lang());
        }
        return user;
    }

    /**
     * Builds one Data per User in the same order. The thread is passed through only to recover
     * each user's read-message marker.
     */
    public static List<UserEntity.Data> transform(List<User> users, ThreadEntity.Data thread) {
        List<UserEntity.Data> result = new ArrayList<>();
        for (User u : users) {
            result.add(transform(u, thread));
        }
        return result;
    }

    /**
     * Only the fields set below are carried across. Credit and current_level_xp, for example, stay
     * unset on the result.
     */
    private static UserEntity.Data transform(User user, ThreadEntity.Data threadEntity) {
        UserEntity.Data result = new UserEntity.Data();
        result.setUuid(user.getUuid());
        result.setCreated_at(Transformer.convertDateToString(user.getCreatedAt()));
        result.setEmail(user.getEmail());
        result.setFirst_name(user.getFirstName());
        result.setLast_name(user.getLastName());
        result.setPhone_number(user.getPhoneNumber());
        // The contains check depends on how UserEntity.Data defines equality, and here it is
        // tested against the partly built result. On a match, the read-message uuid is copied from
        // the member whose uuid equals the user's. If several members match, the last one wins.
        // Every member's uuid must be non-null.
        if (threadEntity.getUsers().getUserData().contains(result)) {
            for (UserEntity.Data data : threadEntity.getUsers().getUserData()) {
                if (data.getUuid().equals(user.getUuid())) {
                    result.setRead_message_uuid(data.getRead_message_uuid());
                }
            }
        }

        // User holds a single avatar URL, so the normal and thumb sizes both receive that same
        // value.
        UserEntity.Avatar avatar = new UserEntity.Avatar();
        avatar.setNormal(user.getAvatarUrl());
        avatar.setThumb(user.getAvatarUrl());
        result.setAvatar(avatar);

        UserEntity.Level level = new UserEntity.Level();
        level.setCurrentLevel(user.getCurrentLevel());
        level.setCurrentXp(user.getCurrentXp());
        level.setXpToNextLevel(user.getXpToNextLevel());
        level.setRank(user.getRank());
        result.setLevel(level);

        result.setBio(user.getBio());
        result.setBlocked(user.isBlocked());
        result.setNotify(user.getNotify());
        result.setNotify_helpfinders(user.isHelpfinderNotify());
        result.setNotify_partychats(user.isPartychatNotify());
        result.setGender(user.getGender());
        result.setLast_activity_at(Transformer.convertDateToString(user.getLastActivityAt()));
        result.setNative_lang(user.getNativeLang());
        result.setNickname(user.getNickname());
        result.setRemaining_talent_points(user.getRemainingTalentPoints());
        if (user.getMembershipName() != null) {
            UserEntity.Membership membership = new UserEntity.Membership();
            membership.setData(new UserEntity.MembershipData());
            membership.getData().setName(user.getMembershipName());
            // The description, price and nature-support price come from the local Membership
            // constant matched by name, not from the User.
            Membership local = Membership.fromString(user.getMembershipName());
            membership.getData().setDescription(local.description);
            membership.getData().setPrice(local.price);
            membership.getData().setNature_support_price(local.natureSupport);
            result.setMembership(membership);
        }
        return result;
    }
}
