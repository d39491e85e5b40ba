/*
 * Turns parsed thread entities into domain Thread objects and ThreadList pages.
 * transform(ThreadsEntity) copies the pagination, then sends each Data through transform(Data).
 * That method copies the flags, maps the first message with MessageEntityDataMapper, and builds
 * member Users. It also derives a display name when none is given, resolves language codes through
 * the parallel codes/languages arrays, and picks an avatar URL. The authenticated user is read
 * once, at construction. It keeps that user out of derived names and picks the other member's
 * avatar. createAvatar and the geometry helpers tile member avatars into one MAX_SIZE square image
 * saved to a file.
 */
package com.dalnoren.data.entity.thread.mapper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.ThreadList;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.shared.Authenticated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Adapter to the thread entity
 */

@Authenticated
public class ThreadsEntityDataMapper {

    private final Context context;
    private final MessageEntityDataMapper messageEntityDataMapper;
    /**
     * Side of the composed avatar in pixels. BORDER is taken off and added to the midpoint 128, so
     * tiles end at 124 and start at 132, leaving an 8-pixel gap.
     */
    private final int MAX_SIZE = 256;
    private final int BORDER = 4;
    private final User authenticated;
    /**
     * Parallel arrays: languages[i] is the display name for codes[i], so languages must be at
     * least as long as codes.
     */
    private final String[] languages;
    private final String[] codes;

    @Inject
    public ThreadsEntityDataMapper(Context context, MessageEntityDataMapper messageEntityDataMapper,
                                   AuthenticatedUserProvider userProvider,
                                   @Named("translator_languages") String[] languages,
                                   @Named("translator_languages_codes") String[] codes) {
        this.context = context;
        this.messageEntityDataMapper = messageEntityDataMapper;
        // Captured once, so a mapper keeps the user that was signed in when it was built; the name
        // branch checks it for null.
        this.authenticated = userProvider.getAuthenticatedUser();
        this.codes = codes;
        this.languages = languages;
    }

    /**
     * Threads keep the order of threadsEntity.getData(); the meta and pagination objects must be
     * present.
     */
    public ThreadList transform(ThreadsEntity threadsEntity) {
        ThreadList result = new ThreadList();
        result.setCurrentPage(threadsEntity.getMeta().getPagination().getCurrent_page());
        result.setTotalPages(threadsEntity.getMeta().getPagination().getTotal_pages());
        result.setThreads(new ArrayList<>());
        for (ThreadEntity.Data data : threadsEntity.getData()) {
            result.getThreads().add(transform(data));
        }
        return result;
    }

    /**
     * A wrapper with null data yields a null Thread.
     */
    public Thread transform(ThreadEntity threadEntity) {
        ThreadEntity.Data data = threadEntity.getData();
        return transform(data);
    }

