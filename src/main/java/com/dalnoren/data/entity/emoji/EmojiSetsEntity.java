/*
 * Gson model for a page of emoji sets, a "data" list plus pagination under "meta", also used as an
 * editable local collection. Its methods find sets by uuid and hand emoji edits to
 * EmojiSetEntity.Data, filter the list by purchase state or status into new wrappers, and replace
 * filtered slices with fresh results. Filtered wrappers share the same Data objects, so edits
 * through them show up here.
 */
package com.dalnoren.data.entity.emoji;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmojiSetsEntity {

    @SerializedName("data")
    private List<EmojiSetEntity.Data> data;
    @SerializedName("meta")
    private Meta meta;

    public List<EmojiSetEntity.Data> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    /**
     * Only the first set with a matching uuid is changed; an unknown set uuid leaves everything as
     * is.
     */
    public void putEmoji(EmojiEntity emoji, String emojiSetUuid){
        for(EmojiSetEntity.Data dataEntity: data){
            if(dataEntity.getUuid().equals(emojiSetUuid)){
                dataEntity.putEmoji(emoji);
                break;
            }
        }
    }

    public void removeEmoji(String emojiUuid, String emojiSetUuid){
        // The labeled break leaves both loops once an emoji is removed; the plain break below
        // stops after the first set with that uuid even when the emoji was not found in it.
        whole:
        for(EmojiSetEntity.Data dataEntity: data){
            if(dataEntity.getUuid().equals(emojiSetUuid)){
                if(dataEntity.getEmojis() != null){
                    for(int i = 0; i < dataEntity.getEmojis().getData().size(); i++){
                        if(dataEntity.getEmojis().getData().get(i).getUuid().equals(emojiUuid)){
                            dataEntity.getEmojis().getData().remove(i);
                            dataEntity.setEmojis_count(dataEntity.getEmojis_count() - 1);
                            break whole;
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Removes the first set with the given uuid, if any.
     */
    public void removeEmojiSet(String emojiSetUuid){
        for(int i = 0; i < data.size(); i++){
            if(data.get(i).getUuid().equals(emojiSetUuid)){
                data.remove(i);
                break;
            }
        }
    }

    /**
     * Merges the given set into the first stored set with the same uuid through Data.update; a set
     * not yet stored is not added.
     */
    public void updateEmojiSet(EmojiSetEntity emojiSet){
        for(EmojiSetEntity.Data dataEntity: data){
            if(dataEntity.getUuid().equals(emojiSet.getData().getUuid())){
                dataEntity.update(emojiSet);
                break;
            }
        }
    }

    public EmojiSetsEntity getEmojiSetsWithOrigin(String origin){
        EmojiSetsEntity emojiSetsEntity = new EmojiSetsEntity();
        emojiSetsEntity.setData(new ArrayList<EmojiSetEntity.Data>());
        // The string "purchased" selects purchased sets; any other string selects the sets not
        // purchased. Meta is left null in the result.
        boolean originIsPurchased = origin.equals("purchased");
        for(EmojiSetEntity.Data dataEntity: data){
            if(dataEntity.isPurchased() == originIsPurchased) emojiSetsEntity.getData().add(dataEntity);
        }
        return emojiSetsEntity;
    }

    public EmojiSetsEntity getEmojiSetsWithStatus(String status){
        EmojiSetsEntity emojiSetsEntity = new EmojiSetsEntity();
        emojiSetsEntity.setData(new ArrayList<EmojiSetEntity.Data>());
        for(EmojiSetEntity.Data dataEntity: data){
            // Status comparison is exact and case-sensitive, and the result has no meta.
            if(dataEntity.getStatus().equals(status)) emojiSetsEntity.getData().add(dataEntity);
        }
        return emojiSetsEntity;
    }

    /**
     * Replaces the slice of sets matching status and origin: matching entries are removed, then
     * all of emojiSetsDataList is appended at the end. A null filter is ignored, and with both
     * null nothing is removed.
     */
    public void setWithStatusAndOrigin(List<EmojiSetEntity.Data> emojiSetsDataList, String status, String origin){
        final boolean ORIGIN_IS_PURCHASED = "purchased".equals(origin);
        if(!getData().isEmpty()){
            //убираем со статусом и origin
            if(status != null && origin != null) {
                // The loops run backwards so that removing index i does not shift the next entry
                // to check. Example: two sets both with status S, filtered by S, lose index 1 then
                // index 0, where a forward loop would skip the second.
                for (int i = getData().size() - 1; i >= 0; i--) {
                    if (getData().get(i).getStatus().equals(status) && getData().get(i).isPurchased() == ORIGIN_IS_PURCHASED) {
                        getData().remove(i);
                    }
                }
            }
            //убираем только со статусом
            if(status != null && origin == null) {
                for (int i = getData().size() - 1; i >= 0; i--) {
                    if (getData().get(i).getStatus().equals(status)) {
                        getData().remove(i);
                    }
                }
            }
            //убираем только с origin
            if(status == null && origin != null) {
                for (int i = getData().size() - 1; i >= 0; i--) {
                    if (getData().get(i).isPurchased() == ORIGIN_IS_PURCHASED) {
                        getData().remove(i);
                    }
                }
            }
        }
        getData().addAll(emojiSetsDataList);
    }

    /**
     * Replaces the stored set with the same uuid at its index, or appends the set when none
     * matches; a null argument is ignored.
     */
    public void putEmojiSet(EmojiSetEntity emojiSet){
        if(emojiSet != null) {
            if (data.contains(emojiSet.getData())) {
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).equals(emojiSet.getData())) {
                        data.set(i, emojiSet.getData());
                        break;
                    }
                }
            } else {
                data.add(emojiSet.getData());
            }
        }
    }

    public void setData(List<EmojiSetEntity.Data> data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Meta and Pagination mirror the "meta.pagination" object; every counter stays 0 when its key
     * is missing.
     */
    public static class Meta {
        @SerializedName("pagination")
        private Pagination pagination;

        public Pagination getPagination() {
            return pagination;
        }

    }

    public static class Pagination {

        @SerializedName("total")
        private int total;
        @SerializedName("count")
        private int count;
        @SerializedName("per_page")
        private int per_page;
        @SerializedName("current_page")
        private int current_page;
        @SerializedName("total_pages")
        private int total_pages;

        public int getTotal() {
            return total;
        }

        public int getCount() {
            return count;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_pages() {
            return total_pages;
        }
    }



}
