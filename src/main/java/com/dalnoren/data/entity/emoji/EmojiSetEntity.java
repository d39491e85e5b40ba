/*
 * Gson model for an emoji set, with the set payload under a top-level "data" key. Besides parsed
 * fields, Data carries in-place edits: adding, replacing or removing an emoji in its embedded list
 * while keeping emojis_count in step, moving the like counter, and merging fields from a fresh
 * copy of the same set. Sets compare by uuid alone, which EmojiSetsEntity uses to find and replace
 * entries.
 */
package com.dalnoren.data.entity.emoji;

import com.google.gson.annotations.SerializedName;
import com.dalnoren.data.entity.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class EmojiSetEntity{

    @SerializedName("data")
    private EmojiSetEntity.Data data;

    public Data getData() {
        return data;
    }

    public void setData(EmojiSetEntity.Data data) {
        this.data = data;
    }

    public static class Data{
        @SerializedName("uuid")
        private String uuid;
        @SerializedName("name")
        private String name;
        @SerializedName("emojis_count")
        private int emojis_count;
        @SerializedName("icon")
        private String icon;
        @SerializedName("liked")
        private boolean liked;
        @SerializedName("likes_count")
        private int likes_count;
        /**
         * "public" cannot be a Java identifier, so the field takes another name and SerializedName
         * maps the key.
         */
        @SerializedName("public")
        private boolean publicSet;
        @SerializedName("category")
        private String categoryUuid;
        @SerializedName("author")
        private Author author;
        @SerializedName("emojis")
        private Emojis emojis;
        /**
         * Unlike the int counters, sales_count, price and nature_support_price are boxed, so they
         * stay null when the JSON omits them or holds null.
         */
        @SerializedName("sales_count")
        private Integer sales_count;
        @SerializedName("status")
        private String status;
        @SerializedName("purchased")
        private boolean purchased;
        @SerializedName("price")
        private Double price;
        @SerializedName("nature_support_price")
        private Double nature_support_price;

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public int getEmojis_count() {
            return emojis_count;
        }

        public String getIcon() {
            return icon;
        }

        public Author getAuthor() {
            return author;
        }

        public Emojis getEmojis() {
            return emojis;
        }

        public boolean isLiked() {
            return liked;
        }

        public int getLikes_count() {
            return likes_count;
        }

        public boolean isPublicSet() {
            return publicSet;
        }

        public String getCategoryUuid() {
            return categoryUuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setEmojis_count(int emojis_count) {
            this.emojis_count = emojis_count;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public void setLikes_count(int likes_count) {
            this.likes_count = likes_count;
        }

        public void setPublicSet(boolean publicSet) {
            this.publicSet = publicSet;
        }

        public void setCategoryUuid(String categoryUuid) {
            this.categoryUuid = categoryUuid;
        }

        public void setAuthor(Author author) {
            this.author = author;
        }

        public void setEmojis(Emojis emojis) {
            this.emojis = emojis;
        }

        public Integer getSales_count() {
            return sales_count;
        }

        public String getStatus() {
            return status;
        }

        public boolean isPurchased() {
            return purchased;
        }

        public Double getPrice() {
            return price;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public Double getNature_support_price() {
            return nature_support_price;
        }

        public void setNature_support_price(Double nature_support_price) {
            this.nature_support_price = nature_support_price;
        }

        public void setSales_count(Integer sales_count) {
            this.sales_count = sales_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        /**
         * Matches by emojiUuid alone, removes only the first hit and lowers emojis_count by one;
         * with no Emojis wrapper, or no match, nothing changes.
         */
        public void removeEmoji(String emojiUuid, String emojiSetUuid){
            if(getEmojis() != null) {
                for (int i = 0; i < getEmojis().getData().size(); i++) {
                    if (getEmojis().getData().get(i).getUuid().equals(emojiUuid)) {
                        getEmojis().getData().remove(i);
                        setEmojis_count(getEmojis_count() - 1);
                        break;
                    }
                }
            }
        }

        /**
         * like and unlike only move likes_count by one; the liked flag is left unchanged.
         */
        public void like(){
            likes_count++;
        }

        public void unlike(){
            likes_count--;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests on uuid alone: two Data objects with the same uuid are equal even if
            // names, counts or emoji lists differ.
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            Data emojiSetEntityData = (Data) obj;

            return getUuid() != null ? getUuid().equals(emojiSetEntityData.getUuid()) : emojiSetEntityData.getUuid() == null;

        }

        /**
         * Inserts or replaces an emoji. A missing Emojis wrapper or list is first replaced by an
         * empty ArrayList.
         */
        public void putEmoji(EmojiEntity emoji){
            if(getEmojis() == null || getEmojis().getData() == null){
                setEmojis(new Emojis());
                getEmojis().setData(new ArrayList<>());
            }
            // contains and the loop both use EmojiEntity.Data.equals, so an emoji whose uuid is
            // already present replaces that entry at the same index and the count is untouched.
            // Example: emojis [a, b] with count 2; putting b again keeps count 2, putting c gives
            // [a, b, c] and count 3.
            if(getEmojis().getData().contains(emoji.getData())){
                for(int i = 0; i < getEmojis().getData().size(); i++){
                    if(getEmojis().getData().get(i).equals(emoji.getData())){
                        getEmojis().getData().set(i, emoji.getData());
                        break;
                    }
                }
            }else {
                // The first emoji added to an empty list supplies the set's icon from its big
                // image; later additions keep the icon.
                if(getEmojis().getData().size() == 0){
                    setIcon(emoji.getData().getImage().getBig());
                }
                getEmojis().getData().add(emoji.getData());
                setEmojis_count(getEmojis_count() + 1);
            }
        }

        /**
         * Copies fields from another set's Data into this object, keeping this uuid, so existing
         * references see the new values. Most fields are overwritten even with null or false from
         * the source.
         */
        public void update(EmojiSetEntity emojiSet){
            this.name = emojiSet.getData().getName();
            this.emojis_count = emojiSet.getData().getEmojis_count();
            // The emoji list is replaced only when the source brings a non-empty one, so a copy
            // without emojis keeps the list already loaded; emojis_count is still taken from the
            // source.
            if(emojiSet.getData().getEmojis() != null && emojiSet.getData().getEmojis().getData() != null && emojiSet.getData().getEmojis().getData().size() > 0) {
                this.emojis = emojiSet.getData().getEmojis();
            }
            this.icon = emojiSet.getData().getIcon();
            this.liked = emojiSet.getData().isLiked();
            this.publicSet = emojiSet.getData().isPublicSet();
            this.categoryUuid = emojiSet.getData().getCategoryUuid();
            // Author likewise is kept when the source omits it.
            if(emojiSet.getData().getAuthor() != null) this.author = emojiSet.getData().getAuthor();
            this.sales_count = emojiSet.getData().getSales_count();
            this.price = emojiSet.getData().getPrice();
            this.nature_support_price = emojiSet.getData().getNature_support_price();
            this.status = emojiSet.getData().getStatus();
            this.purchased = emojiSet.getData().isPurchased();
        }

    }

    /**
     * Wraps the user payload that arrives under a nested "data" key.
     */
    public static class Author {
        @SerializedName("data")
        private UserEntity.Data userData;

        public UserEntity.Data getData() {
            return userData;
        }

    }

    /**
     * Wraps the emoji list under a nested "data" key; putEmoji and removeEmoji change this list in
     * place.
     */
    public static class Emojis{

        @SerializedName("data")
        private List<EmojiEntity.Data> emojisData;

        public List<EmojiEntity.Data> getData() {
            return emojisData;
        }

        public void setData(List<EmojiEntity.Data> emojisData) {
            this.emojisData = emojisData;
        }
    }
}
