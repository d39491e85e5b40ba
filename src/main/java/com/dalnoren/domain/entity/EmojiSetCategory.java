package com.dalnoren.domain.entity;

import java.util.List;

/**
 * A shop category of emoji sets. children is null for a category without subcategories.
 */
public class EmojiSetCategory {
    private String uuid;
    private String name;
    private List<EmojiSetCategory> children;
    private Integer setsCount;

    public EmojiSetCategory() {
    }

    /**
     * A category known only by its name, such as the "all" entry that has no uuid.
     */
    public EmojiSetCategory(String name) {
        this.name = name;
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

    public List<EmojiSetCategory> getChildren() {
        return children;
    }

    public void setChildren(List<EmojiSetCategory> children) {
        this.children = children;
    }

    public Integer getSetsCount() {
        return setsCount;
    }

    public void setSetsCount(Integer setsCount) {
        this.setsCount = setsCount;
    }
}
