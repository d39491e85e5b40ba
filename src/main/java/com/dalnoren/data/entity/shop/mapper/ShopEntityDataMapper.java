/*
 * Turns a parsed shop response into domain ShopItem objects. The public list transform walks the
 * data list in order and passes each entry to the private single-item transform. That method
 * copies the scalar fields, delegates emojis and author to the emoji and user mappers, and then
 * applies the description and purchase key through setters after construction.
 */
package com.dalnoren.data.entity.shop.mapper;

import com.dalnoren.data.entity.emoji.mapper.EmojiEntityDataMapper;
import com.dalnoren.data.entity.shop.ShopItemEntity;
import com.dalnoren.data.entity.shop.ShopItemsEntity;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.entity.User;

import java.util.ArrayList;
import java.util.List;

public class ShopEntityDataMapper {

    public ShopEntityDataMapper() {
    }

    public static List<ShopItem> transform(ShopItemsEntity shopItemsEntity) {
        // An empty data list gives an empty result; a null data list throws NullPointerException.
        List<ShopItem> shopItemList = new ArrayList<>(shopItemsEntity.data.size());

        for (ShopItemEntity shopItemEntity : shopItemsEntity.data) {
            ShopItem shopItem = transform(shopItemEntity);
            shopItemList.add(shopItem);
        }
        return shopItemList;
    }

    private static ShopItem transform(ShopItemEntity shopItemEntity) {
        String uuid = shopItemEntity.uuid;
        String name = shopItemEntity.name;
        String icon = shopItemEntity.icon;
        String category = shopItemEntity.category;
        boolean has_sound = shopItemEntity.has_sound;
        double price = shopItemEntity.price;
        double nature_support_price = shopItemEntity.nature_support_price;
        int likes_count = shopItemEntity.likes_count;

        ArrayList<Emoji> emojis = EmojiEntityDataMapper.transform(shopItemEntity.emojis);
        // The author must be present, because a null author throws NullPointerException on the
        // getData call.
        User author = UserEntityDataMapper.transform(shopItemEntity.author.getData());

        ShopItem shopItem = new ShopItem(uuid, name, icon, category, has_sound, price, nature_support_price, author, likes_count, emojis);
        // Description and key are not constructor arguments, so they are set afterwards, with key
        // stored as the purchase key.
        shopItem.setDescription(shopItemEntity.description);
        shopItem.setPurchaseKey(shopItemEntity.key);
        return shopItem;
    }
}
