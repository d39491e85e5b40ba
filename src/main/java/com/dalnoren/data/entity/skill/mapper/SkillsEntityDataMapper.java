/*
 * Converts the parsed skill tree into domain objects. The instance transform maps each top-level
 * entity to a SkillGroup. transformToGroup sets the type from the key and the minimum level, then
 * maps every child with transformToSkill. transformToSkill does the same, adds the unlocked flag
 * and recurses into its own children. Top-level entries therefore become groups, and everything
 * below them becomes Skill nodes.
 */
package com.dalnoren.data.entity.skill.mapper;

import com.dalnoren.data.entity.skill.SkillEntity;
import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.domain.entity.Skill;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The Singleton scope lets the injecting component reuse one mapper instance.
 */
@Singleton
public class SkillsEntityDataMapper {

    @Inject
    SkillsEntityDataMapper() {}

    /**
     * Hugo's DebugLog logs the arguments, result and duration of each call in debug builds.
     */
    @DebugLog
    public List<SkillGroup> transform(SkillsEntity skillsEntity) {
        List<SkillGroup> result = new ArrayList<>();

        for (SkillEntity entity : skillsEntity.getData()) {
            SkillGroup group = transformToGroup(entity);
            result.add(group);
        }
        return result;
    }

    @DebugLog
    public static SkillGroup transformToGroup(SkillEntity skillEntity) {
        SkillGroup group = new SkillGroup();
        group.setType(SkillType.getTypeFromString(skillEntity.getKey()));
        group.setMinLevel(skillEntity.getMinLevel());

        List<Skill> children = new ArrayList<>();

        // A group entity without a children key throws NullPointerException here.
        for (SkillEntity entity : skillEntity.getChildren()) {
            children.add(transformToSkill(entity));
        }

        group.setChildren(children);
        return group;
    }

    /**
     * Because this method recurses and is annotated with DebugLog, every node in the tree produces
     * its own log entry.
     */
    @DebugLog
    public static Skill transformToSkill(SkillEntity skillEntity) {
        Skill skill = new Skill();
        skill.setType(SkillType.getTypeFromString(skillEntity.getKey()));
        skill.setMinLevel(skillEntity.getMinLevel());
        skill.setUnlocked(skillEntity.getUnlocked());

        List<Skill> children = new ArrayList<>();

        // Recursion depth equals tree depth, and a leaf needs an empty children list. For example,
        // group G with child A whose children are [] yields G→[A], with A having no children.
        for (SkillEntity entity : skillEntity.getChildren()) {
            children.add(transformToSkill(entity));
        }

        skill.setChildren(children);
        return skill;
    }
}
