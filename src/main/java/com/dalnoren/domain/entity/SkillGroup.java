package com.dalnoren.domain.entity;

import java.util.List;

/**
 * A top-level skill of the skill tree with its child skills.
 */
public class SkillGroup {
    private SkillType type;
    private int minLevel;
    private List<Skill> children;

    public SkillType getType() {
        return type;
    }

    public void setType(SkillType type) {
        this.type = type;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }

    public List<Skill> getChildren() {
        return children;
    }

    public void setChildren(List<Skill> children) {
        this.children = children;
    }
}
