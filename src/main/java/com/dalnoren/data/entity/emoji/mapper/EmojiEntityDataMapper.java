/*
 * Converts parsed server entities for emoji sets and emojis into domain objects. The public
 * overloads unwrap an entity's data payload and pass it to private per-item converters. The set
 * converter also converts the set's nested author through UserEntityDataMapper and its nested
 * emojis through the list converter. All methods are static and keep no state, so they can be
 * called in any order.
 */
package com.dalnoren.data.entity.emoji.mapper;

import com.dalnoren.data.entity.emoji.EmojiEntity;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSets;

import java.util.ArrayList;
import java.util.List;

/**
 * EmojiEntities data mapper
 */
public class EmojiEntityDataMapper {

    /**
     * Converts every set in the page and copies pagination only when meta is present; without
     * meta, the page fields of the result are not set. The data list is iterated directly, so it
     * must not be null, and a meta that is present must carry pagination.
     */
    public static EmojiSets transform(EmojiSetsEntity emojiSetsEntity) {
        EmojiSets emojiSets = new EmojiSets();
        List<EmojiSet> emojiSetList = new ArrayList<>();
        for (EmojiSetEntity.Data setData : emojiSetsEntity.getData()) {
            EmojiSet emojiSet = transform(setData);
            emojiSetList.add(emojiSet);
        }

        emojiSets.setEmojiSetList(emojiSetList);
        if (emojiSetsEntity.getMeta() != null) {
            emojiSets.setCurrentPage(emojiSetsEntity.getMeta().getPagination().getCurrent_page());
            emojiSets.setTotalPages(emojiSetsEntity.getMeta().getPagination().getTotal_pages());
        }
        return emojiSets;
    }

    /**
     * Uses the same per-set conversion as the paginated overload, but returns the bare list and
     * ignores meta.
     */
    public static List<EmojiSet> transformList(EmojiSetsEntity emojiSetsEntity) {
        List<EmojiSet> emojiSetList = new ArrayList<>();
        for (EmojiSetEntity.Data setData : emojiSetsEntity.getData()) {
            EmojiSet emojiSet = transform(setData);
            emojiSetList.add(emojiSet);
        }
        return emojiSetList;
    }

    public static EmojiSet transform(EmojiSetEntity emojiSetEntity) {
        return transform(emojiSetEntity.getData());
    }

    /**
     * Copies scalar fields one to one; sales count, author and emojis are optional and are set
     * only when the source has them. The status conversion may throw, which aborts this set and
     * any page that contains it.
     */
    private static EmojiSet transform(EmojiSetEntity.Data setData) {
        EmojiSet emojiSet = new EmojiSet();
        emojiSet.setUuid(setData.getUuid());
        emojiSet.setName(setData.getName());
        emojiSet.setEmojiCount(setData.getEmojis_count());
        emojiSet.setIconUrl(setData.getIcon());
        emojiSet.setLiked(setData.isLiked());
        emojiSet.setLikesCount(setData.getLikes_count());
        emojiSet.setPublicSet(setData.isPublicSet());
        emojiSet.setCategoryUuid(setData.getCategoryUuid());
        emojiSet.setStatus(getStatus(setData));
        Integer salesCount = setData.getSales_count();
        // A null sales count leaves the domain object's own value in place.
        if (salesCount != null) {
            emojiSet.setSalesCount(salesCount);
        }
        if (setData.getAuthor() != null) {
            emojiSet.setAuthor(UserEntityDataMapper.transform(setData.getAuthor().getData()));
        }
        if (setData.getEmojis() != null) {
            emojiSet.setEmojis(transform(setData.getEmojis().getData()));
        }

        emojiSet.setPrice(setData.getPrice());
        emojiSet.setNatureSupportPrice(setData.getNature_support_price());
        return emojiSet;
    }

    // Maps the server status string (or the purchased flag) to the domain status code
    private static int getStatus(EmojiSetEntity.Data setData) {
        int status;
        // The purchased flag wins over the status string, so a purchased set whose status is
        // "private" yields 191 rather than 192. Otherwise the status must be non-null, and any
        // value outside the five listed strings throws.
        if (setData.isPurchased()) {
            status = 191;
        } else {
            String stEntity = setData.getStatus();
            if (stEntity.equals("private"))
                status = 192;
            else if (stEntity.equals("ready_to_sale"))
                status = 194;
            else if (stEntity.equals("public"))
                status = 193;
            else if (stEntity.equals("on_review"))
                status = 195;
            else if (stEntity.equals("on_sale"))
                status = 190;
            else
                throw new IllegalArgumentException("Unknown status " + stEntity);
        }
        return status;
    }

    /**
     * Shared by the nested emojis of a set and by the public EmojisEntity overload; the input
     * order is kept.
     */
    private static ArrayList<Emoji> transform(List<EmojiEntity.Data> data) {
        ArrayList<Emoji> list = new ArrayList<>();
        for (EmojiEntity.Data emoji : data) {
            list.add(transform(emoji));
        }
        return list;
    }

    public static ArrayList<Emoji> transform(EmojisEntity emojisEntity) {
        return transform(emojisEntity.getData());
    }

    public static Emoji transform(EmojiEntity emojiEntity) {
        return transform(emojiEntity.getData());
    }

    /**
     * The image must be non-null because its three URLs are read without a check; animations,
     * scale and sound are copied as given.
     */
    public static Emoji transform(EmojiEntity.Data emoji) {
        Emoji result = new Emoji();

        result.setUuid(emoji.getUuid());
        result.setName(emoji.getName());
        result.setCode(emoji.getCode());
        result.setImageSourceUrl(emoji.getImage().getSource());
        result.setImageBigUrl(emoji.getImage().getBig());
        result.setImageSmallUrl(emoji.getImage().getSmall());
        result.setStringAnimations(emoji.getAnimations());
        result.setScale(emoji.getScale());
        result.setSoundUri(emoji.getSound());
        return result;
    }

}