    /**
     * Returns null for null data; otherwise every field is filled, with message, name and avatar
     * each given a fallback.
     */
    public Thread transform(ThreadEntity.Data data) {
        Thread thread = null;
        if (data != null) {
            thread = new Thread();
            thread.setMute(data.isMute());
            thread.setUuid(data.getUuid());
            thread.setCreatorUuid(data.getCreator_uuid());
            thread.setType(data.getType());
            // message
            if (data.getMessages() != null && data.getMessages().getMessageData() != null && data.getMessages().getMessageData().size() > 0) {
                thread.setMessage(messageEntityDataMapper.transform(data.getMessages().getMessageData().get(0)));
            } else {
                thread.setMessage(null);
            }
            // users in thread
            List<User> users = new ArrayList<>();
            if (data.getUsers() != null) {
                // Each member needs a non-null avatar object; the thumb becomes a full URL only
                // when present.
                for (UserEntity.Data userData : data.getUsers().getUserData()) {
                    User user = new User();
                    user.setUuid(userData.getUuid());
                    user.setEmail(userData.getEmail());
                    if (userData.getAvatar().getThumb() != null) {
                        user.setAvatarUrl(DataUtils.getFullUrl(userData.getAvatar().getThumb()));
                    }
                    user.setFirstName(userData.getFirst_name());
                    user.setLastName(userData.getLast_name());
                    user.setPhoneNumber(userData.getPhone_number());
                    user.setNativeLang(userData.getNative_lang());
                    users.add(user);
                    // Read markers are keyed by member uuid and recorded only for members who have
                    // one.
                    if (userData.getRead_message_uuid() != null) {
                        thread.putToReadMessages(user.getUuid(), userData.getRead_message_uuid());
                    }
                }
            }
            thread.setUsersInThread(users);
            // name
            if (data.getName() != null) {
                thread.setName(data.getName());
                thread.setChangedName(true);
            } else {
                String name = "";
                if (thread.getUsersInThread().size() > 0 && authenticated != null) {
                    List<String> names = new ArrayList<>();
                    for (User user :
                            thread.getUsersInThread()) {
                        if (!authenticated.getUuid().equals(user.getUuid())) {
                            names.add(user.getFirstName());
                        }
                    }
                    name = TextUtils.join(", ", names);
                }
                thread.setName(name);
                thread.setChangedName(false);
            }
            // incoming language
            if (data.getIncomingLanguage() != null) {
                // Linear lookup. With codes {"en","de"} and languages {"English","German"}, "de"
                // matches at i=1 and gives "German". When nothing matches, the name stays unset
                // but the raw code is still stored.
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i].equals(data.getIncomingLanguage())) {
                        thread.setIncomingLanguage(languages[i]);
                        break;
                    }
                }
                thread.setIncomingLanguageCode(data.getIncomingLanguage());
            }
            // outgoing language
            if (data.getOutgoingLanguage() != null) {
                // Same lookup as for the incoming language: an unmatched code still sets the code
                // but not the name.
                for (int i = 0; i < codes.length; i++) {
                    if (codes[i].equals(data.getOutgoingLanguage())) {
                        thread.setOutgoingLanguage(languages[i]);
                        break;
                    }
                }
                thread.setOutgoingLanguageCode(data.getOutgoingLanguage());
            }
            // avatar
            String normal = data.getAvatar().getNormal();
            String thumb = data.getAvatar().getThumb();
            // The thumb is preferred over source. With neither present, only a two-member thread
            // gets an avatar: the other member's thumb, turned into a full URL via getFullUrl. This branch
            // needs a non-null authenticated user.
            if (thumb == null && normal == null) {
                if (data.getUsers() != null && data.getUsers().getUserData() != null && data.getUsers().getUserData().size() == 2) {
                    List<UserEntity.Data> userData = data.getUsers().getUserData();
                    UserEntity.Data user1 = userData.get(0);
                    UserEntity.Data user2 = userData.get(1);
                    // If the first member is the authenticated user, the second member's thumb is
                    // used; otherwise the first member's.
                    String otherThumb = user1.getUuid().equals(authenticated.getUuid()) ? user2.getAvatar().getThumb() : user1.getAvatar().getThumb();
                    if (otherThumb != null) {
                        thread.setAvatarUrl(DataUtils.getFullUrl(otherThumb));
                    }
                }
            } else {
                // With thumb "t.png" and source "s.png", the URL is built from "t.png"; source is
                // used only when thumb is null.
                normal = (thumb != null) ? thumb : normal;
                thread.setAvatarUrl(DataUtils.getFullUrl(normal));
            }
        }
        return thread;
    }

    /**
     * Works on a copy of the member list, so removing the authenticated user leaves the thread
     * untouched. With no other members the avatar is left as is, and with one it takes that
     * member's URL. Otherwise each avatar is loaded synchronously through Glide's get(), which
     * blocks the calling thread. An interrupted or failed load falls back to the first other
     * member's URL. The bitmaps are drawn into their rectangles, and the image is written as a
     * .jpg whose URI becomes the avatar URL.
     */
    private void createAvatar(Thread thread) {

        List<User> users = new ArrayList<>(thread.getUsersInThread());

        // Removes only the first entry matching the authenticated uuid; authenticated must be
        // non-null here.
        for (int i = 0; i < users.size(); i++)
            if (users.get(i).getUuid().equals(authenticated.getUuid())) {
                users.remove(i);
                break;
            }

        if (users.size() == 0) {
            return;
        }

        if (users.size() == 1) {
            thread.setAvatarUrl(users.get(0).getAvatarUrl());
            return;
        }

        List<Bitmap> bitmaps = new ArrayList<>();

        try {
            for (int i = 0; i < users.size(); i++) {
                // Each tile is requested at width 124 and at the height from getHeightOfAvatar,
                // center-cropped to fit.
                Bitmap bitmap = Glide.with(context).load(users.get(i).getAvatarUrl()).asBitmap().centerCrop().into(getWidthOfAvatar(i, users.size()), getHeightOfAvatar(i, users.size())).get();
                bitmaps.add(bitmap);
            }
        } catch (InterruptedException | ExecutionException e) {
            thread.setAvatarUrl(users.get(0).getAvatarUrl());
            return;
        }

        Bitmap bitmapResult = Bitmap.createBitmap(MAX_SIZE, MAX_SIZE, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmapResult);

        for (int i = 0; i < bitmaps.size(); i++) {
            Drawable drawable = new BitmapDrawable(bitmaps.get(i));
            drawable.setBounds(getLeft(i, bitmaps.size()), getTop(i, bitmaps.size()), getRight(i, bitmaps.size()), getBottom(i, bitmaps.size()));
            drawable.draw(c);
        }

        Uri uri = DataUtils.createFile(context, ".jpg", bitmapResult);

        thread.setAvatarUrl(uri.toString());
    }

    /**
     * 256 / 2 - 4 = 124 for every position and list size.
     */
    private int getWidthOfAvatar(int pos, int listSize) {
        return MAX_SIZE / 2 - BORDER;
    }

    /**
     * Two members get full-height 256 tiles. With three, the first is a tall left column and the
     * others are 124 high. With four or more, every tile is 124 square.
     */
    private int getHeightOfAvatar(int pos, int listSize) {
        switch (listSize) {
            case 2:
                return (MAX_SIZE);
            case 3:
                return pos == 0 ? MAX_SIZE : MAX_SIZE / 2 - BORDER;
            default:
                return MAX_SIZE / 2 - BORDER;
        }
    }

    /**
     * x is 0 for the left column and 1*128 + 1*4 = 132 for the right. With three members, position
     * 2 is moved to the right column; with four or more, pos % 2 alternates columns.
     */
    private int getLeft(int pos, int listSize) {
        switch (listSize) {
            case 1:
            case 2: {
                return pos * MAX_SIZE / 2 + pos * BORDER;
            }
            case 3: {
                pos = pos == 2 ? 1 : pos;
                return pos * MAX_SIZE / 2 + pos * BORDER;
            }
            default: {
                pos = pos % 2;
                return pos * MAX_SIZE / 2 + pos * BORDER;
            }
        }
    }

    /**
     * With three members only position 2 starts at y = 132. With four or more, pos % 4 of 0 or 1
     * is the top row and 2 or 3 is the bottom row.
     */
    private int getTop(int pos, int listSize) {
        switch (listSize) {
            case 1:
            case 2:
                return 0;
            case 3:
                return pos == 2 ? MAX_SIZE / 2 + BORDER : 0;
            default:
                return (pos % 4 < 2) ? 0 : MAX_SIZE / 2 + BORDER;
        }
    }

    /**
     * The left column ends at 124 and the right at 256. With four or more, pos % 4 of 0 or 2 is
     * the left column.
     */
    private int getRight(int pos, int listSize) {
        switch (listSize) {
            case 1:
                return MAX_SIZE;
            case 2:
            case 3:
                return pos == 0 ? MAX_SIZE / 2 - BORDER : MAX_SIZE;
            default:
                return ((pos % 4 == 0) || (pos % 4 == 2)) ? MAX_SIZE / 2 - BORDER : MAX_SIZE;
        }
    }

    /**
     * With three members, position 1 ends at 124. That gives the rectangles (0,0,124,256),
     * (132,0,256,124) and (132,132,256,256). With four, the tiles are the four 124 squares.
     */
    private int getBottom(int pos, int listSize) {
        switch (listSize) {
            case 1:
                return MAX_SIZE;
            case 2:
                return MAX_SIZE;
            case 3:
                return pos == 1 ? MAX_SIZE / 2 - BORDER : MAX_SIZE;
            default:
                return (pos % 4 < 2) ? MAX_SIZE / 2 - BORDER : MAX_SIZE;
        }
    }
}
