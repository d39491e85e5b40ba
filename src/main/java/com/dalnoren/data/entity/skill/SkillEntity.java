/*
 * Gson-bound node of a skill tree. Each node holds a key, a minimum level, an unlocked flag and
 * child nodes of the same type, forming the recursive shape that SkillsEntityDataMapper walks.
 */
package com.dalnoren.data.entity.skill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SkillEntity {

    @SerializedName("key")
    private String key;

    /**
     * Boxed types let a missing JSON key stay null instead of defaulting to 0 or false.
     */
    @SerializedName("min_level")
    private Integer minLevel;

    @SerializedName("unlocked")
    private Boolean unlocked;

    /**
     * A missing children key leaves this null, and SkillsEntityDataMapper iterates it without a
     * check, so it then throws NullPointerException.
     */
    @SerializedName("children")
    private List<SkillEntity> children;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Integer getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(Integer minLevel) {
        this.minLevel = minLevel;
    }

    public Boolean getUnlocked() {
        return unlocked;
    }

    public void setUnlocked(Boolean unlocked) {
        this.unlocked = unlocked;
    }

    public List<SkillEntity> getChildren() {
        return children;
    }

    public void setChildren(List<SkillEntity> children) {
        this.children = children;
    }
}
