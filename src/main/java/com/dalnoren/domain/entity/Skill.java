/*
 * Adds an unlocked flag, false until set, to the data inherited from SkillGroup.
 */
package com.dalnoren.domain.entity;

public class Skill extends SkillGroup {
    private boolean unlocked;

    public boolean isUnlocked() {
        return unlocked;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
