package com.dalnoren.presentation.shop.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.presentation.shared.utils.Utils;

import java.io.Serializable;

/**
 * A shop category as the shop screens show it. It travels as a Parcelable in lists and as a
 * Serializable on its own.
 */
public class CategoryModel implements Parcelable, Serializable {

    private final String id;
    private final String name;
    private final int setsCount;
    @Nullable
    private final Integer icon;

    private CategoryModel(String id, String name, int setsCount, @Nullable Integer icon) {
        this.id = id;
        this.name = name;
        this.setsCount = setsCount;
        this.icon = icon;
    }

    /**
     * A missing set count reads as 0; the icon follows the category uuid, null when none matches.
     */
    public static CategoryModel from(EmojiSetCategory category) {
        Integer count = category.getSetsCount();
        return new CategoryModel(category.getUuid(), category.getName(), count == null ? 0 : count,
                Utils.getCategoryIcon(category.getUuid()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSetsCount() {
        return setsCount;
    }

    @Nullable
    public Integer getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(setsCount);
        dest.writeValue(icon);
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {
        @Override
        public CategoryModel createFromParcel(Parcel in) {
            return new CategoryModel(in.readString(), in.readString(), in.readInt(),
                    (Integer) in.readValue(Integer.class.getClassLoader()));
        }

        @Override
        public CategoryModel[] newArray(int size) {
            return new CategoryModel[size];
        }
    };
}
